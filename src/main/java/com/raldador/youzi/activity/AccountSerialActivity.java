/*
 * Pages through the user's coin records with getAccountSerial, PAGE_SIZE records per request. The
 * first request starts in initViewBefore. Each answer sets the balance and lastPage, appends its
 * records to serials, and refreshes the adapter. SerialAdapter reads serials by position. A scroll
 * listener asks for pageNumber + 1 once the list rests at its bottom, unless lastPage is set.
 * postBottomLayout is visible while that request is out and is hidden again by either callback.
 */
package com.raldador.youzi.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.bean.AccountSerial;
import com.raldador.youzi.net.ApiClient;
import com.raldador.youzi.net.ProgressSubscriber;
import com.raldador.youzi.net.SubscriberListener;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包币明细: the coin balance and the coin records, newest first, a page at a time; reaching the
 * bottom of the list loads the next page.
 */
public class AccountSerialActivity extends BaseActivity {

    /**
     * Sent as the page size of every request, so a full page appends 20 rows.
     */
    private static final int PAGE_SIZE = 20;

    private TextView tvMyCash;
    private TextView noRecord;
    private LinearLayout postBottomLayout;
    private SerialAdapter adapter;
    /**
     * Only ever appended to and never cleared, so it holds pages 0 to pageNumber in the order
     * their answers arrived.
     */
    private final List<AccountSerial.SerialBean> serials = new ArrayList<>();
    /**
     * Set only by a non-null answer. A failed page leaves it as it was, so the next bottom scroll
     * asks for the same page again.
     */
    private int pageNumber = 0;
    /**
     * False until the first answer arrives, so a bottom scroll before then may still ask for page
     * 1.
     */
    private boolean lastPage;

    @Override
    public int getContentId() {
        return R.layout.activity_account_serial;
    }

    @Override
    public void initViewBefore() {
        // Page 0 is the only request that passes true as ProgressSubscriber's third argument;
        // later pages pass false.
        requestSerial(0);
    }

    @Override
    public void initView() {
        tvMyCash = findViewById(R.id.tvMyCash);
        noRecord = findViewById(R.id.noRecord);
        // Shown only once an answer has no records.
        noRecord.setVisibility(View.GONE);
        postBottomLayout = findViewById(R.id.postBottomLayout);
        ((TextView) findViewById(R.id.tvTitle)).setText("红包币明细");
        findViewById(R.id.btBack).setOnClickListener(v -> finish());

        RecyclerView serialRecycleView = findViewById(R.id.serialRecycleView);
        serialRecycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SerialAdapter(this);
        serialRecycleView.setAdapter(adapter);
        serialRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // postBottomLayout marks a page in flight, so idle events at the bottom ask once.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && CommonUtils.isSlideToBottom(recyclerView)
                        && !lastPage && postBottomLayout.getVisibility() == View.GONE) {
                    // Shown before the request goes out, so a second idle event at the bottom
                    // fails the GONE check until onNext or onError hides it.
                    postBottomLayout.setVisibility(View.VISIBLE);
                    requestSerial(pageNumber + 1);
                }
            }
        });
    }

    /**
     * Runs first from initViewBefore; the answer comes back on the main thread after initView.
     */
    private void requestSerial(int page) {
        ApiClient.getInstance(4).getAccountSerial(page, PAGE_SIZE, new ProgressSubscriber<AccountSerial>(this, new SubscriberListener<AccountSerial>() {
            @Override
            public void onNext(AccountSerial accountSerial) {
                // Hidden before the null check, so even an empty answer lets the next bottom
                // scroll ask again.
                postBottomLayout.setVisibility(View.GONE);
                if (accountSerial == null) {
                    return;
                }
                // For example, with page 1 loaded, a bottom scroll asks for page 2, and only its
                // answer moves pageNumber to 2.
                pageNumber = page;
                lastPage = accountSerial.isLastPage();
                if (accountSerial.getCurrency() != null) {
                    // intValue drops any fraction, so a balance of 12.7 shows as "12".
                    tvMyCash.setText(String.valueOf(accountSerial.getCurrency().intValue()));
                }
                if (accountSerial.getList() != null) {
                    serials.addAll(accountSerial.getList());
                }
                // Checked against every record gathered so far, so an empty later page does not
                // hide rows that are already shown.
                noRecord.setVisibility(serials.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                postBottomLayout.setVisibility(View.GONE);
            }
        }, page == 0, true));
    }

    class SerialAdapter extends RecyclerView.Adapter<SerialAdapter.SerialViewHolder> {

        Context context;

        public SerialAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public SerialViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_account_serial, parent, false);
            return new SerialViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SerialViewHolder holder, int position) {
            // The position indexes serials directly. This is valid because every change to serials
            // is followed by notifyDataSetChanged.
            AccountSerial.SerialBean serial = serials.get(position);
            holder.serialTitle.setText(serial.getTitle());
            // Income shows with a plus sign, e.g. "+10"; spending keeps its minus, e.g. "-300".
            holder.serialNum.setText(serial.getAmount() > 0 ? "+" + serial.getAmount() : String.valueOf(serial.getAmount()));
            holder.serialTime.setText(CommonUtils.formatTime(serial.getCreateDt()));
        }

        @Override
        public int getItemCount() {
            return serials.size();
        }

        class SerialViewHolder extends RecyclerView.ViewHolder {
            TextView serialTitle;
            TextView serialNum;
            TextView serialTime;

            public SerialViewHolder(View itemView) {
                super(itemView);
                serialTitle = itemView.findViewById(R.id.serialTitle);
                serialNum = itemView.findViewById(R.id.serialNum);
                serialTime = itemView.findViewById(R.id.serialTime);
            }
        }
    }
}
