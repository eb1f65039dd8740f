package com.seldenix.ssp.ad.strategy;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.api.AdEventListener;
import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.loader.BaseAdListener;
import com.seldenix.ssp.ad.api.banner.BannerAdListener;
import com.seldenix.ssp.ad.api.expressfeed.AdLoadCallback;
import com.seldenix.ssp.ad.api.interstitial.InterstitialAdListener2;
import com.seldenix.ssp.ad.api.reward.AdLoadListener;
import com.seldenix.ssp.ad.bean.Material;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.bean.SAAllianceAdStrategyUnitData;
import com.seldenix.ssp.ad.bean.SAAllianceEngineStartegyData;
import com.seldenix.ssp.ad.bean.Sdkinfo;
import com.seldenix.ssp.ad.common.AdResTypeChecker;
import com.seldenix.ssp.ad.impl.expressfeed.ExpressFeedAdPresenter;
import com.seldenix.ssp.ad.banner.NmBannerAd;
import com.seldenix.ssp.ad.loader.interstitial.BeiziFullScreenAdapter;
import com.seldenix.ssp.ad.interstitial.CsjFullScreenAdapter;
import com.seldenix.ssp.ad.interstitial.GdtInterstitialAdapter;
import com.seldenix.ssp.ad.loader.interstitial.GroMoreInterstitialAdapter;
import com.seldenix.ssp.ad.loader.interstitial.KsFullScreenAdapter;
import com.seldenix.ssp.ad.loader.interstitial.MintegralInterstitialAdapter;
import com.seldenix.ssp.ad.interstitial.NativeInterstitialAd;
import com.seldenix.ssp.ad.interstitial.SigmobInterstitialAdapter;
import com.seldenix.ssp.ad.loader.popup.BeiziPopupAdapter;
import com.seldenix.ssp.ad.loader.popup.GdtPopupAdapter;
import com.seldenix.ssp.ad.loader.popup.KsPopupAdapter;
import com.seldenix.ssp.ad.loader.popup.PopupAdLoader;
import com.seldenix.ssp.ad.loader.reward.BeiziRewardAdapter;
import com.seldenix.ssp.ad.loader.reward.CsjRewardAdapter;
import com.seldenix.ssp.ad.loader.reward.GdtRewardAdapter;
import com.seldenix.ssp.ad.loader.reward.GroMoreRewardAdapter;
import com.seldenix.ssp.ad.loader.reward.KsRewardAdapter;
import com.seldenix.ssp.ad.loader.reward.MintegralRewardAdapter;
import com.seldenix.ssp.ad.rewardvideo.NmRewardAd;
import com.seldenix.ssp.ad.rewardvideo.OnewayRewardAdapter;
import com.seldenix.ssp.ad.rewardvideo.RewardVideoAdLoader;
import com.seldenix.ssp.ad.rewardvideo.SigmobRewardAdapter;
import com.seldenix.ssp.ad.loader.splash.BeiziSplashAdapter;
import com.seldenix.ssp.ad.loader.splash.CsjSplashAdapter;
import com.seldenix.ssp.ad.loader.splash.GdtSplashAdapter;
import com.seldenix.ssp.ad.loader.splash.GroMoreSplashAdapter;
import com.seldenix.ssp.ad.loader.splash.KsSplashAdapter;
import com.seldenix.ssp.ad.loader.splash.MintegralSplashAdapter;
import com.seldenix.ssp.ad.loader.splash.OnewaySplashAdapter;
import com.seldenix.ssp.ad.loader.splash.SigmobSplashAdapter;
import com.seldenix.ssp.ad.splash.SplashAdHolder;
import com.seldenix.ssp.ad.splash.SplashAdLoader;
import com.seldenix.ssp.ad.utils.AdLogger;
import com.beizi.fusion.FullScreenVideoAd;
import com.beizi.fusion.InterstitialAd;
import com.beizi.fusion.RewardedVideoAd;
import com.beizi.fusion.SplashAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBSplashHandler;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import mobi.oneway.export.Ad.OWRewardedAd;
import mobi.oneway.export.Ad.OWSplashAd;

/**
 * Dispatches ad requests either to the loaders that render the ad's own material
 * or to the third-party SDK loaders listed in the ad data.
 */
public class AdDispatcher implements AdEventListener {
    /**
     * Every field below is public and static, so one value is shared by all dispatcher instances
     * and any class may overwrite it between requests. Only the fields starting at activityRef
     * belong to a single instance.
     */
    public static String configText2;
    public static String configText3;
    public static String configText4;
    public static CsjFullScreenAdapter csjFullScreenAdapter;
    public static KsFullScreenAdapter ksFullScreenAdapter;
    public static CsjRewardAdapter csjRewardAdapter;
    public static MintegralInterstitialAdapter mintegralInterstitialAdapter;
    public static KsRewardAdapter ksRewardAdapter;
    public static GdtInterstitialAdapter gdtInterstitialAdapter;
    public static MintegralRewardAdapter mintegralRewardAdapter;
    public static GroMoreInterstitialAdapter groMoreInterstitialAdapter;
    public static GdtRewardAdapter gdtRewardAdapter;
    public static SigmobInterstitialAdapter sigmobInterstitialAdapter;
    public static AdDispatcher instance;
    public static GroMoreRewardAdapter groMoreRewardAdapter;
    public static BeiziFullScreenAdapter beiziFullScreenAdapter;
    public static AdRequestParams adRequestParams;
    public static SigmobRewardAdapter sigmobRewardAdapter;
    public static int adCount;
    public static BeiziRewardAdapter beiziRewardAdapter;
    public static ViewGroup adContainer;
    public static OnewayRewardAdapter onewayRewardAdapter;
    public static BaseAdListener adListener;
    public static GdtPopupAdapter gdtPopupAdapter;
    public static List<SAAllianceAdData> adDataList;
    public static KsPopupAdapter ksPopupAdapter;
    public static CsjSplashAdapter csjSplashAdapter;
    public static BeiziPopupAdapter beiziPopupAdapter;
    public static KsSplashAdapter ksSplashAdapter;
    public static MintegralSplashAdapter mintegralSplashAdapter;
    public static GMInterstitialFullAd gmInterstitialFullAd;
    public static GdtSplashAdapter gdtSplashAdapter;
    public static WindInterstitialAd windInterstitialAd;
    public static GroMoreSplashAdapter groMoreSplashAdapter;
    public static FullScreenVideoAd beiziFullScreenVideoAd;
    public static SigmobSplashAdapter sigmobSplashAdapter;
    public static BeiziSplashAdapter beiziSplashAdapter;
    public static OnewaySplashAdapter onewaySplashAdapter;
    public static SAAllianceEngineStartegyData engineStrategyData;
    public static SplashAdLoader splashAdLoader;
    public static List<SAAllianceAdStrategyUnitData> strategyUnitList1;
    public static WindRewardVideoAd rewardVideoAd;
    public static RewardVideoAdLoader rewardVideoAdLoader;
    public static List<SAAllianceAdStrategyUnitData> strategyUnitList2;
    public static RewardedVideoAd beiziRewardVideoAd;
    public static PopupAdLoader popupAdLoader;
    public static List<SAAllianceAdStrategyUnitData> strategyUnitList3;
    public static OWRewardedAd onewayRewardedAd;
    public static List<SAAllianceAdStrategyUnitData> strategyUnitList4;
    public static List<SAAllianceAdStrategyUnitData> strategyUnitList5;
    public static List<SAAllianceAdStrategyUnitData> strategyUnitList6;
    public static AdRequestInfo adRequestInfo1;
    public static List<SAAllianceAdStrategyUnitData> strategyUnitList7;
    public static AdRequestInfo adRequestInfo2;
    public static List<SAAllianceAdStrategyUnitData> strategyUnitList8;
    public static AdRequestInfo adRequestInfo3;
    public static List<SAAllianceAdStrategyUnitData> strategyUnitList9;
    public static AdRequestInfo adRequestInfo4;
    public static String configText1 = "";
    public static AdRequestInfo adRequestInfo5;
    public static WindSplashAD sigmobSplashAd;
    public static int configInt1;
    public static AdRequestInfo adRequestInfo6;
    public static SplashAd beiziSplashAd;
    public static int configInt2;
    public static int configInt8;
    public static int configInt3;
    public static int configInt4;
    public static int configInt5;
    public static boolean configFlag1;
    public static int configInt6;
    public static String configText46;
    public static int configInt7;
    public static String lastAdId = "-1";
    public static String configText5;
    public static String configText6;
    public static String configText7;
    public static long lastRequestTime;
    public static String configText8;
    public static String configText9;
    public static String configText10;
    public static String configText11;
    public static String configText12;
    public static String configText13;
    public static String configText14;
    public static String configText15;
    public static String configText16;
    public static String configText17;
    public static String configText18;
    public static String configText19;
    public static String configText20;
    public static String configText21;
    public static String configText22;
    public static String configText23;
    public static String configText24;
    public static String configText25;
    public static String configText26;
    public static String configText27;
    public static String configText28;
    public static String configText29;
    public static String configText30;
    public static String configText31;
    public static String configText32;
    public static String configText33;
    public static String configText34;
    public static String configText35;
    public static String configText36;
    public static String configText37;
    public static String configText38;
    public static String configText39;
    public static String configText40;
    public static String configText41;
    public static String configText42;
    public static String configText43;
    public static String configText44;
    public static String configText45;
    public static boolean isDebugMode;
    public static boolean isTestMode;
    public static String configText47;
    public static String configText48;
    public static String configText49;
    public static String configText50;
    public static String configText51;
    public static String configText52;
    public static String configText53;
    static String defaultTimeout;
    public static String configText54;
    public static String configText55;
    public static String configText56;
    public static String configText57;
    public static String configText58;
    public static String defaultPlacementId;
    public static String configText59;
    public static String configText60;
    public static String configText61;
    public static String configText62;
    public static String configText63;
    public static String configText64;
    public static int configInt9;
    public static int configInt10;
    public static int configInt11;
    public static int configInt12;
    public static boolean configFlag2;
    public static TTRewardVideoAd csjRewardVideoAd;
    public static KsRewardVideoAd ksRewardVideoAd;
    public static MBRewardVideoHandler mbRewardVideoHandler;
    public static RewardVideoAD gdtRewardVideoAd;
    public static GMRewardAd gmRewardAd;
    public static String rewardText1;
    public static String rewardText2;
    public static String rewardText3;
    public static String rewardText4;
    public static String rewardText5;
    public static String rewardText6;
    public static String rewardText7;
    public static String rewardText8;
    public static String rewardText9;
    public static String rewardText10;
    public static String rewardText11;
    public static String rewardText12;
    public static String rewardText13;
    public static String rewardText14;
    public static String rewardText15;
    public static String rewardText16;
    public static String rewardText17;
    public static String rewardText18;
    public static String rewardText19;
    public static String rewardText20;
    public static String rewardText21;
    public static String rewardText22;
    public static String rewardText23;
    public static String rewardText24;
    public static String rewardText25;
    public static String rewardText26;
    public static String rewardText27;
    public static String rewardText28;
    public static String rewardText29;
    public static String rewardText30;
    public static String rewardText31;
    public static TTFullScreenVideoAd ttFullScreenVideoAd;
    public static KsFullScreenVideoAd ksFullScreenVideoAd;
    public static MBNewInterstitialHandler mbInterstitialHandler;
    public static UnifiedInterstitialAD gdtUnifiedInterstitialAd;
    public static String interstitialText1;
    public static String interstitialText2;
    public static String interstitialText3;
    public static String interstitialText4;
    public static String interstitialText5;
    public static String interstitialText6;
    public static String interstitialText7;
    public static String interstitialText8;
    public static String interstitialText9;
    public static String interstitialText10;
    public static String interstitialText11;
    public static String interstitialText12;
    public static String interstitialText13;
    public static String interstitialText14;
    public static String interstitialText15;
    public static String interstitialText16;
    public static String interstitialText17;
    public static String interstitialText18;
    public static String interstitialText19;
    public static String interstitialText20;
    public static String interstitialText21;
    public static String interstitialText22;
    public static String interstitialText23;
    public static String interstitialText24;
    public static String interstitialText25;
    public static String interstitialText26;
    public static String interstitialText27;
    public static String interstitialText28;
    public static String interstitialText29;
    public static UnifiedInterstitialAD gdtInterstitialAdRef;
    public static KsInterstitialAd ksInterstitialAd;
    public static InterstitialAd beiziInterstitialAd;
    public static String popupText1;
    public static String popupText2;
    public static String popupText3;
    public static String popupText4;
    public static String popupText5;
    public static String popupText6;
    public static TTSplashAd ttSplashAd;
    public static SplashAD gdtSplashAd;
    public static SplashAD secondGdtSplashAd;
    public static RewardVideoAD gdtRewardVideoAdRef;
    public static UnifiedInterstitialAD gdtUnifiedInterstitialAdRef;
    public static SplashAdHolder splashAdHolder;
    public static AdRequestInfo splashRequestInfo;
    public static View adView;
    public static MBSplashHandler mbSplashHandler;
    public static GMSplashAd gmSplashAd;
    public static OWSplashAd onewaySplashAd;
    public static String splashText1;
    public static String splashText2;
    public static String splashText3;
    public static String splashText4;
    public static String splashText5;
    public static String splashText6;
    public static String splashText7;
    public static String splashText8;
    public static String splashText9;
    public static String splashText10;
    public static String splashText11;
    public static String splashText12;
    public static String splashText13;
    public static String splashText14;
    public static String splashText15;
    public static String splashText16;
    public static String splashText17;
    public static String splashText18;
    public static String splashText19;
    public static String splashText20;
    public static String splashText21;
    public static String splashText22;
    public static String splashText23;
    public static String splashText24;
    public static String splashText25;
    public static String splashText26;
    public static String splashText27;
    public static String splashText28;
    public static String splashText29;
    public static String splashText30;
    public static String splashText31;
    /**
     * Held weakly so that a dispatcher that outlives its screen does not keep the Activity from
     * being collected. Code reading it must expect get() to return null once the Activity is gone.
     */
    WeakReference<Activity> activityRef = null;
    String currentId = "";
    long currentTime = 0L;
    int currentIndex = -1;
    int currentType = -1;
    String currentName = "";
    SAAllianceAdStrategyUnitData currentStrategyUnit = null;

    static {
        new HashMap<>();
        configText5 = "";
        configText6 = "";
        configText7 = "";
        lastRequestTime = 0L;
        configText8 = "";
        configText9 = "";
        configText10 = "";
        configText11 = "";
        configText12 = "";
        configText13 = "";
        configText14 = "";
        configText15 = "";
        configText16 = "";
        configText17 = "";
        configText18 = "";
        configText19 = "";
        configText20 = "";
        configText21 = "";
        configText22 = "";
        configText23 = "";
        configText24 = "";
        configText25 = "";
        configText26 = "";
        configText27 = "";
        configText28 = "";
        configText29 = "";
        configText30 = "";
        configText31 = "";
        configText32 = "";
        configText33 = "";
        configText34 = "";
        configText35 = "";
        configText36 = "";
        configText37 = "";
        configText38 = "";
        configText39 = "";
        configText40 = "";
        configText41 = "";
        configText42 = "";
        configText43 = "";
        configText44 = "";
        configText45 = "";
        isDebugMode = true;
        isTestMode = false;
        configText47 = "";
        configText48 = "";
        configText49 = "";
        configText50 = "";
        configText51 = "";
        configText52 = "";
        configText53 = "";
        defaultTimeout = "3000";
        configText54 = "";
        configText55 = "";
        configText56 = "";
        configText57 = "";
        configText58 = "";
        defaultPlacementId = "YOUR_PLACEMENT_ID";
        configText59 = "";
        configText60 = "";
        configText61 = "";
        configText62 = "";
        configText63 = "";
        configText64 = "";
        configInt9 = 0;
        configInt10 = 0;
        configInt11 = 0;
        configInt12 = 0;
        configFlag2 = false;
        csjRewardVideoAd = null;
        ksRewardVideoAd = null;
        mbRewardVideoHandler = null;
        gdtRewardVideoAd = null;
        gmRewardAd = null;
        rewardText1 = "";
        rewardText2 = "";
        rewardText3 = "";
        rewardText4 = "";
        rewardText5 = "";
        rewardText6 = "";
        rewardText7 = "";
        rewardText8 = "";
        rewardText9 = "";
        rewardText10 = "";
        rewardText11 = "";
        rewardText12 = "";
        rewardText13 = "";
        rewardText14 = "";
        rewardText15 = "";
        rewardText16 = "";
        rewardText17 = "";
        rewardText18 = "";
        rewardText19 = "";
        rewardText20 = "";
        rewardText21 = "";
        rewardText22 = "";
        rewardText23 = "";
        rewardText24 = "";
        rewardText25 = "";
        rewardText26 = "";
        rewardText27 = "";
        rewardText28 = "";
        rewardText29 = "";
        rewardText30 = "";
        rewardText31 = "";
        ttFullScreenVideoAd = null;
        ksFullScreenVideoAd = null;
        mbInterstitialHandler = null;
        gdtUnifiedInterstitialAd = null;
        interstitialText1 = "";
        interstitialText2 = "";
        interstitialText3 = "";
        interstitialText4 = "";
        interstitialText5 = "";
        interstitialText6 = "";
        interstitialText7 = "";
        interstitialText8 = "";
        interstitialText9 = "";
        interstitialText10 = "";
        interstitialText11 = "";
        interstitialText12 = "";
        interstitialText13 = "";
        interstitialText14 = "";
        interstitialText15 = "";
        interstitialText16 = "";
        interstitialText17 = "";
        interstitialText18 = "";
        interstitialText19 = "";
        interstitialText20 = "";
        interstitialText21 = "";
        interstitialText22 = "";
        interstitialText23 = "";
        interstitialText24 = "";
        interstitialText25 = "";
        interstitialText26 = "";
        interstitialText27 = "";
        interstitialText28 = "";
        interstitialText29 = "";
        gdtInterstitialAdRef = null;
        ksInterstitialAd = null;
        beiziInterstitialAd = null;
        popupText1 = "";
        popupText2 = "";
        popupText3 = "";
        popupText4 = "";
        popupText5 = "";
        popupText6 = "";
        ttSplashAd = null;
        gdtSplashAd = null;
        secondGdtSplashAd = null;
        gdtRewardVideoAdRef = null;
        gdtUnifiedInterstitialAdRef = null;
        splashAdHolder = null;
        splashRequestInfo = null;
        adView = null;
        mbSplashHandler = null;
        gmSplashAd = null;
        onewaySplashAd = null;
        splashText1 = "";
        splashText2 = "";
        splashText3 = "";
        splashText4 = "";
        splashText5 = "";
        splashText6 = "";
        splashText7 = "";
        splashText8 = "";
        splashText9 = "";
        splashText10 = "";
        splashText11 = "";
        splashText12 = "";
        splashText13 = "";
        splashText14 = "";
        splashText15 = "";
        splashText16 = "";
        splashText17 = "";
        splashText18 = "";
        splashText19 = "";
        splashText20 = "";
        splashText21 = "";
        splashText22 = "";
        splashText23 = "";
        splashText24 = "";
        splashText25 = "";
        splashText26 = "";
        splashText27 = "";
        splashText28 = "";
        splashText29 = "";
        splashText30 = "";
        splashText31 = "";
    }

    /**
     * Only the Activity is captured here. All request data arrives with each call to the deal
     * methods.
     */
    protected AdDispatcher(Activity context) {
        super();
        this.activityRef = new WeakReference<Activity>(context);

    }

    /**
     * deal banner ad
     */
    final void dealBannerAd(int startIndex, int count,
                            AdRequestParams params, SAAllianceAdData data,
                            ViewGroup container, BannerAdListener listener) {
        // Banner requests take one of two paths chosen by the res type in data: a loader that
        // renders the ad's own material, or third-party SDK loading in parallel or serial order. A
        // res type that matches neither check returns without loading anything.
        AdLogger.logDebug(
                this,
                "deal banner ad, local ad type: " + startIndex
                        + "; ad count: " + count + "; params: " + params
                        + "; data: " + data + "; container: " + container + "; listener: " + listener);

        // data must be non-null because it is dereferenced here before any check. params is passed
        // through to the loaders without being checked.
        int resType = data.getRestype();
        Material xk = data.getMaterial();
        List<Sdkinfo> sdkInfo = data.getSdkinfo();

        // Each call builds a fresh AdRequestInfo holding the requested count and an unfinished
        // state. Both are set before any loader receives it, so every path starts from the same
        // state.
        AdRequestInfo strategyInfo = new AdRequestInfo();
        strategyInfo.setAdCount(count);
        strategyInfo.setFinished(false);

        // The serial flag is read only on the SDK path. A value of 1 loads all listed SDKs through
        // loadParallelAds, and 0 sorts them first and hands them to loadSerialAd.
        int x = data.getSerialflag();
        AdLogger.logDebug(this, "deal banner ad, serial flag: " + x
                + "; res type: " + resType + "; material: " + xk
                + "; sdk info list: " + sdkInfo);
        // ad served with its own material
        if (AdResTypeChecker.isAllianceAd(resType)
                || AdResTypeChecker.isAllianceApiAd(resType)) {
            // The own-material check runs before the SDK check, so a res type that passes both
            // always takes this path. Missing material ends the request with error 100003. With no
            // listener, the failure is dropped and nothing is loaded.
            if (xk == null) {
                if (listener != null) {
                    listener.onError(100003, "素材数据为空");
                }
                return;
            }
            // The banner object is not kept here. It receives the weak Activity reference rather
            // than the Activity itself.
            new NmBannerAd(this.activityRef, container, params, data, strategyInfo, listener);
            return;
        }

        // ad served through third-party SDKs
        if (AdResTypeChecker.isSdkAd(resType)) {
            // A null list and an empty list both end with error 100004 before any SDK is touched,
            // so the SDK loaders are only reached with at least one entry.
            if (sdkInfo == null || sdkInfo.isEmpty()) {
                if (listener != null) {
                    listener.onError(100004,
                            "第三方广告信息为空");
                }
                return;
            }
            // The SDK count is recorded only on this path. Own-material requests never set it.
            strategyInfo.setSdkCount(sdkInfo.size());
            if (x == 1) {

                loadParallelAds(startIndex, sdkInfo, strategyInfo, -1,
                        params, data, container, listener);
            } else {
                if (x == 0) {
                    // Sorts the list returned by getSdkinfo in place, using Sdkinfo's natural
                    // order, so Sdkinfo must be Comparable. Serial loading sees the entries in
                    // that order, while parallel loading receives them as they arrived.
                    Collections.sort(sdkInfo);
                    loadSerialAd(startIndex, 0, sdkInfo, strategyInfo, -1,
                            params, data, container, listener);
                }
            }
            return;
        }
    }

    /**
     * deal express feed ad
     */
    final void dealExpressFeedAd(int startIndex, int count,
                                 AdRequestParams params, SAAllianceAdData data,
                                 ViewGroup container, AdLoadCallback listener) {
        // Same flow as dealBannerAd, except that own material goes to ExpressFeedAdPresenter. The
        // container is not given to the presenter, but it is passed on to both SDK loaders.
        AdLogger.logDebug(
                this,
                "deal express feed ad, local ad type: " + startIndex
                        + "; ad count: " + count + "; params: " + params
                        + "; data: " + data + "; listener: " + listener);

        // data must be non-null because it is dereferenced before any check.
        int resType = data.getRestype();
        Material xk = data.getMaterial();
        List<Sdkinfo> sdkInfo = data.getSdkinfo();

        // Count and unfinished state are set before any loader receives this object.
        AdRequestInfo strategyInfo = new AdRequestInfo();
        strategyInfo.setAdCount(count);
        strategyInfo.setFinished(false);

        int x = data.getSerialflag();
        AdLogger.logDebug(this,
                "deal express feed ad, serial flag: " + x + "; res type: "
                        + resType + "; material: " + xk + "; sdk info list: "
                        + sdkInfo);
        // ad served with its own material
        if (AdResTypeChecker.isAllianceAd(resType)
                || AdResTypeChecker.isAllianceApiAd(resType)) {
            // Own material is checked before SDK ads, so a res type passing both checks takes this
            // path. Missing material gives error 100003, or no callback at all when the listener
            // is null.
            if (xk == null) {
                if (listener != null) {
                    listener.onError(100003, "素材数据为空");
                }
                return;
            }
            new ExpressFeedAdPresenter(this.activityRef, params, data, strategyInfo, listener);
            return;
        }

        // ad served through third-party SDKs
        if (AdResTypeChecker.isSdkAd(resType)) {
            // Null and empty SDK lists both end with error 100004 before any loader runs.
            if (sdkInfo == null || sdkInfo.isEmpty()) {
                if (listener != null) {
                    listener.onError(100004,
                            "第三方广告信息为空");
                }
                return;
            }
            // Set only on the SDK path.
            strategyInfo.setSdkCount(sdkInfo.size());
            if (x == 1) {

                loadParallelAds(startIndex, sdkInfo, strategyInfo, -1,
                        params, data, container, listener);
            } else {
                if (x == 0) {
                    // Sorts the SDK list in place by Sdkinfo's natural order before serial
                    // loading. The parallel branch leaves the order untouched.
                    Collections.sort(sdkInfo);
                    loadSerialAd(startIndex, 0, sdkInfo, strategyInfo, -1,
                            params, data, container, listener);
                }
            }
            return;
        }
    }

    /**
     * deal interstitial ad
     */
    final void dealInterstitialAd(int startIndex, int count,
                                  AdRequestParams params, SAAllianceAdData data,
                                  InterstitialAdListener2 listener) {
        // Same flow as dealBannerAd, except that own material goes to NativeInterstitialAd. No
        // container is taken, so the SDK loaders receive null for it and must not rely on one.
        AdLogger.logDebug(
                this,
                "deal interstitial ad, local ad type: " + startIndex
                        + "; ad count: " + count + "; params: " + params
                        + "; data: " + data + "; listener: " + listener);

        // data must be non-null because it is dereferenced before any check.
        int resType = data.getRestype();
        Material xk = data.getMaterial();
        List<Sdkinfo> sdkInfo = data.getSdkinfo();

        // Count and unfinished state are set before any loader receives this object.
        AdRequestInfo strategyInfo = new AdRequestInfo();
        strategyInfo.setAdCount(count);
        strategyInfo.setFinished(false);

        int x = data.getSerialflag();
        AdLogger.logDebug(this,
                "deal interstitial ad, serial flag: " + x + "; res type: "
                        + resType + "; material: " + xk + "; sdk info list: "
                        + sdkInfo);
        // ad served with its own material
        if (AdResTypeChecker.isAllianceAd(resType)
                || AdResTypeChecker.isAllianceApiAd(resType)) {
            // Own material wins over SDK ads when a res type passes both checks. Missing material
            // gives error 100003, or no callback when the listener is null.
            if (xk == null) {
                if (listener != null) {
                    listener.onError(100003, "素材数据为空");
                }
                return;
            }
            new NativeInterstitialAd(this.activityRef, params, data, strategyInfo, listener);
            return;
        }

        // ad served through third-party SDKs
        if (AdResTypeChecker.isSdkAd(resType)) {
            // Null and empty SDK lists both end with error 100004 before any loader runs.
            if (sdkInfo == null || sdkInfo.isEmpty()) {
                if (listener != null) {
                    listener.onError(100004,
                            "第三方广告信息为空");
                }
                return;
            }
            strategyInfo.setSdkCount(sdkInfo.size());
            if (x == 1) {

                // The container argument is null for interstitial requests.
                loadParallelAds(startIndex, sdkInfo, strategyInfo, -1,
                        params, data, null, listener);
            } else {
                if (x == 0) {
                    // Sorts in place by Sdkinfo's natural order, and only for the serial branch.
                    Collections.sort(sdkInfo);
                    loadSerialAd(startIndex, 0, sdkInfo, strategyInfo, -1,
                            params, data, null, listener);
                }
            }
            return;
        }
    }

    /**
     * deal reward ad
     */
    final void dealRewardAd(int startIndex, int count,
                            AdRequestParams params, SAAllianceAdData data,
                            AdLoadListener listener) {
        // Same flow as dealBannerAd, except that own material goes to NmRewardAd. As with
        // interstitials, no container is taken and the SDK loaders receive null for it.
        AdLogger.logDebug(
                this,
                "deal reward ad, local ad type: " + startIndex
                        + "; ad count: " + count + "; params: " + params
                        + "; data: " + data + "; listener: " + listener);

        // data must be non-null because it is dereferenced before any check.
        int resType = data.getRestype();
        Material xk = data.getMaterial();
        List<Sdkinfo> sdkInfo = data.getSdkinfo();

        // Count and unfinished state are set before any loader receives this object.
        AdRequestInfo strategyInfo = new AdRequestInfo();
        strategyInfo.setAdCount(count);
        strategyInfo.setFinished(false);

        int x = data.getSerialflag();
        AdLogger.logDebug(this, "deal reward ad, serial flag: " + x
                + "; res type: " + resType + "; material: " + xk
                + "; sdk info list: " + sdkInfo);
        // ad served with its own material
        if (AdResTypeChecker.isAllianceAd(resType)
                || AdResTypeChecker.isAllianceApiAd(resType)) {
            // Own material wins over SDK ads when a res type passes both checks. Missing material
            // gives error 100003, or no callback when the listener is null.
            if (xk == null) {
                if (listener != null) {
                    listener.onError(100003, "素材数据为空");
                }
                return;
            }
            new NmRewardAd(this.activityRef, params, data, strategyInfo, listener);
            return;
        }

        // ad served through third-party SDKs
        if (AdResTypeChecker.isSdkAd(resType)) {
            // Null and empty SDK lists both end with error 100004 before any loader runs.
            if (sdkInfo == null || sdkInfo.isEmpty()) {
                if (listener != null) {
                    listener.onError(100004,
                            "第三方广告信息为空");
                }
                return;
            }
            strategyInfo.setSdkCount(sdkInfo.size());
            if (x == 1) {

                // The container argument is null for reward requests.
                loadParallelAds(startIndex, sdkInfo, strategyInfo, -1,
                        params, data, null, listener);
            } else {
                if (x == 0) {
                    // Sorts in place by Sdkinfo's natural order, and only for the serial branch.
                    Collections.sort(sdkInfo);
                    loadSerialAd(startIndex, 0, sdkInfo, strategyInfo, -1,
                            params, data, null, listener);
                }
            }
            return;
        }
    }

}
