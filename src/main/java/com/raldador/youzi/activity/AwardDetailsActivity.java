/*
 * Shows one award activity's status and its list of lottery tickets, loaded by the actId extra
 * that AwardAreaActivity passes. initViewBefore reads the id and starts the request. When a
 * non-null ActDetail arrives, it is stored in actDetail and refreshAwardDetailUI sets labels,
 * backgrounds and visibility according to its status. The inner adapter holds no data of its own:
 * it reads actDetail and the copied status from the activity. It shows prize results for statuses
 * -1 and 2, and ticket dates and sources otherwise.
 */
package com.raldador.youzi.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.net.ApiClient;
import com.raldador.youzi.bean.ActDetail;
import com.raldador.youzi.net.ProgressSubscriber;
import com.raldador.youzi.net.SubscriberListener;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.util.CommonUtils;

public class AwardDetailsActivity extends BaseActivity  {

    private RecyclerView recyclerView;
    private AwardDetailAdapter provinceAdapter;
    private TextView awardstatus;
    private TextView state;
    private TextView stage;
    private ImageView btback;
    private LinearLayout notstart;
    private TextView result, award, awardget,pricenumber,tip_no_ticket;
    /**
     * Set only by a successful response. Both refreshAwardDetailUI and the adapter dereference it,
     * so neither may run before getActDetail delivers.
     */
    private  ActDetail actDetail;
    private   Group groupNoTicket;

    /**
     * A copy of actDetail's status taken in refreshAwardDetailUI; the adapter branches on it for
     * every row.
     */
    private  int status;
    private  int actId;
    @Override
    public int getContentId() {
        return R.layout.activity_award_details;
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void initView() {
        awardstatus = findViewById(R.id.award_status);
        state = findViewById(R.id.state);
        stage = findViewById(R.id.stage);
        btback=findViewById(R.id.btBack);
        notstart = findViewById(R.id.not_start);
        result = findViewById(R.id.result);
        award = findViewById(R.id.award);
        awardget = findViewById(R.id.award_get);
        pricenumber=findViewById(R.id.price_number);
        tip_no_ticket=findViewById(R.id.tip_no_ticket);
        groupNoTicket=findViewById(R.id.groupNoTicket);
        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.to_play_game).setOnClickListener(this::onPlayGameClick);
        // btback already is the view with this id, and View.findViewById matches the view itself,
        // so the listener lands on btback.
        btback.findViewById(R.id.btBack).setOnClickListener(AwardDetailsActivity.this::onBackClick);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initViewBefore() {
        // A missing extra yields 0, which is still sent to the server as the activity id.
        actId = getIntent().getIntExtra("actId",0);
        getActDetail();
    }


    public void getActDetail() {
        // Fetched with a progress dialog and error toasts. The empty onError means a failed
        // request leaves the screen in its layout defaults.
        ApiClient.getInstance(4).getActDetail(actId,new ProgressSubscriber<>(this, new SubscriberListener<ActDetail>() {
            @Override
            public void onNext(ActDetail detail) {
                if (detail!=null){
                    actDetail=detail;
                    refreshAwardDetailUI();
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        }, true, true));
    }
    /**
     * Each branch decides which of the status badge, the not-started panel, the no-ticket group
     * and the ticket list are visible, and a fresh adapter is attached whenever tickets are shown.
     * For example, status 0 with three tickets makes the badge and list visible, hides the
     * not-started panel and binds three rows in the date layout. The same status with no tickets
     * shows the no-ticket group instead, with the list still visible but without an adapter.
     */
    public void refreshAwardDetailUI(){
        status=actDetail.getStatus();
        stage.setText(actDetail.getName());

        switch (status) {

            case -1: //未中奖
                awardstatus.setVisibility(View.VISIBLE);
                awardstatus.setText("未中奖");
                state.setText("未中奖");
                // lottery_total_num is formatted with the win count first and the winning user
                // count second, so the string's placeholders must follow that order and those
                // types.
                pricenumber.setText(String.format(getString(R.string.lottery_total_num),actDetail.getWinNumber(),actDetail.getWinUserNumber()));
                pricenumber.setVisibility(View.VISIBLE);
                state.setBackgroundResource(R.drawable.shape_award_area_no_award);
                awardstatus.setBackgroundResource(R.mipmap.daikaijiang_d);
                notstart.setVisibility(View.GONE);
                result.setText("中奖结果");
                award.setText("我的奖品");
                awardget.setText("奖品查收");
                // With no tickets, only the no-ticket group is shown; otherwise a new adapter
                // reads the ticket list through actDetail.
                if(actDetail!=null&& actDetail.getLotteryList().size()<=0) {
                    groupNoTicket.setVisibility(View.VISIBLE);
                }else{
                    recyclerView.setVisibility(View.VISIBLE);
                    provinceAdapter = new AwardDetailAdapter(this);
                    recyclerView.setAdapter(provinceAdapter);
                }
                break;


            case 0: //进行中/待开奖
                awardstatus.setVisibility(View.VISIBLE);
                awardstatus.setText("待开奖");
                state.setText("进行中");
                state.setBackgroundResource(R.drawable.shape_award_area_ongoing);
                awardstatus.setBackgroundResource(R.mipmap.daikaijiang_d);
                notstart.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                if(actDetail!=null&&actDetail.getLotteryList().size()<=0) {
                    groupNoTicket.setVisibility(View.VISIBLE);
                }else{
                    provinceAdapter = new AwardDetailAdapter(this);
                    recyclerView.setAdapter(provinceAdapter);
                }

                break;

            // No adapter is attached here, so the ticket list is never bound for this status; the
            // no-ticket group carries the not-started tip instead.
            case 1: //未开始
                awardstatus.setVisibility(View.GONE);
                state.setText("未开始");
                state.setBackgroundResource(R.drawable.shape_award_area_not_start);
                notstart.setVisibility(View.VISIBLE);
                tip_no_ticket.setText(R.string.tip_lottery_not_start);
                groupNoTicket.setVisibility(View.VISIBLE);

                break;
            case 2: //已中奖
                awardstatus.setVisibility(View.VISIBLE);
                awardstatus.setText("已中奖");
                state.setText("已中奖");
                pricenumber.setText(String.format(getString(R.string.lottery_total_num),actDetail.getWinNumber(),actDetail.getWinUserNumber()));
                pricenumber.setVisibility(View.VISIBLE);
                state.setBackgroundResource(R.drawable.shape_award_area_get_award);
                awardstatus.setBackgroundResource(R.mipmap.daikaijiang_d2);
                notstart.setVisibility(View.GONE);
                result.setText("中奖结果");
                award.setText("我的奖品");
                awardget.setText("奖品查收");
                // When status 2 comes with no tickets, neither the list nor the no-ticket group is
                // made visible here.
                if(actDetail!=null&& actDetail.getLotteryList().size()>0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    provinceAdapter = new AwardDetailAdapter(this);
                    recyclerView.setAdapter(provinceAdapter);
                }
                break;


        }
        // Runs after every branch, including a status that matches no case and so changes only the
        // name and the selection.
        stage.setSelected(true);
        state.setSelected(true);
    }

    private void onPlayGameClick(View view) {
        startActivity(new Intent(this, MainActivity.class));
    }

    private void onBackClick(View view) {
        finish();
    }


    class AwardDetailAdapter extends RecyclerView.Adapter<AwardDetailAdapter.DetailItemHolder> {
        /**
         * Kept only to start BagListActivity from a row's details link.
         */
        Context context;

        public AwardDetailAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public DetailItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_award_details, parent, false);
            return new DetailItemHolder(view);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(@NonNull DetailItemHolder holder, int position) {
            // Stripes rows by position parity. Even positions such as 0 and 2 are white, and odd
            // positions such as 1 and 3 get the other color.
            if(position%2==1){
                holder.parentLayout.setBackgroundColor(Color.parseColor("#FFECDC"));
            }else {
                holder.parentLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            // Statuses 2 and -1 show a ticket's number, prize name and level with a details link.
            // Since refreshAwardDetailUI attaches an adapter only for -1, 0 and 2, the else branch
            // serves status 0.
            if(status==2||status==-1){
                holder.cardNumberText.setText(actDetail.getLotteryList().get(position).getLotteryNo());
                holder.getTypeText.setText(actDetail.getLotteryList().get(position).getWinPrizeName());
                holder.publishTimeText.setVisibility(View.GONE);
                holder.lookDetailsLayout.setVisibility(View.VISIBLE);
                // One listener serves every row, because the bag list it opens does not depend on
                // which ticket was tapped.
                holder.lookDetailsLayout.setOnClickListener(this::openBagList);
                   // Level -1 blanks the prize name and makes the link invisible while keeping its
                   // space. Levels 0 to 4 set a rank label, and any other level leaves the label
                   // from the previous binding.
                   switch (actDetail.getLotteryList().get(position).getWinPrizeLevel()){
                       case -1 :
                           holder.getTimeText.setText("未中奖");
                           holder.getTypeText.setText(" ");
                           holder.lookDetailsLayout.setVisibility(View.INVISIBLE);
                           break;
                       case 0 :
                           holder.getTimeText.setText("特等奖");
                           break;
                       case 1:
                           holder.getTimeText.setText("一等奖");
                           break;
                       case 2:
                           holder.getTimeText.setText("二等奖");
                           break;
                       case 3:
                           holder.getTimeText.setText("三等奖");
                           break;
                       case 4:
                           holder.getTimeText.setText("四等奖");
                           break;

               }
            }else {
                // Shows when the ticket was obtained, its source and the prize date, and uses GONE
                // to take the details link out of the layout.
                holder.cardNumberText.setText(actDetail.getLotteryList().get(position).getLotteryNo());
                holder.getTimeText.setText(CommonUtils.formatDate(actDetail.getLotteryList().get(position).getLotteryDt()));
                holder.getTypeText.setText(actDetail.getLotteryList().get(position).getSource());
                holder.publishTimeText.setText(CommonUtils.formatDate(actDetail.getLotteryList().get(position).getPrizeDt()));
                holder.publishTimeText.setVisibility(View.VISIBLE);
                holder.lookDetailsLayout.setVisibility(View.GONE);
            }

        }

        private void openBagList(View v) {
            context.startActivity(new Intent(context, BagListActivity.class));

        }

        @Override
        public int getItemCount() {
            // Read live from actDetail, so the count matches the list that the binder indexes.
            return actDetail.getLotteryList().size();
        }

        class DetailItemHolder extends RecyclerView.ViewHolder {
            private TextView cardNumberText;
            private TextView getTimeText;
            private TextView getTypeText;
            private TextView publishTimeText;
            private LinearLayout lookDetailsLayout;
            private LinearLayout parentLayout;
            public DetailItemHolder(@NonNull View itemView) {
                super(itemView);

                cardNumberText = itemView.findViewById(R.id.card_number);
                getTimeText = itemView.findViewById(R.id.get_time);
                getTypeText = itemView.findViewById(R.id.get_type);
                publishTimeText = itemView.findViewById(R.id.publish_time);
                lookDetailsLayout = itemView.findViewById(R.id.look_details);
                parentLayout = itemView.findViewById(R.id.parentLayout);
            }
        }
    }
}
