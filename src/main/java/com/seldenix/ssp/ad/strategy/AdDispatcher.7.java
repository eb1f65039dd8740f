package com.seldenix.ssp.ad.strategy;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import com.seldenix.ssp.ad.adapter.banner.CsjBannerAdapter;
import com.seldenix.ssp.ad.adapter.banner.GdtBannerAdapter;
import com.seldenix.ssp.ad.adapter.banner.KsBannerAdapter;
import com.seldenix.ssp.ad.adapter.banner.OwnBannerAdapter;
import com.seldenix.ssp.ad.adapter.fullscreen.BeiziFullScreenAdapter;
import com.seldenix.ssp.ad.interstitial.CsjFullScreenAdapter;
import com.seldenix.ssp.ad.adapter.fullscreen.GdtFullScreenAdapter;
import com.seldenix.ssp.ad.adapter.fullscreen.GroMoreFullScreenAdapter;
import com.seldenix.ssp.ad.adapter.fullscreen.KsFullScreenAdapter;
import com.seldenix.ssp.ad.adapter.fullscreen.MtgBiddingFullScreenAdapter;
import com.seldenix.ssp.ad.adapter.fullscreen.MtgFullScreenAdapter;
import com.seldenix.ssp.ad.adapter.fullscreen.OwnFullScreenAdapter;
import com.seldenix.ssp.ad.adapter.fullscreen.SigmobFullScreenAdapter;
import com.seldenix.ssp.ad.gdt.interstitial.BeiziInterstitialAdapter;
import com.seldenix.ssp.ad.interstitial.GdtInterstitialAdapter;
import com.seldenix.ssp.ad.adapter.interstitial.GdtInterstitialBiddingAdapter;
import com.seldenix.ssp.ad.gdt.interstitial.KsInterstitialAdapter;
import com.seldenix.ssp.ad.adapter.nativead.GdtNativeAdAdapter;
import com.seldenix.ssp.ad.adapter.nativead.NativeAdAdapter;
import com.seldenix.ssp.ad.adapter.reward.BeiziRewardVideoAdapter;
import com.seldenix.ssp.ad.adapter.reward.CsjRewardVideoAdapter;
import com.seldenix.ssp.ad.adapter.reward.GdtRewardVideoAdapter;
import com.seldenix.ssp.ad.adapter.reward.GdtRewardVideoBiddingAdapter;
import com.seldenix.ssp.ad.adapter.reward.GroMoreRewardVideoAdapter;
import com.seldenix.ssp.ad.adapter.reward.KsRewardVideoAdapter;
import com.seldenix.ssp.ad.adapter.reward.MtgBiddingRewardVideoAdapter;
import com.seldenix.ssp.ad.adapter.reward.MtgRewardVideoAdapter;
import com.seldenix.ssp.ad.adapter.reward.OnewayRewardVideoAdapter;
import com.seldenix.ssp.ad.adapter.reward.OwnRewardVideoAdapter;
import com.seldenix.ssp.ad.adapter.reward.SigmobRewardVideoAdapter;
import com.seldenix.ssp.ad.adapter.splash.BeiziSplashAdapter;
import com.seldenix.ssp.ad.adapter.splash.CsjSplashAdapter;
import com.seldenix.ssp.ad.adapter.splash.GdtSplashAdapter;
import com.seldenix.ssp.ad.adapter.splash.GdtSplashBiddingAdapter;
import com.seldenix.ssp.ad.adapter.splash.GroMoreSplashAdapter;
import com.seldenix.ssp.ad.adapter.splash.KsSplashAdapter;
import com.seldenix.ssp.ad.adapter.splash.MtgSplashAdapter;
import com.seldenix.ssp.ad.adapter.splash.OnewaySplashAdapter;
import com.seldenix.ssp.ad.adapter.splash.OwnSplashAdapter;
import com.seldenix.ssp.ad.adapter.splash.SigmobSplashAdapter;
import com.seldenix.ssp.ad.api.AdErrorListener;
import com.seldenix.ssp.ad.api.AdEventListener;
import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.banner.BannerAdListener;
import com.seldenix.ssp.ad.api.expressfeed.ExpressFeedAdListener;
import com.seldenix.ssp.ad.api.interstitial.InterstitialAdListener;
import com.seldenix.ssp.ad.api.nativead.NativeAdListener;
import com.seldenix.ssp.ad.api.reward.RewardVideoAdListener;
import com.seldenix.ssp.ad.api.splash.SplashAdListener;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.bean.SAAllianceAdStrategyUnitData;
import com.seldenix.ssp.ad.bean.Sdkinfo;
import com.seldenix.ssp.ad.config.AdPlatformConfig;
import com.seldenix.ssp.ad.config.AdSourceType;
import com.seldenix.ssp.ad.impl.expressfeed.CsjExpressFeedAd;
import com.seldenix.ssp.ad.impl.expressfeed.GdtExpressFeedAd;
import com.seldenix.ssp.ad.impl.expressfeed.GroMoreExpressFeedAd;
import com.seldenix.ssp.ad.impl.expressfeed.KsExpressFeedAd;
import com.seldenix.ssp.ad.impl.expressfeed.MtgExpressFeedAd;
import com.seldenix.ssp.ad.impl.expressfeed.OnewayExpressFeedAd;
import com.seldenix.ssp.ad.impl.expressfeed.OwnExpressFeedAd;
import com.seldenix.ssp.ad.impl.expressfeed.SigmobExpressFeedAd;
import com.seldenix.ssp.ad.utils.AdLogger;
import com.seldenix.ssp.ad.utils.SigmobTokenUtils;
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
import com.mbridge.msdk.mbbid.out.BidLossCode;
import com.mbridge.msdk.mbbid.out.BidResponsed;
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
import java.util.ArrayList;
import java.util.List;

import mobi.oneway.export.Ad.OWRewardedAd;
import mobi.oneway.export.Ad.OWSplashAd;

/**
 * Picks and loads ads from an ordered list of ad sources, either one at a time or in parallel
 * batches of equal price. Almost all state is static and shared by every instance: cached ad
 * objects, unit ids, counters and isAdConsumed. A cached ad from an earlier parallel load is
 * therefore shown by whichever call to loadSerialAd runs next.
 */
public class AdDispatcher implements AdEventListener {
    public static SigmobFullScreenAdapter sigmobFullScreenAdapter;
    public static KsFullScreenAdapter ksFullScreenAdapter;
    public static SigmobRewardVideoAdapter sigmobRewardAdapter;
    public static CsjFullScreenAdapter csjFullScreenAdapter;
    public static KsRewardVideoAdapter ksRewardAdapter;
    public static GdtFullScreenAdapter gdtFullScreenAdapter;
    public static CsjRewardVideoAdapter csjRewardAdapter;
    public static GroMoreFullScreenAdapter gromoreFullScreenAdapter;
    public static GdtRewardVideoAdapter gdtRewardAdapter;
    public static BeiziFullScreenAdapter beiziFullScreenAdapter;
    public static GroMoreRewardVideoAdapter gromoreRewardAdapter;
    public static MtgFullScreenAdapter mtgFullScreenAdapter;
    public static BeiziRewardVideoAdapter beiziRewardAdapter;
    public static MtgRewardVideoAdapter mtgRewardAdapter;
    public static OnewayRewardVideoAdapter onewayRewardAdapter;
    public static GdtInterstitialAdapter gdtInterstitialAdapter;
    public static KsInterstitialAdapter ksInterstitialAdapter;
    public static SigmobSplashAdapter sigmobSplashAdapter;
    public static BeiziInterstitialAdapter beiziInterstitialAdapter;
    public static KsSplashAdapter ksSplashAdapter;
    public static CsjSplashAdapter csjSplashAdapter;
    public static GMInterstitialFullAd gmInterstitialAd;
    public static GdtSplashAdapter gdtSplashAdapter;
    public static WindInterstitialAd sigmobInterstitialAd;
    public static GroMoreSplashAdapter gromoreSplashAdapter;
    public static FullScreenVideoAd beiziFullScreenVideoAd;
    public static BeiziSplashAdapter beiziSplashAdapter;
    public static MtgSplashAdapter mtgSplashAdapter;
    public static OnewaySplashAdapter onewaySplashAdapter;
    public static WindRewardVideoAd sigmobRewardVideoAd;
    public static GdtRewardVideoBiddingAdapter gdtRewardBiddingAdapter;
    public static List<SAAllianceAdStrategyUnitData> expiredStrategyUnits;
    public static RewardedVideoAd beiziRewardVideoAd;
    public static List<SAAllianceAdStrategyUnitData> retryStrategyUnits;
    public static OWRewardedAd onewayRewardedAd;
    public static List<SAAllianceAdStrategyUnitData> pendingStrategyUnits;
    public static List<SAAllianceAdStrategyUnitData> cachedStrategyUnits;
    public static WindSplashAD sigmobSplashAd;
    public static int rewardEndCount;
    public static SplashAd beiziSplashAd;
    public static int refreshInterval;
    public static int clickCount;
    public static int errorCount;
    public static String baseUrl;
    public static int lastIndex;
    /**
     * Selects the interstitial flavor: "1" loads full-screen video, and any other value loads the
     * interstitial adapters. It is compared with equals, so the match must be exact.
     */
    public static String adTypeFlag;
    public static String androidId;
    public static String screenSize;
    public static String clickUrl;
    public static String sigmobAppId;
    public static String sigmobAppKey;
    public static String sigmobRewardScreenId;
    public static String gdtRewardAdId;
    public static String beiziAdId;
    public static String mtgAdId;
    public static String sigmobAdId;
    public static String defaultTagId;
    public static String defaultScreenTag;
    public static boolean isDebugMode;
    public static String defaultPosKey;
    public static String extraParam;
    static String defaultTimeout;
    public static String extraTagId;
    public static String extraPosId;
    public static String extraScreenId;
    public static String extraPlatformId;
    public static int retryCount;
    /**
     * Set to the size of each parallel batch just before the batch is requested.
     */
    public static int rewardLoadCount;
    public static int rewardShowCount;
    /**
     * This flag is set when a cached ad is shown, and loadSerialAd returns at once while it is
     * true. This class never clears it.
     */
    public static boolean isAdConsumed;
    public static TTRewardVideoAd ttRewardVideoAd;
    public static KsRewardVideoAd ksRewardVideoAd;
    public static MBRewardVideoHandler mbRewardVideoHandler;
    public static RewardVideoAD gdtRewardVideoAd;
    public static GMRewardAd gmRewardAd;
    public static String csjRewardUnitId;
    public static String ksRewardUnitId;
    public static String mtgRewardUnitId;
    public static String gdtRewardUnitId;
    public static String sigmobRewardUnitId;
    public static String gromoreRewardUnitId;
    public static String beiziRewardUnitId;
    public static String extraRewardUnitId;
    public static String onewayRewardUnitId;
    public static TTFullScreenVideoAd ttFullScreenVideoAd;
    public static KsFullScreenVideoAd ksFullScreenVideoAd;
    public static MBNewInterstitialHandler mbNewInterstitialHandler;
    public static UnifiedInterstitialAD gdtFullScreenAd;
    public static String csjFullScreenUnitId;
    public static String ksFullScreenUnitId;
    public static String mtgFullScreenUnitId;
    public static String gdtFullScreenUnitId;
    public static String sigmobFullScreenUnitId;
    public static String gromoreFullScreenUnitId;
    public static String beiziFullScreenUnitId;
    public static UnifiedInterstitialAD gdtInterstitialAd;
    public static KsInterstitialAd ksInterstitialAd;
    public static InterstitialAd beiziInterstitialAd;
    public static String gdtInterstitialUnitId;
    public static String ksInterstitialUnitId;
    public static String beiziInterstitialUnitId;
    public static String extraInterstitialUnitId;
    public static TTSplashAd ttSplashAd;
    public static SplashAD gdtSplashAd;
    public static SplashAD gdtBiddingSplashAd;
    public static RewardVideoAD gdtBiddingRewardVideoAd;
    public static UnifiedInterstitialAD gdtBiddingInterstitialAd;
    public static View ksSplashView;
    public static MBSplashHandler mbSplashHandler;
    public static GMSplashAd gmSplashAd;
    public static OWSplashAd onewaySplashAd;
    public static String csjSplashUnitId;
    public static String gdtSplashUnitId;
    public static String ksSplashUnitId;
    public static String mtgSplashUnitId;
    public static String gromoreSplashUnitId;
    public static String sigmobSplashUnitId;
    public static String beiziSplashUnitId;
    public static String onewaySplashUnitId;
    /**
     * The Activity is held weakly so this object does not keep it alive. get() returns null once
     * the Activity is collected, and that null is passed on to showCachedAd as is.
     */
    WeakReference<Activity> activityRef = null;
    long startTime = 0L;
    int lastPosition = -1;
    int adType = -1;
    String lastOriginId = "";

    /**
     * 发送竞价失败的通知
     *
     * @param adType 广告类型 1:开屏 2:激励 3:插屏
     */
    public static void sendLossNotice(int adType, int adInfoType) throws Exception {
        // Here adType is 1 splash, 2 reward and 3 interstitial. These codes differ from
        // localAdType in loadSerialAd. adInfoType also has a different meaning per ad type: for
        // splash and interstitial, 1 is MTG and 2 is GDT, the reverse of sendWinNotice. Any other
        // code pair sends nothing.
        if (adType == 1) {
            if (adInfoType == 1) { // mtg
                // All three ad types read the MTG bid response held by
                // MtgBiddingRewardVideoAdapter. When no response is stored, no loss notice goes
                // out.
                BidResponsed bidResponse = MtgBiddingRewardVideoAdapter.bidResponse;
                if (bidResponse != null) {
                    bidResponse.sendLossNotice(AdSdkManager.getInstance().getContext(), BidLossCode.bidPriceNotHighest());
                }
            } else if (adInfoType == 2) { // gdt
                // The second argument 1 marks a loss, and sendWinNotice passes 0 for a win.
                notifyBidding(gdtBiddingSplashAd, 1, defaultTimeout);
            }
        } else if (adType == 2) { // 激励
            if (adInfoType == 1) { // gdt
                notifyBidding(gdtBiddingRewardVideoAd, 1, defaultTimeout);
            } else if (adInfoType == 2) { // mtg
                BidResponsed bidResponse = MtgBiddingRewardVideoAdapter.bidResponse;
                if (bidResponse != null) {
                    bidResponse.sendLossNotice(AdSdkManager.getInstance().getContext(), BidLossCode.bidPriceNotHighest());
                }
            } else if (adInfoType == 3) { // sigmob
                // The reward type is the only one that reports a Sigmob result. The loss token is
                // used here and the win token in sendWinNotice.
                reportSigmobBid(SigmobTokenUtils.lossToken, defaultTimeout);
            }
        } else if (adType == 3) { // 插屏
            if (adInfoType == 1) { // mtg
                BidResponsed bidResponse = MtgBiddingRewardVideoAdapter.bidResponse;
                if (bidResponse != null) {
                    bidResponse.sendLossNotice(AdSdkManager.getInstance().getContext(), BidLossCode.bidPriceNotHighest());
                }
            } else if (adInfoType == 2) { // gdt
                notifyBidding(gdtBiddingInterstitialAd, 1, defaultTimeout);
            }
        }
    }

    /**
     * 发送竞价成功的通知
     *
     * @param adType 广告类型 1:开屏 2:激励 3:插屏
     */
    public static void sendWinNotice(int adType, int adInfoType) throws Exception {
        // At the end this calls sendLossNotice with the same codes. For splash and interstitial
        // the 1/2 meanings are swapped there, so the other bidder receives the loss. An exception
        // from the win notice propagates and skips the loss notice.
        if (adType == 1) {
            if (adInfoType == 1) { // gdt
                notifyBidding(gdtBiddingSplashAd, 0, defaultTimeout);
            } else if (adInfoType == 2) { // mtg
                // When no MTG bid response is stored, no win notice is sent.
                BidResponsed bidResponse = MtgBiddingRewardVideoAdapter.bidResponse;
                if (bidResponse != null) {
                    bidResponse.sendWinNotice(AdSdkManager.getInstance().getContext());
                }
            }
        } else if (adType == 2) { // 激励
            if (adInfoType == 1) { // gdt
                notifyBidding(gdtBiddingRewardVideoAd, 0, defaultTimeout);
            } else if (adInfoType == 2) { // mtg
                BidResponsed bidResponse = MtgBiddingRewardVideoAdapter.bidResponse;
                if (bidResponse != null) {
                    bidResponse.sendWinNotice(AdSdkManager.getInstance().getContext());
                }
            } else if (adInfoType == 3) { // sigmob
                reportSigmobBid(SigmobTokenUtils.winToken, defaultTimeout);
            }
        } else if (adType == 3) { // 插屏
            if (adInfoType == 1) { // gdt
                notifyBidding(gdtBiddingInterstitialAd, 0, defaultTimeout);
            } else if (adInfoType == 2) { // mtg
                BidResponsed bidResponse = MtgBiddingRewardVideoAdapter.bidResponse;
                if (bidResponse != null) {
                    bidResponse.sendWinNotice(AdSdkManager.getInstance().getContext());
                }
            }
        }
        // 通知其他竞价方竞价失败
        sendLossNotice(adType, adInfoType);
    }

    /**
     * Tries the entries of list in order, starting at index. Each adapter's failure callback calls
     * this method again with index + 1, so one call walks the whole waterfall. Before each step,
     * an ad already cached by a parallel load is shown instead, and the walk ends. localAdType
     * here is 1 splash, 3 feed, 4 banner, 5 interstitial, 6 reward and 7 native.
     */
    private void loadSerialAd(int localAdType, int index, List<Sdkinfo> list, AdRequestInfo adRequestInfo,
                              int sdkType, AdRequestParams thirdAdParams, SAAllianceAdData adInfo, ViewGroup ad,
                              AdErrorListener listener) { // 常规串行请求的入口
        // The logged size is 0 for a null list, so logging never throws here.
        AdLogger.logDebug(this, "serial ad, local ad type: " + localAdType
                + "; index: " + index
                + "; list size: " + (list == null ? 0 : list.size()));
        // Both a null list and an empty list end at the "empty" error at the bottom.
        if (list != null && !list.isEmpty()) {
            if (index >= 0 && index < list.size()) {
                // Once a cached ad has been shown, this flag stays set, so this step and every
                // later step of the walk return here without loading anything.
                if (isAdConsumed) { // 如果已经消费掉了
                    return;
                }

                // The entry is read before the cache checks but is used only if no cached ad is
                // shown.
                Sdkinfo sdk = list.get(index);
                if (localAdType == 1) { // 开屏
                    // Cached splash ads are checked in a fixed order: CSJ, GDT, KS, GroMore,
                    // Sigmob, MTG, Beizi, Oneway. The first non-null one is shown.
                    if (ttSplashAd != null) {
                        Log.e("ADallianceLog", "并行策略：穿山甲广告直接消耗掉");
                        // The flag is set before the show call, so it stays set even if showing
                        // fails.
                        isAdConsumed = true;
                        csjSplashAdapter.showCachedAd(csjSplashUnitId, ad, AdSourceType.CSJ, AdPlatformConfig.getCsjAppId(), adInfo, activityRef.get());
                        return;
                    }
                    if (gdtSplashAd != null) {
                        Log.e("ADallianceLog", "并行策略：优量汇广告直接消耗掉");
                        isAdConsumed = true;
                        gdtSplashAdapter.showCachedAd(gdtSplashUnitId, ad, AdSourceType.GDT, AdPlatformConfig.getGdtAppId(), adInfo, activityRef.get());
                        return;
                    }
                    if (ksSplashView != null) {
                        Log.e("ADallianceLog", "并行策略：快手广告直接消耗掉");
                        isAdConsumed = true;
                        ksSplashAdapter.showCachedAd(ksSplashUnitId, ad, AdSourceType.KS, AdPlatformConfig.getKsAppId(), adInfo, activityRef.get());
                        return;
                    }
                    if (gmSplashAd != null) {
                        Log.e("ADallianceLog", "并行策略：gromore广告直接消耗掉");
                        isAdConsumed = true;
                        gromoreSplashAdapter.showCachedAd(gromoreSplashUnitId, ad, AdSourceType.GROMORE, AdPlatformConfig.getKsAppId(), adInfo, activityRef.get());
                        return;
                    }
                    if (sigmobSplashAd != null) {
                        Log.e("ADallianceLog", "并行策略：sigmob广告直接消耗掉");
                        isAdConsumed = true;
                        sigmobSplashAdapter.showCachedAd(sigmobSplashUnitId, ad, AdSourceType.SIGMOB, AdPlatformConfig.getSigmobAppId(), adInfo, activityRef.get());
                        return;
                    }
                    if (mbSplashHandler != null) {
                        Log.e("ADallianceLog", "并行策略：mtg广告直接消耗掉");
                        isAdConsumed = true;
                        mtgSplashAdapter.showCachedAd(mtgSplashUnitId, ad, AdSourceType.MTG, AdPlatformConfig.getMtgAppId(), adInfo, activityRef.get());
                        return;
                    }
                    if (beiziSplashAd != null) {
                        Log.e("ADallianceLog", "并行策略：倍孜广告直接消耗掉");
                        isAdConsumed = true;
                        beiziSplashAdapter.showCachedAd(beiziSplashUnitId, ad, AdSourceType.BEIZI, AdPlatformConfig.getBeiziAppId(), adInfo, activityRef.get());
                        return;
                    }
                    if (onewaySplashAd != null) {
                        Log.e("ADallianceLog", "并行策略：Oneway广告直接消耗掉");
                        isAdConsumed = true;
                        onewaySplashAdapter.showCachedAd(onewaySplashUnitId, ad, AdSourceType.ONEWAY, AdPlatformConfig.getOnewayAppId(), adInfo, activityRef.get());
                        return;
                    }
                } else if (localAdType == 5) { // 插屏
                    // Only the first non-null of these four cached ads is considered. If it does
                    // not match adTypeFlag, the others are not checked, and this entry is loaded
                    // normally below.
                    if (ttFullScreenVideoAd != null) {
                        Log.e("ADallianceLog", "并行策略：穿山甲广告直接消耗掉");
                        isAdConsumed = true;
                        try {
                            csjFullScreenAdapter.showCachedAd(csjFullScreenUnitId, AdSourceType.CSJ, AdPlatformConfig.getCsjAppId(), adInfo, activityRef.get());
                            return;
                        } catch (Exception ex) {
                            // 展示失败时继续串行请求
                        }
                    } else if (gdtFullScreenAd != null) {
                        // adTypeFlag "1" selects full-screen video and "0" selects interstitial. A
                        // null flag matches neither cached ad.
                        if (adTypeFlag != null && adTypeFlag.equals("1")) {
                            Log.e("ADallianceLog", "并行策略：优量汇广告直接消耗掉");
                            isAdConsumed = true;
                            try {
                                gdtFullScreenAdapter.showCachedAd(gdtFullScreenUnitId, AdSourceType.GDT, AdPlatformConfig.getGdtAppId(), adInfo, activityRef.get());
                                return;
                            } catch (Exception ex) {
                                // 展示失败时继续串行请求
                            }
                        }
                    } else if (gdtInterstitialAd != null) {
                        if (adTypeFlag != null && adTypeFlag.equals("0")) {
                            Log.e("ADallianceLog", "并行策略：优量汇广告直接消耗掉");
                            isAdConsumed = true;
                            try {
                                gdtInterstitialAdapter.showCachedAd(gdtInterstitialUnitId, AdSourceType.GDT, AdPlatformConfig.getGdtAppId(), adInfo, activityRef.get());
                                return;
                            } catch (Exception ex) {
                                // 展示失败时继续串行请求
                            }
                        }
                    } else if (ksFullScreenVideoAd != null) {
                        if (adTypeFlag != null && adTypeFlag.equals("1")) {
                            Log.e("ADallianceLog", "并行策略：快手广告直接消耗掉");
                            isAdConsumed = true;
                            try {
                                ksFullScreenAdapter.showCachedAd(ksFullScreenUnitId, AdSourceType.KS, AdPlatformConfig.getKsAppId(), adInfo, activityRef.get());
                                return;
                            } catch (Exception ex) {
                                // 展示失败时继续串行请求
                            }
                        }
                    } else {
                        // This branch runs only when the CSJ, GDT full-screen, GDT interstitial
                        // and KS full-screen cached ads are all null.
                        if (mbNewInterstitialHandler != null) {
                            Log.e("ADallianceLog", "并行策略：mtg广告直接消耗掉");
                            isAdConsumed = true;
                            mtgFullScreenAdapter.showCachedAd(mtgFullScreenUnitId, AdSourceType.MTG, AdPlatformConfig.getMtgAppId(), adInfo, activityRef.get());
                            return;
                        }
                        // A KS interstitial that is present but has a flag other than "0" stops
                        // the check here, and GroMore, Sigmob and Beizi are not considered.
                        if (ksInterstitialAd != null) {
                            if (adTypeFlag != null && adTypeFlag.equals("0")) {
                                Log.e("ADallianceLog", "并行策略：快手广告直接消耗掉");
                                isAdConsumed = true;
                                try {
                                    ksInterstitialAdapter.showCachedAd(ksInterstitialUnitId, AdSourceType.KS, AdPlatformConfig.getKsAppId(), adInfo, activityRef.get());
                                    return;
                                } catch (Exception ex) {
                                    // 展示失败时继续串行请求
                                }
                            }
                        } else if (gmInterstitialAd != null) {
                            Log.e("ADallianceLog", "并行策略：gromore广告直接消耗掉");
                            isAdConsumed = true;
                            try {
                                gromoreFullScreenAdapter.showCachedAd(gromoreFullScreenUnitId, AdSourceType.GROMORE, AdPlatformConfig.getKsAppId(), adInfo, activityRef.get());
                                return;
                            } catch (Exception ex) {
                                // 展示失败时继续串行请求
                            }
                        } else {
                            // This branch runs only when neither a KS interstitial nor a GroMore
                            // ad is cached.
                            if (sigmobInterstitialAd != null) {
                                Log.e("ADallianceLog", "并行策略：sigmob广告直接消耗掉");
                                isAdConsumed = true;
                                sigmobFullScreenAdapter.showCachedAd(sigmobFullScreenUnitId, AdSourceType.SIGMOB, AdPlatformConfig.getKsAppId(), adInfo, activityRef.get());
                                return;
                            }
                            if (beiziFullScreenVideoAd != null) {
                                if (adTypeFlag != null && adTypeFlag.equals("1")) {
                                    Log.e("ADallianceLog", "并行策略：倍孜广告直接消耗掉");
                                    isAdConsumed = true;
                                    beiziFullScreenAdapter.showCachedAd(beiziFullScreenUnitId, AdSourceType.BEIZI, AdPlatformConfig.getBeiziAppId(), adInfo, activityRef.get());
                                    return;
                                }
                            } else if (beiziInterstitialAd != null) {
                                if (adTypeFlag != null && adTypeFlag.equals("0")) {
                                    Log.e("ADallianceLog", "并行策略：倍孜广告直接消耗掉");
                                    isAdConsumed = true;
                                    beiziInterstitialAdapter.showCachedAd(beiziInterstitialUnitId, AdSourceType.BEIZI, AdPlatformConfig.getBeiziAppId(), adInfo, activityRef.get());
                                    return;
                                }
                            }
                        }
                    }
                } else if (localAdType == 6) { // 激励视频
                    // Cached reward ads are checked in this order: CSJ, GDT, KS, MTG, GroMore,
                    // Sigmob, Beizi, Oneway. A non-null KS ad ends the check, whether or not it is
                    // shown.
                    if (ttRewardVideoAd != null) {
                        Log.e("ADallianceLog", "并行策略：穿山甲广告直接消耗掉");
                        isAdConsumed = true;
                        csjRewardAdapter.showCachedAd(csjRewardUnitId, AdSourceType.CSJ, AdPlatformConfig.getCsjAppId(), adInfo, activityRef.get());
                        return;
                    }
                    if (gdtRewardVideoAd != null) {
                        Log.e("ADallianceLog", "并行策略：优量汇广告直接消耗掉");
                        isAdConsumed = true;
                        gdtRewardAdapter.showCachedAd(gdtRewardUnitId, AdSourceType.GDT, AdPlatformConfig.getGdtAppId(), adInfo, activityRef.get());
                        return;
                    }
                    if (ksRewardVideoAd != null) {
                        Log.e("ADallianceLog", "并行策略：快手广告直接消耗掉");
                        isAdConsumed = true;
                        try {
                            String unitId = ksRewardUnitId;
                            // With a null unit id or a null adInfo nothing is shown, and this
                            // entry is loaded normally below.
                            if (unitId != null && adInfo != null) {
                                ksRewardAdapter.showCachedAd(unitId, AdSourceType.KS, AdPlatformConfig.getKsAppId(), adInfo, activityRef.get());
                                return;
                            }
                        } catch (Exception ex) {
                            // 展示失败时继续串行请求
                        }
                    } else {
                        if (mbRewardVideoHandler != null) {
                            Log.e("ADallianceLog", "并行策略：mtg广告直接消耗掉");
                            isAdConsumed = true;
                            mtgRewardAdapter.showCachedAd(mtgRewardUnitId, AdSourceType.MTG, AdPlatformConfig.getMtgAppId(), adInfo, activityRef.get());
                            return;
                        }
                        // A non-null GroMore ad ends the check, so Sigmob, Beizi and Oneway are
                        // only looked at when it is null.
                        if (gmRewardAd != null) {
                            Log.e("ADallianceLog", "并行策略：gromore广告直接消耗掉");
                            isAdConsumed = true;
                            try {
                                gromoreRewardAdapter.showCachedAd(gromoreRewardUnitId, AdSourceType.GROMORE, AdPlatformConfig.getKsAppId(), adInfo, activityRef.get());
                                return;
                            } catch (Exception ex) {
                                // 展示失败时继续串行请求
                            }
                        } else {
                            if (sigmobRewardVideoAd != null) {
                                Log.e("ADallianceLog", "并行策略：sigmob广告直接消耗掉");
                                isAdConsumed = true;
                                sigmobRewardAdapter.showCachedAd(sigmobRewardUnitId, AdSourceType.SIGMOB, AdPlatformConfig.getKsAppId(), adInfo, activityRef.get());
                                return;
                            }
                            if (beiziRewardVideoAd != null) {
                                Log.e("ADallianceLog", "并行策略：倍孜广告直接消耗掉");
                                isAdConsumed = true;
                                beiziRewardAdapter.showCachedAd(beiziRewardUnitId, AdSourceType.BEIZI, AdPlatformConfig.getBeiziAppId(), adInfo, activityRef.get());
                                return;
                            }
                            if (onewayRewardedAd != null) {
                                Log.e("ADallianceLog", "并行策略：Oneway广告直接消耗掉");
                                isAdConsumed = true;
                                onewayRewardAdapter.showCachedAd(onewayRewardUnitId, AdSourceType.ONEWAY, AdPlatformConfig.getOnewayAppId(), adInfo, activityRef.get());
                                return;
                            }
                        }
                    }
                }
                String sdkId = sdk.getSdkid();
                List<Sdkinfo> subList = new ArrayList<>();

                // Entries after this one with the same sortPrice are grouped into one parallel
                // batch. An empty price counts as 0 here. For example, prices 5, 5, 5, 3 at index
                // 0 give a batch of entries 0, 1 and 2.
                float curPrice = 0.0f;
                if (sdk.sortPrice.length() > 0) {
                    curPrice = Float.parseFloat(sdk.sortPrice);
                }
                int nextIndex = index + 1;
                // The scan does not stop at the first different price. It stops only at an empty
                // or "0" price, so a later equal price still joins the batch. Every sortPrice
                // scanned must be non-null and parse as a float, or this throws.
                for (int i = nextIndex; i < list.size(); i++) {
                    Sdkinfo sdk2 = list.get(i);
                    // 价格为空或为0时停止
                    if (sdk2.sortPrice.length() == 0 || sdk2.sortPrice.equals("0")) {
                        break;
                    }
                    if (Float.parseFloat(sdk2.sortPrice) == curPrice) {
                        // The current entry joins the batch only when the entry right after it has
                        // the same price.
                        if (i == nextIndex) {
                            subList.add(sdk);
                        }
                        subList.add(sdk2);
                    }
                }

                // Feed ads (localAdType 3) are never batched. rewardLoadCount becomes the batch
                // size, and rewardShowCount restarts at 0 for the new batch.
                if (subList.size() > 0 && localAdType != 3) {
                    // 请求并行广告
                    rewardLoadCount = subList.size();
                    rewardShowCount = 0;
                    // The index passed last is index plus batch size. For example, index 2 with a
                    // batch of 3 gives 5.
                    requestAds(localAdType, subList, adRequestInfo, -1, thirdAdParams,
                            adInfo, ad, listener, index + subList.size(), list);
                    return;
                }
                // These fields are written on the shared adRequestInfo at every step, so after a
                // failure the next entry's values replace them.
                String ntagId = sdk.getNtagid();
                String originId = sdk.getOriginid();
                String groupId = sdk.getGroupId();
                if (originId != null) {
                    originId.equals("");
                }
                adRequestInfo.originId = originId;
                adRequestInfo.groupId = sdk.groupId;
                adRequestInfo.platformId = sdk.platformId;
                adRequestInfo.sortPrice = sdk.sortPrice;

                AdLogger.logDebug(this, "deal serial ad, sdk id: " + sdkId
                        + "; ntag id: " + ntagId);

                // onFailure re-enters the walk at index + 1 with the same list, request info and
                // listener. onSuccess only logs, which ends the walk.
                AdCallback callback = new AdCallback() {
                    @Override
                    public void onSuccess() {
                        AdLogger.logDebug(AdDispatcher.this, "serial ad request SUCCESS ...");
                    }

                    @Override
                    public void onFailure() {
                        AdLogger.logDebug(AdDispatcher.this, "serial ad request FAIL ...");
                        AdDispatcher.this.loadSerialAd(localAdType, index + 1, list,
                                adRequestInfo, sdkType, thirdAdParams, adInfo, ad, listener);
                    }
                };
                // sdkId is matched case-insensitively. listener is cast to the listener type that
                // matches localAdType, so it must implement that interface or a ClassCastException
                // follows.
                if (AdSourceType.KS.equalsIgnoreCase(sdkId)) { // 快手广告
                    if (localAdType == 1) { // 开屏
                        new KsSplashAdapter(activityRef, ntagId, originId, groupId, ad, sdkType,
                                thirdAdParams, adInfo, adRequestInfo, (SplashAdListener) listener, callback);
                    } else if (localAdType == 4) { // banner广告
                        new KsBannerAdapter(activityRef, ntagId, ad, thirdAdParams, adInfo, adRequestInfo, (BannerAdListener) listener, callback);
                    } else if (localAdType == 5) { // 插屏
                        // Any flag other than "1", including null, loads the interstitial variant.
                        if (adTypeFlag != null) {
                            if (adTypeFlag.equals("1")) {
                                new KsFullScreenAdapter(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo, (InterstitialAdListener) listener, callback);
                            } else {
                                new KsInterstitialAdapter(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo, (InterstitialAdListener) listener, callback);
                            }
                        } else {
                            new KsInterstitialAdapter(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo, (InterstitialAdListener) listener, callback);
                        }
                    } else if (localAdType == 6) { // 激励视频广告
                        new KsRewardVideoAdapter(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo, (RewardVideoAdListener) listener, callback);
                    } else if (localAdType == 3) { // 信息流广告
                        new KsExpressFeedAd(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo, (ExpressFeedAdListener) listener, callback);
                    } else if (localAdType == 7) { // 原生广告
                        new NativeAdAdapter(activityRef, ntagId, thirdAdParams, adInfo, adRequestInfo, (NativeAdListener) listener, callback);
                    }
                } else if (AdSourceType.OWN.equalsIgnoreCase(sdkId)) {
                    if (localAdType == 1) { // 开屏
                        new OwnSplashAdapter(activityRef, ntagId, ad, sdkType, thirdAdParams, adInfo, adRequestInfo, (SplashAdListener) listener,
                                callback);
                    } else if (localAdType == 4) { // banner广告
                        new OwnBannerAdapter(activityRef, ntagId, ad, thirdAdParams, adInfo, adRequestInfo, (BannerAdListener) listener, callback);
                    } else if (localAdType == 5) { // 插屏
                        new OwnFullScreenAdapter(activityRef, ntagId, thirdAdParams, adInfo, adRequestInfo, (InterstitialAdListener) listener, callback);
                    } else if (localAdType == 6) { // 激励视频广告
                        new OwnRewardVideoAdapter(activityRef, ntagId, thirdAdParams, adInfo, adRequestInfo, (RewardVideoAdListener) listener, callback);
                    } else if (localAdType == 3) { // 信息流广告
                        new OwnExpressFeedAd(activityRef, ntagId, thirdAdParams, adInfo, adRequestInfo,
                                (ExpressFeedAdListener) listener, callback);
                    } else if (localAdType == 7) { // 原生广告
                        new NativeAdAdapter(activityRef, ntagId, thirdAdParams, adInfo, adRequestInfo, (NativeAdListener) listener, callback);
                    }
                } else if (AdSourceType.CSJ.equalsIgnoreCase(sdkId)) { // 穿山甲广告
                    if (localAdType == 1) { // 开屏广告
                        new CsjSplashAdapter(activityRef, ntagId, originId, groupId, ad, sdkType,
                                thirdAdParams, adInfo, adRequestInfo, (SplashAdListener) listener, callback);
                    } else if (localAdType == 4) { // banner广告
                        new CsjBannerAdapter(activityRef, ntagId, ad, thirdAdParams, adInfo, adRequestInfo, (BannerAdListener) listener, callback);
                    } else if (localAdType == 5) { // 插屏广告
                        new CsjFullScreenAdapter(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo, (InterstitialAdListener) listener, callback);
                    } else if (localAdType == 6) { // 激励视频广告
                        new CsjRewardVideoAdapter(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo, (RewardVideoAdListener) listener, callback);
                    } else if (localAdType == 3) { // 信息流广告
                        new CsjExpressFeedAd(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo, (ExpressFeedAdListener) listener, callback);
                    } else if (localAdType == 7) { // 原生广告
                        new NativeAdAdapter(activityRef, ntagId, thirdAdParams, adInfo, adRequestInfo, (NativeAdListener) listener, callback);
                    }
                } else if (AdSourceType.GDT.equalsIgnoreCase(sdkId) && activityRef.get() != null) { // 优量汇广告
                    if (localAdType == 1) { // 开屏广告
                        // A head-bidding status of "1" uses the static bidding loader. That loader
                        // receives neither listener nor callback here, so its result never
                        // advances this walk. The status must be non-null, or equals throws.
                        if (sdk.getheadBiddingStatus().equals("1")) { //头部竞价
                            GdtSplashBiddingAdapter.loadBiddingAd(ntagId, ad, sdkId, AdPlatformConfig.getGdtAppId(), adInfo, thirdAdParams, adRequestInfo);
                        } else {
                            new GdtSplashAdapter(activityRef, ntagId, originId, groupId, ad, sdkType,
                                    thirdAdParams, adInfo, adRequestInfo, (SplashAdListener) listener, callback);
                        }
                    } else if (localAdType == 4) { // banner广告
                        new GdtBannerAdapter(activityRef, ntagId, ad, thirdAdParams, adInfo, adRequestInfo, (BannerAdListener) listener, callback);
                    } else if (localAdType == 5) { // 插屏广告
                        // A flag of "1" loads full-screen video whatever the head-bidding status
                        // is. Bidding applies only to the interstitial variant.
                        if (adTypeFlag != null) {
                            try {
                                if (adTypeFlag.equals("1")) {
                                    new GdtFullScreenAdapter(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo, (InterstitialAdListener) listener, callback);
                                } else if (sdk.getheadBiddingStatus().equals("1")) { //头部竞价
                                    GdtInterstitialBiddingAdapter.loadBiddingAd(activityRef, ntagId, sdkId, AdPlatformConfig.getGdtAppId(),
                                            adInfo, thirdAdParams, adRequestInfo);
                                } else {
                                    new GdtInterstitialAdapter(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo, (InterstitialAdListener) listener, callback);
                                }
                            } catch (Exception ex) {
                            }
                        } else if (sdk.getheadBiddingStatus().equals("1")) { //头部竞价
                            GdtInterstitialBiddingAdapter.loadBiddingAd(activityRef, ntagId, sdkId, AdPlatformConfig.getGdtAppId(), adInfo, thirdAdParams, adRequestInfo);
                        } else {
                            new GdtInterstitialAdapter(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo, (InterstitialAdListener) listener, callback);
                        }
                    } else if (localAdType == 6) { // 激励视频广告
                        if (sdk.getheadBiddingStatus().equals("1")) { //头部竞价
                            GdtRewardVideoBiddingAdapter.loadBiddingAd(activityRef, ntagId, sdkId, AdPlatformConfig.getGdtAppId(), adInfo, thirdAdParams, adRequestInfo);
                        } else {
                            new GdtRewardVideoAdapter(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo, (RewardVideoAdListener) listener, callback);
                        }
                    } else if (localAdType == 3) { // 信息流广告
                        new GdtExpressFeedAd(activityRef, ntagId, originId, groupId, ad, thirdAdParams, adInfo, adRequestInfo,
                                (ExpressFeedAdListener) listener, callback);
                    } else if (localAdType == 7) { // 原生广告
                        new GdtNativeAdAdapter(activityRef, ntagId, thirdAdParams, adInfo, adRequestInfo, (NativeAdListener) listener, callback);
                    }
                } else if (AdSourceType.GROMORE.equalsIgnoreCase(sdkId)) { // gromore聚合广告
                    if (localAdType == 1) { // 开屏广告
                        new GroMoreSplashAdapter(activityRef, ntagId, originId, groupId, ad, sdkType,
                                thirdAdParams, adInfo, adRequestInfo, (SplashAdListener) listener, callback);
                    } else if (localAdType == 4) { // banner广告
                        // Banner slots for this source, like those for Sigmob and MTG, are created
                        // with CsjBannerAdapter.
                        new CsjBannerAdapter(activityRef, ntagId, ad, thirdAdParams, adInfo, adRequestInfo, (BannerAdListener) listener, callback);
                    } else if (localAdType == 5) { // 插屏广告
                        new GroMoreFullScreenAdapter(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo, (InterstitialAdListener) listener, callback);
                    } else if (localAdType == 6) { // 激励视频广告
                        new GroMoreRewardVideoAdapter(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo, (RewardVideoAdListener) listener, callback);
                    } else if (localAdType == 3) { // 信息流广告
                        new GroMoreExpressFeedAd(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo,
                                (ExpressFeedAdListener) listener, callback);
                    } else if (localAdType == 7) { // 原生广告
                        new NativeAdAdapter(activityRef, ntagId, thirdAdParams, adInfo, adRequestInfo, (NativeAdListener) listener, callback);
                    }
                } else if (AdSourceType.SIGMOB.equalsIgnoreCase(sdkId)) { // sigmob聚合广告
                    if (localAdType == 1) { // 开屏广告
                        new SigmobSplashAdapter(activityRef, ntagId, originId, groupId, ad, sdkType,
                                thirdAdParams, adInfo, adRequestInfo, (SplashAdListener) listener, callback);
                    } else if (localAdType == 4) { // banner广告
                        new CsjBannerAdapter(activityRef, ntagId, ad, thirdAdParams, adInfo, adRequestInfo, (BannerAdListener) listener, callback);
                    } else if (localAdType == 5) { // 插屏广告
                        new SigmobFullScreenAdapter(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo, (InterstitialAdListener) listener, callback);
                    } else if (localAdType == 6) { // 激励视频广告
                        new SigmobRewardVideoAdapter(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo, (RewardVideoAdListener) listener, callback);
                    } else if (localAdType == 3) { // 信息流广告
                        new SigmobExpressFeedAd(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo,
                                (ExpressFeedAdListener) listener, callback);
                    } else if (localAdType == 7) { // 原生广告
                        new NativeAdAdapter(activityRef, ntagId, thirdAdParams, adInfo, adRequestInfo, (NativeAdListener) listener, callback);
                    }
                } else if (AdSourceType.MTG.equalsIgnoreCase(sdkId)) { // mtg聚合广告
                    if (localAdType == 1) { // 开屏广告
                        new MtgSplashAdapter(activityRef, ntagId, originId, groupId, ad, sdkType,
                                thirdAdParams, adInfo, adRequestInfo, (SplashAdListener) listener, callback);
                    } else if (localAdType == 4) { // banner广告
                        new CsjBannerAdapter(activityRef, ntagId, ad, thirdAdParams, adInfo, adRequestInfo, (BannerAdListener) listener, callback);
                    } else if (localAdType == 5) { // 插屏广告
                        // A head-bidding status of "1" selects the MTG bidding adapter. Unlike the
                        // GDT bidding loaders, it still receives listener and callback.
                        if (sdk.getheadBiddingStatus().equals("1")) {
                            new MtgBiddingFullScreenAdapter(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo, (InterstitialAdListener) listener, callback);
                        } else {
                            new MtgFullScreenAdapter(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo, (InterstitialAdListener) listener, callback);
                        }
                    } else if (localAdType == 6) { // 激励视频广告
                        if (sdk.getheadBiddingStatus().equals("1")) {
                            new MtgBiddingRewardVideoAdapter(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo,
                                    adRequestInfo, (RewardVideoAdListener) listener, callback);
                        } else {
                            new MtgRewardVideoAdapter(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo,
                                    (RewardVideoAdListener) listener, callback);
                        }
                    } else if (localAdType == 3) { // 信息流广告
                        new MtgExpressFeedAd(activityRef, ntagId, originId, groupId, ad, thirdAdParams, adInfo, adRequestInfo,
                                (ExpressFeedAdListener) listener, callback);
                    } else if (localAdType == 7) { // 原生广告
                        new NativeAdAdapter(activityRef, ntagId, thirdAdParams, adInfo, adRequestInfo, (NativeAdListener) listener, callback);
                    }
                } else if (AdSourceType.BEIZI.equalsIgnoreCase(sdkId)) { // 倍孜聚合广告
                    // Beizi creates nothing for banner, feed or native types. For those, the
                    // method returns below, and the walk stops without an error.
                    if (localAdType == 1) { //开屏
                        new BeiziSplashAdapter(activityRef, ntagId, originId, groupId, ad, sdkType,
                                thirdAdParams, adInfo, adRequestInfo, (SplashAdListener) listener, callback);
                    } else if (localAdType == 5) { // 插屏
                        if (adTypeFlag != null) {
                            if (adTypeFlag.equals("1")) {
                                new BeiziFullScreenAdapter(activityRef, ntagId, originId, thirdAdParams, adInfo, adRequestInfo, (InterstitialAdListener) listener, callback);
                            } else {
                                new BeiziInterstitialAdapter(activityRef, ntagId, thirdAdParams, adInfo, adRequestInfo, (InterstitialAdListener) listener, callback);
                            }
                        } else {
                            new BeiziInterstitialAdapter(activityRef, ntagId, thirdAdParams, adInfo, adRequestInfo, (InterstitialAdListener) listener, callback);
                        }
                    } else if (localAdType == 6) { // 激励视频广告
                        new BeiziRewardVideoAdapter(activityRef, ntagId, thirdAdParams, adInfo, adRequestInfo, (RewardVideoAdListener) listener, callback);
                    }
                } else if (AdSourceType.ONEWAY.equalsIgnoreCase(sdkId)) { // Oneway广告
                    // Oneway creates nothing for banner, interstitial or native types. For those,
                    // the walk stops at the return below.
                    if (localAdType == 1) { // 开屏广告
                        new OnewaySplashAdapter(activityRef, ntagId, originId, groupId, ad, sdkType,
                                thirdAdParams, adInfo, adRequestInfo, (SplashAdListener) listener, callback);
                    } else if (localAdType == 6) { // 激励视频广告
                        new OnewayRewardVideoAdapter(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo,
                                adRequestInfo, (RewardVideoAdListener) listener, callback);
                    } else if (localAdType == 3) { // 信息流广告
                        new OnewayExpressFeedAd(activityRef, ntagId, originId, groupId, ad, thirdAdParams, adInfo, adRequestInfo,
                                (ExpressFeedAdListener) listener, callback);
                    }
                } else { // 其他广告源，继续串行
                    loadSerialAd(localAdType, nextIndex, list,
                            adRequestInfo, sdkType, thirdAdParams, adInfo, ad, listener);
                }
                // Every matched source returns here. Any further step comes only from that
                // adapter's callback.
                return;
            }
            // The index is out of range. This happens for a bad starting index and also after the
            // last entry of a non-empty list fails.
            if (listener != null) {
                listener.onError(100004, "所有第三方广告信息为空");
            }
            return;
        }
        // The list is null or empty. This path reports the same code 100004 with a different
        // message.
        if (listener != null) {
            listener.onError(100004, "第三方广告信息为空");
        }
    }
}
