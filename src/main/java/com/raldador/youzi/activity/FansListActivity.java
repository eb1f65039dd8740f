/*
 * Shows the user's fans with follow-back controls, and claims a task reward when a follow
 * succeeds. The activity keeps the fetched players in mPlayerList and hands a copy of that list to
 * MyAdapter. Both lists hold the same Player objects, so a follow flag toggled through either list
 * shows in both. A successful follow request inverts the tapped player's flag, and returning from
 * that player's profile inverts the matching player's flag again. The pending task type arrives
 * through an RxBus TaskInfo subscription that lasts from initView until onDestroy.
 */
package com.raldador.youzi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.net.ApiClient;
import com.raldador.youzi.net.ProgressSubscriber;
import com.raldador.youzi.net.SubscriberListener;
import com.raldador.youzi.util.RxBus;
import com.raldador.youzi.util.TaskManager;
import com.raldador.youzi.util.CommonUtils;
import com.raldador.youzi.bean.PlayerList;
import com.raldador.youzi.bean.ResultOnly;
import com.raldador.youzi.bean.TaskInfo;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.view.ScrollGridLayoutManager;
import com.raldador.youzi.widget.MyAlertDialog;
import com.raldador.youzi.widget.RoundImageView;
import com.raldador.youzi.widget.ZoomButton;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

public class FansListActivity extends BaseActivity {
    /**
     * The activity-side source list; onActivityResult edits it and passes it back to the adapter.
     */
    private ArrayList<PlayerList.Player> mPlayerList = new ArrayList<>();
    private MyAdapter mAdapter;

    /**
     * -1 means no pending task is known; only onTaskInfo changes it.
     */
    private int taskType = -1;
    private TaskManager mTaskUtil;

    private Subscription mSubscription;


    private void onBackClick(View view) {
        finish();
    }

    private RecyclerView fansRecycler;
    private TextView noRecord;


    private void onTaskInfo(TaskInfo taskInfo) {
        // Overwrites taskType with the result for each TaskInfo event received while subscribed.
        taskType = mTaskUtil.getPendingTaskType(taskInfo, 13);
    }

    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
        /**
         * The adapter's own list, refilled by setPlayers; the positions captured in click
         * callbacks index into it.
         */
        private ArrayList<PlayerList.Player> players = new ArrayList<>();

        final Context context;

        public MyAdapter(Context context) {
            this.context = context;
        }


        private void openPlayerInfo(PlayerList.Player mPlayer, View view) {
            Intent intent = new Intent(context, PlayerInfoActivity.class);
            // Request code 1663 is matched in onActivityResult. The Activity cast below holds
            // because initView passes the activity itself as the context.
            intent.putExtra("playerId", mPlayer.getDid());
            ((Activity) context).startActivityForResult(intent, 1663);
        }

        private void onFollowClick(PlayerList.Player mPlayer, int position, View view) {
            follow(mPlayer.getDid(), position);
        }


        private void onAlreadyFollowTextClick(PlayerList.Player mPlayer, int position, View view) {
            showUnfollowDialog(mPlayer.getDid(), position);
        }

        /**
         * The same request serves both follow and unfollow. On success the local flag is inverted,
         * so false becomes true after following back. The position was captured when the row was
         * bound, and notifyDataSetChanged rebinds every row with the new state.
         */
        private void follow(String playerId, int position) {
            ApiClient.getInstance(4).follow(playerId, new ProgressSubscriber<>(context, new SubscriberListener<ResultOnly>() {
                @Override
                public void onNext(ResultOnly res) {
                    CommonUtils.showToast("操作成功");
                    players.get(position).setFollowFlag(!players.get(position).isFollowFlag());
                    notifyDataSetChanged();
                    // A reward is claimed after a successful follow, for as long as a pending task
                    // is known.
                    if (taskType != -1 && players.get(position).isFollowFlag()) {
                        // Only a change to followed claims a reward, so confirming an unfollow
                        // never claims one.
                        mTaskUtil.claimReward(taskType, -1, 0L);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Failures are only logged; the flag and the list stay unchanged.
                    CommonUtils.logDebug(this, "follow onError " + e.getMessage());
                }
            }, false, true));
        }

        private void onAlreadyFollowImgClick(PlayerList.Player mPlayer, int position, View view) {
            showUnfollowDialog(mPlayer.getDid(), position);
        }

        private void confirmFollow(String playerId, int position, View view) {
            follow(playerId, position);
        }

        /**
         * Confirming sends the same follow request, which on success flips the player back to not
         * followed.
         */
        private void showUnfollowDialog(String playerId, int position) {
            MyAlertDialog.Builder builder = new MyAlertDialog.Builder(context);
            builder.setCancelable(false);
            builder.setMessage("确认不再关注？");
            builder.setNegativeButton("取消", null);
            builder.setPositiveButton("确认", (view2) -> confirmFollow(playerId, position, view2));
            builder.create().show();
        }

        @Override
        public int getItemCount() {
            return players.size();
        }


        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            PlayerList.Player mPlayer = players.get(position);
            CommonUtils.loadImage(context, mPlayer.getHead(), holder.headImg);
            holder.userName.setText(mPlayer.getNickName());

            // Followed rows show only the group that holds the unfollow text and image, and other
            // rows show only the follow-back button. alreadyFollow and follow stay hidden in both
            // cases.
            if (mPlayer.isFollowFlag()) {
                holder.alreadyFollow.setVisibility(View.GONE);
                holder.follow.setVisibility(View.GONE);
                holder.followEachOther.setVisibility(View.GONE);

                holder.followGroup.setVisibility(View.VISIBLE);
            } else {
                holder.alreadyFollow.setVisibility(View.GONE);
                holder.follow.setVisibility(View.GONE);
                holder.followEachOther.setVisibility(View.VISIBLE);
                holder.followGroup.setVisibility(View.GONE);
            }


            // Listeners are set again on every bind so they capture this row's player and
            // position.
            holder.itemView.setOnClickListener((view) -> openPlayerInfo(mPlayer, view));
            holder.followEachOther.setOnClickListener((view) -> onFollowClick(mPlayer, position, view));
            holder.alreadyFollowText.setOnClickListener((view) -> onAlreadyFollowTextClick(mPlayer, position, view));
            holder.alreadyFollowImg.setOnClickListener((view) -> onAlreadyFollowImgClick(mPlayer, position, view));

        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_follow_and_fans, parent, false);
            return new MyViewHolder(view);
        }

        /**
         * A null list leaves the adapter empty; the caller must notify the adapter afterwards.
         */
        public void setPlayers(List<PlayerList.Player> list) {
            this.players.clear();
            if (null != list) {
                this.players.addAll(list);
            }
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private RoundImageView headImg;
            private TextView userName;

            private ZoomButton alreadyFollow;
            private ZoomButton follow;
            private ZoomButton followEachOther;

            private TextView alreadyFollowText;
            private ImageView alreadyFollowImg;
            private Group followGroup;
            private TextView fansNum;


            public MyViewHolder(View itemView) {
                super(itemView);
                headImg = itemView.findViewById(R.id.headImg);
                userName = itemView.findViewById(R.id.userName);
                alreadyFollow = itemView.findViewById(R.id.alreadyFollow);
                follow = itemView.findViewById(R.id.follow);
                followEachOther = itemView.findViewById(R.id.followEachOther);

                alreadyFollowText = itemView.findViewById(R.id.alreadyFollowText);
                alreadyFollowImg = itemView.findViewById(R.id.alreadyFollowImg);
                followGroup = itemView.findViewById(R.id.followGroup);


                fansNum = itemView.findViewById(R.id.fansNum);

            }
        }
    }

    private void getFansList() {
        ApiClient.getInstance(4).fansList(new ProgressSubscriber<PlayerList>(this, new SubscriberListener<PlayerList>() {
            @Override
            public void onNext(PlayerList response) {
                // A null response leaves the screen unchanged. A null list inside a response
                // empties both lists and shows the no-record tip.
                if (null != response) {
                    mPlayerList.clear();
                    if (null != response.getList()) {
                        mPlayerList.addAll(response.getList());
                    }
                    setData(response.getList());
                }
            }

            @Override
            public void onError(Throwable e) {
                CommonUtils.logDebug(this, "getFansList onError " + e.getMessage());
            }
        }, false, false));
    }

    private void setData(List<PlayerList.Player> players) {
        // The no-record tip shows for both a null list and an empty list.
        if (players != null && players.size() > 0) {
            noRecord.setVisibility(View.GONE);
        } else {
            noRecord.setVisibility(View.VISIBLE);
        }
        mAdapter.setPlayers(players);
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void initView() {
        findViewById(R.id.btBack).setOnClickListener(this::onBackClick);

        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("我的粉丝");

        fansRecycler = findViewById(R.id.fansRecycler);
        noRecord = findViewById(R.id.noRecord);

        mAdapter = new MyAdapter(this);
        fansRecycler.setAdapter(mAdapter);
        fansRecycler.setLayoutManager(new ScrollGridLayoutManager(this, 1, true));

        mTaskUtil = new TaskManager(this);
        // The subscription exists before loadTasks is called, so any TaskInfo posted as a result
        // already has a receiver.
        mSubscription = RxBus.getInstance().toObservable(TaskInfo.class).subscribe(this::onTaskInfo);
        mTaskUtil.loadTasks();
    }

    @Override
    public int getContentId() {
        return R.layout.activity_fans_list;
    }

    @Override
    public void initViewBefore() {
        getFansList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CommonUtils.logDebug(this, "onActivityResult requestCode=" + requestCode + ",resultCode=" + resultCode);
        // Flips the flag whatever the resultCode is. With no intent the id is empty, which matches
        // only a player whose id is empty. Every player with a matching id is toggled.
        if (requestCode == 1663) {
            String playerId = data != null ? data.getStringExtra("playerId") : "";
            for (PlayerList.Player player : mPlayerList) {
                if (player.getDid() != null && player.getDid().equals(playerId)) {
                    player.setFollowFlag(!player.isFollowFlag());
                }
            }
            // Copies mPlayerList into the adapter again and updates the no-record tip.
            setData(mPlayerList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mSubscription is assigned in initView, which onCreate always calls, so it is set by the
        // time this runs.
        if (!mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
