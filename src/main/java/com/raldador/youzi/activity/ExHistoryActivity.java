/*
 * Fetches the exchange orders once and lists them in the coin-serial layout, with its headings
 * retitled. A non-empty answer replaces orders, which OrderAdapter reads by position. A missing or
 * empty answer shows noRecord instead. The balance is read from the cached account in MMKV and is
 * not refreshed here. Tapping a row passes that order to ExDetailActivity.
 */
package com.raldador.youzi.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.bean.Account;
import com.raldador.youzi.bean.ExGoodOrder;
import com.raldador.youzi.bean.ExGoodOrderList;
import com.raldador.youzi.net.ApiClient;
import com.raldador.youzi.net.ProgressSubscriber;
import com.raldador.youzi.net.SubscriberListener;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.util.CommonUtils;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换记录: the past exchange orders, newest first, under the cached coin balance. A tapped order
 * opens ExDetailActivity with it as extra "orderInfo".
 */
public class ExHistoryActivity extends BaseActivity {

    private TextView noRecord;
    private OrderAdapter adapter;
    /**
     * Replaced by the answer's list itself rather than a copy. The adapter reads it by position.
     */
    private List<ExGoodOrder.OrderInfo> orders = new ArrayList<>();

    @Override
    public int getContentId() {
        // This is the AccountSerialActivity layout. initView retitles its headings for orders.
        return R.layout.activity_account_serial;
    }

    @Override
    public void initViewBefore() {
        // Sent before initView runs. onNext uses adapter and noRecord, which initView assigns.
        getExchangeOrderRecord();
    }

    @Override
    public void initView() {
        noRecord = findViewById(R.id.noRecord);
        // Shown only once an answer has no records.
        noRecord.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tvTitle)).setText("兑换记录");
        ((TextView) findViewById(R.id.serialTitle)).setText("我的兑换");
        ((TextView) findViewById(R.id.label)).setText("红包币余额");
        // The balance as ExConfirmActivity shows it: the cached account, 0 without one.
        Account account = MMKV.defaultMMKV().decodeParcelable("account", Account.class);
        ((TextView) findViewById(R.id.tvMyCash)).setText(account != null && account.getCurrency() != null
                ? String.valueOf(account.getCurrency().intValue()) : "0");
        findViewById(R.id.btBack).setOnClickListener(v -> finish());

        RecyclerView recyclerView = findViewById(R.id.serialRecycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    private void getExchangeOrderRecord() {
        ApiClient.getInstance(4).getExchangeOrderRecord(new ProgressSubscriber<ExGoodOrderList>(this, new SubscriberListener<ExGoodOrderList>() {
            @Override
            public void onNext(ExGoodOrderList orderList) {
                if (orderList != null && orderList.getList() != null && orderList.getList().size() > 0) {
                    // A single request with no paging, so the whole list arrives in one answer.
                    orders = orderList.getList();
                    adapter.notifyDataSetChanged();
                } else {
                    noRecord.setVisibility(View.VISIBLE);
                }
            }

            // A failure shows neither rows nor the no-record text, because noRecord stays hidden.
            @Override
            public void onError(Throwable e) {
            }
        }, true, true));
    }

    class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {

        Context context;

        public OrderAdapter(Context context) {
            this.context = context;
        }

        private void openDetail(ExGoodOrder.OrderInfo order) {
            // Uses the outer activity as the context to start the detail screen.
            Intent intent = new Intent(ExHistoryActivity.this, ExDetailActivity.class);
            intent.putExtra("orderInfo", order);
            startActivity(intent);
        }

        @NonNull
        @Override
        public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_account_serial, parent, false);
            return new OrderViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
            ExGoodOrder.OrderInfo order = orders.get(position);
            holder.serialTitle.setText(order.getName() + " " + order.getGoodValue());
            // Every order spent coins, so the count gets a minus sign: 300 shows as "-300".
            holder.serialNum.setText("-" + order.getCoinNumber());
            holder.serialTime.setText(CommonUtils.formatTime(order.getCreateDt()));
            // Captures the bound order itself, so a recycled row opens the order it now shows.
            holder.itemView.setOnClickListener(v -> openDetail(order));
        }

        @Override
        public int getItemCount() {
            return orders.size();
        }

        class OrderViewHolder extends RecyclerView.ViewHolder {
            TextView serialTitle;
            TextView serialNum;
            TextView serialTime;

            public OrderViewHolder(View itemView) {
                super(itemView);
                serialTitle = itemView.findViewById(R.id.serialTitle);
                serialNum = itemView.findViewById(R.id.serialNum);
                serialTime = itemView.findViewById(R.id.serialTime);
            }
        }
    }
}
