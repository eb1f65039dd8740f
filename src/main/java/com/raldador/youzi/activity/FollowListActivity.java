/*
 * Shows the user's followed players and a paged strip of recommended players, each with a button
 * to follow or unfollow. initViewBefore fires two requests whose results fill mPlayerList and
 * mRecommendPlayerList and feed MyAdapter and RecommendAdapter through setData and
 * setRecommendData. Recommended players are cut into groups of three, and reChange steps through
 * those groups. Tapping a row opens PlayerInfoActivity with request code 1663, and
 * onActivityResult flips the returned player's follow flag in both lists and rebinds them. A
 * successful follow flips the flag locally and, while an RxBus TaskInfo has set taskType, claims a
 * task reward through TaskManager.
 */
package com.raldador.youzi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.MyApplication;
import com.raldador.youzi.net.ApiClient;
import com.raldador.youzi.net.ProgressSubscriber;
import com.raldador.youzi.net.SubscriberListener;
import com.raldador.youzi.util.CommonUtils;
import com.raldador.youzi.util.RxBus;
import com.raldador.youzi.util.TaskManager;
import com.raldador.youzi.bean.PlayerList;
import com.raldador.youzi.bean.ResultOnly;
import com.raldador.youzi.bean.TaskInfo;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.view.ScrollGridLayoutManager;
import com.raldador.youzi.widget.MyAlertDialog;
import com.raldador.youzi.widget.RoundImageView;
import com.raldador.youzi.widget.ZoomButton;
import com.tencent.mmkv.MMKV;

import rx.Subscription;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

//我的关注
public class FollowListActivity extends BaseActivity {
    /**
     * RxBus subscription for TaskInfo events, created in initView and released in onDestroy.
     */
    private Subscription mSubscription;
    private RecyclerView fansRecycler;
    private RecyclerView recommendRecycler;
    private MyAdapter mAdapter;
    private TextView noRecord;
    private RecommendAdapter mRecommendAdapter;
    /**
     * Recommended players cut into groups of three by setRecommendData; reChange shows one group
     * at a time.
     */
    private List<List<PlayerList.Player>> lists = new ArrayList<>();
    /**
     * Number of reChange clicks since the last setRecommendData; it is only used modulo
     * lists.size(), so it is not itself a valid index.
     */
    private int listsPosition = 0;
    /**
     * Followed players from the last getFollowList response, kept so onActivityResult can flip a
     * flag and rebind.
     */
    private ArrayList<PlayerList.Player> mPlayerList = new ArrayList<>();
    /**
     * All recommended players from the last response, not just the group on screen.
     */
    private ArrayList<PlayerList.Player> mRecommendPlayerList = new ArrayList<>();
    private TaskManager mTaskUtil;
    /**
     * Task type reported by TaskManager for the latest TaskInfo; while it is -1, a follow claims
     * no reward.
     */
    private int taskType = -1;


    private void onBackClick(View view) {
        finish();
    }

    /**
     * On success the list is copied into mPlayerList and the response's own list goes to setData.
     * The adapter then holds the same Player objects, so a flag flipped through mPlayerList shows
     * on the next rebind. A null response leaves the screen unchanged, and errors are only logged.
     */
    private void getFollowList() {
        ApiClient.getInstance(4).getFollowList(new ProgressSubscriber<>(this, new SubscriberListener<PlayerList>() {
            @Override
            public void onNext(PlayerList mResult) {
                if (mResult != null) {
                    mPlayerList.clear();
                    if (mResult.getList() != null) {
                        mPlayerList.addAll(mResult.getList());
                    }
                    setData(mResult.getList());
                }
            }

            @Override
            public void onError(Throwable e) {
                CommonUtils.log(this, "getFollowList onError " + e.getMessage());
            }
        }, false, false));
    }


    private void getUserRecommendList() {
        ApiClient.getInstance(4).getUserRecommendList(new ProgressSubscriber<>(this, new SubscriberListener<PlayerList>() {
            @Override
            public void onNext(PlayerList mResult) {
                // mRecommendPlayerList is cleared even for a null reply, but setRecommendData runs
                // only when a list arrived, so the previous group stays on screen.
                mRecommendPlayerList.clear();
                if (mResult != null && mResult.getList() != null) {
                    mRecommendPlayerList.addAll(mResult.getList());
                    setRecommendData(mResult.getList());
                }
            }

            @Override
            public void onError(Throwable e) {
                CommonUtils.log(this, "getUserRecommendList onError " + e.getMessage());
            }
        }, false, false));
    }

    /**
     * noRecord shows for a null or empty list. The adapter copies the entries into its own list,
     * treating null as empty, before the full redraw.
     */
    private void setData(List<PlayerList.Player> mResult) {
        if (mResult != null && mResult.size() > 0) {
            noRecord.setVisibility(View.GONE);

        } else {
            noRecord.setVisibility(View.VISIBLE);
        }
        mAdapter.setItems(mResult);
        mAdapter.notifyDataSetChanged();
    }

    private void setRecommendData(List<PlayerList.Player> mResult) {
        //去掉自己
        Iterator<PlayerList.Player> iterator = mResult.iterator();
        while (iterator.hasNext()) {
            PlayerList.Player m = iterator.next();
            if (m.getDid().equals(MyApplication.getDid()) || m.getDid().equals(MMKV.defaultMMKV().decodeString("umid", ""))) {
                iterator.remove();
            }
        }
        // Each rebuild starts again at the first group, so a follow change handled in
        // onActivityResult also sends reChange paging back to the start.
        listsPosition = 0;
        // 将 mResult 分成若干个子列表，每个子列表包含 3 个玩家信息
        lists = CommonUtils.splitList(mResult, 3);
        // With no players left, lists is empty and the adapter keeps whatever group it showed
        // before.
        if (lists.size() > 0) {
            mRecommendAdapter.setItems(lists.get(listsPosition));
            mRecommendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getContentId() {
        return R.layout.activity_follow_list;
    }

    @Override
    public void initView() {
        findViewById(R.id.btBack).setOnClickListener(this::onBackClick);
        TextView mTitle = findViewById(R.id.tvTitle);
        mTitle.setText("我的关注");
        fansRecycler = findViewById(R.id.fansRecycler);
        noRecord = findViewById(R.id.noRecord);
        recommendRecycler = findViewById(R.id.recommendRecycler);

        // Both adapters get this activity as context; their onItemClick casts it to Activity to
        // call startActivityForResult.
        mAdapter = new MyAdapter(this);
        fansRecycler.setAdapter(mAdapter);
        fansRecycler.setLayoutManager(new ScrollGridLayoutManager(this, 1, false));

        mRecommendAdapter = new RecommendAdapter(this);
        recommendRecycler.setAdapter(mRecommendAdapter);
        recommendRecycler.setLayoutManager(new ScrollGridLayoutManager(this, 3, false));

        mTaskUtil = new TaskManager(this);

        // The subscription is made before loadTasks is called, so handleTaskInfo is already
        // listening for any TaskInfo posted after that point.
        mSubscription = RxBus.getInstance().toObservable(TaskInfo.class).subscribe(mBean -> handleTaskInfo(mBean));

        mTaskUtil.loadTasks();
    }

    /**
     * Each TaskInfo overwrites taskType with TaskManager's answer for that event and 13. A later
     * event that yields -1 therefore turns reward claims off again.
     */
    private void handleTaskInfo(TaskInfo mBean) {
        taskType = mTaskUtil.getPendingTaskType(mBean, 13);
    }

    /**
     * Both requests run asynchronously, and their callbacks use noRecord and the adapters that
     * initView creates.
     */
    @Override
    public void initViewBefore() {
        getFollowList();
        getUserRecommendList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CommonUtils.log(this, "onActivityResult requestCode=" + requestCode + ",resultCode=" + resultCode);
        // 1663 is the request code both adapters use when opening PlayerInfoActivity; the result
        // code is not checked.
        if (requestCode == 1663) {
            String playerId = "";
            if (data != null) {
                playerId = data.getStringExtra("playerId");
            }
            // Every player in either list whose did equals the returned playerId has its flag
            // flipped, including one that appears in both lists; players with a null did are
            // skipped.
            for (PlayerList.Player mPlayer : mPlayerList) {
                if (mPlayer.getDid() != null && mPlayer.getDid().equals(playerId)) {
                    mPlayer.setFollowFlag(!mPlayer.isFollowFlag());
                }
            }
            for (PlayerList.Player mPlayer : mRecommendPlayerList) {
                if (mPlayer.getDid() != null && mPlayer.getDid().equals(playerId)) {
                    mPlayer.setFollowFlag(!mPlayer.isFollowFlag());
                }
            }
            // Rebinding the recommendations re-splits mRecommendPlayerList and shows group 0
            // again.
            setData(mPlayerList);
            setRecommendData(mRecommendPlayerList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the subscription stops handleTaskInfo from running after the activity is
        // destroyed.
        if (!mSubscription.isUnsubscribed())
            mSubscription.unsubscribe();
    }

    /**
     * Example with 3 groups: successive calls raise listsPosition to 1, 2, 3, 4 and show groups 1,
     * 2, 0, 1.
     */
    public void reChange(View v) {
        if (lists.size() > 0) {
            listsPosition++;
            mRecommendAdapter.setItems(lists.get(listsPosition % lists.size()));
            mRecommendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds the current group of recommended players from item_follow_recommend; setItems replaces
     * the group, and callers trigger the redraw.
     */
    class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.MyViewHolder> {
        final Context context;
        private List<PlayerList.Player> items = new ArrayList<>();

        public RecommendAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int position) {
            PlayerList.Player mPlayer = items.get(position);
            CommonUtils.loadImage(context, mPlayer.getHead(), viewHolder.headImg);
            viewHolder.userName.setText(mPlayer.getNickName());
            if (mPlayer.isFollowFlag()) {
                viewHolder.follow.setVisibility(View.GONE);
                viewHolder.alreadyFollow.setVisibility(View.VISIBLE);
            } else {
                viewHolder.follow.setVisibility(View.VISIBLE);
                viewHolder.alreadyFollow.setVisibility(View.GONE);
            }
            // position is captured at bind time and used to pick the player from items when
            // the follow request is sent.
            viewHolder.itemView.setOnClickListener(v -> FollowListActivity.RecommendAdapter.this.onItemClick(mPlayer, v));
            viewHolder.follow.setOnClickListener(v -> FollowListActivity.RecommendAdapter.this.onFollowButtonClick(mPlayer, position, v));
            viewHolder.alreadyFollow.setOnClickListener(v -> FollowListActivity.RecommendAdapter.this.showUnfollowDialog(mPlayer, position, v));
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_follow_recommend, viewGroup, false);
            return new MyViewHolder(view);
        }

        public void setItems(List<PlayerList.Player> mResult) {
            items.clear();
            if (mResult != null) items.addAll(mResult);
        }

        /**
         * The follow button and the unfollow dialog's confirm button send the same follow request,
         * and both flip the local flag on success.
         */
        private void onFollowButtonClick(PlayerList.Player mPlayer, int position, View v) {
            follow(mPlayer.getDid(), position);
        }

        /**
         * Opens the player's profile under request code 1663 so that onActivityResult can apply
         * any follow change made there.
         */
        private void onItemClick(PlayerList.Player mPlayer, View v) {
            Intent intent = new Intent(context, PlayerInfoActivity.class);
            intent.putExtra("playerId", mPlayer.getDid());
            Activity context = (Activity) FollowListActivity.RecommendAdapter.this.context;
            context.startActivityForResult(intent, 1663);
        }

        /**
         * Cancel has no listener, so only confirm sends the request.
         */
        private void showUnfollowDialog(PlayerList.Player mPlayer, int position, View v) {
            MyAlertDialog.Builder mDialog = new MyAlertDialog.Builder(context);
            mDialog.setCancelable(false);
            mDialog.setMessage("确认不再关注？");
            mDialog.setNegativeButton("取消", null);
            mDialog.setPositiveButton("确认", v1 -> onFollowConfirmed(mPlayer, position, v1));
            mDialog.create().show();
        }

        private void onFollowConfirmed(PlayerList.Player mPlayer, int position, View v) {
            follow(mPlayer.getDid(), position);
        }

        private void follow(String player_id, int position) {
            // The player is taken from items when the request starts, so the response flips that
            // object even if setItems has swapped the group meanwhile. A reward is claimed only
            // when the flag is true after the flip, that is after a follow and not an unfollow. On
            // error the flag is left unchanged.
            final PlayerList.Player mPlayer = items.get(position);
            ApiClient.getInstance(4).follow(player_id, new ProgressSubscriber<>(context, new SubscriberListener<ResultOnly>() {
                @Override
                public void onNext(ResultOnly mResult) {
                    CommonUtils.showToast("操作成功");
                    mPlayer.setFollowFlag(!mPlayer.isFollowFlag());
                    notifyDataSetChanged();
                    // taskType is not cleared here, so every later follow claims again until a
                    // new TaskInfo changes it.
                    if (taskType != -1 && mPlayer.isFollowFlag()) {
                        mTaskUtil.claimReward(taskType, -1, 0L);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    CommonUtils.log(this, "follow onError " + e.getMessage());
                }
            }, false, true));
        }

        /**
         * Holds the row views, looked up once when the row is inflated.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private RoundImageView headImg;
            private TextView userName;
            private ZoomButton follow;
            private ZoomButton alreadyFollow;
            private TextView fansNum;

            public MyViewHolder(View view) {
                super(view);
                headImg = view.findViewById(R.id.headImg);
                userName = view.findViewById(R.id.userName);
                follow = view.findViewById(R.id.follow);
                alreadyFollow = view.findViewById(R.id.alreadyFollow);
                fansNum = view.findViewById(R.id.fansNum);
            }
        }
    }

    /**
     * Binds the followed players as single rows from item_follow_and_fans; setItems replaces the
     * rows, and callers trigger the redraw.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
        final Context context;
        private List<PlayerList.Player> items = new ArrayList<>();

        public MyAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int position) {
            PlayerList.Player mPlayer = items.get(position);
            CommonUtils.loadImage(context, mPlayer.getHead(), viewHolder.headImg);
            viewHolder.userName.setText(mPlayer.getNickName());
            if (mPlayer.isFollowFlag()) {
                viewHolder.alreadyFollow.setVisibility(View.VISIBLE);
                viewHolder.follow.setVisibility(View.GONE);
            } else {
                viewHolder.alreadyFollow.setVisibility(View.GONE);
                viewHolder.follow.setVisibility(View.VISIBLE);
            }
            // followEachOther and followGroup are hidden on every row, whatever the data.
            viewHolder.followEachOther.setVisibility(View.GONE);
            viewHolder.followGroup.setVisibility(View.GONE);

            viewHolder.itemView.setOnClickListener(v -> FollowListActivity.MyAdapter.this.onItemClick(mPlayer, v));

            viewHolder.follow.setOnClickListener(v -> FollowListActivity.MyAdapter.this.onFollowButtonClick(mPlayer, position, v));

            viewHolder.alreadyFollow.setOnClickListener(v -> FollowListActivity.MyAdapter.this.showUnfollowDialog(mPlayer, position, v));
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_follow_and_fans, viewGroup, false);
            return new MyViewHolder(view);
        }

        public void setItems(List<PlayerList.Player> mResult) {
            items.clear();
            if (mResult != null) items.addAll(mResult);
        }

        private void onFollowButtonClick(PlayerList.Player mPlayer, int position, View v) {
            follow(mPlayer.getDid(), position);
        }

        /**
         * Opens the player's profile under request code 1663, the code onActivityResult handles.
         */
        private void onItemClick(PlayerList.Player mPlayer, View v) {
            Intent intent = new Intent(context, PlayerInfoActivity.class);
            intent.putExtra("playerId", mPlayer.getDid());
            Activity context = (Activity) FollowListActivity.MyAdapter.this.context;
            context.startActivityForResult(intent, 1663);
        }

        private void showUnfollowDialog(PlayerList.Player mPlayer, int position, View v) {
            MyAlertDialog.Builder mDialog = new MyAlertDialog.Builder(context);
            mDialog.setCancelable(false);
            mDialog.setMessage("确认不再关注？");
            mDialog.setNegativeButton("取消", null);
            mDialog.setPositiveButton("确认", v1 -> onFollowConfirmed(mPlayer, position, v1));
            mDialog.create().show();
        }

        private void onFollowConfirmed(PlayerList.Player mPlayer, int position, View v) {
            follow(mPlayer.getDid(), position);
        }

        /**
         * Unlike RecommendAdapter.follow, the player is looked up by position only when the
         * response arrives, so the flag flipped is that of whichever player sits at that index
         * then. A reward is claimed only after a follow, not after an unfollow.
         */
        private void follow(String player_id, int position) {
            ApiClient.getInstance(4).follow(player_id, new ProgressSubscriber<>(context, new SubscriberListener<ResultOnly>() {
                @Override
                public void onNext(ResultOnly mResult) {
                    CommonUtils.showToast("操作成功");
                    items.get(position).setFollowFlag(!items.get(position).isFollowFlag());
                    notifyDataSetChanged();
                    if (taskType != -1 && items.get(position).isFollowFlag()) {
                        mTaskUtil.claimReward(taskType, -1, 0L);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    CommonUtils.log(this, "follow onError " + e.getMessage());
                }
            }, false, true));
        }

        /**
         * Holds the row views, looked up once when the row is inflated.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private RoundImageView headImg;
            private TextView userName;
            private ZoomButton alreadyFollow;
            private ZoomButton follow;
            private ZoomButton followEachOther;
            private TextView fansNum;
            private Group followGroup;

            public MyViewHolder(View view) {
                super(view);
                headImg = view.findViewById(R.id.headImg);
                userName = view.findViewById(R.id.userName);
                alreadyFollow = view.findViewById(R.id.alreadyFollow);
                follow = view.findViewById(R.id.follow);
                followEachOther = view.findViewById(R.id.followEachOther);
                followGroup = view.findViewById(R.id.followGroup);
                fansNum = view.findViewById(R.id.fansNum);
            }
        }
    }
}
