/*
 * Builds the profile panel: initView inflates the layout, wires click handlers, fills a
 * four-column tool grid and the first plate's recent list, then shows MMKV-cached values before
 * refreshing them over the network. MMKV is the shared state. The panel reads user info, account,
 * follow and fans counts, the pending task number and the hasNewMessage and myLingHuaOpen flags
 * from it, and the network callbacks write results back. When hosted by a BaseActivity, onResume
 * re-reads that state and refetches fans counts only when the last successful fetch is over three
 * minutes old. onDestroy unregisters the currency broadcast receiver that initView registered.
 */
package com.raldador.youzi.view;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.raldador.youzi.MyApplication;
import com.raldador.youzi.net.ApiClient;
import com.raldador.youzi.net.ProgressSubscriber;
import com.raldador.youzi.net.SubscriberListener;
import com.raldador.youzi.activity.AccountSerialActivity;
import com.raldador.youzi.activity.BagListActivity;
import com.raldador.youzi.activity.BaseActivity;
import com.raldador.youzi.activity.FansListActivity;
import com.raldador.youzi.activity.FollowListActivity;
import com.raldador.youzi.activity.MainActivity;
import com.raldador.youzi.activity.MessageListActivity;
import com.raldador.youzi.activity.PersonalInformationActivity;
import com.raldador.youzi.activity.ShoppingActivity;
import com.raldador.youzi.activity.UserRankActivity;
import com.raldador.youzi.activity.WelfareActivity;
import com.raldador.youzi.util.UpdateChecker;
import com.raldador.youzi.util.CommonUtils;
import com.raldador.youzi.bean.Account;
import com.raldador.youzi.bean.FansAndFollowCount;
import com.raldador.youzi.bean.HeadImg;
import com.raldador.youzi.bean.JsonObjectLog;
import com.raldador.youzi.bean.Plate;
import com.raldador.youzi.bean.UserInfo;
import com.raldador.youzi.oc.R;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.xianwan.sdklibrary.helper.XWADPage;
import com.xianwan.sdklibrary.helper.XWADPageConfig;
import com.xianwan.sdklibrary.helper.XWAdSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class has only a (Context, List<Plate>) constructor, not the standard view constructors, so
 * this lint check is suppressed.
 */
@SuppressLint("ViewConstructor")
public class GLLayout_Mine extends GLLayout_Baase implements View.OnClickListener, LifecycleCallback {
    /**
     * These views are looked up in initView and stay null until it has run, so refresh methods
     * must not be called earlier.
     */
    TextView userNameText, userLevelText, followCountText, fansCountText, taskNumText, accountNumText;
    /**
     * Set only from fetched data in getUserInfoIfNull; refreshUserInfo does not touch it.
     */
    String headUrl;
    ImageView userHeadView, boxImg;
    /**
     * Reloaded from MMKV by refreshUserInfo. The fetch callback in getUserInfoIfNull stores its
     * result in MMKV, not here, so this field picks it up on the next refreshUserInfo.
     */
    UserInfo userInfo;
    /**
     * Host context saved first thing in initView; intents, subscribers and receiver registration
     * and unregistration all go through it.
     */
    Context context;
    Group fansGroup;
    /**
     * Filled by getSystemHeadImgs on success; stays null if that request fails.
     */
    List<HeadImg> headImgs;
    private BroadcastReceiver refreshReceiver;
    private LinearLayout plateContainer;
    private RecyclerView toolsRecycler;
    /**
     * Backing list that MineAdapter reads directly, so any change to it needs an adapter notify.
     */
    private List<ToolItem> toolItems;
    private MineAdapter adapter;
    /**
     * Wall-clock milliseconds of the last successful fans/follow fetch; updated only when the
     * response is non-null.
     */
    public long lastFansRefreshTime;

    /**
     * Lifecycle callbacks are registered only when the host is a BaseActivity; with any other
     * context this constructor registers nothing.
     */
    public GLLayout_Mine(Context context, List<Plate> plates) {
        super(context, plates);
        new ArrayList<>();
        if (context instanceof BaseActivity){
            ((BaseActivity) context).registerActivityLifecycleCallbacks(this);
        }
    }

    /**
     * This opens the earn-money ad page, keyed by the UMID and OAID, and reports an exposure under
     * the same id that initView adds when the tool is enabled.
     */
    private void openEarnMoney(View view) {
        XWADPageConfig config = new XWADPageConfig.Builder(UMConfigure.getUMIDString(context))
                .pageType(0)
                .msaOAID(JsonObjectLog.getOaid(context))
                .build();
        XWADPage.jumpToAD(config);
        reportEvent(context, "expo", "1901000090000000",null);
    }

    /**
     * Re-reads user info from MMKV on each call and updates the name and head image. Without
     * stored info, the name falls back to the first six characters of the device id, which must be
     * at least six long or substring throws.
     */
    private void refreshUserInfo(){
        userInfo = MMKV.defaultMMKV().decodeParcelable("userInfo", UserInfo.class);
        if (userInfo != null) {
            userNameText.setText(userInfo.getNickName());
            userInfo.getHead();
            CommonUtils.loadImage(context, userInfo.getHead(), userHeadView);
        } else {
            userNameText.setText(MyApplication.getDid().substring(0, 6));
        }
    }

    /**
     * On success this shows both counts and persists them so initView can display them at once
     * next time. It also stamps lastFansRefreshTime. Errors only log, leaving the old values and
     * timestamp, so the next onResume retries.
     */
    private void getFansAndFollowCount() {
        ApiClient.getInstance(4).getFansAndFollowCount(new ProgressSubscriber<>(context, new SubscriberListener<FansAndFollowCount>() {
            @Override
            public void onNext(FansAndFollowCount fansAndFollowCount) {
                if (fansAndFollowCount != null) {
                    followCountText.setText(fansAndFollowCount.getFollowCount() + "");
                    fansCountText.setText(fansAndFollowCount.getFansCount() + "");
                    MMKV.defaultMMKV().encode("followNum", fansAndFollowCount.getFollowCount());
                    MMKV.defaultMMKV().encode("fansNum", fansAndFollowCount.getFansCount());
                    lastFansRefreshTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onError(Throwable e) {
                CommonUtils.log(this, "getUserRecommendList onError " + e.getMessage());
            }
        }, false, false));
    }

    /**
     * Insertion order sets grid position. The messages tile gets isRead = !hasNewMessage, so a
     * pending message shows its badge.
     */
    private void initToolItems() {
        ToolItem bag = new ToolItem(R.mipmap.icon_me_bag, "我的背包", true, (View.OnClickListener) view -> openBag(view));
        ToolItem messages = new ToolItem(R.mipmap.icon_me_message, "消息", !MMKV.defaultMMKV().decodeBool("hasNewMessage", false), view -> openMessages(view));
        ToolItem myAccount = new ToolItem(R.mipmap.icon_mine_account, "我的账户", true, view -> openAccountSerial(view));
        ToolItem checkUpdate = new ToolItem(R.mipmap.icon_me_update, "检测新版本", true, view -> checkUpdate(view));
        ToolItem rank = new ToolItem(R.mipmap.icon_rank, "排行榜", true, view -> openRank(view));
        ToolItem earnMoney = new ToolItem(R.mipmap.icon_game_money, "赚零花钱", true, view -> openEarnMoney(view));
        toolItems.add(bag);
        toolItems.add(messages);
        toolItems.add(myAccount);
        toolItems.add(checkUpdate);
        toolItems.add(rank);
        // The key is read without a default, so a missing key counts as false. The grid then has 5
        // tiles, or 6 with the earn-money tile last.
        if (MMKV.defaultMMKV().decodeBool("myLingHuaOpen")){
            toolItems.add(earnMoney);
        }
        // A single notify covers all the adds above. This relies on the adapter already being
        // attached in initView.
        adapter.notifyDataSetChanged();
    }

    private void openBag(View view) {
        Intent intent = new Intent(context, BagListActivity.class);
        context.startActivity(intent);
    }

    private void openMessages(View view) {
        Intent intent = new Intent(context, MessageListActivity.class);
        context.startActivity(intent);
    }

    private void openAccountSerial(View view) {
        Intent intent = new Intent(context, AccountSerialActivity.class);
        context.startActivity(intent);
    }

    /**
     * Each tap builds a fresh UpdateChecker; the lambda only shows a toast, and when it runs is up
     * to UpdateChecker.
     */
    private void checkUpdate(View view) {
        UpdateChecker updateChecker = new UpdateChecker(context);
        updateChecker.checkUpdate(true, () -> CommonUtils.showToast("已是最新版本"), null);
    }

    private void openRank(View view) {
        Intent intent = new Intent(context, UserRankActivity.class);
        context.startActivity(intent);
    }

    /**
     * Shows the stored account's currency, or 0 when no account is stored. It runs at setup and on
     * each refresh broadcast. getCurrency() must be non-null because toString is called on it.
     */
    public void refreshCurrency() {
        Account account = MMKV.defaultMMKV().decodeParcelable("account", Account.class);
        if (account != null) {
            accountNumText.setText(account.getCurrency().toString());
        } else {
            accountNumText.setText("0");
        }
    }

    /**
     * Order matters here. context is saved before any helper reads it, the adapter is attached
     * before initToolItems notifies it, and views are looked up before refreshUserInfo and the
     * count setters use them. plates must hold at least one element because plates.get(0) is read.
     */
    @Override
    void initView(Context context, List<Plate> plates) {
        this.context = context;
        // The ad SDK is set up here with the application context, before openEarnMoney can be
        // tapped.
        XWAdSdk.init((Application) context.getApplicationContext(), "YOUR_XW_APP_ID","YOUR_XW_APP_SECRET");
        XWAdSdk.showLOG(false);
        View view = View.inflate(context, R.layout.layout_plate_mine, null);
        view.findViewById(R.id.boxImg).setOnClickListener(this);
        view.findViewById(R.id.bgBoxView).setOnClickListener(this);
        view.findViewById(R.id.receive).setOnClickListener(this);
        view.findViewById(R.id.editInfo).setOnClickListener(this);
        view.findViewById(R.id.userHeadImg).setOnClickListener(this);
        view.findViewById(R.id.userName).setOnClickListener(this);
        view.findViewById(R.id.followNum).setOnClickListener(this);
        view.findViewById(R.id.follow).setOnClickListener(this);
        view.findViewById(R.id.fansNum).setOnClickListener(this);
        view.findViewById(R.id.fans).setOnClickListener(this);
        view.findViewById(R.id.taskBg).setOnClickListener(this);
        view.findViewById(R.id.shoppingBg).setOnClickListener(this);
        toolItems = new ArrayList<>();
        userHeadView = view.findViewById(R.id.userHeadImg);
        userNameText = view.findViewById(R.id.userName);
        userLevelText = view.findViewById(R.id.userLevel);
        toolsRecycler = view.findViewById(R.id.toolsRecycler);
        plateContainer = view.findViewById(R.id.linearLayout);
        followCountText = view.findViewById(R.id.followNum);
        fansCountText = view.findViewById(R.id.fansNum);
        fansGroup = view.findViewById(R.id.fansGroup);
        taskNumText = view.findViewById(R.id.taskNum);
        accountNumText = view.findViewById(R.id.accountNum);
        boxImg = view.findViewById(R.id.boxImg);
        adapter = new MineAdapter(context);
        toolsRecycler.setAdapter(adapter);
        toolsRecycler.setLayoutManager(new ScrollGridLayoutManager(context, 4, false));
        initToolItems();
        refreshUserInfo();
        // Shows the last persisted counts, or 0 on first run, until getFansAndFollowCount returns.
        followCountText.setText(MMKV.defaultMMKV().decodeInt("followNum", 0) + "");
        fansCountText.setText(MMKV.defaultMMKV().decodeInt("fansNum", 0) + "");
        fansGroup.setVisibility(View.VISIBLE);
        userNameText.setSelected(true);
        userLevelText.setVisibility(View.GONE);
        getSystemHeadImgs();
        addView(view);
        addRecentView(plates.get(0));
        getFansAndFollowCount();
        int num = MMKV.defaultMMKV().decodeInt("unCompleteTaskNum", 0);
        taskNumText.setText(String.valueOf(num));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.raldador.youzi.action.RefreshCurrencyData");
        // Kept in a field so onDestroy can unregister it; it reacts only to the single action its
        // filter lists.
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.raldador.youzi.action.RefreshCurrencyData")){
                    refreshCurrency();
                }
            }
        };
        context.registerReceiver(refreshReceiver, intentFilter);
        refreshCurrency();
        // Glide.with(this) binds the animated box load to this view's lifecycle.
        Glide.with(this).load(R.mipmap.icon_box_animation).into(boxImg);
        // The earn-money id is reported alongside the base id only when myLingHuaOpen is set,
        // matching whether initToolItems added that tile.
        GLLayout_Baase.reportExposure(context, "exp", MMKV.defaultMMKV().decodeBool("myLingHuaOpen")?"1901000088000000,1901000090000000":"1901000088000000");
    }

    /**
     * This only stores the returned list; nothing in this class displays it.
     */
    public void getSystemHeadImgs() {
        ApiClient.getInstance(1).getSystemHeadImgs(new ProgressSubscriber<>(context, new SubscriberListener<List<HeadImg>>() {
            @Override
            public void onNext(List<HeadImg> headImgList) {
                headImgs = headImgList;
            }

            @Override
            public void onError(Throwable throwable) {
                CommonUtils.log(this, "getSystemHeadImgs onError: " + throwable.getMessage());
            }
        }, false, true));
    }

    /**
     * Fetches only while the field is null. A success updates the name and head and caches the
     * user in MMKV, and a null result or an error falls back to the device-id prefix.
     */
    public void getUserInfoIfNull() {
        if (userInfo == null) {
            String subChannle = JsonObjectLog.getSubChannel();
            ApiClient.getInstance(4).getUserInfo(subChannle, new ProgressSubscriber<>(context, new SubscriberListener<UserInfo>() {
                @Override
                public void onNext(UserInfo userInfo) {
                    if (userInfo != null) {
                        MMKV.defaultMMKV().encode("userInfo", userInfo);
                        userNameText.setText(userInfo.getNickName());
                        headUrl = userInfo.getHead();
                        CommonUtils.loadImage(context, userInfo.getHead(), userHeadView);
                        // Age is computed only when a birthday is present, then cached as
                        // idCardAge.
                        if (userInfo.getIdBirthday()!=null){
                            int age = CommonUtils.calculateAge(userInfo.getIdBirthday());
                            MMKV.defaultMMKV().encode("idCardAge", age);
                        }
                    } else {
                        userNameText.setText(MyApplication.getDid().substring(0, 6));
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    userNameText.setText(MyApplication.getDid().substring(0, 6));
                    CommonUtils.log(this, "loginVisitor onError: " + throwable.getMessage());
                }
            }, false, false));
        }
    }

    /**
     * plateContainer must already be looked up in initView before this is called.
     */
    public void addRecentView(Plate plate) {
        GLLayout_Recent_Vertical recommendLayout = new GLLayout_Recent_Vertical(context, plate);
        plateContainer.addView(recommendLayout);
    }

    /**
     * Routes by view id, with several ids per target so both a label and its number open the same
     * screen. The three box views call doBoxTask only when the host is MainActivity; otherwise the
     * tap does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.editInfo || view.getId() == R.id.userName || view.getId() == R.id.userHeadImg) {
            Intent intent = new Intent(context, PersonalInformationActivity.class);
            getContext().startActivity(intent);
        } else if (view.getId() == R.id.followNum || view.getId() == R.id.follow) {
            Intent intent = new Intent(context, FollowListActivity.class);
            context.startActivity(intent);
        } else if (view.getId() == R.id.fansNum || view.getId() == R.id.fans) {
            Intent intent = new Intent(context, FansListActivity.class);
            context.startActivity(intent);
        } else if (view.getId() == R.id.taskBg) {
            Intent intent = new Intent(context, WelfareActivity.class);
            context.startActivity(intent);
        } else if (view.getId() == R.id.shoppingBg){
            Intent intent = new Intent(context, ShoppingActivity.class);
            context.startActivity(intent);
        } else if (view.getId() == R.id.bgBoxView || view.getId() == R.id.receive || view.getId() == R.id.boxImg) {
            if (context instanceof MainActivity) {
                ((MainActivity)context).doBoxTask();
            }
        }
    }

    /**
     * Returns null, so this panel supplies no per-item exposure map and callers must handle null.
     */
    @Override
    public HashMap<Long, List<Integer>> getExposureData() {
        return null;
    }

    @Override
    public void onDestroy() {
        // The null check covers destruction before initView registered the receiver.
        if (refreshReceiver!=null){
            context.unregisterReceiver(refreshReceiver);
        }
    }


    /**
     * Intentionally empty; nothing here needs pausing.
     */
    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {

    }

    /**
     * Re-syncs state that other screens may have changed while this panel was hidden: stored user
     * info, the message badge, fans counts, the user-info fetch and the pending task count.
     */
    @Override
    public void onResume() {
        refreshUserInfo();
        GLLayout_Baase.reportExposure(context, "exp", MMKV.defaultMMKV().decodeBool("myLingHuaOpen")?"1901000088000000,1901000090000000":"1901000088000000");
        // The tile is found by its title, the same literal initToolItems gives the messages tile.
        // isRead is flipped in place and the grid rebound.
        for (ToolItem item : toolItems) {
            if (item.title != null && item.title.equals("消息")) {
                item.isRead = (!MMKV.defaultMMKV().decodeBool("hasNewMessage", false));
                adapter.notifyDataSetChanged();
            }
        }
        // 限制 3 分钟 刷新一次
        if (System.currentTimeMillis() - lastFansRefreshTime > 1000 * 60 * 3) {
            // The window is 1000 * 60 * 3 = 180000 ms. lastFansRefreshTime starts at 0, so the
            // first resume always refetches, even though initView already requested the counts.
            getFansAndFollowCount();
        }
        // Runs after refreshUserInfo, so it fetches only when MMKV still holds no user info.
        getUserInfoIfNull();
        int num =  MMKV.defaultMMKV().decodeInt("unCompleteTaskNum", 0);
        taskNumText.setText(String.valueOf(num));
    }

    /**
     * Reads the outer toolItems rather than keeping its own copy, so item changes show after a
     * notify.
     */
    class MineAdapter extends RecyclerView.Adapter<MineAdapter.MyViewHolder> {

        private Context adapterContext;

        public MineAdapter(Context context) {
            this.adapterContext = context;
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
            // Guards against a position beyond the list; such a holder is left with its previous
            // contents.
            if (toolItems.size() > position) {
                ToolItem toolItem = toolItems.get(position);
                myViewHolder.toolLayout.setOnClickListener(toolItem.clickListener);
                myViewHolder.iconImg.setImageResource(toolItem.iconRes);
                myViewHolder.titleText.setText(toolItem.title);
                // Both visibility states are set because holders are recycled and may carry the
                // previous item's badge.
                if (toolItem.isRead) {
                    myViewHolder.isClickAward.setVisibility(View.GONE);
                } else {
                    myViewHolder.isClickAward.setVisibility(View.VISIBLE);
                }
            }
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

            // Inflating with the parent but not attaching gives the item the grid's layout params,
            // and RecyclerView adds the view itself.
            View view = LayoutInflater.from(adapterContext).inflate(R.layout.item_mine_tool, viewGroup, false);

            return new MyViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return toolItems.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout toolLayout;
            private ImageView isClickAward;
            private ImageView iconImg;
            private TextView titleText;

            public MyViewHolder(View itemView) {
                super(itemView);
                toolLayout = itemView.findViewById(R.id.toolLayout);
                isClickAward = itemView.findViewById(R.id.isClickAward);
                iconImg = itemView.findViewById(R.id.iconImg);
                titleText = itemView.findViewById(R.id.titleText);
            }
        }
    }

    /**
     * Plain holder. isRead is mutable so onResume can toggle the message badge without rebuilding
     * the list.
     */
    static class ToolItem {
        int iconRes;
        String title;
        boolean isRead;
        View.OnClickListener clickListener;

        public ToolItem(int iconRes, String title, boolean isRead, View.OnClickListener clickListener) {
            this.iconRes = iconRes;
            this.title = title;
            this.isRead = isRead;
            this.clickListener = clickListener;
        }
    }
}
