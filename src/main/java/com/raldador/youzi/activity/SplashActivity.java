/*
 * Shows the launch screen. On first launch it waits for privacy consent in a dialog that cannot be
 * cancelled, then initializes channel info, analytics, the ad SDK and the X5 web engine. Next it
 * either shows a splash ad inside mSplashContainer or, within an hour of the stored first run
 * time, starts a two-second countdown, sometimes after fetching a channel game first. Every route
 * ends in toMainActivity, which opens MainActivity in a fresh task with the fetched game, if any,
 * and finishes this screen. The alreadyToMain flag stops the skip button and the end of the
 * countdown from both starting MainActivity.
 */
package com.raldador.youzi.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldador.youzi.MyApplication;
import com.raldador.youzi.net.ApiClient;
import com.raldador.youzi.net.ProgressSubscriber;
import com.raldador.youzi.net.SubscriberListener;
import com.raldador.youzi.analysissdk.FuseAdManager;
import com.raldador.youzi.util.CommonUtils;
import com.raldador.youzi.bean.Game;
import com.raldador.youzi.bean.JsonObjectLog;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.widget.CountDownTimerButton;
import com.raldador.youzi.widget.MyAlertDialog;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import com.apk.channel.reader.ChannelUtils;

import java.io.Serializable;
import java.util.HashMap;

public class SplashActivity extends BaseActivity {


    public ImageView ivLogo;
    public FrameLayout mSplashContainer;
    public CountDownTimerButton countDownTimerButton;
    private MyAlertDialog ppDialog;
    /**
     * Game fetched by getChannelPreGame. It stays null when the fetch fails or is skipped, and is
     * passed to MainActivity as the preGame extra either way.
     */
    public Game.GameDTO gameDTO;
    private FuseAdManager mADAllianceSDK;
    /**
     * Set on the skip path so the countdown's onFinish does not open MainActivity a second time.
     */
    private boolean alreadyToMain = false;

    /**
     * lastPageMode defaults to 0 when unset, so a fresh install takes the fetch path. Any other
     * stored value skips the network and goes straight to the two-second countdown.
     */
    public void getChannelGameOrCountDownTime() {
        MMKV mmkv = MMKV.defaultMMKV();
        int lastPageMode = mmkv.decodeInt("lastPageMode", 0);
        if (lastPageMode == 0) {
            CommonUtils.log(this, "onCreate: lastPageMode ==0,首次运行");
            getChannelPreGame();
        } else {
            startCountDown(2);
        }
    }

    public void getChannelPreGame() {
        CommonUtils.log(this, "getChannelPreGame");
        // Success and failure both start the same two-second countdown, so a network error only
        // loses the preloaded game, never the route to MainActivity.
        ApiClient.getInstance(1).preGame(JsonObjectLog.getSubChannel(), new ProgressSubscriber<>(this, new SubscriberListener<Game.GameDTO>() {
            @Override
            public void onNext(Game.GameDTO gameDTO) {
                CommonUtils.log(this, "getChannelPreGame onNext: " + gameDTO.getName());
                SplashActivity.this.gameDTO = gameDTO;
                startCountDown(2);
            }

            @Override
            public void onError(Throwable e) {
                CommonUtils.log(this, "getChannelPreGame onError: " + e.getMessage());
                startCountDown(2);
            }
        }, false, false));
    }

    @Override
    public void initView() {
        ivLogo = findViewById(R.id.ivLogo);
        countDownTimerButton = findViewById(R.id.btJumpToMain);
        mSplashContainer = findViewById(R.id.mSplashContainer);
        ivLogo.setImageResource(getApplicationInfo().icon);
        // The adPlate channel value is optional. When present it must be a decimal integer, since
        // Integer.parseInt throws NumberFormatException otherwise, and it is stored under
        // adPlateWalle.
        String adPlatewalle = ChannelUtils.getChannelValue(getApplicationContext(), "adPlate");
        if (!TextUtils.isEmpty(adPlatewalle)) {
            int adPlatewalleInt = Integer.parseInt(adPlatewalle);
            MMKV.defaultMMKV().encode("adPlateWalle", adPlatewalleInt);
        }
        // Consent is stored only by onAgreePrivacyPolicy, so the dialog appears on each launch
        // until the user agrees once.
        if (MMKV.defaultMMKV().decodeBool("agreePrivacyPolicy", false)) {
            doSplashMainTask();
        } else {
            showPrivacyPolicyDialog();
        }
    }

    @Override
    public void initViewBefore() {
        setFullScreen();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ppDialog != null) {
            ppDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.seldenix.ssp.ad.strategy.AdDispatcher.isTestMode = false;
    }

    /**
     * Jumps straight to MainActivity only if the flag is already true when this screen resumes.
     * Because onPause clears it, an ordinary pause and resume does not take this path.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 不展示开屏广告直接跳到MainActivity
        if (com.seldenix.ssp.ad.strategy.AdDispatcher.isTestMode) toMainActivity();
        com.seldenix.ssp.ad.strategy.AdDispatcher.isTestMode = true;
    }

    /**
     * Order matters: channel, sub-channel and version code are loaded before initUMENG builds its
     * channel label from them. The UMID is read from the analytics SDK only after that SDK is
     * initialized, and only when none is cached.
     */
    private void doSplashMainTask() {
        JsonObjectLog.initChannel(this);
        JsonObjectLog.initSubChannel(this);
        JsonObjectLog.initVersionCode(this);
        initUMENG();
        String umid = MMKV.defaultMMKV().decodeString("umid", null);
        if (TextUtils.isEmpty(umid)) {
            String fetchedUmid = UMConfigure.getUMIDString(this);
            MMKV.defaultMMKV().encode("umid", fetchedUmid);
        }
        initAllInOneAdSdk();
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        // The TBS settings map is handed over before the X5 environment is initialized.
        QbSdk.initTbsSettings(map);
        QbSdk.initX5Environment(this, null);

        // The error, close and skip callbacks all leave for MainActivity. A click only reports an
        // event and keeps the splash open.
        FuseAdManager.AdCallback splashAdCallback = new FuseAdManager.AdCallback() {
            @Override
            public void onLoadSuccess(View adView) {
                // The view is added only while the activity is live and both views exist; the show
                // event is reported from onAdShow.
                if (adView != null && mSplashContainer != null && !isFinishing()) {
                    mSplashContainer.removeAllViews();
                    adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    mSplashContainer.addView(adView);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                //跳到MainActivity
                toMainActivity();
            }

            @Override
            public void onAdClose() {
                //跳到MainActivity
                toMainActivity();
            }

            @Override
            public void onAdSkip() {
                //跳到MainActivity
                toMainActivity();
            }

            @Override
            public void onAdClick() {
                CommonUtils.reportAdEvent(SplashActivity.this, "s", "d", -1);
                //不跳转到MainActivity
            }

            @Override
            public void onAdShow() {
                CommonUtils.reportAdEvent(SplashActivity.this, "s", "o", -1);
            }
        };

        /* 判断是否是首次启动app（1小时内）判断是否展示开屏广告*/
        if (System.currentTimeMillis() - MMKV.defaultMMKV().decodeLong("firstRunTime", System.currentTimeMillis()) > 3600000) {
            mADAllianceSDK.showSplashAd(this, mSplashContainer, splashAdCallback);
            MyApplication.backgroundTime = 0;
        } else {
            getChannelGameOrCountDownTime();
        }
    }

    /**
     * Bound to the countdown button's skip action. It marks the exit as taken before stopping the
     * timer, so a finishing countdown cannot launch MainActivity again.
     */
    private void skipToMain() {
        alreadyToMain = true;
        countDownTimerButton.stopTimer();
        toMainActivity();
    }

    /**
     * Any exception from getting or initializing the ad SDK is only printed, and startup
     * continues.
     */
    private void initAllInOneAdSdk() {
        try {
            mADAllianceSDK = FuseAdManager.getInstance();
            mADAllianceSDK.initAdSdk(getApplication());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initUMENG() {
        UMConfigure.setLogEnabled(true);
        String channelId = JsonObjectLog.getChannel();
        String subChannel = JsonObjectLog.getSubChannel();
        // The analytics channel label joins sub-channel and channel with an underscore; for
        // example, sub-channel a and channel b give a_b.
        String channelUmeng = subChannel + "_" + channelId;
        String appKey;
        // Only the app key depends on the package name. The channel label, device type and empty
        // last argument are the same in every branch.
        switch (getPackageName()) {
            case "com.raldador.youzi":
                appKey = "YOUR_UMENG_APP_KEY_MAIN";
                UMConfigure.init(this, appKey, channelUmeng, UMConfigure.DEVICE_TYPE_PHONE, "");
                break;
            case "com.raldador.bjly":
                appKey = "YOUR_UMENG_APP_KEY_ALT";
                UMConfigure.init(this, appKey, channelUmeng, UMConfigure.DEVICE_TYPE_PHONE, "");
                break;
            default:
                appKey = "YOUR_UMENG_APP_KEY_DEFAULT";
                UMConfigure.init(this, appKey, channelUmeng, UMConfigure.DEVICE_TYPE_PHONE, "");
        }
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public void showPrivacyPolicyDialog() {
        //自定义隐私政策提示框
        View dialogView = View.inflate(this, R.layout.layout_privacy_policy, null);
        TextView textView = dialogView.findViewById(R.id.privacyPolicyTv);
        // The two links use fixed character offsets, 90 to 96 and 97 to 103. The string resource
        // must keep those words at exactly those positions and be at least 103 characters long, or
        // setSpan throws.
        SpannableString spString = new SpannableString(getString(R.string.privacy_policy_content));
        spString.setSpan(new LinkSpan(Color.parseColor("#0000FF"), false) {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                //跳转到用户协议页面
                Intent intent = new Intent(SplashActivity.this, WebComActivity.class);
                intent.putExtra(WebComActivity.PageUrl, CommonUtils.getUserAgreementUrl(SplashActivity.this));
                intent.putExtra(WebComActivity.PageTitle, getString(R.string.user_agreement));
                startActivity(intent);
            }
        }, 90, 96, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spString.setSpan(new LinkSpan(Color.parseColor("#0000FF"), false) {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                //跳转到隐私政策页面
                Intent intent = new Intent(SplashActivity.this, WebComActivity.class);
                intent.putExtra(WebComActivity.PageUrl, CommonUtils.getPrivacyPolicyUrl(SplashActivity.this));
                intent.putExtra(WebComActivity.PageTitle, getString(R.string.privacy_policy));
                startActivity(intent);
            }
        }, 97, 103, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps to the ClickableSpans; without it the links would not
        // respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHintTextColor(Color.TRANSPARENT);
        textView.setText(spString);

        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        // Not cancelable, so back or an outside tap cannot close it; only the two buttons do.
        builder.setCancelable(false);
        builder.setView(dialogView);
        ppDialog = builder.create();

        dialogView.findViewById(R.id.agreePrivacyPolicyBt).setOnClickListener(this::onAgreePrivacyPolicy);
        dialogView.findViewById(R.id.disAgreePrivacyPolicyBt).setOnClickListener(this::onDisagreePrivacyPolicy);

        ppDialog.show();
    }


    /**
     * The countdown button doubles as the skip control. A tap runs skipToMain, while reaching zero
     * runs onFinish, which checks alreadyToMain first.
     */
    public void startCountDown(int countDownSecond) {
        countDownTimerButton.startCountDownTime(countDownSecond, this::skipToMain, new CountDownTimerButton.CountDownListener() {
            @Override
            public void onTick(int during, int millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (!alreadyToMain) {
                    toMainActivity();
                }
            }
        });
    }

    public void toMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK starts MainActivity in a new task and clears the existing one.
        // finish is still called to end this instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("preGame", (Serializable) gameDTO);
        startActivity(intent);
        finish();
    }

    /**
     * Runs the startup work before storing consent. The stored flag lets initView skip the dialog
     * on the next launch.
     */
    private void onAgreePrivacyPolicy(View view) {
        ppDialog.dismiss();
        doSplashMainTask();
        MMKV.defaultMMKV().encode("agreePrivacyPolicy", true);
    }

    /**
     * Declining closes the screen without any initialization, and the dialog returns on the next
     * launch.
     */
    private void onDisagreePrivacyPolicy(View view) {
        finish();
    }

    /**
     * Clickable span with a fixed color and an optional underline. Its own onClick does nothing,
     * so callers override it, and updateDrawState sets the color and underline itself instead of
     * calling the default link styling.
     */
    public static class LinkSpan extends ClickableSpan {
        private final int color;
        private final boolean underlined;

        public LinkSpan(int color, boolean underlined) {
            this.color = color;
            this.underlined = underlined;
        }

        @Override
        public void onClick(View widget) {

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
            ds.setUnderlineText(underlined);
        }
    }

    @Override
    public int getContentId() {
        return R.layout.activity_splash;
    }
}
