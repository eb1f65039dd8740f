/*
 * Lists every backpack prize with its state and a date line, loaded through the package list
 * request. initViewBefore starts the request, and initView sets up the vertical layout and creates
 * the adapter without attaching it. onNext attaches the adapter only after a non-empty list has
 * arrived. The whole response is kept because binding compares each prize's expiry with the server
 * time from its common block. Type 1 prizes show as expired, unused or used along with their
 * expiry date, and type 2 prizes show as claimed along with their claim time.
 */
package com.raldador.youzi.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.net.ApiClient;
import com.raldador.youzi.net.ProgressSubscriber;
import com.raldador.youzi.net.SubscriberListener;
import com.raldador.youzi.util.CommonUtils;
import com.raldador.youzi.bean.PackageList;
import com.raldador.youzi.oc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的背包详情
 */
public class BagListDetailsActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private TextView noContentTip;

    /**
     * Kept so onBindViewHolder can read the server time from getCommon(); it is set only from a
     * non-empty response, before the adapter is attached.
     */
    private PackageList packageList;

    /**
     * Shared with the adapter through the outer instance; onNext replaces it instead of filling
     * it.
     */
    private List<PackageList.PrizesDTO> listDTOS = new ArrayList<>();

    private BagListDetailsActivity.DetailsPrizeAdapter adapter;

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Runs before initView assigns recyclerView, adapter and noContentTip, so onNext depends on
     * them existing when the response is delivered.
     */
    public void getPackageList() {
        ApiClient.getInstance(4).packageList(new ProgressSubscriber<PackageList>(this, new SubscriberListener<PackageList>() {


            @Override
            public void onNext(PackageList response) {
                if (null != response && null != response.getPrizes() && response.getPrizes().size() > 0) {
                    packageList = response;
                    listDTOS = packageList.getPrizes();
                    // Attaching the adapter only after packageList and listDTOS are set means
                    // binding never runs before the server time is available.
                    recyclerView.setAdapter(adapter);
                } else {
                    // A null, missing or empty prize list leaves the RecyclerView with no adapter
                    // and shows the empty tip instead.
                    noContentTip.setVisibility(View.VISIBLE);
                    CommonUtils.showToast("暂无内容");
                }
            }

            @Override
            public void onError(Throwable e) {

            }


        }, true, true));
    }

    @Override
    public void initView() {
        noContentTip = findViewById(R.id.noContentTip);
        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.btBack).setOnClickListener(this::onBackClick);

        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("背包详情");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);

        // Created here but not attached; getPackageList attaches it on success.
        adapter = new BagListDetailsActivity.DetailsPrizeAdapter(this);


    }

    @Override
    public void initViewBefore() {
        getPackageList();
    }

    @Override
    public int getContentId() {
        return R.layout.activity_mybagpack_details;
    }

    class DetailsPrizeAdapter extends RecyclerView.Adapter<DetailsPrizeAdapter.DetailsItemHolder> {


        //构造适配器
        Context context;

        public DetailsPrizeAdapter(Context context) {
            this.context = context;
        }

        @Override
        public void onBindViewHolder(@NonNull DetailsItemHolder holder, int position) {
            // Type 1 has an expiry date and a use state, and type 2 has a claim time; any other
            // type value sets only the name and image below.
            if (listDTOS.get(position).getType() == 1) {
                // Expired means the server time is strictly later. With sysDt 1000 and expireDate
                // 900 the item shows as expired, while equal values fall through to the use check.
                // Expiry is tested first, so an expired item shows as expired even if it was never
                // used.
                if (packageList.getCommon().getSysDt() > listDTOS.get(position).getExpireDate()) {
                    holder.stateView.setText("已过期");

                    holder.stateView.setBackgroundResource(R.drawable.shape_award_area_no_award);
                    holder.foregroundView.setVisibility(View.VISIBLE);
                    holder.parentLayout.setBackgroundResource(R.mipmap.bg_bag_list_item_used);
                } else {
                    // Reached only for items that have not expired.
                    if(!listDTOS.get(position).isIsUse()){
                        holder.stateView.setText("未使用");
                        holder.stateView.setBackgroundResource(R.drawable.shape_award_area_ongoing);
                        holder.foregroundView.setVisibility(View.GONE);
                        holder.parentLayout.setBackgroundResource(R.mipmap.bg_bag_list_item_unused);
                    }else {
                        // Here the item is unexpired and already used, so it gets the same greyed
                        // look as an expired one.
                        if(listDTOS.get(position).isIsUse()){
                            holder.stateView.setText("已使用");

                            holder.stateView.setBackgroundResource(R.drawable.shape_award_area_no_award);
                            holder.foregroundView.setVisibility(View.VISIBLE);
                            holder.parentLayout.setBackgroundResource(R.mipmap.bg_bag_list_item_used);
                        }
                    }
                }

                // Shown for every type 1 item, whether it is expired, used or unused.
                holder.termView.setText("过期时间：" + CommonUtils.formatDate(listDTOS.get(position).getExpireDate()));

            } else if (listDTOS.get(position).getType() == 2) {
                holder.stateView.setText("已领取");
                holder.stateView.setBackgroundResource(R.drawable.shape_award_area_ongoing);
                holder.foregroundView.setVisibility(View.GONE);
                holder.parentLayout.setBackgroundResource(R.mipmap.bg_bag_list_item_unused);
                // Type 2 items take their creation time as the claim time and never get the greyed
                // look.
                holder.termView.setText("领取时间：" + CommonUtils.formatDate(listDTOS.get(position).getCreateDt()));
            }
            holder.nameView.setText(listDTOS.get(position).getName());
            CommonUtils.loadImage(context, listDTOS.get(position).getSmallImage(), holder.picView);
        }

        @NonNull
        @Override
        public DetailsItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with the parent's context; the backpack grid's adapter uses its stored
            // context instead.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mybagpack_details, parent, false);
            return new DetailsItemHolder(view);
        }

        @Override
        public int getItemCount() {
            return listDTOS.size();
        }

        class DetailsItemHolder extends RecyclerView.ViewHolder {


            private ImageView picView;
            private ImageView foregroundView;
            private TextView nameView;
            private TextView termView;
            private TextView stateView;
            private ConstraintLayout parentLayout;


            public DetailsItemHolder(View itemView) {
                super(itemView);
                picView = itemView.findViewById(R.id.award_pic);
                foregroundView = itemView.findViewById(R.id.award_foreground);
                nameView = itemView.findViewById(R.id.award_name);
                termView = itemView.findViewById(R.id.award_term);
                stateView = itemView.findViewById(R.id.state);
                parentLayout = itemView.findViewById(R.id.parentLayout);

            }
        }
    }
}
