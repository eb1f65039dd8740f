/*
 * Shows a vertical list of award activities fetched from the server and lets the user switch it
 * between the response's current list and its result list with a radio group. The fetched ActList
 * is kept in actList, and listDTOS points at whichever of its lists is on screen. The inner
 * adapter reads listDTOS from the activity on every bind and count, so swapping that reference and
 * calling notifyDataSetChanged is all a switch needs. Tapping a row's details button opens
 * AwardDetailsActivity with that row's activity id, and both lottery controls open
 * LotteryActivity.
 */
package com.raldador.youzi.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.net.ApiClient;
import com.raldador.youzi.bean.ActList;
import com.raldador.youzi.net.ProgressSubscriber;
import com.raldador.youzi.net.SubscriberListener;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.util.CommonUtils;
import com.raldador.youzi.widget.ZoomButton;

import java.util.ArrayList;
import java.util.List;

public class AwardAreaActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private AwardAreaAdapter provinceAdapter;
    /**
     * Starts as an empty instance so the filter handler has an object to query before the network
     * response replaces it.
     */
    private   ActList actList =new ActList();
    /**
     * Starts empty so getItemCount returns 0 until a list arrives. It is replaced by reference and
     * never copied, so the adapter sees exactly the list held by actList.
     */
    private List<ActList.ActListDTO> listDTOS = new ArrayList<>();
     @Override
    public int getContentId() {
        return R.layout.activity_award_area;
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void initView() {
         recyclerView = findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The context argument is not stored; the adapter inflates rows from the enclosing
        // activity instead.
        provinceAdapter = new AwardAreaAdapter(this);
        recyclerView.setAdapter(provinceAdapter);

        findViewById(R.id.btBack).setOnClickListener(this::onBackClick);
        RadioGroup radioGroup = findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(this::onFilterChecked);

        findViewById(R.id.btTolottery).setOnClickListener(this::onLotteryButtonClick);
        findViewById(R.id.tvToLottery).setOnClickListener(this::onLotteryLinkClick);
    }

    @Override
    public void initViewBefore() {
        getActList();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Points listDTOS at the current list for btnow or at the result list for btbefore. If the
     * chosen list is null the rows stay as they were, and any other checked id does nothing.
     */
    private void onFilterChecked(RadioGroup group, int checkId) {
        if (checkId == R.id.btnow) {

            if(actList!=null&&actList.getCurrentList()!=null){
                listDTOS=actList.getCurrentList();
                provinceAdapter.notifyDataSetChanged();
            }
        } else if (checkId == R.id.btbefore) {
            if(actList!=null&&actList.getResultList()!=null){
                listDTOS=actList.getResultList();
                provinceAdapter.notifyDataSetChanged();
            }
        }
    }

    private void onLotteryButtonClick(View view) {
        startActivity(new Intent(this, LotteryActivity.class));
    }

    private void onLotteryLinkClick(View view) {
        startActivity(new Intent(this, LotteryActivity.class));
    }


   /**
    * The response always switches the display to the current list, whatever the radio group shows.
    * It also stores the response's common data via CommonUtils.updateCommon.
    */
   public void getActList() {
        // ProgressSubscriber shows a progress dialog and error toasts here. The listener's onError
        // is empty, so apart from the toast a failure leaves the list and actList as they were.
        ApiClient.getInstance(4).getActList(new ProgressSubscriber<>(this, new SubscriberListener<ActList>() {
            @Override
            public void onNext(ActList list) {
                // A null response is ignored, which keeps whatever was loaded before.
                if (list!=null){
                actList=list;
                if(actList.getCurrentList()!=null){
                    listDTOS=actList.getCurrentList();
                    provinceAdapter.notifyDataSetChanged();
                }
                if (list.getCommon() != null) {
                    CommonUtils.updateCommon(list.getCommon());
                }
            }
            }

            @Override
            public void onError(Throwable e) {
            }
        }, true, true));
    }


    /**
     * An inner, non-static class, so it can read the activity's listDTOS and start activities
     * without holding its own references.
     */
    class AwardAreaAdapter extends RecyclerView.Adapter<AwardAreaAdapter.AwardItemHolder> {

        AwardAreaAdapter(Context context) {
        }

        @NonNull
        @Override
        public AwardItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(AwardAreaActivity.this)
                    .inflate(R.layout.item_award_area, parent, false);
            return new AwardItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AwardItemHolder holder, int position) {
            // Position indexes the list that listDTOS pointed to at the last notifyDataSetChanged.
            holder.stageText.setText(listDTOS.get(position).getName());
            // The date line is a fixed prefix followed by prizeDt as formatted by
            // CommonUtils.formatDate.
            holder.dateText.setText("开奖时间："+CommonUtils.formatDate(listDTOS.get(position).getPrizeDt()));

            // Each known status sets the label text and all three backgrounds, because a recycled
            // holder would otherwise keep the styling of the row it showed before. A status
            // outside -1 to 2 leaves those views as the previous binding or the layout left them.
            switch (listDTOS.get(position).getStatus()) {
                case -1: //未中奖
                    holder.stateText.setText("未中奖");
                    holder.stateText.setBackgroundResource(R.drawable.shape_award_area_no_award);
                    holder.parentLayout.setBackgroundResource(R.mipmap.huodongqishu_d2);
                    holder.detailsButton.setBackgroundResource(R.drawable.shape_award_area_details_not_start);

                    break;
                case 0: //进行中
                    holder.stateText.setText("进行中");
                    holder.parentLayout.setBackgroundResource(R.mipmap.huodongqishu_d);
                    holder.stateText.setBackgroundResource(R.drawable.shape_award_area_ongoing);
                    holder.detailsButton.setBackgroundResource(R.drawable.shape_award_area_detials_ongoing);
                    break;
                case 1: //未开始
                    holder.stateText.setText("未开始");
                    holder.stateText.setBackgroundResource(R.drawable.shape_award_area_not_start);
                    holder.parentLayout.setBackgroundResource(R.mipmap.huodongqishu_d2);
                    holder.detailsButton.setBackgroundResource(R.drawable.shape_award_area_details_not_start);
                    break;
                case 2: //已中奖
                    holder.stateText.setText("已中奖");
                    holder.parentLayout.setBackgroundResource(R.mipmap.bg_award_area_itme_win);
                    holder.stateText.setBackgroundResource(R.drawable.shape_award_area_ongoing);
                    holder.detailsButton.setBackgroundResource(R.drawable.shape_award_area_detials_ongoing);
                    break;


            }
            // The listener is replaced on every bind, so a recycled button opens the row it
            // currently shows.
            holder.detailsButton.setOnClickListener(v -> openAwardDetail(position, v));
        }

        /**
         * Passes the row's activity id as the actId extra, which AwardDetailsActivity reads with a
         * default of 0.
         */
        private void openAwardDetail(int position, View v) {
            Intent intent = new Intent(AwardAreaActivity.this, AwardDetailsActivity.class);
            intent.putExtra("actId",listDTOS.get(position).getActivityId());
            startActivity(intent);
        }

        @Override
        public int getItemCount() {
            return listDTOS.size();
        }

        /**
         * Looks up the row's views once per inflated row, so binding only has to set text and
         * backgrounds.
         */
        class AwardItemHolder extends RecyclerView.ViewHolder {
            private TextView stageText;
            private TextView dateText;
            private TextView stateText;

            private ZoomButton detailsButton;
            private ConstraintLayout parentLayout;

            public AwardItemHolder(@NonNull View itemView) {
                super(itemView);

                stageText = itemView.findViewById(R.id.stage);
                dateText = itemView.findViewById(R.id.date);
                stateText = itemView.findViewById(R.id.state);

                detailsButton = itemView.findViewById(R.id.details);
                parentLayout = itemView.findViewById(R.id.parentLayout);
            }
        }
    }
}
