/*
 * Builds a two-page ViewPager for one room: the chat view and a lucky-ranking page. Both pages are
 * created once in initView and kept in a fixed array. selectTab keeps the tabs and underlines in
 * step with the shown page and fetches the ranking whenever page 1 is chosen. Each ranking answer
 * replaces ranks. RankAdapter and showMyRank both read ranks, and showMyRank finds the user by
 * MyApplication.getDid(). The more button reads the room-id-to-state map in MMKV and writes it
 * back.
 */
package com.raldador.youzi.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.raldador.youzi.MyApplication;
import com.raldador.youzi.bean.ChetRoomsIdMap;
import com.raldador.youzi.bean.ChetRoomsInfo;
import com.raldador.youzi.bean.LuckyRank;
import com.raldador.youzi.bean.UserInfo;
import com.raldador.youzi.net.ApiClient;
import com.raldador.youzi.net.ProgressSubscriber;
import com.raldador.youzi.net.SubscriberListener;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.util.CommonUtils;
import com.raldador.youzi.view.GLLayout_Chat_Detail;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 聊天室: extra "ChatRootsBean" (ChetRoomsInfo.ChatRootsBean) is the room, optional extra "keyWord"
 * (a robot's keyword) is put in the input ready to send. Two pages: the chat (GLLayout_Chat_Detail)
 * and the room's lucky ranking, with the user's own place on top. Opening the room clears its
 * unread counts; the more button sets which of the room's messages notify (MMKV "chetRoomsIdMap1":
 * 1 all, 2 only @ messages, 0 none).
 */
public class ChatDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the intent in initViewBefore. Every later method assumes it is non-null, because
     * initView finishes early when it is null.
     */
    private ChetRoomsInfo.ChatRootsBean room;
    private ViewPager chatViewPager;
    private TextView chatTab;
    private TextView rankTab;
    private View chatLine;
    private View rankLine;
    private View rankPage;
    private View noRankGroup;
    private RankAdapter rankAdapter;
    /**
     * Replaced whole by each ranking answer, and set to an empty list when the answer has none, so
     * it does not become null.
     */
    private List<LuckyRank.RankBean> ranks = new ArrayList<>();

    @Override
    public int getContentId() {
        return R.layout.activity_chat_detail;
    }

    @Override
    public void initViewBefore() {
        room = getIntent().getParcelableExtra("ChatRootsBean");
    }

    @Override
    public void initView() {
        // TreasureChestDialog may start this without a room; there is nothing to show then.
        if (room == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tvTitle)).setText(room.getName());
        chatViewPager = findViewById(R.id.chatViewPager);
        chatTab = findViewById(R.id.chatTab);
        rankTab = findViewById(R.id.rankTab);
        chatLine = findViewById(R.id.chatLine);
        rankLine = findViewById(R.id.rankLine);
        findViewById(R.id.btBack).setOnClickListener(this);
        findViewById(R.id.moreImg).setOnClickListener(this);
        chatTab.setOnClickListener(this);
        findViewById(R.id.chatView).setOnClickListener(this);
        rankTab.setOnClickListener(this);
        findViewById(R.id.rankView).setOnClickListener(this);

        // The keyword goes into the chat page's input before the page is handed to the pager.
        GLLayout_Chat_Detail chatPage = new GLLayout_Chat_Detail(this, room);
        String keyWord = getIntent().getStringExtra("keyWord");
        if (keyWord != null) {
            chatPage.setInputText(keyWord);
        }
        // Inflated with attachToRoot false because the pager adapter adds it itself in
        // instantiateItem.
        rankPage = getLayoutInflater().inflate(R.layout.layout_lucky_rank, chatViewPager, false);
        noRankGroup = rankPage.findViewById(R.id.noRankGroup);
        noRankGroup.setVisibility(View.GONE);
        RecyclerView rankRecyclerView = rankPage.findViewById(R.id.rankRecyclerView);
        rankRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        rankAdapter = new RankAdapter(this);
        rankRecyclerView.setAdapter(rankAdapter);

        // The same two view objects are re-added by instantiateItem and removed by destroyItem.
        // Leaving and returning reuses them rather than building new ones.
        View[] pages = {chatPage, rankPage};
        chatViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page serves as its own key because instantiateItem returns the view itself.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        chatViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Called by hand because setting the adapter does not fire onPageSelected for the first
        // page, so tab 0 would otherwise start unmarked.
        selectTab(0);
        ChetRoomsInfo.calculateUnReadMsgNum(room.getId());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btBack) {
            finish();
        } else if (id == R.id.chatTab || id == R.id.chatView) {
            // setCurrentItem reaches selectTab through onPageSelected. Choosing the page already
            // shown does not fire it, so tapping the rank tab while on it does not fetch again.
            chatViewPager.setCurrentItem(0);
        } else if (id == R.id.rankTab || id == R.id.rankView) {
            chatViewPager.setCurrentItem(1);
        } else if (id == R.id.moreImg) {
            showNotifySetting();
        }
    }

    /**
     * Marks the tab and its line; the ranking is fetched again each time its page is chosen.
     */
    private void selectTab(int position) {
        chatTab.setSelected(position == 0);
        rankTab.setSelected(position == 1);
        // INVISIBLE rather than GONE keeps the hidden line's space, so the tabs do not shift when
        // switching.
        chatLine.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        rankLine.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        if (position == 1) {
            getChatRoomRanking();
        }
    }

    private void getChatRoomRanking() {
        ApiClient.getInstance(6).getChatRoomRanking(new ProgressSubscriber<LuckyRank>(this, new SubscriberListener<LuckyRank>() {
            @Override
            public void onNext(LuckyRank luckyRank) {
                // A null answer or null list becomes an empty list, so the adapter and showMyRank
                // do not see null and the empty-rank group shows.
                ranks = luckyRank != null && luckyRank.getList() != null ? luckyRank.getList() : new ArrayList<>();
                noRankGroup.setVisibility(ranks.isEmpty() ? View.VISIBLE : View.GONE);
                rankAdapter.notifyDataSetChanged();
                // Runs after ranks is replaced, so the user's place is looked up in the list that
                // was just shown.
                showMyRank();
            }

            // On failure, the previous ranks, empty-state group and user row stay as they were.
            @Override
            public void onError(Throwable e) {
            }
        }, false, true));
    }

    /**
     * The user's row: the cached profile's name and head, the place and count when ranked, "未上榜"
     * and 0 when not.
     */
    private void showMyRank() {
        View info = rankPage.findViewById(R.id.infoLayout);
        TextView rankNum = info.findViewById(R.id.rankNum);
        TextView pointNum = info.findViewById(R.id.pointNum);
        // If no profile is cached, the name and head keep whatever the layout or an earlier call
        // put there.
        UserInfo userInfo = MMKV.defaultMMKV().decodeParcelable("userInfo", UserInfo.class);
        if (userInfo != null) {
            ((TextView) info.findViewById(R.id.userName)).setText(userInfo.getNickName());
            CommonUtils.loadImage(this, userInfo.getHead(), info.findViewById(R.id.headImg));
        }
        // Reset on every call, because a fresh ranking may no longer contain the user.
        rankNum.setText("未上榜");
        pointNum.setText("0");
        // Linear search by did. The place is index + 1, so a third entry shows "3". The first
        // matching entry wins.
        for (int i = 0; i < ranks.size(); i++) {
            if (MyApplication.getDid().equals(ranks.get(i).getDid())) {
                rankNum.setText(String.valueOf(i + 1));
                pointNum.setText(String.valueOf(ranks.get(i).getNumber()));
                break;
            }
        }
    }

    private void showNotifySetting() {
        // A single stored map serves every room, keyed by room id with Long states.
        ChetRoomsIdMap notifyMap = MMKV.defaultMMKV().decodeParcelable("chetRoomsIdMap1", ChetRoomsIdMap.class);
        if (notifyMap == null || notifyMap.getRoomsIdMap() == null) {
            notifyMap = new ChetRoomsIdMap();
            notifyMap.setRoomsIdMap(new HashMap<>());
        }
        // Copied to a final local so the click lambda can use it after the null fallback.
        ChetRoomsIdMap map = notifyMap;
        // Choice index → stored state: 0 → 1 (all), 1 → 2 (only @), 2 → 0 (none).
        int[] states = {1, 2, 0};
        // The current state comes from ChetRoomsIdMap.getRoomNotifyState, not from the map loaded
        // just above.
        int state = ChetRoomsIdMap.getRoomNotifyState(room.getId());
        // Inverse of states: 1 maps to index 0 and 2 to index 1. Any other value, such as 0,
        // checks index 2 "不接收".
        int checked = state == 1 ? 0 : state == 2 ? 1 : 2;
        new AlertDialog.Builder(this)
                .setTitle("消息通知")
                .setSingleChoiceItems(new String[]{"接收全部消息", "仅@我的消息", "不接收"}, checked, (dialog, which) -> {
                    // For example, picking "仅@我的消息" (which = 1) stores 2L. The whole map is
                    // written back, so other rooms' entries are kept.
                    map.getRoomsIdMap().put(room.getId(), (long) states[which]);
                    MMKV.defaultMMKV().encode("chetRoomsIdMap1", map);
                    dialog.dismiss();
                })
                .show();
    }

    class RankAdapter extends RecyclerView.Adapter<RankAdapter.RankViewHolder> {

        Context context;

        public RankAdapter(Context context) {
            this.context = context;
        }

        private void openPlayer(String did) {
            // PlayerInfoActivity receives the ranked player's did as extra "playerId".
            Intent intent = new Intent(context, PlayerInfoActivity.class);
            intent.putExtra("playerId", did);
            startActivity(intent);
        }

        @NonNull
        @Override
        public RankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_my_lucky_rank, parent, false);
            return new RankViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RankViewHolder holder, int position) {
            LuckyRank.RankBean rank = ranks.get(position);
            // The place is the row's position, so the order is whatever order the server sent.
            holder.rankNum.setText(String.valueOf(position + 1));
            CommonUtils.loadImage(context, rank.getHead(), holder.headImg);
            holder.userName.setText(rank.getNickName());
            holder.pointNum.setText(String.valueOf(rank.getNumber()));
            // Reassigned on every bind, so a recycled row opens the player it now shows.
            holder.itemView.setOnClickListener(v -> openPlayer(rank.getDid()));
        }

        @Override
        public int getItemCount() {
            return ranks.size();
        }

        class RankViewHolder extends RecyclerView.ViewHolder {
            TextView rankNum;
            ImageView headImg;
            TextView userName;
            TextView pointNum;

            public RankViewHolder(View itemView) {
                super(itemView);
                rankNum = itemView.findViewById(R.id.rankNum);
                headImg = itemView.findViewById(R.id.headImg);
                userName = itemView.findViewById(R.id.userName);
                pointNum = itemView.findViewById(R.id.pointNum);
            }
        }
    }
}
