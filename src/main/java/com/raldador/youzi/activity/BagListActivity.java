/*
 * Shows the user's backpack as a grid of prize cards loaded from the package index request.
 * BaseActivity.onCreate calls initViewBefore, which starts the request, and then initView, which
 * builds the views and the adapter. The response callback then swaps in the prize list and
 * refreshes the adapter. The adapter reads the activity's listDTOS field on every call instead of
 * holding its own copy, so replacing that field is enough to change what the grid shows. Tapping a
 * card or the record button opens BagListDetailsActivity and closes this screen.
 */
package com.raldador.youzi.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.net.ApiClient;
import com.raldador.youzi.net.ProgressSubscriber;
import com.raldador.youzi.net.SubscriberListener;
import com.raldador.youzi.util.CommonUtils;
import com.raldador.youzi.bean.PackageIndex;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.view.ScrollGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class BagListActivity extends BaseActivity implements View.OnClickListener {

    private TextView noContentTip;
    private RecyclerView recyclerView;
    /**
     * Starts empty so getItemCount returns 0 until a response arrives; onNext replaces this
     * reference rather than filling the list.
     */
    private List<PackageIndex.PrizesDTO> listDTOS = new ArrayList<>();

    private BagPrizeAdapter adapter;


    /**
     * Started from initViewBefore, which runs before initView, so onNext relies on adapter and
     * noContentTip already being assigned when the response is delivered.
     */
    public void getPackageIndex() {
        ApiClient.getInstance(4).packageIndex(new ProgressSubscriber<PackageIndex>(this, new SubscriberListener<PackageIndex>() {


            @Override
            public void onNext(PackageIndex response) {
                // A null response, a null prize list and an empty prize list all take the else
                // branch and show the empty tip; the current list stays as it was.
                if (null != response && null != response.getPrizes() && response.getPrizes().size() > 0) {
                    listDTOS = response.getPrizes();
                    adapter.notifyDataSetChanged();
                } else {
                    noContentTip.setVisibility(View.VISIBLE);
                    CommonUtils.showToast("暂无内容");
                }
                // Checked on its own so the shared common data is still updated when the prize
                // list is empty.
                if (null != response && null != response.getCommon()) {
                    CommonUtils.updateCommon(response.getCommon());
                }
            }

            @Override
            public void onError(Throwable e) {
            }


        }, true, true));
    }


    @Override
    @SuppressLint({"WrongViewCast"})
    public void initView() {
        noContentTip = findViewById(R.id.noContentTip);
        recyclerView = findViewById(R.id.recyclerView);

        findViewById(R.id.btBack).setOnClickListener(this);
        findViewById(R.id.record).setOnClickListener(this);

        ScrollGridLayoutManager layoutManager = new ScrollGridLayoutManager(this, 2, true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BagPrizeAdapter(this);
        recyclerView.setAdapter(adapter);


    }

    @Override
    public void initViewBefore() {
        getPackageIndex();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btBack) {
            finish();
        } else if (view.getId() == R.id.record) {
            // Finishing after starting the details screen means going back from it does not return
            // here.
            startActivity(new Intent(this, BagListDetailsActivity.class));
            finish();
        }
    }

    @Override
    public int getContentId() {
        return R.layout.activity_mybagpack;
    }

    /**
     * A non-static inner class, so it can read the activity's listDTOS and call startActivity and
     * finish on the activity.
     */
    class BagPrizeAdapter extends RecyclerView.Adapter<BagListActivity.BagPrizeAdapter.BagItemHolder> {

        Context context;


        //构造适配器
        public BagPrizeAdapter(Context context) {
            this.context = context;

        }

        private void openDetails(View view) {
            // Opens the same details list whichever card was tapped; no item data goes into the
            // intent.
            startActivity(new Intent(BagListActivity.this, BagListDetailsActivity.class));
            finish();
        }


        @Override
        public void onBindViewHolder(@NonNull BagListActivity.BagPrizeAdapter.BagItemHolder holder, int position) {
            CommonUtils.loadImage(context, listDTOS.get(position).getBigImage(), holder.picView);
            // The label is the name followed by the count; for example, name "Coin" with count 3
            // gives "Coin ×3".
            holder.nameView.setText(listDTOS.get(position).getName() + " ×" + listDTOS.get(position).getCount());
            holder.cardView.setOnClickListener(v -> openDetails(v));
        }


        @NonNull
        @Override
        public BagListActivity.BagPrizeAdapter.BagItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_mybagpack, parent, false);
            return new BagListActivity.BagPrizeAdapter.BagItemHolder(view);
        }

        @Override
        public int getItemCount() {
            return listDTOS.size();
        }

        class BagItemHolder extends RecyclerView.ViewHolder {

            private ImageView picView;
            private TextView nameView;
            private CardView cardView;


            public BagItemHolder(View itemView) {
                super(itemView);
                picView = itemView.findViewById(R.id.award_pic);
                nameView = itemView.findViewById(R.id.award_name);

                cardView = itemView.findViewById(R.id.appContentLayout);

            }
        }
    }
}
