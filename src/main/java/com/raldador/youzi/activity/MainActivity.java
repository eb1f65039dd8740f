package com.raldador.youzi.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.raldador.youzi.MyApplication;
import com.raldador.youzi.net.ApiClient;
import com.raldador.youzi.net.ProgressSubscriber;
import com.raldador.youzi.net.SubscriberListener;
import com.raldador.youzi.analysissdk.AdHelper;
import com.raldador.youzi.analysissdk.FuseAdManager;
import com.raldador.youzi.util.UpdateChecker;
import com.raldador.youzi.util.LocationHelper;
import com.raldador.youzi.util.RxBus;
import com.raldador.youzi.util.TaskManager;
import com.raldador.youzi.util.CommonUtils;
import com.raldador.youzi.bean.ChatDetail;
import com.raldador.youzi.bean.ChetRoomsIdList;
import com.raldador.youzi.bean.ChetRoomsIdMap;
import com.raldador.youzi.bean.ChetRoomsInfo;
import com.raldador.youzi.bean.Game;
import com.raldador.youzi.bean.JsonObjectLog;
import com.raldador.youzi.bean.NormalConfig;
import com.raldador.youzi.bean.Plate;
import com.raldador.youzi.bean.PlateVideo;
import com.raldador.youzi.bean.PostBean;
import com.raldador.youzi.bean.TaskInfo;
import com.raldador.youzi.bean.UserInfo;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.service.ChetRoomsInfoService;
import com.raldador.youzi.view.GLLayout_Baase;
import com.raldador.youzi.view.GLLayout_Banner;
import com.raldador.youzi.view.GLLayout_BannerAD;
import com.raldador.youzi.view.GLLayout_Game_Forum;
import com.raldador.youzi.view.GLLayout_Gongge4_Big;
import com.raldador.youzi.view.GLLayout_Gongge_6_Big;
import com.raldador.youzi.view.GLLayout_Gongge_8_Small;
import com.raldador.youzi.view.GLLayout_Horizontal_One_Big;
import com.raldador.youzi.view.GLLayout_Horizontal_Video;
import com.raldador.youzi.view.GLLayout_Mine;
import com.raldador.youzi.view.GLLayout_SearchClassify;
import com.raldador.youzi.view.GLLayout_SingleLine_5_Small;
import com.raldador.youzi.view.GLLayout_Vertical_List_Fixed;
import com.raldador.youzi.view.GLLayout_Vertical_VideoList;
import com.raldador.youzi.view.GLLayout_XianWan;
import com.raldador.youzi.widget.BubbleTextView;
import com.raldador.youzi.widget.ObservableScrollView;
import com.raldador.youzi.widget.ShakeRedPoint;
import com.raldador.youzi.widget.TreasureChestDialog;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;

import rx.Subscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    ObservableScrollView scrollViewRecommend, scrollViewMine;
    LinearLayout lyContentRecommend, lyContentFind;
    LinearLayout lyContentGameForum, lyContentMine;
    boolean isResume;
    GLLayout_Game_Forum glLayoutGameForum;
    List<Game> gameListRecentPlay;

    private TaskInfo.TasksBean mBoxTask;

    private Subscription mSubscription;
    private TaskManager mTaskUtil;
    RadioGroup radioGroup;
    RadioButton radioButton3, radioButton1, radioButton7;
    private Subscription mChatRootsSubscription;
    BubbleTextView unreadNum;
    Button buttonWelfare;
    ShakeRedPoint awardIcon;
    Intent intentChetRoomsInfoService;
    private long firstTime = 0;

    private void openWelfare(View view) {
        startActivity(new Intent(this, WelfareActivity.class));
    }

    @Override
    public int getContentId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        scrollViewRecommend = findViewById(R.id.scrollViewRecommend);
        scrollViewMine = findViewById(R.id.scrollViewMine);
        lyContentRecommend = findViewById(R.id.lyContentRecommend);
        lyContentFind = findViewById(R.id.lyContentFind);
        lyContentGameForum = findViewById(R.id.lyContentGameForum);
        lyContentMine = findViewById(R.id.lyContentMine);
        radioGroup = findViewById(R.id.radioGroup);
        radioButton3 = findViewById(R.id.radioButton3);
        radioButton1 = findViewById(R.id.radioButton1);
        radioButton7 = findViewById(R.id.radioButton7);
        buttonWelfare = findViewById(R.id.buttonWelfare);
        buttonWelfare.setOnClickListener(view -> openWelfare(view));
        awardIcon = findViewById(R.id.awardIcon);
        unreadNum = findViewById(R.id.unreadNum);
        radioGroup.setOnCheckedChangeListener(this);
        scrollViewRecommend.setScrollStop2SecListener(() -> onRecommendScrollStop());
        radioButton3.setChecked(true);
        mTaskUtil = new TaskManager(this);
        mSubscription = RxBus.getInstance().toObservable(TaskInfo.class)
                .subscribe(taskInfo -> handleTaskInfo(taskInfo));
        mTaskUtil.loadTasks();
        mChatRootsSubscription = RxBus.getInstance().toObservable(ChetRoomsInfo.class)
                .subscribe(chetRoomsInfo -> updateUnreadBubble(chetRoomsInfo));

        intentChetRoomsInfoService = new Intent(MainActivity.this, ChetRoomsInfoService.class);
        delayTask();
    }

    private void addSearchView() {
        GLLayout_SearchClassify glLayout_searchClassify = new GLLayout_SearchClassify(this);
        lyContentRecommend.addView(glLayout_searchClassify);
    }

    private void onRecommendScrollStop() {
        CommonUtils.logInfo("exposureReport", "scrollViewRecommend-->onScrollStop2Sec");
        exposureCheckAndReport_Recommend();
    }

    private void delayTask() {
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                startLocation();
                runOnUiThread(() -> {
                    showStartupDialog();
                });
                // 广告
                if (FuseAdManager.platform == FuseAdManager.PLATFORM_TOPON) {
                    FuseAdManager.getInstance().showRewardVideo(MainActivity.this, null);
                    FuseAdManager.getInstance().showInsertAd(MainActivity.this, null);
                    FuseAdManager.getInstance().showCheckpointInsertAd(MainActivity.this, null);
                } else if (FuseAdManager.platform == FuseAdManager.PLATFORM_FUSION) {
                    FuseAdManager.getInstance().showRewardVideo(MainActivity.this, null);
                }
                AdHelper.initAds(MainActivity.this);
            }
        }, 3000);
    }

    @Override
    public void initViewBefore() {
        getNormalConfig();
        loginVisitor();
        getChetRoomsIdList();
        if (MMKV.defaultMMKV().decodeInt("lastPageMode", 0) == 0) {
            Intent intent = getIntent();
            Game.GameDTO preGame = (Game.GameDTO) intent.getSerializableExtra("preGame");
            if (preGame != null) {
                Game game = new Game();
                game.setGame(preGame);
                game.setGameId(preGame.getId());
                CommonUtils.startGame(this, -1, game);
            }
        }
        ((MyApplication) getApplicationContext()).loadRecentPlayGames();

        int phonePermissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        long lastDenyTime = MMKV.defaultMMKV().decodeLong("PhoneDeniedTime", 0L);
        if (phonePermissionState != PackageManager.PERMISSION_GRANTED &&
                !CommonUtils.isToday(lastDenyTime)) {
            String[] permissions = new String[] {Manifest.permission.READ_PHONE_STATE};
            ActivityCompat.requestPermissions(this, permissions, 0);
        }
    }

    public void loginVisitor() {
        String umid = MMKV.defaultMMKV().decodeString("umid", null);
        if (TextUtils.isEmpty(umid)) {
            umid = UMConfigure.getUMIDString(this);
            MMKV.defaultMMKV().encode("umid", umid);
        }
        ApiClient.getInstance(4).getUserInfo(JsonObjectLog.getSubChannel(), new ProgressSubscriber<>(this,
                new SubscriberListener<UserInfo>() {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        if (userInfo != null) {
                            CommonUtils.logDebug(this, "loginVisitor onNext: " + userInfo.getNickName());
                            MyApplication.saveAppfl(userInfo.getAppfl());
                            MMKV.defaultMMKV().encode("userInfo", userInfo);
                            // 获取公用配置信息
                            if (userInfo.getCommon() != null) {
                                CommonUtils.updateCommon(userInfo.getCommon());
                            }
                            if (userInfo.getIdBirthday() != null) {
                                int calculateAge = CommonUtils.calculateAge(userInfo.getIdBirthday());
                                MMKV.defaultMMKV().encode("idCardAge", calculateAge);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.logDebug(this, "loginVisitor onError: " + e.getMessage());
                    }
                }, false, false));
    }

    public void getChetRoomsIdList() {
        ApiClient.getInstance(6).getChetRoomsIdList(new ProgressSubscriber<>(this,
                new SubscriberListener<ChetRoomsIdList>() {
                    @Override
                    public void onNext(ChetRoomsIdList list) {
                        List<Integer> lxzsIds = list.getIds();
                        ChetRoomsIdMap bean = MMKV.defaultMMKV().decodeParcelable("ChetRoomsIdMap", ChetRoomsIdMap.class);
                        ChetRoomsIdMap notifyBean = MMKV.defaultMMKV().decodeParcelable("chetRoomsIdMap1", ChetRoomsIdMap.class);
                        if (bean == null) {
                            bean = new ChetRoomsIdMap();
                            bean.setRoomsIdMap(new HashMap<>());
                        }
                        if (notifyBean == null) {
                            notifyBean = new ChetRoomsIdMap();
                            notifyBean.setRoomsIdMap(new HashMap<>());
                        }
                        HashMap<Integer, Long> roomsIdMap = bean.getRoomsIdMap();
                        // 遍历roomsIdMap，移除已废弃的房间
                        Iterator<Map.Entry<Integer, Long>> iterator = roomsIdMap.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<Integer, Long> entry = iterator.next();
                            boolean notContainsKey = !lxzsIds.contains(entry.getKey());
                            if (notContainsKey) {
                                iterator.remove();
                            }
                        }
                        HashMap<Integer, Long> notifyStates = notifyBean.getRoomsIdMap();
                        Iterator<Map.Entry<Integer, Long>> notifyIterator = notifyStates.entrySet().iterator();
                        while (notifyIterator.hasNext()) {
                            Map.Entry<Integer, Long> entry = notifyIterator.next();
                            boolean notContainsKey = !lxzsIds.contains(entry.getKey());
                            if (notContainsKey) {
                                notifyIterator.remove();
                            }
                        }
                        // 遍历lxzsIds，添加不存在的
                        for (Integer id : lxzsIds) {
                            if (!roomsIdMap.containsKey(id)) {
                                roomsIdMap.put(id, 0L);
                            }
                            if (!notifyStates.containsKey(id)) {
                                notifyStates.put(id, 0L);
                            }
                        }
                        bean.setRoomsIdMap(roomsIdMap);
                        MMKV.defaultMMKV().encode("ChetRoomsIdMap", bean);
                        notifyBean.setRoomsIdMap(notifyStates);
                        MMKV.defaultMMKV().encode("chetRoomsIdMap1", notifyBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.logDebug(this, "getChetRoomsIdList onError: " + e.getMessage());
                    }
                }, false, false));
    }

    public void getNormalConfig() {
        String subChannel = JsonObjectLog.getSubChannel();
        int vCode = Integer.parseInt(JsonObjectLog.getVersionCode());

        ApiClient.getInstance(1).fetchConfig(vCode, subChannel, new ProgressSubscriber<>(this,
                new SubscriberListener<NormalConfig>() {
                    @Override
                    public void onNext(NormalConfig normalConfig) {
                        MMKV.defaultMMKV().encode("insertAdOpen", normalConfig.isAdInsertScreen());
                        MMKV.defaultMMKV().encode("myLingHuaOpen", normalConfig.isAdMyFlag());

                        // 获取服务器下发渠道的ad平台
                        int adPlatform = normalConfig.getAdPlate();
                        MMKV.defaultMMKV().encode("adPlateServer", adPlatform);
                        CommonUtils.logWarn(this, "FuseAdManager 当前执行的广告平台=" + FuseAdManager.platform);
                        CommonUtils.logWarn(this, "FuseAdManager 服务端下发的广告平台=" + adPlatform);
                        FuseAdManager instance = FuseAdManager.getInstance();
                        if (FuseAdManager.platform != adPlatform) {
                            CommonUtils.logWarn(this, "FuseAdManager 当前广告平台和服务端下发广告平台不同，切换到服务端下发的广告平台：" + adPlatform);
                            try {
                                instance.loadPlatformConfig();
                                instance.initAdSdk(getApplication());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            CommonUtils.logWarn(this, "FuseAdManager 当前广告平台和服务端下发广告平台一致，不用切换");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, false, false));
    }

    public int needUpdateLocationInfo() {
        String loaction = MyApplication.getCity();
        if ("".equals(loaction) || "null".equals(loaction)) {
            return 1;
        }
        return 0;
    }

    public void netWorkLocation() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                LocationHelper.requestLocation(MainActivity.this);
            }
        }, 500);
    }

    private void handleTaskInfo(TaskInfo taskInfo) {
        //显示宝箱领取图标
        hasUnReceiveTask(taskInfo);

        //准备宝箱任务
        handleBoxTask(taskInfo);
    }

    private void updateUnreadBubble(ChetRoomsInfo chetRoomsInfo) {
        unreadNum.setVisibility(View.VISIBLE);
        if (chetRoomsInfo.getAtNum() > 0) {
            unreadNum.setBubbleText("@");
        } else {
            unreadNum.setBubbleNum(chetRoomsInfo.getUnReadNum());
        }
    }

    private void handleBoxTask(TaskInfo taskInfo) {
        mBoxTask = null;
        if (taskInfo == null || taskInfo.getTasks() == null) {
            return;
        }

        //弹出领取红包对话框
        if(isResume) {
            if (taskInfo.getOfferPrizes() != null && taskInfo.getOfferPrizes().size() > 0) {
                int num = 0;
                for (TaskInfo.OfferPrizeBean bean : taskInfo.getOfferPrizes()) {
                    if (bean.getParameter() != null && bean.getActivityType() == 6) {
                        num = num + bean.getParameter();
                    }
                }
                if (num > 0) {
                    mTaskUtil.showBoxReceiveDialog(this, num);
                }
            }
        }

        //查找宝箱任务
        for (TaskInfo.TasksBean b : taskInfo.getTasks()) {
            if (b != null && b.getActivityType() == 6) {
                mBoxTask = b;
            }
        }
    }

    private void hasUnReceiveTask(TaskInfo taskInfo) {
        int num = 0;
        for (TaskInfo.TasksBean b : taskInfo.getTasks()) {
            if (b.getActivityType() == 4 || b.getActivityType() == 3) {
                if (b.getTaskVos() != null && b.getTaskVos().size() > 0) {
                    for (TaskInfo.TaskItem item : b.getTaskVos()) {
                        if (item.getTaskVos() == null) continue;
                        for (TaskInfo.TaskVosBean vosBean : item.getTaskVos()) {
                            int minutes = vosBean.getStep();
                            if (vosBean.getType() == 0) { //类型为时长的都是按照分钟来算
                                minutes = minutes / 60;
                            }
                            if (minutes >= vosBean.getNumber() && !vosBean.isOffer()) {
                                num++;
                            }
                        }
                    }
                }
            }
        }

        if (num > 0) {
            awardIcon.setVisibility(View.VISIBLE);
        } else {
            awardIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - firstTime > 2000) {
            CommonUtils.showToast("再按一次退出应用");
            firstTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopService(intentChetRoomsInfoService);
        if (glLayoutGameForum != null) {
            glLayoutGameForum.onStop();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.getIntExtra("type", 0) == 7) {
            PostBean postBean = intent.getParcelableExtra("postBean");
            radioButton7.setChecked(true);
            if (glLayoutGameForum != null) {
                glLayoutGameForum.changeToSquare();
                glLayoutGameForum.addPost(postBean);
            }
        } else {
            radioButton3.setChecked(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CommonUtils.logDebug(this, "onActivityResult requestCode=" + requestCode + ",resultCode=" + resultCode);
        if (resultCode == 1666) {
            int commentNum = data.getIntExtra("commentNum", -1);
            int position = data.getIntExtra("position", 0);
            if (glLayoutGameForum != null) {
                glLayoutGameForum.updateComment(commentNum, position);
            }
        }
        if (resultCode == 1667) {
            int testOpenStatus = 0;
            int reward = 0, limit = 0;
            ChetRoomsInfo.ChatRootsBean bean = ChetRoomsIdMap.getRoomInfoByRoomType(3);
            ArrayList<ChatDetail.RobotsBean> robots;
            ChatDetail.RobotsBean chooseTestBean = null;
            if (bean != null && (robots = bean.getRobots()) != null) {
                for (ChatDetail.RobotsBean robotsBean : robots) {
                    if (robotsBean == null) continue;
                    if (!TextUtils.isEmpty(robotsBean.getInteractKeyword())) {
                        testOpenStatus++; // 有关键字就表示活动未关闭
                        limit = robotsBean.getInteractLimit();
                        reward = robotsBean.getRemainCount();
                        chooseTestBean = robotsBean;
                        break;
                    }
                }
            }
            long lastShowLuckyTime = MMKV.defaultMMKV().decodeLong("lastShowLuckyTime", 0L);
            if (!CommonUtils.isToday(lastShowLuckyTime) && testOpenStatus != 0
                    && limit - reward == 0) {
                TreasureChestDialog.Builder builder = new TreasureChestDialog.Builder(this, TreasureChestDialog.TYPE_TEST_LUCKY);
                builder.chatRoomsInfo(bean, chooseTestBean);
                builder.build().show();
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.radioButton1) {
            CommonUtils.logDebug(this, "Check--RadioButton1");
            selectTab(1);
        } else if (checkedId == R.id.radioButton3) {
            CommonUtils.logDebug(this, "Check--RadioButton3");
            selectTab(3);
        } else if (checkedId == R.id.radioButton4) {
            CommonUtils.logDebug(this, "Check--RadioButton4");
            selectTab(4);
        } else if (checkedId == R.id.radioButton7) {
            CommonUtils.logDebug(this, "Check--RadioButton7");
            selectTab(7);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        if (mChatRootsSubscription != null && !mChatRootsSubscription.isUnsubscribed()) {
            mChatRootsSubscription.unsubscribe();
        }

        if (glLayoutGameForum != null) {
            glLayoutGameForum.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
        Intent intentStopHorizontalVideo = new Intent().setAction("com.raldador.youzi.action.StopHorizontalVideoPlay");
        sendBroadcast(intentStopHorizontalVideo);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length > 0 && permissions[0].equals(Manifest.permission.READ_PHONE_STATE)
                && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            MMKV.defaultMMKV().encode("PhoneDeniedTime", System.currentTimeMillis());
        }
    }

    @SuppressLint("ApplySharedPref")
    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        if (glLayoutGameForum != null && radioButton7.isChecked()) {
            glLayoutGameForum.onResume();
        } else if (lyContentRecommend != null && radioButton1.isChecked()) {
            onResumeLayoutRecommend();
        }
        MMKV.defaultMMKV().encode("lastPageMode", 2);
        startChetRoomsInfoService();
    }

    public void onResumeLayoutRecommend() {
        if (scrollViewRecommend.getVisibility() == View.VISIBLE && lyContentRecommend.getChildCount() > 0) {
            int childCount = lyContentRecommend.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = lyContentRecommend.getChildAt(i);
                if (view instanceof GLLayout_BannerAD) {
                    GLLayout_BannerAD glLayout_bannerAD = (GLLayout_BannerAD) view;
                    glLayout_bannerAD.onResume();
                }
            }
        }

        if (scrollViewRecommend.getVisibility() == View.VISIBLE && lyContentRecommend.getChildCount() > 0) {
            //页面重新可见的时候上报曝光数据
            exposureCheckAndReport_Recommend();
        }
    }

    public void startChetRoomsInfoService() {
        CommonUtils.logDebug(this, "onResume unreadNum.getBubbleNum(): " + unreadNum.getBubbleNum());
        // 如果当前没有消息或消息小于99的情况，直接拉取一次消息
        if (unreadNum.getBubbleNum() < 99) {
            startService(intentChetRoomsInfoService);
        }
    }

    public void selectTab(int tabId) {
        switch (tabId) {
            case 1:
                Intent intentaStopVerticalVideo = new Intent().setAction("com.raldador.youzi.action.StopVerticalVideoPlay");
                sendBroadcast(intentaStopVerticalVideo);
                scrollViewRecommend.setVisibility(View.VISIBLE);
                lyContentFind.setVisibility(View.INVISIBLE);
                lyContentGameForum.setVisibility(View.INVISIBLE);
                scrollViewMine.setVisibility(View.INVISIBLE);
                if (lyContentRecommend.getChildCount() <= 0) {
                    CommonUtils.logDebug(this, "selectTab: lyContentRecommend childCount = 1, requestRecommendPlateList");
                    requestRecommendPlateList();
                } else {
                    onResumeLayoutRecommend();
                }
                if (glLayoutGameForum != null) {
                    glLayoutGameForum.onStop();
                    startChetRoomsInfoService();
                }
                break;
            case 3:
                Intent intentStopHorizontalVideo = new Intent().setAction("com.raldador.youzi.action.StopHorizontalVideoPlay");
                sendBroadcast(intentStopHorizontalVideo);
                scrollViewRecommend.setVisibility(View.INVISIBLE);
                lyContentFind.setVisibility(View.VISIBLE);
                lyContentGameForum.setVisibility(View.INVISIBLE);
                scrollViewMine.setVisibility(View.INVISIBLE);
                if (lyContentFind.getChildCount() <= 0) {
                    CommonUtils.logDebug(this, "selectTab: lyContentFind childCount = 0, requestFindPlateList");
                    requestFindPlateList();
                }
                if (glLayoutGameForum != null) {
                    glLayoutGameForum.onStop();
                    startChetRoomsInfoService();
                }
                break;
            case 4:
                Intent intentaStopHorizontalVideo = new Intent().setAction("com.raldador.youzi.action.StopHorizontalVideoPlay");
                sendBroadcast(intentaStopHorizontalVideo);
                Intent intentaStopVerticalVideo1 = new Intent().setAction("com.raldador.youzi.action.StopVerticalVideoPlay");
                sendBroadcast(intentaStopVerticalVideo1);
                scrollViewRecommend.setVisibility(View.INVISIBLE);
                lyContentFind.setVisibility(View.INVISIBLE);
                lyContentGameForum.setVisibility(View.INVISIBLE);
                scrollViewMine.setVisibility(View.VISIBLE);
                addMineViews();
                if (glLayoutGameForum != null) {
                    glLayoutGameForum.onStop();
                    startChetRoomsInfoService();
                }
                break;
            case 7:
                Intent intentaStopHorizontalVideo2 = new Intent().setAction("com.raldador.youzi.action.StopHorizontalVideoPlay");
                sendBroadcast(intentaStopHorizontalVideo2);
                Intent intentaStopVerticalVideo2 = new Intent().setAction("com.raldador.youzi.action.StopVerticalVideoPlay");
                sendBroadcast(intentaStopVerticalVideo2);
                scrollViewRecommend.setVisibility(View.INVISIBLE);
                lyContentFind.setVisibility(View.INVISIBLE);
                lyContentGameForum.setVisibility(View.VISIBLE);
                scrollViewMine.setVisibility(View.INVISIBLE);

                addGameForumViews();
                break;
            default:
                break;
        }
    }

    public void addGameForumViews() {
        if (lyContentGameForum.getChildCount() <= 0) {
            CommonUtils.logDebug(this, "selectTab: glLayoutGameForum childCount = 0, addGameForumViews");
            glLayoutGameForum = new GLLayout_Game_Forum(this);
            lyContentGameForum.addView(glLayoutGameForum.createLayout(),
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            glLayoutGameForum.onResume();
            MMKV.defaultMMKV().encode("showGameForum", true);
        } else if (glLayoutGameForum != null) {
            glLayoutGameForum.onResume();
        }
    }

    public void addMineViews() {
        if (lyContentMine.getChildCount() <= 0) {
            CommonUtils.logDebug(this, "selectTab: lyContentMine childCount = 0, addMineViews");
            GLLayout_Mine glLayout_mine = new GLLayout_Mine(this, getCollectAndRecentPlayPlateList());
            lyContentMine.addView(glLayout_mine);
        } else {
            GLLayout_Mine glLayout_mine = (GLLayout_Mine) lyContentMine.getChildAt(0);
            glLayout_mine.onResume();
        }
    }

    public void requestRecommendPlateList() {
        ProgressSubscriber<List<Plate>> subscriber = new ProgressSubscriber<>(this,
                new SubscriberListener<List<Plate>>() {
                    @Override
                    public void onNext(List<Plate> list) {
                        List<Plate> filterList = CommonUtils.filterPlates(list);
                        if (filterList.size() <= 0) {
                            CommonUtils.logDebug(this, "getRecommendAndRankingPlateList_推荐 onNext: plate == null,return!");
                            return;
                        }
                        addSearchView();
                        addRecommendPlateViews(filterList);
                        if (isResume && scrollViewRecommend.getVisibility() == View.VISIBLE) {
                            Timer timer = new Timer();
                            // 延迟两秒上报曝光
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    exposureCheckAndReport_Recommend();
                                }
                            }, 2000);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.logDebug(this, "requestRecommendPlateList onError: " + e);
                        showNetErrorAndRetryDialog(0);
                    }
                }, true,true);
        ApiClient.getInstance(1).fetchPlates(0, JsonObjectLog.getSubChannel(),
                MyApplication.getDid(), subscriber);
    }

    public void requestFindPlateList() {
        ProgressSubscriber<List<PlateVideo>> subscriber = new ProgressSubscriber<>(this,
                new SubscriberListener<List<PlateVideo>>() {
                    @Override
                    public void onNext(List<PlateVideo> plateVideos) {
                        if (plateVideos.size() <= 0) {
                            CommonUtils.logDebug(this, "requestFindPlateList_发现 onNext: plate == null,return!");
                            return;
                        }
                        addFindPlateViews(plateVideos.get(0));
                        if (isResume && lyContentFind.getVisibility() == View.VISIBLE) {
                            Timer timer = new Timer();
                            // 延迟500毫秒上报曝光
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    exposureCheckAndReport_Find();
                                }
                            }, 500);
                        }
                    }
    
                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.logDebug(this, "requestFindPlateList onError: " + e);
                        showNetErrorAndRetryDialog(1);
                    }
                }, true, true);
        ApiClient.getInstance(1).getPlateVideos(
                JsonObjectLog.getSubChannel(),
                0, GLLayout_Vertical_VideoList.pageSize,
                ((MyApplication)getApplicationContext()).getRandomId(),
                MyApplication.getDid(),
                getPackageName(),
                subscriber
        );
    }

    public List<Plate> getCollectAndRecentPlayPlateList() {
        ArrayList<Plate> plateList = new ArrayList<>();

        gameListRecentPlay = ((MyApplication)getApplicationContext()).getRecentPlayGames();

        Plate recentPlayPlate = new Plate();
        recentPlayPlate.setId(999999L);
        recentPlayPlate.setName(getString(R.string.recent_play));
        recentPlayPlate.setPlateStyle(1);
        recentPlayPlate.setGames(gameListRecentPlay);
        plateList.add(recentPlayPlate);

        return plateList;
    }

    public void addRecommendPlateViews(List<Plate> recommendPlateList) {
        for (Plate plate : recommendPlateList) {
            switch (plate.getPlateStyle()) {
                case 0:
                    GLLayout_Gongge_6_Big myLayout = new GLLayout_Gongge_6_Big(this, plate);
                    lyContentRecommend.addView(myLayout);
                    break;
                case 1:
                    GLLayout_Vertical_List_Fixed glLayout_vertical_list = new GLLayout_Vertical_List_Fixed(this, plate);
                    lyContentRecommend.addView(glLayout_vertical_list);
                    break;
                case 2:
                    GLLayout_Banner glLayout_banner = new GLLayout_Banner(this, plate);
                    lyContentRecommend.addView(glLayout_banner);
                    break;
                case 3:
                    GLLayout_Horizontal_One_Big glLayout_horizontal_one_big= new GLLayout_Horizontal_One_Big(this, plate);
                    lyContentRecommend.addView(glLayout_horizontal_one_big);
                    break;
                case 4:
                    GLLayout_SingleLine_5_Small glLayout_SingleLine_5_Small = new GLLayout_SingleLine_5_Small(this, plate);
                    lyContentRecommend.addView(glLayout_SingleLine_5_Small);
                    break;
                case 5:
                    GLLayout_Gongge_8_Small glLayout_Gongge_8_Small = new GLLayout_Gongge_8_Small(this, plate);
                    lyContentRecommend.addView(glLayout_Gongge_8_Small);
                    break;
                case 10:
                    GLLayout_Horizontal_Video glLayout_Horizontal_Video = new GLLayout_Horizontal_Video(this, plate);
                    lyContentRecommend.addView(glLayout_Horizontal_Video);
                    break;
                case 18:
                    GLLayout_Gongge4_Big glLayout_gongge4_big= new GLLayout_Gongge4_Big(this, plate);
                    lyContentRecommend.addView(glLayout_gongge4_big);
                    break;
                case 778:
                    GLLayout_XianWan xianWan = new GLLayout_XianWan(this, plate);
                    lyContentRecommend.addView(xianWan);
                    break;
                case 779:
                    GLLayout_BannerAD glLayout_bannerAD = new GLLayout_BannerAD(this, plate);
                    lyContentRecommend.addView(glLayout_bannerAD);
                    break;
                default:
                    break;
            }
        }
    }

    public void addFindPlateViews(PlateVideo myPlateVideoList) {
        GLLayout_Vertical_VideoList glLayout_vertical_videoList = new GLLayout_Vertical_VideoList(this, myPlateVideoList);
        lyContentFind.addView(glLayout_vertical_videoList);
    }

    public void showNetErrorAndRetryDialog(int plateType) {
        MyDialogFragment myDialogFragment = MyDialogFragment.newInstance(-1);
        myDialogFragment.setTitle("网络异常");
        myDialogFragment.setMessage("请先检查您的设备网络连接是否正常，再点击重试!");
        myDialogFragment.setPositiveListener("重试", view -> retryPlateRequest(plateType, view));
        if (!isFinishing() && !isRestricted() && !isDestroyed()) {
            myDialogFragment.showAllowingStateLoss(getSupportFragmentManager(), "dialog");
        }
    }

    private void retryPlateRequest(int plateType, View v) {
        switch (plateType) {
            case 0:
                requestRecommendPlateList();
                break;
            case 1:
                requestFindPlateList();
                break;
        }
    }

    public void exposureCheckAndReport_Recommend() {
        int childCount = lyContentRecommend.getChildCount();
        StringBuilder plateStringBuilder = new StringBuilder();
        StringBuilder gameStringBuilder = new StringBuilder();

        CommonUtils.logInfo("exposureReport", "lyContentRecommend.getChildCount(): " + childCount);
        for (int i = 0; i<childCount; i++) {
            View v = lyContentRecommend.getChildAt(i);
            if (!(v instanceof GLLayout_Baase)) {
                continue;
            }

            GLLayout_Baase myLayout = (GLLayout_Baase) v;
            HashMap<Long, List<Integer>> oldExposureData = myLayout.getExposureData();
            if (oldExposureData == null || oldExposureData.size() <= 0) {
                continue;
            }

            // 每个块只取第一条曝光数据
            Set<Map.Entry<Long, List<Integer>>> entries = oldExposureData.entrySet();
            Iterator<Map.Entry<Long, List<Integer>>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<Long, List<Integer>> entry = iterator.next();
                Long plateId = entry.getKey();
                List<Integer>  value =  entry.getValue();
                CommonUtils.logInfo("exposureReport", "onScrollStop2Sec: plateId= " + plateId
                        + ", exposure num = " + value.size());
                plateStringBuilder.append(plateId).append(",");
                for (Integer gameId : value) {
                    CommonUtils.logInfo("exposureReport", "onScrollStop2Sec: game id: " + gameId);
                    gameStringBuilder.append(gameId).append(",");
                }
                break;
            }
        }

        GLLayout_Baase.reportExposure(this, "exp", plateStringBuilder.toString());
        GLLayout_Baase.reportExposure(MainActivity.this, "exg", gameStringBuilder.toString());
    }

    public void exposureCheckAndReport_Find() {
        int childCount = lyContentFind.getChildCount();
        StringBuilder plateStringBuilder = new StringBuilder();
        StringBuilder videoStringBuilder = new StringBuilder();

        CommonUtils.logInfo("exposureReport", "lyContentFind.getChildCount(): " + childCount);
        for (int i = 0; i < childCount; i++) {
            View v = lyContentFind.getChildAt(i);
            if (!(v instanceof GLLayout_Baase)) {
                continue;
            }

            GLLayout_Baase myLayout = (GLLayout_Baase) v;
            HashMap<Long, List<Integer>> oldExposureData = myLayout.getExposureData();
            if (oldExposureData == null || oldExposureData.size() <= 0) {
                continue;
            }

            // 每个块只取第一条曝光数据
            Set<Map.Entry<Long, List<Integer>>> entries = oldExposureData.entrySet();
            Iterator<Map.Entry<Long, List<Integer>>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<Long, List<Integer>> entry = iterator.next();
                Long plateId = entry.getKey();
                List<Integer> value =  entry.getValue();
                CommonUtils.logInfo("exposureReport", "onScrollStop2Sec: plateId= " + plateId
                        + ", exposure num = " + value.size());
                plateStringBuilder.append(plateId).append(",");
                for (Integer video : value) {
                    CommonUtils.logInfo("exposureReport", "onScrollStop2Sec: video id: " + video);
                    videoStringBuilder.append(video).append(",");
                }
                break;
            }
        }

        GLLayout_Baase.reportExposure(this, "exp", plateStringBuilder.toString());
        GLLayout_Baase.reportExposure(MainActivity.this, "exv", videoStringBuilder.toString());
    }

    private void startLocation() {
        int locationNeedUpdate = needUpdateLocationInfo();
        if (locationNeedUpdate == 1) {
            netWorkLocation();
        } else if(locationNeedUpdate == 2){
            netWorkLocation();
        }
    }

    private void showStartupDialog() {
        UpdateChecker checker = new UpdateChecker(MainActivity.this);
        checker.checkUpdate(false, null,null);
    }

    public void doBoxTask() {
        mTaskUtil.handleTaskReward(this, mBoxTask);
    }
}
