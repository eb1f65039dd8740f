/*
 * Routes ad requests for splash, banner, express feed, interstitial, reward, stream and unified
 * feed slots, either to presenters that render the ad's own material or to per-network SDK
 * loaders. loadStrategyData and loadGuaranteedData store server strategy lists and
 * default-platform switches in static fields. buildAdDataList and buildAdList filter those units
 * by play limits kept in SharedPreferences and turn them into one synthetic SAAllianceAdData.
 * dispatchAds reads the static adDataList, applies head-bidding prices, sorts the entries and
 * hands each one to a deal method. Each deal method loads SDK entries in parallel batches or one
 * at a time, moving to the next entry when one fails. Nearly all state is static and shared by
 * every instance.
 */
package com.seldenix.ssp.ad.strategy;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.seldenix.ssp.ad.api.AdEventListener;
import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.AdLoadCallback;
import com.seldenix.ssp.ad.api.listener.InterstitialAdListener2;
import com.seldenix.ssp.ad.api.listener.AdLoadListener;
import com.seldenix.ssp.ad.bean.Material;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.bean.SAAllianceAdStrategyUnitData;
import com.seldenix.ssp.ad.bean.SAAllianceEngineStartegyData;
import com.seldenix.ssp.ad.bean.Sdkinfo;
import com.seldenix.ssp.ad.common.AdResTypeChecker;
import com.seldenix.ssp.ad.banner.NmBannerAd;
import com.seldenix.ssp.ad.interstitial.CsjFullScreenAdapter;
import com.seldenix.ssp.ad.interstitial.GdtInterstitialAdapter;
import com.seldenix.ssp.ad.interstitial.NativeInterstitialAd;
import com.seldenix.ssp.ad.interstitial.SigmobInterstitialAdapter;
import com.seldenix.ssp.ad.rewardvideo.NmRewardAd;
import com.seldenix.ssp.ad.rewardvideo.OnewayRewardAdapter;
import com.seldenix.ssp.ad.rewardvideo.RewardVideoAdLoader;
import com.seldenix.ssp.ad.rewardvideo.SigmobRewardAdapter;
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
import com.seldenix.ssp.ad.api.AdErrorListener;
import com.seldenix.ssp.ad.api.draw.DrawAdListener;
import com.seldenix.ssp.ad.api.listener.SplashAdListener;
import com.seldenix.ssp.ad.impl.draw.StreamAdHandler;
import com.seldenix.ssp.ad.feed.NmUnifiedFeedAd;
import com.seldenix.ssp.ad.splash.NmSplashAd;
import com.seldenix.ssp.ad.banner.GdtBannerAd;
import com.seldenix.ssp.ad.banner.TtBannerAd;
import com.seldenix.ssp.ad.feed.GdtUnifiedFeedAd;
import com.seldenix.ssp.ad.adapter.feed.FeedAdLoader;
import com.seldenix.ssp.ad.rewardvideo.GdtRewardVideoAd;
import com.seldenix.ssp.ad.rewardvideo.TtRewardVideo;
import com.seldenix.ssp.ad.splash.GdtSplashAd;
import com.seldenix.ssp.ad.splash.TTSplashAdapter;
import com.seldenix.ssp.ad.api.listener.AdLoaderConfig;
import com.seldenix.ssp.ad.api.feed.FeedAdListener;
import com.seldenix.ssp.ad.common.AdSourceType;
import com.seldenix.ssp.ad.impl.expressfeed.ExpressFeedAd;
import com.seldenix.ssp.ad.impl.expressfeed.GdtExpressFeedAd;
import com.seldenix.ssp.ad.network.task.AdFetchTask;
import com.seldenix.ssp.ad.banner.AnythinkBannerAd;
import com.seldenix.ssp.ad.interstitial.BeiziFullScreenAd;
import com.seldenix.ssp.ad.interstitial.FullScreenVideoAdapter;
import com.seldenix.ssp.ad.interstitial.GroMoreInterstitialAd;
import com.seldenix.ssp.ad.interstitial.MintegralInterstitialAd;
import com.seldenix.ssp.ad.gdt.interstitial.GdtInterstitialAd;
import com.seldenix.ssp.ad.gdt.interstitial.KsInterstitialAdapter;
import com.seldenix.ssp.ad.rewardvideo.GroMoreRewardAd;
import com.seldenix.ssp.ad.rewardvideo.RewardVideoAdapter;
import com.seldenix.ssp.ad.rewardvideo.MtgRewardAd;
import com.seldenix.ssp.ad.splash.ExpressHelper;
import com.seldenix.ssp.ad.splash.GroMoreSplashAd;
import com.seldenix.ssp.ad.splash.MintegralSplashAd;
import com.seldenix.ssp.ad.splash.OnewaySplashAd;
import com.seldenix.ssp.ad.splash.SigmobSplashAd;
import com.seldenix.ssp.ad.impl.expressfeed.OnewayExpressFeed;
import com.seldenix.ssp.ad.impl.expressfeed.SigmobExpressFeed;
import com.seldenix.ssp.ad.utils.AuctionPriceEncoder;
import com.seldenix.ssp.ad.interstitial.MbridgeInterstitialAd;
import com.seldenix.ssp.ad.gdt.interstitial.BeiziInterstitialAdapter;
import com.seldenix.ssp.ad.gdt.interstitial.GdtInterstitialAd2;
import com.seldenix.ssp.ad.rewardvideo.MtgRewardVideoAd;
import com.seldenix.ssp.ad.splash.GdtSplashBidding;
import com.seldenix.ssp.ad.config.AdPlatformConfig;
import com.seldenix.ssp.ad.impl.expressfeed.MtgFeedLoader;
import com.seldenix.ssp.ad.impl.expressfeed.OwnExpressFeedAd;
import com.seldenix.ssp.ad.utils.SigmobTokenUtils;
import com.mbridge.msdk.mbbid.out.BidLossCode;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.seldenix.ssp.ad.bean.SAAllianceAdStrategyData;
import com.seldenix.ssp.ad.bean.SAAllianceEngineGuaranteedData;
import com.seldenix.ssp.ad.bean.SAAllianceGuaranteedData;
import com.seldenix.ssp.ad.impl.expressfeed.BeiziExpressFeedAd;
import com.seldenix.ssp.ad.impl.expressfeed.GroMoreFeedAd;
import com.seldenix.ssp.ad.impl.expressfeed.KsFeedLoader;
import com.seldenix.ssp.ad.rewardvideo.GdtRewardVideoAd2;
import com.seldenix.ssp.ad.net.DataCallback;
import com.seldenix.ssp.ad.request.engine.GuaranteedDataRequest;
import com.seldenix.ssp.ad.request.engine.StrategyDataRequest;
import com.seldenix.ssp.ad.utils.GamePrefs;
import com.seldenix.ssp.ad.utils.SdkPriceComparator;
import com.seldenix.ssp.ad.utils.StrategyPriceComparator;
import com.qq.e.comm.pi.IBidding;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import mobi.oneway.export.Ad.OWRewardedAd;
import mobi.oneway.export.Ad.OWSplashAd;

/**
 * Dispatches ad requests either to the loaders that render the ad's own material
 * or to the third-party SDK loaders listed in the ad data.
 *
 * Dispatch state is held in static fields, so all instances share the unit lists, rotation indices
 * and default tags.
 *
 * buildAdList:
 * Builds the load request for a placement from the strategy units, their local frequency limits
 * and fallback tag ids kept in static fields. Callers must set the static fields first, because
 * the default-platform checks call equals on them.
 *
 * requestAds:
 * Turns a strategy's list of third-party SDK entries into per-source ad loaders. Each loader and
 * its ids are kept in static fields named by source and ad type.
 *
 * loadSerialAd:
 * Picks and loads ads from an ordered list of ad sources, either one at a time or in parallel
 * batches of equal price. Almost all state is static and shared by every instance: cached ad
 * objects, unit ids, counters and isRewardLoaded. A cached ad from an earlier parallel load is
 * therefore shown by whichever call to loadSerialAd runs next.
 *
 * Dispatches ad loads by placement type. Request state and the per-position strategy lists live in
 * static fields, so every instance reads and overwrites the same values. loadStrategyData fills
 * the lists and dispatchAds reads them.
 */
public class AdDispatcher implements AdEventListener {
    public static String configText2;
    public static String configText3;
    public static String configText4;
    /**
     * Set by requestAds when a parallel Kuaishou interstitial loads while adTypeFlag is "1". When
     * ksFullScreenVideoAd is non-null and the flag is still "1", loadSerialAd passes the later
     * request's listener to handOverTo on this adapter and then shows the cached ad with
     * ksFullScreenUnitId.
     */
    public static FullScreenVideoAdapter ksFullScreenAdapter;
    /**
     * Assigned by loadParallelAds for every GDT interstitial entry, and by requestAds only when
     * adTypeFlag is "1". loadSerialAd shows through it only on its gdtInterstitialAd branch, which
     * needs adTypeFlag "0". It passes gdtInterstitialUnitId as the unit.
     */
    public static GdtInterstitialAdapter gdtInterstitialAdapter;
    public static SigmobInterstitialAdapter sigmobInterstitialAdapter;
    public static AdDispatcher instance;
    /**
     * Set by requestAds for a parallel Beizi interstitial while adTypeFlag is "1". loadSerialAd
     * shows through it when beiziFullScreenVideoAd is non-null and the flag is "1". That show has
     * no try block.
     */
    public static BeiziFullScreenAd beiziFullScreenAdapter;
    public static AdRequestParams adRequestParams;
    /**
     * dispatchAds passes this value as the timeout argument of dealSplashAd, which forwards it to
     * NmSplashAd or to the splash loaders. The number of ads passed to each deal method is the
     * size of adDataList instead.
     */
    public static int adCount;
    /**
     * The view group that dispatchAds gives to the splash, banner and express feed paths.
     * Interstitial, reward, stream and unified feed dispatches get no container from it.
     */
    public static ViewGroup adContainer;
    /**
     * Read only by dispatchAds. Its size becomes the count passed to every deal method. Only the
     * sdkinfo list of its first element gets bidding prices, is sorted and loses its
     * negative-price entries. It must hold at least one element, since get(0) is called outside
     * any try block.
     */
    public static List<SAAllianceAdData> adDataList;
    public static GMInterstitialFullAd gmInterstitialFullAd;
    /**
     * The GDT splash loader of the latest parallel batch, stored by requestAds together with
     * gdtSplashUnitId. loadSerialAd shows its cached ad when gdtSplashAdRef is non-null.
     */
    public static GdtSplashAd gdtSplashAdapter;
    public static WindInterstitialAd windInterstitialAd;
    /**
     * When non-null and adTypeFlag is "1", loadSerialAd treats it as a ready Beizi full-screen ad
     * and shows it through beiziFullScreenAdapter. It is checked only when the CSJ, GDT and
     * Kuaishou interstitial markers, Mintegral, the Kuaishou interstitial, GroMore and Sigmob
     * markers are all null.
     */
    public static FullScreenVideoAd beiziFullScreenVideoAd;
    /**
     * The Sigmob splash loader of the latest parallel batch. loadSerialAd shows through it when
     * sigmobSplashAd is non-null, using sigmobSplashUnitId and the Sigmob app id.
     */
    public static SigmobSplashAd sigmobSplashAdapter;
    /**
     * The Beizi splash loader (an ExpressHelper) of the latest parallel batch. loadSerialAd shows
     * through it when beiziSplashAd is non-null.
     */
    public static ExpressHelper beiziSplashAdapter;
    /**
     * The Oneway splash loader of the latest parallel batch, the last splash source loadSerialAd
     * tries from cache.
     */
    public static OnewaySplashAd onewaySplashAdapter;
    public static SAAllianceEngineStartegyData engineStrategyData;
    public static SplashAdLoader splashAdLoader;
    public static List<SAAllianceAdStrategyUnitData> strategyUnitList1;
    /**
     * Checked by loadSerialAd as the marker of a ready Sigmob reward ad. The show goes through
     * sigmobRewardAd with sigmobRewardUnitId, without a try block.
     */
    public static WindRewardVideoAd rewardVideoAd;
    public static RewardVideoAdLoader rewardVideoAdLoader;
    public static List<SAAllianceAdStrategyUnitData> strategyUnitList2;
    /**
     * A non-null value makes loadSerialAd show a cached Beizi reward ad through beiziRewardAdapter
     * with beiziRewardUnitId. It is checked only when ksRewardVideoAd, mbRewardVideoHandler,
     * gmRewardAd and rewardVideoAd are all null.
     */
    public static RewardedVideoAd beiziRewardVideoAd;
    public static List<SAAllianceAdStrategyUnitData> strategyUnitList3;
    /**
     * Marker of a ready Oneway reward ad. It is the last reward source loadSerialAd checks, and
     * the show goes through onewayRewardAd.
     */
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
    /**
     * Marker of a ready Sigmob splash ad for loadSerialAd. It is the fifth splash check, after
     * CSJ, GDT, Kuaishou and GroMore.
     */
    public static WindSplashAD sigmobSplashAd;
    public static int configInt1;
    public static AdRequestInfo adRequestInfo6;
    /**
     * Marker of a ready Beizi splash ad for loadSerialAd. It is the seventh splash check.
     */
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
    /**
     * Despite its name, this is the price string handed to every win and loss notice, both to
     * handleBidding and to reportSigmobBid. It holds "3000" until dispatchAds overwrites it with
     * the price of the first sorted entry times 100, truncated to an int. For a price of "2.5" it
     * becomes "250".
     */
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
    /**
     * A non-null value makes loadSerialAd try a cached Kuaishou reward ad after the CSJ and GDT
     * checks. The Mintegral, GroMore, Sigmob, Beizi and Oneway checks sit in its else branch. They
     * are skipped whenever this field is set, even when the Kuaishou show does not take place.
     */
    public static KsRewardVideoAd ksRewardVideoAd;
    /**
     * Marker of a ready Mintegral reward ad. loadSerialAd shows it through mintegralRewardAd with
     * mtgRewardUnitId. There is no try block, so a throw keeps isRewardLoaded true.
     */
    public static MBRewardVideoHandler mbRewardVideoHandler;
    /**
     * Marker of a ready GDT reward ad, the second reward check in loadSerialAd. The show goes
     * through gdtRewardAd with gdtRewardUnitId.
     */
    public static RewardVideoAD gdtRewardVideoAd;
    /**
     * Marker of a ready GroMore reward ad. If the show through gromoreRewardAd throws, the flag is
     * cleared. The Sigmob, Beizi and Oneway checks in the else branch are then not reached, and
     * the normal load of the current entry follows.
     */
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
    /**
     * First interstitial check in loadSerialAd. The other interstitial checks hang off its else
     * chain, so a set value blocks them even when its own show throws. The show uses
     * csjInterstitialAd and csjFullScreenUnitId.
     */
    public static TTFullScreenVideoAd ttFullScreenVideoAd;
    /**
     * Marker of a ready Kuaishou full-screen ad. It is honored only while adTypeFlag is "1".
     * Because it sits in the first else-if chain, a set value with another flag ends the
     * interstitial cache checks.
     */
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
    /**
     * Marker of a ready Kuaishou interstitial. It is shown through ksInterstitial2Ad with
     * ksInterstitialUnitId, and only when adTypeFlag is "0".
     */
    public static KsInterstitialAd ksInterstitialAd;
    /**
     * Marker of a ready Beizi interstitial. It is shown through beiziInterstitialAdapter when
     * adTypeFlag is "0" and beiziFullScreenVideoAd is null.
     */
    public static InterstitialAd beiziInterstitialAd;
    public static String popupText1;
    public static String popupText2;
    public static String popupText3;
    public static String popupText4;
    public static String popupText5;
    public static String popupText6;
    /**
     * First splash check in loadSerialAd, shown through csjSplashAd with csjSplashUnitId. The
     * splash checks are independent ifs, tried in the order CSJ, GDT, Kuaishou, GroMore, Sigmob,
     * Mintegral, Beizi, Oneway. The first non-null marker wins.
     */
    public static TTSplashAd ttSplashAd;
    public static SplashAD gdtSplashAd;
    public static SplashAD secondGdtSplashAd;
    public static RewardVideoAD gdtRewardVideoAdRef;
    public static UnifiedInterstitialAD gdtUnifiedInterstitialAdRef;
    public static SplashAdHolder interstitialState;
    public static AdRequestInfo splashRequestInfo;
    /**
     * In loadSerialAd a non-null value stands for a ready Kuaishou splash, shown through
     * ksSplashAd with ksSplashUnitId.
     */
    public static View adView;
    /**
     * Marker of a ready Mintegral splash, shown through mintegralSplashAd with mtgSplashUnitId.
     */
    public static MBSplashHandler mbSplashHandler;
    /**
     * Marker of a ready GroMore splash, the fourth splash check in loadSerialAd.
     */
    public static GMSplashAd gmSplashAd;
    /**
     * Marker of a ready Oneway splash, the last splash check in loadSerialAd.
     */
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
    public static String errorMessage;
    public static String sdkPackage;
    public static String adUnitId;
    public static String defaultTagId6;
    public static String appKey2;
    /**
     * Rotation start for spostype 1 in buildAdDataList: the filtered units are reordered to begin
     * at this index. buildAdDataList writes back the same value it read, so the index changes only
     * when other code sets it.
     */
    public static int index1 = 0;
    /**
     * Rotation start that buildAdDataList uses for the drawPosId list of spostype 3.
     */
    public static int indexL = 0;
    /**
     * Rotation start that buildAdDataList uses for the bannerPosId list of spostype 3.
     */
    public static int indexM = 0;
    /**
     * Despite its name, buildAdDataList uses this as the rotation start for spostype 4.
     */
    public static int errorCount = 0;
    /**
     * Despite its name, buildAdDataList uses this as the rotation start for the appKey2 list of
     * spostype 5.
     */
    public static int clickCount = 0;
    /**
     * Despite its name, buildAdDataList uses this as the rotation start for the bidCurrency list
     * of spostype 5.
     */
    public static int frameCount = 0;
    /**
     * Rotation start for spostype 6 in buildAdDataList.
     */
    public static int index6 = 0;

    /**
     * Per-position unit lists that loadStrategyData fills and buildAdDataList reads.
     * cachedStrategyUnits is for adSourceName (spostype 1), pendingStrategyUnits for adSourceId
     * (spostype 6), loadedStrategyUnits for drawPosId and expiredStrategyUnits for bannerPosId
     * (both spostype 3). retryStrategyUnits is for defaultTagIdSpos3 (spostype 4).
     * sortedStrategyUnits is for appKey2 and filteredStrategyUnits for bidCurrency (both spostype
     * 5). Each list is the server's object, not a copy.
     */
    public static List<SAAllianceAdStrategyUnitData> cachedStrategyUnits, pendingStrategyUnits, loadedStrategyUnits, expiredStrategyUnits, retryStrategyUnits, sortedStrategyUnits, filteredStrategyUnits;
    /**
     * Marker of a ready GDT splash for loadSerialAd, the second splash check. The show goes
     * through gdtSplashAdapter.
     */
    public static SplashAD gdtSplashAdRef;
    /**
     * Used by both build methods as the GDT tag id for spostype 3 when a default platform is
     * appended past the filtered units.
     */
    public static String clickUrl;
    /**
     * CSJ fallback tag id for spostype 1 in both build methods, used when no unit backs the
     * appended CSJ entry.
     */
    public static String brandName;
    /**
     * CSJ fallback tag id for spostype 3 in both build methods.
     */
    public static String appName;
    /**
     * CSJ fallback tag id for spostype 5 when adTypeFlag is exactly "1".
     */
    public static String appPackage;
    /**
     * CSJ fallback tag id for spostype 5 when adTypeFlag is anything other than "1", including
     * null.
     */
    public static String appVersion;

    /**
     * GDT fallback tag id for spostype 1 in both build methods. loadStrategyData also compares
     * sposids with it to fill retryStrategyUnits.
     */
    public static String defaultTagIdSpos3;
    /**
     * CSJ (Sdk1) and Kuaishou (Sdk2) fallback tag ids for spostype 6. Both build methods use them.
     */
    public static String defaultTagId6Sdk1, defaultTagId6Sdk2;
    /**
     * Kuaishou fallback tag ids used only by buildAdDataList: the first for spostype 1, the second
     * for spostype 3.
     */
    public static String defaultTagIdSpos1Sdk2, defaultTagIdSpos3Sdk2;
    /**
     * Kuaishou fallback tag ids for spostype 5 in buildAdDataList. A is used when adTypeFlag is
     * "1", otherwise B.
     */
    public static String defaultScreenTagSdk2A, defaultScreenTagSdk2B;
    /**
     * GDT fallback tag ids for spostype 5 in both build methods. A is used when adTypeFlag is "1",
     * otherwise B, including when the flag is null.
     */
    public static String defaultScreenTagA, defaultScreenTagB;
    /**
     * Position id whose units loadStrategyData stores in loadedStrategyUnits and preloads as
     * express feed ads. buildAdDataList reads that list with the rotation index indexL.
     */
    public static String drawPosId;
    /**
     * Position id whose units go to expiredStrategyUnits. buildAdDataList reads them with rotation
     * index indexM.
     */
    public static String bannerPosId;
    /**
     * Set from the guaranteed data for drawPosId. When exactly "1", both build methods append the
     * three default platforms for that position.
     */
    public static String drawEnabled;
    /**
     * Set from the guaranteed data for bannerPosId, with the same "1" rule as drawEnabled.
     */
    public static String bannerEnabled;
    /**
     * Compared as a position id. Its units go to filteredStrategyUnits and its switch to
     * extraParamD. In dispatchAds it selects the head-bidding GDT and Mintegral entries priced
     * from extraParamK and extraParamO.
     */
    public static String bidCurrency;
    /**
     * Default-platform switches for adSourceName, adSourceId, appKey2 and bidCurrency, filled by
     * loadGuaranteedData. A null value makes equals throw once its position matches.
     * buildAdDataList swallows that in its try block, and buildAdList does not.
     */
    public static String extraParamA, extraParamB, extraParamC, extraParamD;
    /**
     * adSourceName is the position id for cachedStrategyUnits and spostype 1 rotation, and
     * adSourceId for pendingStrategyUnits. dispatchAds also uses both to choose which bidding
     * price applies to a head-bidding entry.
     */
    public static String adSourceName, adSourceId, adSourceType;
    public static String defaultPosKey;
    public static String configJson;
    /**
     * Kuaishou fallback tag id for spostype 1, used only by buildAdList. buildAdDataList uses
     * defaultTagIdSpos1Sdk2 instead.
     */
    public static String defaultTagId1Sdk2;
    /**
     * Filled by loadStrategyData when the request is temporary, with the units of the last
     * strategy entry only. buildAdList reads this list alone and does not rotate it.
     */
    public static List<SAAllianceAdStrategyUnitData> fallbackStrategyUnits;

    /**
     * buildAdList uses this value as the Kuaishou tag id for spostype 3 when a default platform is
     * appended without a backing unit.
     */
    public static String androidId;
    /**
     * buildAdList uses this value as the Kuaishou tag id for spostype 5 when adTypeFlag is "1" and
     * no unit backs the entry.
     */
    public static String macAddress;
    /**
     * buildAdList uses this value as the Kuaishou tag id for spostype 5 when adTypeFlag is not "1"
     * or is null.
     */
    public static String ipAddress;
    /**
     * Position id that only buildAdList checks for default platforms, together with
     * expressEnabled. dispatchAds also prices head-bidding GDT and Mintegral entries for it from
     * extraParamK and extraParamO.
     */
    public static String adTag = "";
    /**
     * Switch for adTag, set by loadGuaranteedData. Exactly "1" makes buildAdList append the
     * default platforms.
     */
    public static String expressEnabled;
    /**
     * Loader references that requestAds keeps from the latest parallel batch, so that loadSerialAd
     * can later call handOverTo and showCachedAd on the one that cached an ad. Each is overwritten
     * by the next batch of the same source and slot type.
     */
    public static SigmobRewardAdapter sigmobRewardAd;
    public static CsjFullScreenAdapter csjInterstitialAd;
    public static RewardVideoAdapter ksRewardAd;
    public static TtRewardVideo csjRewardAd;
    public static GroMoreInterstitialAd gromoreInterstitialAd;
    public static GdtRewardVideoAd gdtRewardAd;
    public static GroMoreRewardAd gromoreRewardAd;
    public static MintegralInterstitialAd mintegralInterstitialAd;
    public static MtgRewardAd mintegralRewardAd;
    public static OnewayRewardAdapter onewayRewardAd;
    public static GdtInterstitialAd gdtInterstitial2Ad;
    public static KsInterstitialAdapter ksInterstitial2Ad;
    public static SplashAdLoader ksSplashAd;
    public static TTSplashAdapter csjSplashAd;
    public static GroMoreSplashAd gromoreSplashAd;
    public static MintegralSplashAd mintegralSplashAd;
    public static List<SAAllianceAdStrategyUnitData> parallelUnits;
    public static List<SAAllianceAdStrategyUnitData> serialUnits;
    public static List<SAAllianceAdStrategyUnitData> biddingUnits;
    /**
     * requestAds stores here the AdRequestInfo of the latest CSJ interstitial, splash or reward
     * load. interstitialTracker, expressTracker, rewardTracker, splashTracker and beiziRequestInfo
     * do the same for GDT, Kuaishou, GroMore, Sigmob and Beizi.
     */
    public static AdRequestInfo bannerTracker;
    public static AdRequestInfo expressTracker;
    public static List<SAAllianceAdStrategyUnitData> fallbackUnits;
    public static AdRequestInfo interstitialTracker;
    public static AdRequestInfo rewardTracker;
    public static AdRequestInfo splashTracker;
    public static int parallelCount;
    public static AdRequestInfo beiziRequestInfo;
    public static int serialCount;
    /**
     * Read by the GDT, Kuaishou and Beizi interstitial branches. It is static, so it must be set
     * before requestAds and it applies to every dispatcher at once.
     *
     * Selects the interstitial flavor: "1" loads full-screen video, and any other value loads the
     * interstitial adapters. It is compared with equals, so the match must be exact.
     */
    public static String adTypeFlag = "-1";
    public static String posId;
    public static String requestId;
    public static String extraInfo;
    /**
     * Tag ids that requestAds records per source for parallel reward loads. loadSerialAd passes
     * the matching one to showCachedAd when it shows a cached reward ad.
     */
    public static String csjRewardUnitId;
    public static String ksRewardUnitId;
    public static String gdtRewardUnitId;
    public static String sigmobRewardUnitId;
    public static String gromoreRewardUnitId;
    public static String beiziRewardUnitId;
    public static String mintegralRewardUnitId;
    public static String onewayRewardUnitId;
    /**
     * Origin id of the latest parallel CSJ reward entry. rewardExtraK, rewardExtraL,
     * sigmobParallelUnitId, rewardExtraN, rewardExtraP and onewayParallelUnitId hold it for
     * Kuaishou, GDT, Sigmob, GroMore, Mintegral and Oneway. parallelParticipateType holds it for
     * Beizi reward, but takes the tag id on the Beizi interstitial branch.
     */
    public static String rewardExtraJ;
    public static String rewardExtraK;
    public static String rewardExtraL;
    public static String sigmobParallelUnitId;
    public static String rewardExtraN;
    public static String parallelParticipateType;
    public static String rewardExtraP;
    public static String onewayParallelUnitId;
    /**
     * Platform ids copied from Sdkinfo.platformId for each parallel reward entry. The group id
     * fields that follow are filled the same way from Sdkinfo.groupId.
     */
    public static String csjRewardPlatformId;
    public static String ksRewardPlatformId;
    public static String gdtRewardPlatformId;
    public static String sigmobRewardPlatformId;
    public static String gromoreRewardPlatformId;
    public static String beiziRewardPlatformId;
    public static String mintegralRewardPlatformId;
    public static String csjRewardGroupId;
    public static String ksRewardGroupId;
    public static String gdtRewardGroupId;
    public static String sigmobRewardGroupId;
    public static String gromoreRewardGroupId;
    public static String beiziRewardGroupId;
    public static String mintegralRewardGroupId;
    /**
     * Tag ids that requestAds records for parallel interstitial entries. For GDT, Kuaishou and
     * Beizi they are written only on the adTypeFlag "1" branch. loadSerialAd reads
     * gdtInterstitialUnitId and ksInterstitialUnitId for cached shows.
     */
    public static String csjInterstitialUnitId;
    public static String ksInterstitialUnitId;
    public static String gdtInterstitialUnitId;
    public static String sigmobInterstitialUnitId;
    public static String gromoreInterstitialUnitId;
    public static String beiziInterstitialUnitId;
    public static String mintegralInterstitialUnitId;
    /**
     * Origin id of the latest parallel CSJ interstitial entry.
     */
    public static String INTERSTITIAL_EITAG;
    public static String interstitialExtraJ;
    public static String interstitialExtraK;
    /**
     * Origin id of the latest parallel Sigmob interstitial entry.
     */
    public static String INTERSTITIAL_ELTAG;
    public static String interstitialExtraM;
    public static String interstitialExtraN;
    public static String interstitialExtraO;
    /**
     * Platform ids of parallel interstitial entries. The GDT, Kuaishou and Beizi ones are written
     * only when adTypeFlag is "1".
     */
    public static String csjInterstitialPlatformId;
    public static String ksInterstitialPlatformId;
    public static String gdtInterstitialPlatformId;
    public static String sigmobInterstitialPlatformId;
    public static String gromoreInterstitialPlatformId;
    public static String beiziInterstitialPlatformId;
    public static String mintegralInterstitialPlatformId;
    public static String csjInterstitialGroupId;
    public static String ksInterstitialGroupId;
    public static String gdtInterstitialGroupId;
    public static String sigmobInterstitialGroupId;
    public static String gromoreInterstitialGroupId;
    public static String beiziInterstitialGroupId;
    public static String mintegralInterstitialGroupId;
    public static String gdtInterstitial2UnitId;
    public static String ksInterstitial2UnitId;
    public static String parallelAdUnitId;
    public static String splashExtraF;
    /**
     * Splash tag ids that requestAds records per source. loadSerialAd passes them to showCachedAd
     * for cached splash shows.
     */
    public static String csjSplashUnitId;
    public static String gdtSplashUnitId;
    public static String ksSplashUnitId;
    public static String gromoreSplashUnitId;
    public static String sigmobSplashUnitId;
    public static String beiziSplashUnitId;
    public static String mintegralSplashUnitId;
    public static String onewaySplashUnitId;
    public static String splashExtraP;
    public static String splashExtraQ;
    public static String splashExtraR;
    public static String splashExtraS;
    /**
     * Origin id of the latest parallel Sigmob splash entry.
     */
    public static String DISPATCHERE;
    public static String splashExtraU;
    public static String splashExtraV;
    public static String splashExtraW;
    /**
     * Platform ids of the parallel splash entries. The group id fields that follow hold their
     * group ids.
     */
    public static String csjSplashPlatformId;
    public static String gdtSplashPlatformId;
    public static String ksSplashPlatformId;
    public static String gromoreSplashPlatformId;
    public static String sigmobSplashPlatformId;
    public static String beiziSplashPlatformId;
    public static String mintegralSplashPlatformId;
    public static String csjSplashGroupId;
    public static String gdtSplashGroupId;
    public static String ksSplashGroupId;
    public static String gromoreSplashGroupId;
    public static String sigmobSplashGroupId;
    public static String beiziSplashGroupId;
    public static String mintegralSplashGroupId;
    /**
     * Set by requestAds for a parallel Sigmob interstitial. loadSerialAd shows through it when
     * sigmobInterstitialAd is non-null, with no try block.
     */
    public static SigmobInterstitialAdapter sigmobFullScreenAdapter;
    /**
     * Used by loadSerialAd to show a cached GDT full-screen ad when gdtFullScreenAd is non-null
     * and adTypeFlag is "1".
     */
    public static GdtInterstitialAdapter gdtFullScreenAdapter;
    public static RewardVideoAdLoader beiziRewardAdapter;
    /**
     * Set by requestAds for a Beizi interstitial when adTypeFlag is not "1". loadSerialAd shows
     * through it when beiziInterstitialAd is set and the flag is "0".
     */
    public static BeiziInterstitialAdapter beiziInterstitialAdapter;
    /**
     * Marker of a ready GroMore interstitial. It is shown through gromoreInterstitialAd with
     * gromoreFullScreenUnitId and the CSJ app id.
     */
    public static GMInterstitialFullAd gmInterstitialAd;
    /**
     * Marker of a ready Sigmob interstitial for loadSerialAd.
     */
    public static WindInterstitialAd sigmobInterstitialAd;
    public static WindRewardVideoAd sigmobRewardVideoAd;
    public static int rewardEndCount;
    public static int refreshInterval;
    public static String baseUrl;
    public static int lastIndex;
    public static String screenSize;
    public static String sigmobAppId;
    public static String sigmobAppKey;
    public static String sigmobRewardScreenId;
    public static String gdtRewardAdId;
    public static String beiziAdId;
    public static String mtgAdId;
    public static String sigmobAdId;
    public static String defaultTagId;
    public static String defaultScreenTag;
    public static String extraParam;
    public static String extraTagId;
    public static String extraPosId;
    public static String extraScreenId;
    public static String extraPlatformId;
    public static int retryCount;
    /**
     * Set by loadSerialAd to the size of each parallel batch just before requestAds runs.
     * rewardShowCount is reset to 0 at the same moment.
     */
    public static int rewardLoadCount;
    public static int rewardShowCount;
    /**
     * This flag is set when a cached ad is shown, and loadSerialAd returns at once while it is
     * true. This class clears it only when showing a cached ad throws.
     */
    public static boolean isRewardLoaded;
    /**
     * First reward check in loadSerialAd. The show goes through csjRewardAd with csjRewardUnitId,
     * with no try block.
     */
    public static TTRewardVideoAd ttRewardVideoAd;
    /**
     * Unit id that loadSerialAd passes when it shows a cached Mintegral reward ad.
     */
    public static String mtgRewardUnitId;
    public static String extraRewardUnitId;
    /**
     * Marker of a ready Mintegral interstitial. The show through mintegralInterstitialAd has no
     * try block.
     */
    public static MBNewInterstitialHandler mbNewInterstitialHandler;
    /**
     * Marker of a ready GDT full-screen ad. It is honored only when adTypeFlag is "1", and a set
     * value ends the first else-if chain otherwise.
     */
    public static UnifiedInterstitialAD gdtFullScreenAd;
    /**
     * Unit ids that loadSerialAd passes when it shows cached full-screen interstitials from CSJ,
     * Kuaishou, Mintegral, GDT, Sigmob, GroMore and Beizi.
     */
    public static String csjFullScreenUnitId;
    public static String ksFullScreenUnitId;
    public static String mtgFullScreenUnitId;
    public static String gdtFullScreenUnitId;
    public static String sigmobFullScreenUnitId;
    public static String gromoreFullScreenUnitId;
    public static String beiziFullScreenUnitId;
    /**
     * Marker of a ready GDT interstitial, honored only when adTypeFlag is "0". It is reached only
     * when ttFullScreenVideoAd and gdtFullScreenAd are null.
     */
    public static UnifiedInterstitialAD gdtInterstitialAd;
    public static String extraInterstitialUnitId;
    /**
     * GDT bidding objects for splash, reward and interstitial. The win and loss notices pass them
     * to handleBidding with rule 0 for a win and 1 for a loss.
     */
    public static SplashAD gdtBiddingSplashAd;
    public static RewardVideoAD gdtBiddingRewardVideoAd;
    public static UnifiedInterstitialAD gdtBiddingInterstitialAd;
    public static View ksSplashView;
    /**
     * Unit id passed when loadSerialAd shows a cached Mintegral splash.
     */
    public static String mtgSplashUnitId;
    public static String appId;
    public static String appKey;
    /**
     * The request parameters dispatchAds hands to every deal method.
     */
    public static AdRequestParams requestParams;
    /**
     * dispatchAds casts it to the listener type of each entry's slot, for example SplashAdListener
     * for spostype 1. A listener that does not implement that type makes the cast throw
     * ClassCastException.
     */
    public static AdErrorListener adListener;
    /**
     * loadStrategyData stores every response here before checking it, so a null response also
     * replaces the previous value.
     */
    public static SAAllianceEngineStartegyData engineStrategy;
    /**
     * Catch-all for strategy entries whose sposid matches none of the configured position ids.
     * When several such entries exist, the last one wins.
     */
    public static List<SAAllianceAdStrategyUnitData> strategyUnitList;
    public static GdtRewardVideoAd2 adPreloadHelper;
    public static AdRequestInfo adCache;
    public static String adId;
    public static String extraParamI = "";
    public static String extraParamJ = "";
    public static String extraParamK = "";
    public static String extraParamL = "";
    public static String extraParamM = "";
    public static String extraParamN = "";
    public static String extraParamO = "";
    public static String splashExtraD;
    public static String rewardExtraH;
    public static SplashAD splashAD;
    public static String channel;
    public static String subChannel;
    public static int rewardStartCount;
    public static int lastErrorCode;
    public static int lastShownSource;
    public static int adStatus;
    public static boolean isLoading;
    public static GdtSplashBidding bannerAdHelper;
    public static GdtInterstitialAd2 adImageHelper;
    public static String mtgSplashId;
    public static String bidPrice;
    public static String bidToken;
    public static String extraParamP = "";
    public static String extraParamR;
    /**
     * Cleared by sendLossNotice after a lost Sigmob reward bid.
     */
    public static String sigmobBidId = "";
    public static String sigmobBidPrice = "";

    /**
     * Held weakly so that a dispatcher that outlives its screen does not keep the Activity from
     * being collected. Code reading it must expect get() to return null once the Activity is gone.
     *
     * Every loader receives this reference. It starts as null until the constructor assigns it.
     * The weak reference lets the activity be collected while a load is still pending.
     *
     * The Activity is held weakly so this object does not keep it alive. get() returns null once
     * the Activity is collected, and that null is passed on to showCachedAd as is.
     */
    WeakReference<Activity> activityRef = null;
    String currentId = "";
    long currentTime = 0L;
    int currentIndex = -1;
    int currentType = -1;
    String currentName = "";
    SAAllianceAdStrategyUnitData currentStrategyUnit = null;
    /**
     * Per-request id created by loadAd: a random UUID with its dashes removed, 32 hex characters,
     * sent with the request status report.
     */
    String pendingTag = "";
    /**
     * loadAd sends this as a string in the request status report but does not set it itself.
     */
    long startTime = 0L;
    int adType = -1;
    int lastPosition = -1;
    String lastOriginId = "";
    int adIndex = -1;
    String slotId = "";
    int loadType = -1;
    String requestTag = "";
    SAAllianceAdStrategyUnitData currentUnit = null;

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
        interstitialState = null;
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
     * Protected, so instances come from this package or from subclasses. Only the weak reference
     * is stored. Every other field this class uses for a load is static, so constructing a second
     * dispatcher does not reset any load state.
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
                            ViewGroup container, AdLoaderConfig listener) {
        // The slot type reaches the loaders as startIndex, and count becomes the ad count of the
        // AdRequestInfo; neither is checked here. data must be non-null, because getRestype is
        // called on it without a check.
        AdLogger.logDebug(
                this,
                "deal banner ad, local ad type: " + startIndex
                        + "; ad count: " + count + "; params: " + params
                        + "; data: " + data + "; container: " + container + "; listener: " + listener);

        int resType = data.getRestype();
        Material material = data.getMaterial();
        List<Sdkinfo> sdkInfo = data.getSdkinfo();

        // A fresh AdRequestInfo per call carries the ad count, the finished flag and later the SDK
        // count. Every loader of this request shares it. requestAds and loadSerialAd overwrite its
        // origin fields as they move through the entries.
        AdRequestInfo strategyInfo = new AdRequestInfo();
        strategyInfo.setAdCount(count);
        strategyInfo.setFinished(false);

        int serialFlag = data.getSerialflag();
        AdLogger.logDebug(this, "deal banner ad, serial flag: " + serialFlag
                + "; res type: " + resType + "; material: " + material
                + "; sdk info list: " + sdkInfo);
        // ad served with its own material
        if (AdResTypeChecker.isAllianceAd(resType)
                || AdResTypeChecker.isAllianceApiAd(resType)) {
            // Own-material ads need a Material object; without one the listener gets 100003 and
            // nothing loads.
            if (material == null) {
                if (listener != null) {
                    listener.onError(100003, "素材数据为空");
                }
                return;
            }
            // NmBannerAd receives the weak activity reference, not the activity. The method
            // returns without looking at sdkinfo, even when the response carries one.
            new NmBannerAd(this.activityRef, container, params, data, strategyInfo, listener);
            return;
        }

        // ad served through third-party SDKs
        if (AdResTypeChecker.isSdkAd(resType)) {
            // An SDK response with no entries ends with 100004. A resType that is neither own nor
            // SDK falls past both branches, and the listener is never called.
            if (sdkInfo == null || sdkInfo.isEmpty()) {
                if (listener != null) {
                    listener.onError(100004,
                            "第三方广告信息为空");
                }
                return;
            }
            // The SDK count records how many entries the response had before any loader starts.
            strategyInfo.setSdkCount(sdkInfo.size());
            // serialflag 1 loads all entries at once through loadParallelAds, which handles only
            // CSJ and GDT and passes no failure callback. serialflag 0 sorts them with Sdkinfo's
            // own ordering and walks them from index 0 in loadSerialAd. Any other value loads
            // nothing and reports nothing.
            if (serialFlag == 1) {

                // -1 is passed as the timeout because only the splash loaders use one.
                loadParallelAds(startIndex, sdkInfo, strategyInfo, -1,
                        params, data, container, listener);
            } else {
                if (serialFlag == 0) {
                    // The sort works in place on the list held by data, so any other holder of
                    // this SAAllianceAdData sees the new order.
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
        // Same flow as dealBannerAd, except that own material goes to OwnExpressFeedAd. The
        // container is not given to the presenter, but it is passed on to both SDK loaders.
        AdLogger.logDebug(
                this,
                "deal express feed ad, local ad type: " + startIndex
                        + "; ad count: " + count + "; params: " + params
                        + "; data: " + data + "; listener: " + listener);

        int resType = data.getRestype();
        Material material = data.getMaterial();
        List<Sdkinfo> sdkInfo = data.getSdkinfo();

        // Same AdRequestInfo setup as in the banner path, shared by every loader this request
        // starts.
        AdRequestInfo strategyInfo = new AdRequestInfo();
        strategyInfo.setAdCount(count);
        strategyInfo.setFinished(false);

        int serialFlag = data.getSerialflag();
        AdLogger.logDebug(this,
                "deal express feed ad, serial flag: " + serialFlag + "; res type: "
                        + resType + "; material: " + material + "; sdk info list: "
                        + sdkInfo);
        // ad served with its own material
        if (AdResTypeChecker.isAllianceAd(resType)
                || AdResTypeChecker.isAllianceApiAd(resType)) {
            if (material == null) {
                if (listener != null) {
                    listener.onError(100003, "素材数据为空");
                }
                return;
            }
            new OwnExpressFeedAd(this.activityRef, params, data, strategyInfo, listener);
            return;
        }

        // ad served through third-party SDKs
        if (AdResTypeChecker.isSdkAd(resType)) {
            if (sdkInfo == null || sdkInfo.isEmpty()) {
                if (listener != null) {
                    listener.onError(100004,
                            "第三方广告信息为空");
                }
                return;
            }
            strategyInfo.setSdkCount(sdkInfo.size());
            // As in the banner path, a serialflag other than 0 or 1 loads nothing and calls no
            // listener method.
            if (serialFlag == 1) {

                loadParallelAds(startIndex, sdkInfo, strategyInfo, -1,
                        params, data, container, listener);
            } else {
                if (serialFlag == 0) {
                    // In the serial path, loadSerialAd never groups express feed entries (type 3)
                    // into parallel batches, so each entry is tried alone even when prices tie.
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
        AdLogger.logDebug(
                this,
                "deal interstitial ad, local ad type: " + startIndex
                        + "; ad count: " + count + "; params: " + params
                        + "; data: " + data + "; listener: " + listener);

        int resType = data.getRestype();
        Material material = data.getMaterial();
        List<Sdkinfo> sdkInfo = data.getSdkinfo();

        // Each interstitial request gets its own AdRequestInfo with the requested count and the
        // finished flag cleared.
        AdRequestInfo strategyInfo = new AdRequestInfo();
        strategyInfo.setAdCount(count);
        strategyInfo.setFinished(false);

        int serialFlag = data.getSerialflag();
        AdLogger.logDebug(this,
                "deal interstitial ad, serial flag: " + serialFlag + "; res type: "
                        + resType + "; material: " + material + "; sdk info list: "
                        + sdkInfo);
        // ad served with its own material
        if (AdResTypeChecker.isAllianceAd(resType)
                || AdResTypeChecker.isAllianceApiAd(resType)) {
            if (material == null) {
                if (listener != null) {
                    listener.onError(100003, "素材数据为空");
                }
                return;
            }
            // NativeInterstitialAd renders the ad's own material; interstitials take no container.
            new NativeInterstitialAd(this.activityRef, params, data, strategyInfo, listener);
            return;
        }

        // ad served through third-party SDKs
        if (AdResTypeChecker.isSdkAd(resType)) {
            if (sdkInfo == null || sdkInfo.isEmpty()) {
                if (listener != null) {
                    listener.onError(100004,
                            "第三方广告信息为空");
                }
                return;
            }
            strategyInfo.setSdkCount(sdkInfo.size());
            if (serialFlag == 1) {

                // Interstitials have no container, so null is passed. In the parallel path only
                // CSJ and GDT entries start loaders, kept in csjInterstitialAd and
                // gdtInterstitialAdapter.
                loadParallelAds(startIndex, sdkInfo, strategyInfo, -1,
                        params, data, null, listener);
            } else {
                if (serialFlag == 0) {
                    Collections.sort(sdkInfo);
                    // Serial interstitial loading first consults the interstitials cached by
                    // earlier parallel batches. While isRewardLoaded is true it does nothing at
                    // all.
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
        AdLogger.logDebug(
                this,
                "deal reward ad, local ad type: " + startIndex
                        + "; ad count: " + count + "; params: " + params
                        + "; data: " + data + "; listener: " + listener);

        int resType = data.getRestype();
        Material material = data.getMaterial();
        List<Sdkinfo> sdkInfo = data.getSdkinfo();

        AdRequestInfo strategyInfo = new AdRequestInfo();
        strategyInfo.setAdCount(count);
        strategyInfo.setFinished(false);

        int serialFlag = data.getSerialflag();
        AdLogger.logDebug(this, "deal reward ad, serial flag: " + serialFlag
                + "; res type: " + resType + "; material: " + material
                + "; sdk info list: " + sdkInfo);
        // ad served with its own material
        if (AdResTypeChecker.isAllianceAd(resType)
                || AdResTypeChecker.isAllianceApiAd(resType)) {
            if (material == null) {
                if (listener != null) {
                    listener.onError(100003, "素材数据为空");
                }
                return;
            }
            // NmRewardAd renders the ad's own material with the same AdRequestInfo the SDK path
            // would use.
            new NmRewardAd(this.activityRef, params, data, strategyInfo, listener);
            return;
        }

        // ad served through third-party SDKs
        if (AdResTypeChecker.isSdkAd(resType)) {
            if (sdkInfo == null || sdkInfo.isEmpty()) {
                if (listener != null) {
                    listener.onError(100004,
                            "第三方广告信息为空");
                }
                return;
            }
            strategyInfo.setSdkCount(sdkInfo.size());
            if (serialFlag == 1) {

                // The parallel reward loaders for CSJ and GDT are created without being kept in
                // csjRewardAd or gdtRewardAd. Only requestAds fills those fields.
                loadParallelAds(startIndex, sdkInfo, strategyInfo, -1,
                        params, data, null, listener);
            } else {
                if (serialFlag == 0) {
                    Collections.sort(sdkInfo);
                    // After the in-place sort the serial walk starts at index 0. A price tie
                    // between neighbouring entries turns them into a parallel batch inside
                    // loadSerialAd.
                    loadSerialAd(startIndex, 0, sdkInfo, strategyInfo, -1,
                            params, data, null, listener);
                }
            }
            return;
        }
    }

    // Maps a server error code to an SDK error and reports it; returns false for unknown codes.
    final boolean dispatchErrorCode(int code, AdErrorListener adListener) {
        // Example: code 50030 sets error 100011 with the mismatch message, calls onError if a
        // listener exists and returns true, which makes loadStrategyData stop. Code 0, or any code
        // not listed, leaves error at -1 and returns false without calling the listener.
        String msg = "";
        int error = -1;
        if (code == 50000) {
            error = 100007;
            msg = "解析失败";
        } else if (code == 50005) {
            error = 100008;
            msg = "广告位ID为空";
        } else if (code == 50010) {
            error = 100009;
            msg = "无效的广告位";
        } else if (code == 50020) {
            error = 100010;
            msg = "应用ID为空";
        } else if (code == 50030) {
            error = 100011;
            msg = "广告位ID与应用ID不匹配";
        } else if (code == 50040) {
            error = 100012;
            msg = "请求ID为空";
        } else if (code == 50050) {
            error = 100013;
            msg = "平台参数错误";
        } else if (code == 50060) {
            error = 100014;
            msg = "广告时长参数有误";
        } else if (code == 50070) {
            error = 100015;
            msg = "渲染方式与配置不匹配";
        }
        if (error != -1) {
            if (adListener != null) {
                adListener.onError(error, msg);
            }
            // true is returned even when adListener is null, so a known code stops the caller
            // whether or not anyone is told.
            return true;
        } else {
            return false;
        }
    }

    final void dealSplashAd(int adType, int reqNum, int tout, AdRequestParams params,
                            SAAllianceAdData allianceData, ViewGroup viewGroup,
                            SplashAdListener listener) {
        AdLogger.logDebug(this, "deal splash ad, local ad type: " + adType + "; ad count: "
                + reqNum + "; time out: " + tout + "; params: " + params + "; data: "
                + allianceData + "; container: " + viewGroup + "; listener: " + listener);
        // Unlike the other deal methods, a null data object is reported with 100002 instead of
        // throwing.
        if (allianceData == null) {
            if (listener != null) {
                listener.onError(100002, "广告数据为空");
            }
            return;
        }
        int resType = allianceData.getRestype();
        Material material = allianceData.getMaterial();
        // The raw List lets the sdkinfo list be passed to the loaders and sorted without casts.
        List list = allianceData.getSdkinfo();
        AdRequestInfo requestInfo = new AdRequestInfo();
        requestInfo.setAdCount(reqNum);
        requestInfo.setFinished(false);
        int flag = allianceData.getSerialflag();
        AdLogger.logDebug(this, "deal splash ad, serial flag: " + flag + "; res type: "
                + resType + "; material: " + material + "; sdk info list: " + list);
        // Own-material splash ads go to NmSplashAd with the timeout. Third-party entries get the
        // same timeout through the parallel or serial loaders.
        if (AdResTypeChecker.isAllianceAd(resType) || AdResTypeChecker.isAllianceApiAd(resType)) {
            if (material == null) {
                if (listener != null) {
                    listener.onError(100003, "素材数据为空");
                }
                return;
            }
            // activityRef is the one the constructor set, and the ad receives the reference
            // itself, not the activity.
            new NmSplashAd(activityRef, viewGroup, tout, params, allianceData,
                    requestInfo, listener);
        } else if (AdResTypeChecker.isSdkAd(resType)) {
            if (list == null || list.isEmpty()) {
                if (listener != null) {
                    listener.onError(100004, "第三方信息数据为空");
                }
                return;
            }
            requestInfo.setSdkCount(list.size());
            // tout is forwarded as the timeout to every splash loader in both paths. A serialflag
            // other than 0 or 1 loads nothing and reports nothing.
            if (flag == 1) {
                this.loadParallelAds(adType, list, requestInfo, tout, params, allianceData,
                        viewGroup, listener);
            } else if (flag == 0) {
                Collections.sort(list);
                this.loadSerialAd(adType, 0, list, requestInfo, tout, params, allianceData,
                        viewGroup, listener);
            }
        }
    }

    final void dealUnifiedFeedAd(int adType, int reqNum, AdRequestParams params,
                                 SAAllianceAdData allianceData, FeedAdListener listener) {
        AdLogger.logDebug(this, "deal unified feed ad, local ad type: " + adType
                + "; ad count: " + reqNum + "; params: " + params + "; data: " + allianceData
                + "; listener: " + listener);
        // allianceData must be non-null, since its restype is read without a check. dispatchAds
        // calls this method with slot type 7 for loadtype 1 responses.
        int resType = allianceData.getRestype();
        Material material = allianceData.getMaterial();
        List list = allianceData.getSdkinfo();
        AdRequestInfo requestInfo = new AdRequestInfo();
        requestInfo.setAdCount(reqNum);
        requestInfo.setFinished(false);
        int flag = allianceData.getSerialflag();
        AdLogger.logDebug(this, "deal unified feed ad, serial flag: " + flag + "; res type: "
                + resType + "; material: " + material + "; sdk info list: " + list);
        if (AdResTypeChecker.isAllianceAd(resType) || AdResTypeChecker.isAllianceApiAd(resType)) {
            if (material == null) {
                if (listener != null) {
                    listener.onError(100003, "素材数据为空");
                }
                return;
            }
            // NmUnifiedFeedAd renders the own material. Unified feed takes no container.
            new NmUnifiedFeedAd(activityRef, params, allianceData,
                    requestInfo, listener);
        } else if (AdResTypeChecker.isSdkAd(resType)) {
            if (list == null || list.isEmpty()) {
                if (listener != null) {
                    listener.onError(100004, "第三方广告信息为空");
                }
                return;
            }
            requestInfo.setSdkCount(list.size());
            if (flag == 1) {
                // In the parallel path, type 7 starts FeedAdLoader for CSJ and GdtUnifiedFeedAd
                // for GDT; other sources are skipped.
                this.loadParallelAds(adType, list, requestInfo, -1, params, allianceData,
                        null, listener);
            } else if (flag == 0) {
                Collections.sort(list);
                this.loadSerialAd(adType, 0, list, requestInfo, -1, params, allianceData,
                        null, listener);
            }
        }
    }

    final void dealStreamAd(int adType, int reqNum, AdRequestParams params,
                            SAAllianceAdData allianceData, DrawAdListener listener) {
        AdLogger.logDebug(this, "deal stream ad, local ad type: " + adType
                + "; ad count: " + reqNum + "; params: " + params + "; data: " + allianceData
                + "; listener: " + listener);
        // allianceData must be non-null. loadParallelAds, requestAds and loadSerialAd have no
        // branch for slot type 2, so only own-material stream ads reach a loader.
        int resType = allianceData.getRestype();
        Material material = allianceData.getMaterial();
        List list = allianceData.getSdkinfo();
        AdRequestInfo requestInfo = new AdRequestInfo();
        requestInfo.setAdCount(reqNum);
        requestInfo.setFinished(false);
        int flag = allianceData.getSerialflag();
        AdLogger.logDebug(this, "deal stream ad, serial flag: " + flag + "; res type: "
                + resType + "; material: " + material + "; sdk info list: " + list);
        if (AdResTypeChecker.isAllianceAd(resType) || AdResTypeChecker.isAllianceApiAd(resType)) {
            if (material == null) {
                if (listener != null) {
                    listener.onError(100003, "素材数据为空");
                }
                return;
            }
            // StreamAdHandler renders the own material with the weak activity reference.
            new StreamAdHandler(activityRef, params,
                    allianceData, requestInfo, listener);
        } else if (AdResTypeChecker.isSdkAd(resType)) {
            if (list == null || list.isEmpty()) {
                if (listener != null) {
                    listener.onError(100004, "第三方广告信息为空");
                }
                return;
            }
            requestInfo.setSdkCount(list.size());
            if (flag == 1) {
                this.loadParallelAds(adType, list, requestInfo, -1, params, allianceData,
                        null, listener);
            } else if (flag == 0) {
                Collections.sort(list);
                this.loadSerialAd(adType, 0, list, requestInfo, -1, params, allianceData,
                        null, listener);
            }
        }
    }

    /**
     * Builds a one-element list holding a synthetic SAAllianceAdData for a slot type, from the
     * strategy units stored for that slot. Units over their play limits are dropped, and the rest
     * are rotated to start at the slot's stored index. The default platforms may be appended, and
     * each platform id is turned into an Sdkinfo. spostype 1, 3, 4, 5 and 6 have lists, and for 3
     * and 5 posKey chooses between two. Any other value, or an unknown posKey, leaves the unit
     * list empty.
     */
    final List<SAAllianceAdData> buildAdDataList(int spostype, String posKey) {
        List<SAAllianceAdData> data = new ArrayList<SAAllianceAdData>();

        List<SAAllianceAdStrategyUnitData> strategyUnits = new ArrayList<SAAllianceAdStrategyUnitData>();
        List<SAAllianceAdStrategyUnitData> strategyUnits_temp = new ArrayList<SAAllianceAdStrategyUnitData>();

        List<String> temp_platformIdList = new ArrayList<String>();
        List<String> temp_codeIdList = new ArrayList<String>();

        // With no list selected the index stays 0 and the rotation loops below add nothing.
        int temp_index = 0;

        if (spostype == 1) {
            strategyUnits = cachedStrategyUnits;
            temp_index = index1;
        } else if (spostype == 6) {
            strategyUnits = pendingStrategyUnits;
            temp_index = index6;
        } else if (spostype == 3) {
            // posKey must be non-null here, because equals is called on it. A null drawPosId or
            // bannerPosId just fails to match.
            if (posKey.equals(drawPosId)) {
                strategyUnits = loadedStrategyUnits;
                temp_index = indexL;
            } else if (posKey.equals(bannerPosId)) {
                strategyUnits = expiredStrategyUnits;
                temp_index = indexM;
            }
        } else if (spostype == 4) {
            // spostype 4 reads retryStrategyUnits, which loadStrategyData fills for the position
            // id in defaultTagIdSpos3, and takes errorCount as its index.
            strategyUnits = retryStrategyUnits;
            temp_index = errorCount;
        } else if (spostype == 5) {
            if (posKey.equals(appKey2)) {
                strategyUnits = sortedStrategyUnits;
                temp_index = clickCount;
            } else if (posKey.equals(bidCurrency)) {
                strategyUnits = filteredStrategyUnits;
                temp_index = frameCount;
            }
        }
//*****************策略过滤**************************************
        //遍历
        if (strategyUnits != null && strategyUnits.size() > 0) {
            // Each unit is judged on its own: the daily cap, then the interval, then the hourly
            // cap. A later check runs only while the unit is still playable.
            for (int i = 0; i < strategyUnits.size(); i++) {
                SAAllianceAdStrategyUnitData limitData = strategyUnits.get(i);
                String offerSdkId = limitData.getoriginId();
                boolean canPlay = true;

                //playcount存储在sp当中，记录每个offerSdkId 每天或者每小时的播放量
                long pub_limittime = System.currentTimeMillis();

                // AllianceSdk must already hold a context. All limit counters share the
                // "adStrategy_Limit" file and are keyed by the unit's origin id plus a suffix, so
                // units with the same origin id share counters.
                SharedPreferences preferencesAd = AllianceSdk.getInstance().getContext().getSharedPreferences("adStrategy_Limit", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor_ad = preferencesAd.edit();
                Calendar cal = Calendar.getInstance();

                // Daily cap: limitTimes is the number of plays allowed per day. The day key is the
                // year, the 1-based month and the day of month concatenated as unpadded decimals.
                // A stored key other than today's resets the count to 0 and is written back, so a
                // new day starts at zero before anything plays. Example: limit 3 with a stored
                // count of 3 today blocks the unit. A non-numeric limit makes parseInt throw,
                // uncaught.
                if (limitData.getlimitTimes() != null && !limitData.getlimitTimes().equals("")) {
                    int limit_time = Integer.parseInt(limitData.getlimitTimes());
                    String count_day = preferencesAd.getString(offerSdkId + "limitTimes_countDay", "");
                    int play_count = Integer.parseInt(preferencesAd.getString(offerSdkId + "limitTimes_playcount", "0"));
                    String today = String.valueOf(cal.get(Calendar.YEAR)) + String.valueOf(cal.get(Calendar.MONTH) + 1) + String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
                    if (count_day.equals("")) {
                        //默认为根据天计算
                        count_day = today;
                    } else {
                        if (!today.equals(count_day)) {
                            count_day = today;
                            play_count = 0;
                        }
                    }
                    if (play_count >= limit_time) {
                        canPlay = false;
                        Log.e("ADallianceLog", "次数限制不播了广告源Id" + offerSdkId);
                    }
                    editor_ad.putString(offerSdkId + "limitTimes_countDay", count_day);
                    editor_ad.putString(offerSdkId + "limitTimes_playcount", play_count + "");
                }
                // Interval limit: limitInterval is the minimum number of seconds between plays,
                // measured from the epoch-seconds stamp recordPlayCount writes. A missing stamp
                // (stored "0") is replaced by now and the unit stays playable. Example: limit 60,
                // stamp t, now t+45 gives an interval of 45, and 60 > 45 blocks the unit; from
                // t+60 it plays again.
                if (limitData.getlimitInterval() != null && !limitData.getlimitInterval().equals("") && canPlay) {
                    int limit_seconds = Integer.parseInt(limitData.getlimitInterval());
                    int count_time = Integer.parseInt(preferencesAd.getString(offerSdkId + "limitInterval_countTime", "0"));
                    if (count_time == 0) {
                        //默认下一次可以播
                        count_time = (int) (pub_limittime / 1000);
                        editor_ad.putString(offerSdkId + "limitInterval_countTime", count_time + "");
                    } else {
                        int interval = (int) ((pub_limittime / 1000) - count_time);
                        if (limit_seconds > interval) {
                            canPlay = false;
                            Log.e("ADallianceLog", "时间间隔限制不播了广告源Id" + offerSdkId);
                        }
                    }
                }
                // Hourly cap: the window starts at a stored millisecond timestamp and lasts 3600
                // seconds. After more than 3600 seconds the window restarts at now with the count
                // at 0. Example: limit 2, a window opened 1800 s ago and a count of 2 block the
                // unit; at 3601 s the count resets and the unit plays.
                if (limitData.getlimitHour() != null && !limitData.getlimitHour().equals("") && canPlay) {
                    int limit_time = Integer.parseInt(limitData.getlimitHour());
                    String count_hour = preferencesAd.getString(offerSdkId + "limitHour_countHour", "");
                    int play_count = Integer.parseInt(preferencesAd.getString(offerSdkId + "limitHour_playcount", "0"));

                    if (count_hour.equals("")) {
                        //默认为根据小时计算
                        count_hour = pub_limittime + "";
                    } else {
                        int interval = (int) ((pub_limittime - Long.parseLong(count_hour)) / 1000);
                        if (interval > 3600) {
                            count_hour = pub_limittime + "";
                            play_count = 0;
                        } else {
                            if (play_count >= limit_time) {
                                canPlay = false;
                                Log.e("ADallianceLog", "次数限制不播了广告源Id" + offerSdkId);
                            }
                        }
                    }
                    editor_ad.putString(offerSdkId + "limitHour_countHour", count_hour);
                    editor_ad.putString(offerSdkId + "limitHour_playcount", play_count + "");
                }
                // commit writes synchronously, once per unit. On the interval path a value is
                // written only when the stamp was missing.
                editor_ad.commit();

                if (canPlay == true) {
                    strategyUnits_temp.add(strategyUnits.get(i));
                }
            }
        }

        // When every unit is blocked, isUsePubStrategy becomes 1. The synthetic data is then built
        // only from the default platforms appended below, and no rotation index is written back.
        int isUsePubStrategy = 0;
        if (strategyUnits_temp.size() == 0) {
            Log.e("ADallianceLog", "使用本地策略22");
            isUsePubStrategy = 1;
        } else {
            Log.e("ADallianceLog", "使用下发策略22");
        }
//***********************************************************
        if (strategyUnits_temp.size() > 0) {
            // temp_index must be below the size of the filtered list, or get throws
            // IndexOutOfBoundsException; filtering can shrink the list below a stored index.
            // Rotation example: four units and index 1 give the platform order 1, 2, 3, 0.
            SAAllianceAdStrategyUnitData strategyUnit = strategyUnits_temp.get(temp_index);
            // rotate the list so that it starts at the stored index
            for (int i = temp_index; i < strategyUnits_temp.size(); i++) {
                temp_platformIdList.add(strategyUnits_temp.get(i).getplatformId());
                temp_codeIdList.add(strategyUnits_temp.get(i).getoriginId());
            }
            for (int i = 0; i < temp_index; i++) {
                temp_platformIdList.add(strategyUnits_temp.get(i).getplatformId());
                temp_codeIdList.add(strategyUnits_temp.get(i).getoriginId());
            }
            String groupId = strategyUnit.getgroupId();
            String platformId = strategyUnit.getplatformId();
            String offerSdkId = strategyUnit.getoriginId();
            String spostype_ = "" + spostype;
            String sortPrice = strategyUnit.getsortPrice();
            String posId = strategyUnit.getposId();
            // adTypeFlag is shared by all slots. This takes the screen value of the unit at the
            // rotation index, which decides the spostype 5 fallback tags below and the
            // interstitial flavor in requestAds and loadSerialAd.
            adTypeFlag = strategyUnit.getScreen();
        }

        // The CSJ, GDT and Kuaishou platform ids, in the order 10002, 10003, 10004, appended with
        // empty origin ids when the position's switch is exactly "1". They are turned into Sdkinfo
        // below like any other entry.
        String[] temp_platformIdList_GMTest = {"10002", "10003", "10004"};

        // Only the first position id that matches is checked. The try block swallows the
        // NullPointerException a null switch or position field would raise, so the defaults are
        // then left out silently. Unlike buildAdList, adTag is not checked here.
        try {
            if (posKey.equals(adSourceName) && extraParamA.equals("1")) {
                for (int i = 0; i < temp_platformIdList_GMTest.length; i++) {
                    temp_platformIdList.add(temp_platformIdList_GMTest[i]);
                    temp_codeIdList.add("");
                }
            } else if (posKey.equals(adSourceId) && extraParamB.equals("1")) {
                for (int i = 0; i < temp_platformIdList_GMTest.length; i++) {
                    temp_platformIdList.add(temp_platformIdList_GMTest[i]);
                    temp_codeIdList.add("");
                }
            } else if (posKey.equals(appKey2) && extraParamC.equals("1")) {
                for (int i = 0; i < temp_platformIdList_GMTest.length; i++) {
                    temp_platformIdList.add(temp_platformIdList_GMTest[i]);
                    temp_codeIdList.add("");
                }
            } else if (posKey.equals(bidCurrency) && extraParamD.equals("1")) {
                for (int i = 0; i < temp_platformIdList_GMTest.length; i++) {
                    temp_platformIdList.add(temp_platformIdList_GMTest[i]);
                    temp_codeIdList.add("");
                }
            } else if (posKey.equals(drawPosId) && drawEnabled.equals("1")) {
                for (int i = 0; i < temp_platformIdList_GMTest.length; i++) {
                    temp_platformIdList.add(temp_platformIdList_GMTest[i]);
                    temp_codeIdList.add("");
                }
            } else if (posKey.equals(bannerPosId) && bannerEnabled.equals("1")) {
                for (int i = 0; i < temp_platformIdList_GMTest.length; i++) {
                    temp_platformIdList.add(temp_platformIdList_GMTest[i]);
                    temp_codeIdList.add("");
                }
            }
        } catch (Exception e) {

        }
        // The synthetic data always has loadtype 0 and restype 5, and gets fresh sdkinfo and
        // originIds lists. dispatchAds sends loadtype 0 entries to the deal method for the
        // spostype.
        SAAllianceAdData stAdRespInfo = new SAAllianceAdData(null);
        stAdRespInfo.spostype = spostype;
        stAdRespInfo.loadtype = 0;
        stAdRespInfo.restype = 5;
        stAdRespInfo.sdkinfo = new ArrayList<Sdkinfo>();
        stAdRespInfo.originIds = new ArrayList<String>();

        // Writes the same index back, so the stored rotation start does not move here.
        if (isUsePubStrategy == 0) {
            if (spostype == 1) {
                index1 = temp_index;
            } else if (spostype == 6) {
                index6 = temp_index;
            } else if (spostype == 3) {
                if (posKey.equals(drawPosId)) {
                    indexL = temp_index;
                } else if (posKey.equals(bannerPosId)) {
                    indexM = temp_index;
                }
            } else if (spostype == 4) {
                errorCount = temp_index;
            } else if (spostype == 5) {
                if (posKey.equals(appKey2)) {
                    clickCount = temp_index;
                } else if (posKey.equals(bidCurrency)) {
                    frameCount = temp_index;
                }
            }
        }


        for (int i = 0; i < strategyUnits_temp.size(); i++) {
            if (strategyUnits_temp.get(i).getplatformId().equals("10002")) {
                String codeId = strategyUnits_temp.get(i).getcodeId();
            } else if (strategyUnits_temp.get(i).getplatformId().equals("10003")) {
                String codeId = strategyUnits_temp.get(i).getcodeId();
            } else if (strategyUnits_temp.get(i).getplatformId().equals("10004")) {
                String codeId = strategyUnits_temp.get(i).getcodeId();
            }
        }

        // Each platform id becomes an Sdkinfo. 10003 (GDT), 10004 (Kuaishou) and 10002 (CSJ) fall
        // back to a configured tag when no unit backs the position. 10005, 10007, 10006, 10009 and
        // 10010 (GroMore, Sigmob, Mintegral, Beizi, Oneway) are dropped without a unit. Unknown
        // platform ids are skipped.
        for (int i = 0; i < temp_platformIdList.size(); i++) {
            Log.e("ADallianceLog", "temp_platformIdList__  " + temp_platformIdList.get(i));
            if (temp_platformIdList.get(i).equals("10003")) {
                Sdkinfo sdkinfo = new Sdkinfo();
                sdkinfo.setSdkid(AdSourceType.GDT);
                if (spostype == 1) {
                    // i counts positions in the rotated platform list, while
                    // strategyUnits_temp.get(i) reads the unrotated list, so the two line up only
                    // when temp_index is 0. Positions at or past the filtered size are the
                    // appended defaults.
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo.setNtagid(defaultTagIdSpos3);
                    }
                } else if (spostype == 4) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        // The spostype 4 fallback is the same fixed tag for GDT, Kuaishou and CSJ.
                        sdkinfo.setNtagid("945744937");
                    }
                } else if (spostype == 3) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo.setNtagid(clickUrl);
                    }
                } else if (spostype == 5) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else if(adTypeFlag!=null){
                        if(adTypeFlag.equals("1")){
                            sdkinfo.setNtagid(defaultScreenTagA);
                        }else{
                            sdkinfo.setNtagid(defaultScreenTagB);
                        }
                    }else{
                        sdkinfo.setNtagid(defaultScreenTagB);
                    }
                } else if (spostype == 6) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo.setNtagid(defaultTagId6);
                    }
                }
                // The Sdkinfo is added before its remaining fields are set; the list holds the
                // same object, so the later setters still show in the result. A spostype outside
                // 1, 3, 4, 5 and 6 adds an entry with no tag id.
                stAdRespInfo.sdkinfo.add(sdkinfo);
                if (i < strategyUnits_temp.size()) {
                    sdkinfo.setheadBiddingStatus(strategyUnits_temp.get(i).getHeadBiddingStatus());
                    sdkinfo.posId = strategyUnits_temp.get(i).getposId();
                    sdkinfo.groupId = strategyUnits_temp.get(i).getgroupId();
                    sdkinfo.platformId = strategyUnits_temp.get(i).getplatformId();
                    sdkinfo.sortPrice = strategyUnits_temp.get(i).getsortPrice();
                } else {
                    // For an appended default, the tag id replaces the empty origin id, so
                    // originIds and setOriginid carry the tag id.
                    temp_codeIdList.set(i, sdkinfo.getNtagid());
                }
                sdkinfo.setOriginid(temp_codeIdList.get(i));
                stAdRespInfo.originIds.add(temp_codeIdList.get(i));
            } else if (temp_platformIdList.get(i).equals("10004")) {
                Sdkinfo sdkinfo = new Sdkinfo();
                sdkinfo.setSdkid(AdSourceType.KUAISHOU);
                if (spostype == 1) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo.setNtagid(defaultTagIdSpos1Sdk2);
                    }
                } else if (spostype == 4) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo.setNtagid("945744937");
                    }
                } else if (spostype == 3) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo.setNtagid(defaultTagIdSpos3Sdk2);
                    }
                } else if (spostype == 5) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else if(adTypeFlag!=null){
                        if(adTypeFlag.equals("1")){
                            sdkinfo.setNtagid(defaultScreenTagSdk2A);
                        }else{
                            sdkinfo.setNtagid(defaultScreenTagSdk2B);
                        }
                    }else{
                        sdkinfo.setNtagid(defaultScreenTagSdk2B);
                    }
                } else if (spostype == 6) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo.setNtagid(defaultTagId6Sdk2);
                    }
                }
                stAdRespInfo.sdkinfo.add(sdkinfo);
                if (i < strategyUnits_temp.size()) {
                    sdkinfo.setheadBiddingStatus(strategyUnits_temp.get(i).getHeadBiddingStatus());
                    sdkinfo.posId = strategyUnits_temp.get(i).getposId();
                    sdkinfo.groupId = strategyUnits_temp.get(i).getgroupId();
                    sdkinfo.platformId = strategyUnits_temp.get(i).getplatformId();
                    sdkinfo.sortPrice = strategyUnits_temp.get(i).getsortPrice();
                } else {
                    temp_codeIdList.set(i, sdkinfo.getNtagid());
                }
                sdkinfo.setOriginid(temp_codeIdList.get(i));
                stAdRespInfo.originIds.add(temp_codeIdList.get(i));
            } else if (temp_platformIdList.get(i).equals("10002")) {
                Sdkinfo sdkinfo = new Sdkinfo();
                sdkinfo.setSdkid(AdSourceType.CSJ);
                if (spostype == 1) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo.setNtagid(brandName);
                    }
                } else if (spostype == 4) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo.setNtagid("945744937");
                    }
                } else if (spostype == 3) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo.setNtagid(appName);
                    }
                } else if (spostype == 5) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else if(adTypeFlag!=null){
                        if(adTypeFlag.equals("1")){
                            sdkinfo.setNtagid(appPackage);
                        }else{
                            sdkinfo.setNtagid(appVersion);
                        }
                    }else{
                        sdkinfo.setNtagid(appVersion);
                    }
                } else if (spostype == 6) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo.setNtagid(defaultTagId6Sdk1);
                    }
                }
                stAdRespInfo.sdkinfo.add(sdkinfo);
                if (i < strategyUnits_temp.size()) {
                    sdkinfo.setheadBiddingStatus(strategyUnits_temp.get(i).getHeadBiddingStatus());
                    sdkinfo.posId = strategyUnits_temp.get(i).getposId();
                    sdkinfo.groupId = strategyUnits_temp.get(i).getgroupId();
                    sdkinfo.platformId = strategyUnits_temp.get(i).getplatformId();
                    sdkinfo.sortPrice = strategyUnits_temp.get(i).getsortPrice();
                } else {
                    temp_codeIdList.set(i, sdkinfo.getNtagid());
                }
                sdkinfo.setOriginid(temp_codeIdList.get(i));
                stAdRespInfo.originIds.add(temp_codeIdList.get(i));
            } else if (temp_platformIdList.get(i).equals("10005")) {
                Sdkinfo sdkinfo = new Sdkinfo();
                sdkinfo.setSdkid(AdSourceType.GROMORE);
                if (spostype == 1) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        // GroMore has no configured fallback. Without a unit at this position the
                        // entry becomes null and is left out of both sdkinfo and originIds.
                        sdkinfo = null;
                    }
                } else if (spostype == 4) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                } else if (spostype == 3) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                } else if (spostype == 5) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                } else if (spostype == 6) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                }
                // Only entries backed by a unit reach this point, so the else branch that copies
                // the tag id is not taken for them.
                if (sdkinfo != null) {
                    stAdRespInfo.sdkinfo.add(sdkinfo);
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setheadBiddingStatus(strategyUnits_temp.get(i).getHeadBiddingStatus());
                        sdkinfo.posId = strategyUnits_temp.get(i).getposId();
                        sdkinfo.groupId = strategyUnits_temp.get(i).getgroupId();
                        sdkinfo.platformId = strategyUnits_temp.get(i).getplatformId();
                        sdkinfo.sortPrice = strategyUnits_temp.get(i).getsortPrice();
                    } else {
                        temp_codeIdList.set(i, sdkinfo.getNtagid());
                    }
                    sdkinfo.setOriginid(temp_codeIdList.get(i));
                    stAdRespInfo.originIds.add(temp_codeIdList.get(i));
                }
            } else if (temp_platformIdList.get(i).equals("10007")) {
                Sdkinfo sdkinfo = new Sdkinfo();
                sdkinfo.setSdkid(AdSourceType.SIGMOB);
                if (spostype == 1) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                } else if (spostype == 4) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                } else if (spostype == 3) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                } else if (spostype == 5) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                } else if (spostype == 6) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                }
                if (sdkinfo != null) {
                    stAdRespInfo.sdkinfo.add(sdkinfo);
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setheadBiddingStatus(strategyUnits_temp.get(i).getHeadBiddingStatus());
                        sdkinfo.posId = strategyUnits_temp.get(i).getposId();
                        sdkinfo.groupId = strategyUnits_temp.get(i).getgroupId();
                        sdkinfo.platformId = strategyUnits_temp.get(i).getplatformId();
                        sdkinfo.sortPrice = strategyUnits_temp.get(i).getsortPrice();
                    } else {
                        temp_codeIdList.set(i, sdkinfo.getNtagid());
                    }
                    sdkinfo.setOriginid(temp_codeIdList.get(i));
                    stAdRespInfo.originIds.add(temp_codeIdList.get(i));
                }
            } else if (temp_platformIdList.get(i).equals("10006")) {
                Sdkinfo sdkinfo = new Sdkinfo();
                sdkinfo.setSdkid(AdSourceType.MINTEGRAL);
                if (spostype == 1) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                } else if (spostype == 4) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                } else if (spostype == 3) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                } else if (spostype == 5) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                } else if (spostype == 6) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                }
                if (sdkinfo != null) {
                    stAdRespInfo.sdkinfo.add(sdkinfo);
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setheadBiddingStatus(strategyUnits_temp.get(i).getHeadBiddingStatus());
                        sdkinfo.posId = strategyUnits_temp.get(i).getposId();
                        sdkinfo.groupId = strategyUnits_temp.get(i).getgroupId();
                        sdkinfo.platformId = strategyUnits_temp.get(i).getplatformId();
                        sdkinfo.sortPrice = strategyUnits_temp.get(i).getsortPrice();
                    } else {
                        temp_codeIdList.set(i, sdkinfo.getNtagid());
                    }
                    sdkinfo.setOriginid(temp_codeIdList.get(i));
                    stAdRespInfo.originIds.add(temp_codeIdList.get(i));
                }
            } else if (temp_platformIdList.get(i).equals("10009")) {
                Sdkinfo sdkinfo = new Sdkinfo();
                sdkinfo.setSdkid(AdSourceType.BEIZI);
                if (spostype == 1) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                } else if (spostype == 4) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                } else if (spostype == 3) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                } else if (spostype == 5) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                } else if (spostype == 6) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                }
                if (sdkinfo != null) {
                    stAdRespInfo.sdkinfo.add(sdkinfo);
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setheadBiddingStatus(strategyUnits_temp.get(i).getHeadBiddingStatus());
                        sdkinfo.posId = strategyUnits_temp.get(i).getposId();
                        sdkinfo.groupId = strategyUnits_temp.get(i).getgroupId();
                        sdkinfo.platformId = strategyUnits_temp.get(i).getplatformId();
                        sdkinfo.sortPrice = strategyUnits_temp.get(i).getsortPrice();
                    } else {
                        temp_codeIdList.set(i, sdkinfo.getNtagid());
                    }
                    sdkinfo.setOriginid(temp_codeIdList.get(i));
                    stAdRespInfo.originIds.add(temp_codeIdList.get(i));
                }
            } else if (temp_platformIdList.get(i).equals("10010")) {
                Sdkinfo sdkinfo = new Sdkinfo();
                sdkinfo.setSdkid(AdSourceType.ONEWAY);
                if (spostype == 1) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                } else if (spostype == 4) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                } else if (spostype == 3) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                } else if (spostype == 5) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                } else if (spostype == 6) {
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setNtagid(strategyUnits_temp.get(i).getcodeId());
                    } else {
                        sdkinfo = null;
                    }
                }
                if (sdkinfo != null) {
                    stAdRespInfo.sdkinfo.add(sdkinfo);
                    if (i < strategyUnits_temp.size()) {
                        sdkinfo.setheadBiddingStatus(strategyUnits_temp.get(i).getHeadBiddingStatus());
                        sdkinfo.posId = strategyUnits_temp.get(i).getposId();
                        sdkinfo.groupId = strategyUnits_temp.get(i).getgroupId();
                        sdkinfo.platformId = strategyUnits_temp.get(i).getplatformId();
                        sdkinfo.sortPrice = strategyUnits_temp.get(i).getsortPrice();
                    } else {
                        temp_codeIdList.set(i, sdkinfo.getNtagid());
                    }
                    sdkinfo.setOriginid(temp_codeIdList.get(i));
                    stAdRespInfo.originIds.add(temp_codeIdList.get(i));
                }
            }
        }
        data.add(stAdRespInfo);
        return data;
    }

    /**
     * Same construction as buildAdDataList, but from fallbackStrategyUnits, which loadStrategyData
     * fills from a temporary request. Units keep their server order with no rotation index, and
     * adTag with expressEnabled is a seventh default-platform switch. The Kuaishou fallbacks come
     * from defaultTagId1Sdk2, androidId, macAddress and ipAddress. posid must be non-null.
     */
    final List<SAAllianceAdData> buildAdList(final int spostype, String posid) {
        final List<SAAllianceAdData> list = new ArrayList<>();
        final List<String> platformArray = new ArrayList<>();
        final List<String> originArray = new ArrayList<>();
        final List<String> adurlArray = new ArrayList<>();
        int tmplimit = 0;

        final List<SAAllianceAdStrategyUnitData> locationStrategyUnits = fallbackStrategyUnits;
        List<SAAllianceAdStrategyUnitData> strategyUnits = new ArrayList<>();
        if (locationStrategyUnits != null && locationStrategyUnits.size() > 0) {
            for (int i = 0; i < locationStrategyUnits.size(); i++) {
                SAAllianceAdStrategyUnitData data = locationStrategyUnits.get(i);
                String originid = data.getoriginId();
                // tmplimit is reset to 1 for each unit and drops to 0 at the first limit that
                // blocks it.
                tmplimit = 1;
                //开始策略判断

                //次数限制
                long nowTime = System.currentTimeMillis();
                // Same preference file and keys as buildAdDataList, so limits counted by either
                // method apply to both.
                SharedPreferences sp = AllianceSdk.getInstance().getContext().getSharedPreferences("adStrategy_Limit", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                Calendar calendar = Calendar.getInstance();
                if (data.getlimitTimes() != null && !data.getlimitTimes().equals("")) {
                    int limitTimes = Integer.parseInt(data.getlimitTimes());
                    String countDay = sp.getString(originid + "limitTimes_countDay", "");
                    int playCount = Integer.parseInt(sp.getString(originid + "limitTimes_playcount", "0"));
                    String year = String.valueOf(calendar.get(Calendar.YEAR));//获取年份
                    String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);//获取月份
                    // Calendar.DATE is a synonym of DAY_OF_MONTH, so this day key matches the one
                    // buildAdDataList writes.
                    String day = String.valueOf(calendar.get(Calendar.DATE));//获取日
                    final String times = year + month + day;
                    if (countDay.equals("")) {
                        countDay = times;
                    } else if (!times.equals(countDay)) {
                        countDay = times;
                        playCount = 0;
                    }
                    if (playCount >= limitTimes) {
                        Log.e("ADallianceLog", "次数限制不播了广告源Id" + originid);
                        tmplimit = 0;
                    }
                    editor.putString(originid + "limitTimes_countDay", countDay);
                    editor.putString(originid + "limitTimes_playcount", playCount + "");
                }

                //时间间隔限制
                if (data.getlimitInterval() != null && !data.getlimitInterval().equals("") && tmplimit == 1) {
                    int limitInterval = Integer.parseInt(data.getlimitInterval());
                    int countTime = Integer.parseInt(sp.getString(originid + "limitInterval_countTime", "0"));
                    if (countTime == 0) {
                        countTime = (int) (nowTime / 1000);
                        editor.putString(originid + "limitInterval_countTime", countTime + "");
                    } else {
                        // Seconds since the stamp written by recordPlayCount. Example: stamp 1000,
                        // now 1030 and limit 60 block the unit because 60 > 30.
                        int disTime = (int) (nowTime / 1000) - countTime;
                        if (limitInterval > disTime) {
                            Log.e("ADallianceLog", "时间间隔限制不播了广告源Id" + originid);
                            tmplimit = 0;
                        }
                    }
                }

                //每小时次数限制
                if (data.getlimitHour() != null && !data.getlimitHour().equals("") && tmplimit == 1) {
                    int limitHour = Integer.parseInt(data.getlimitHour());
                    String countHour = sp.getString(originid + "limitHour_countHour", "");
                    int playCount = Integer.parseInt(sp.getString(originid + "limitHour_playcount", "0"));
                    if (countHour.equals("")) {
                        countHour = nowTime + "";
                    } else {
                        // Example: window opened 3700 s ago gives 3700 > 3600, so the count
                        // restarts at 0 and the unit plays even if it had hit its limit.
                        int disTime = (int) ((nowTime - Long.parseLong(countHour)) / 1000);
                        if (disTime > 3600) {
                            countHour = nowTime + "";
                            playCount = 0;
                        } else {
                            if (playCount >= limitHour) {
                                Log.e("ADallianceLog", "次数限制不播了广告源Id" + originid);
                                tmplimit = 0;
                            }
                        }
                    }
                    editor.putString(originid + "limitHour_countHour", countHour);
                    editor.putString(originid + "limitHour_playcount", playCount + "");
                }
                editor.commit();
                if (tmplimit == 1) {
                    strategyUnits.add(locationStrategyUnits.get(i));
                }
            }
        }

        // Only a log line differs. An empty filtered list leaves just the appended defaults, with
        // no flag kept.
        if (strategyUnits.size() == 0) {
            Log.e("ADallianceLog", "使用本地策略");
        } else {
            Log.e("ADallianceLog", "使用下发策略");
        }

        // The first unit sets the static adTypeFlag. With no unit left, adTypeFlag keeps whatever
        // an earlier build or request set.
        if (strategyUnits.size() > 0) {
            SAAllianceAdStrategyUnitData strategyUnit = strategyUnits.get(0);
            for (int i = 0; i < strategyUnits.size(); i++) {
                platformArray.add(strategyUnits.get(i).getplatformId());
                originArray.add(strategyUnits.get(i).getoriginId());
            }
            final String groupId = strategyUnit.getgroupId();
            final String platformId = strategyUnit.getplatformId();
            final String originId = strategyUnit.getoriginId();
            final String pos = spostype + "";
            String ecpmvaluce = strategyUnit.getsortPrice();
            adTypeFlag = strategyUnit.getScreen();
            String posIdKey = strategyUnit.getposId();
        }
        //开关打开时追加默认平台
        String[] sdkid = {"10002", "10003", "10004"};
        // No try block here. A null switch such as extraParamA or expressEnabled, reached after
        // its position id matches, throws NullPointerException to the caller.
        if (posid.equals(adSourceName) && extraParamA.equals("1")) {
            for (int i = 0; i < sdkid.length; i++) {
                platformArray.add(sdkid[i]);
                originArray.add("");
            }
        } else if (posid.equals(adSourceId) && extraParamB.equals("1")) {
            for (int i = 0; i < sdkid.length; i++) {
                platformArray.add(sdkid[i]);
                originArray.add("");
            }
        } else if (posid.equals(appKey2) && extraParamC.equals("1")) {
            for (int i = 0; i < sdkid.length; i++) {
                platformArray.add(sdkid[i]);
                originArray.add("");
            }
        } else if (posid.equals(bidCurrency) && extraParamD.equals("1")) {
            for (int i = 0; i < sdkid.length; i++) {
                platformArray.add(sdkid[i]);
                originArray.add("");
            }
        } else if (posid.equals(drawPosId) && drawEnabled.equals("1")) {
            for (int i = 0; i < sdkid.length; i++) {
                platformArray.add(sdkid[i]);
                originArray.add("");
            }
        } else if (posid.equals(bannerPosId) && bannerEnabled.equals("1")) {
            for (int i = 0; i < sdkid.length; i++) {
                platformArray.add(sdkid[i]);
                originArray.add("");
            }
        } else if (posid.equals(adTag) && expressEnabled.equals("1")) {
            for (int i = 0; i < sdkid.length; i++) {
                platformArray.add(sdkid[i]);
                originArray.add("");
            }
        }

        SAAllianceAdData addata;
        addata = new SAAllianceAdData(null);
        addata.spostype = spostype;
        addata.loadtype = 0;
        addata.restype = 5;

        addata.sdkinfo = new ArrayList<>();
        addata.originIds = new ArrayList<>();
        // i indexes platformArray and strategyUnits in the same order, because no rotation is
        // applied. Positions past the unit count are the appended defaults.
        for (int i = 0; i < platformArray.size(); i++) {

            if (platformArray.get(i).equals("10003")) {
                Sdkinfo sdkInfo = new Sdkinfo();
                sdkInfo.setSdkid(AdSourceType.GDT);
                if (spostype == 1) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo.setNtagid(defaultTagIdSpos3);
                    }
                } else if (spostype == 4) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo.setNtagid("945744937");
                    }
                } else if (spostype == 3) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo.setNtagid(clickUrl);
                    }
                } else if (spostype == 5) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        if (adTypeFlag != null) {
                            if (adTypeFlag.equals("1")) {
                                sdkInfo.setNtagid(defaultScreenTagA);
                            } else {
                                sdkInfo.setNtagid(defaultScreenTagB);
                            }
                        } else {
                            sdkInfo.setNtagid(defaultScreenTagB);
                        }
                    }
                } else if (spostype == 6) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo.setNtagid(defaultTagId6);
                    }
                }
                addata.sdkinfo.add(sdkInfo);

                if (i < (strategyUnits.size())) {
                    sdkInfo.setheadBiddingStatus(strategyUnits.get(i).getHeadBiddingStatus());
                    sdkInfo.posId = strategyUnits.get(i).getposId();
                    sdkInfo.groupId = strategyUnits.get(i).getgroupId();
                    sdkInfo.platformId = strategyUnits.get(i).getplatformId();
                    sdkInfo.sortPrice = strategyUnits.get(i).getsortPrice();
                } else {
                    originArray.set(i, sdkInfo.getNtagid());
                }
                sdkInfo.setOriginid(originArray.get(i));
                addata.originIds.add(originArray.get(i));
            } else if (platformArray.get(i).equals("10004")) {
                Sdkinfo sdkInfo = new Sdkinfo();
                sdkInfo.setSdkid(AdSourceType.KUAISHOU);
                if (spostype == 1) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo.setNtagid(defaultTagId1Sdk2);
                    }
                } else if (spostype == 4) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo.setNtagid("945744937");
                    }
                } else if (spostype == 3) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        // For spostype 3 the appended Kuaishou entry takes androidId as its tag
                        // id.
                        sdkInfo.setNtagid(androidId);
                    }
                } else if (spostype == 5) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        if (adTypeFlag != null) {
                            if (adTypeFlag.equals("1")) {
                                sdkInfo.setNtagid(macAddress);
                            } else {
                                sdkInfo.setNtagid(ipAddress);
                            }
                        } else {
                            sdkInfo.setNtagid(ipAddress);
                        }
                    }
                } else if (spostype == 6) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo.setNtagid(defaultTagId6Sdk2);
                    }
                }
                addata.sdkinfo.add(sdkInfo);

                if (i < (strategyUnits.size())) {
                    sdkInfo.setheadBiddingStatus(strategyUnits.get(i).getHeadBiddingStatus());
                    sdkInfo.posId = strategyUnits.get(i).getposId();
                    sdkInfo.groupId = strategyUnits.get(i).getgroupId();
                    sdkInfo.platformId = strategyUnits.get(i).getplatformId();
                    sdkInfo.sortPrice = strategyUnits.get(i).getsortPrice();
                } else {
                    originArray.set(i, sdkInfo.getNtagid());
                }
                sdkInfo.setOriginid(originArray.get(i));
                addata.originIds.add(originArray.get(i));
            } else if (platformArray.get(i).equals("10002")) {
                Sdkinfo sdkInfo = new Sdkinfo();
                sdkInfo.setSdkid(AdSourceType.CSJ);
                if (spostype == 1) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        // CSJ fallbacks match those of buildAdDataList: brandName, appName,
                        // appPackage or appVersion by slot.
                        sdkInfo.setNtagid(brandName);
                    }
                } else if (spostype == 4) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo.setNtagid("945744937");
                    }
                } else if (spostype == 3) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo.setNtagid(appName);
                    }
                } else if (spostype == 5) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        if (adTypeFlag != null) {
                            if (adTypeFlag.equals("1")) {
                                sdkInfo.setNtagid(appPackage);
                            } else {
                                sdkInfo.setNtagid(appVersion);
                            }
                        } else {
                            sdkInfo.setNtagid(appVersion);
                        }
                    }
                } else if (spostype == 6) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo.setNtagid(defaultTagId6Sdk1);
                    }
                }
                addata.sdkinfo.add(sdkInfo);

                if (i < (strategyUnits.size())) {
                    sdkInfo.setheadBiddingStatus(strategyUnits.get(i).getHeadBiddingStatus());
                    sdkInfo.posId = strategyUnits.get(i).getposId();
                    sdkInfo.groupId = strategyUnits.get(i).getgroupId();
                    sdkInfo.platformId = strategyUnits.get(i).getplatformId();
                    sdkInfo.sortPrice = strategyUnits.get(i).getsortPrice();
                } else {
                    originArray.set(i, sdkInfo.getNtagid());
                }
                sdkInfo.setOriginid(originArray.get(i));
                addata.originIds.add(originArray.get(i));
            } else if (platformArray.get(i).equals("10005")) {
                Sdkinfo sdkInfo = new Sdkinfo();
                sdkInfo.setSdkid(AdSourceType.GROMORE);
                if (spostype == 1) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                } else if (spostype == 4) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                } else if (spostype == 3) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                } else if (spostype == 5) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                } else if (spostype == 6) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                }
                if (sdkInfo != null) {
                    addata.sdkinfo.add(sdkInfo);
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setheadBiddingStatus(strategyUnits.get(i).getHeadBiddingStatus());
                        sdkInfo.posId = strategyUnits.get(i).getposId();
                        sdkInfo.groupId = strategyUnits.get(i).getgroupId();
                        sdkInfo.platformId = strategyUnits.get(i).getplatformId();
                        sdkInfo.sortPrice = strategyUnits.get(i).getsortPrice();
                    } else {
                        originArray.set(i, sdkInfo.getNtagid());
                    }
                    sdkInfo.setOriginid(originArray.get(i));
                    addata.originIds.add(originArray.get(i));
                }
            } else if (platformArray.get(i).equals("10007")) {
                Sdkinfo sdkInfo = new Sdkinfo();
                sdkInfo.setSdkid(AdSourceType.SIGMOB);
                if (spostype == 1) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                } else if (spostype == 4) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                } else if (spostype == 3) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                } else if (spostype == 5) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                } else if (spostype == 6) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                }
                if (sdkInfo != null) {
                    addata.sdkinfo.add(sdkInfo);
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setheadBiddingStatus(strategyUnits.get(i).getHeadBiddingStatus());
                        sdkInfo.posId = strategyUnits.get(i).getposId();
                        sdkInfo.groupId = strategyUnits.get(i).getgroupId();
                        sdkInfo.platformId = strategyUnits.get(i).getplatformId();
                        sdkInfo.sortPrice = strategyUnits.get(i).getsortPrice();
                    } else {
                        originArray.set(i, sdkInfo.getNtagid());
                    }
                    sdkInfo.setOriginid(originArray.get(i));
                    addata.originIds.add(originArray.get(i));
                }
            } else if (platformArray.get(i).equals("10006")) {
                Sdkinfo sdkInfo = new Sdkinfo();
                sdkInfo.setSdkid(AdSourceType.MINTEGRAL);
                if (spostype == 1) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                } else if (spostype == 4) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                } else if (spostype == 3) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                } else if (spostype == 5) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                } else if (spostype == 6) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                }
                if (sdkInfo != null) {
                    addata.sdkinfo.add(sdkInfo);
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setheadBiddingStatus(strategyUnits.get(i).getHeadBiddingStatus());
                        sdkInfo.posId = strategyUnits.get(i).getposId();
                        sdkInfo.groupId = strategyUnits.get(i).getgroupId();
                        sdkInfo.platformId = strategyUnits.get(i).getplatformId();
                        sdkInfo.sortPrice = strategyUnits.get(i).getsortPrice();
                    } else {
                        originArray.set(i, sdkInfo.getNtagid());
                    }
                    sdkInfo.setOriginid(originArray.get(i));
                    addata.originIds.add(originArray.get(i));
                }
            } else if (platformArray.get(i).equals("10009")) {
                Sdkinfo sdkInfo = new Sdkinfo();
                sdkInfo.setSdkid(AdSourceType.BEIZI);
                if (spostype == 1) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                } else if (spostype == 4) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                } else if (spostype == 3) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                } else if (spostype == 5) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                } else if (spostype == 6) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                }
                if (sdkInfo != null) {
                    addata.sdkinfo.add(sdkInfo);
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setheadBiddingStatus(strategyUnits.get(i).getHeadBiddingStatus());
                        sdkInfo.posId = strategyUnits.get(i).getposId();
                        sdkInfo.groupId = strategyUnits.get(i).getgroupId();
                        sdkInfo.platformId = strategyUnits.get(i).getplatformId();
                        sdkInfo.sortPrice = strategyUnits.get(i).getsortPrice();
                    } else {
                        originArray.set(i, sdkInfo.getNtagid());
                    }
                    sdkInfo.setOriginid(originArray.get(i));
                    addata.originIds.add(originArray.get(i));
                }
            } else if (platformArray.get(i).equals("10010")) {
                Sdkinfo sdkInfo = new Sdkinfo();
                sdkInfo.setSdkid(AdSourceType.ONEWAY);
                if (spostype == 1) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                } else if (spostype == 4) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                } else if (spostype == 3) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                } else if (spostype == 5) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                } else if (spostype == 6) {
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setNtagid(strategyUnits.get(i).getcodeId());
                    } else {
                        sdkInfo = null;
                    }
                }
                if (sdkInfo != null) {
                    addata.sdkinfo.add(sdkInfo);
                    if (i < (strategyUnits.size())) {
                        sdkInfo.setheadBiddingStatus(strategyUnits.get(i).getHeadBiddingStatus());
                        sdkInfo.posId = strategyUnits.get(i).getposId();
                        sdkInfo.groupId = strategyUnits.get(i).getgroupId();
                        sdkInfo.platformId = strategyUnits.get(i).getplatformId();
                        sdkInfo.sortPrice = strategyUnits.get(i).getsortPrice();
                    } else {
                        originArray.set(i, sdkInfo.getNtagid());
                    }
                    sdkInfo.setOriginid(originArray.get(i));
                    addata.originIds.add(originArray.get(i));
                }
            }
        }
        list.add(addata);
        return list;
    }

    /**
     * 加载广告
     */
    private void loadAd(AdRequestParams params, int adType, int adBizType, int actualType, ViewGroup container, AdErrorListener listener) {
        AdLogger.logDebug("ADallianceLog", "load ad, params: " + params + "; ad type: " + adType + "; render type: " + adBizType + "; container: " + container + "; listener: " + listener);
        // A new 32-character request id is made per call and stored on the instance. Two loads on
        // one dispatcher therefore overwrite each other's tag, origin id, type and position.
        this.pendingTag = UUID.randomUUID().toString().replace("-", "");
        this.lastOriginId = params.getPosId();
        this.adType = adType;
        this.lastPosition = adBizType;
        // Reports the request status with codes 0 and 0 before the fetch starts.
        AdReporter.getInstance().reportRequestStatus(0, 0, this.pendingTag, this.lastOriginId, this.adType, this.lastPosition, String.valueOf(this.startTime), "");
        // AdFetchTask runs the fetch through execute. LoadResultCallback is built with this
        // dispatcher, the listener, params, slot type, actualType and container. For splash,
        // actualType carries the count given to loadSplash; the other slots pass -1.
        new AdFetchTask(params, adType, adBizType, new LoadResultCallback(this, listener, params, adType, actualType, container)).execute();
    }

    /**
     * 并行请求第三方广告
     */
    private void loadParallelAds(int actualType, List<Sdkinfo> sdkList, AdRequestInfo requestInfo, int maxTimeout, AdRequestParams params, SAAllianceAdData styleInfo, ViewGroup container, AdErrorListener listener) {
        String sdkId;
        // Starts one loader per entry at once and gives each a null callback, so no entry falls
        // through to another on failure. Only CSJ and GDT entries load; other sources and slot
        // type 2 are skipped silently.
        AdLogger.logDebug(this, "parallel ad, local ad type: " + actualType + "; list size: " + (sdkList == null ? 0 : sdkList.size()));
        // The inner return covers a non-null listener and the outer one a null listener; both end
        // the method after the empty check.
        if (sdkList == null || sdkList.isEmpty()) {
            if (listener != null) {
                listener.onError(100004, "第三方广告信息为空");
                return;
            }
            return;
        }
        for (Sdkinfo sdkInfo : sdkList) {
            sdkId = sdkInfo.getSdkid();
            String ntagId = sdkInfo.getNtagid();
            String originId = sdkInfo.getOriginid();
            String groupId = sdkInfo.getGroupId();
            // requestInfo is shared by all loaders of the batch, so after the loop its originId is
            // the last entry's.
            requestInfo.originId = originId;
            AdLogger.logDebug(this, "deal parallel ad, sdk id: " + sdkId + "; ntag id: " + ntagId);
            if (AdSourceType.CSJ.equalsIgnoreCase(sdkId)) {
                if (actualType == 1) {
                    // maxTimeout reaches only the splash loaders. Outside the splash path it is
                    // -1.
                    new TTSplashAdapter(this.activityRef, ntagId, originId, groupId, container, maxTimeout, params, styleInfo, requestInfo, (SplashAdListener) listener, null);
                } else if (actualType == 4) {
                    new TtBannerAd(this.activityRef, ntagId, container, params, styleInfo, requestInfo, (AdLoaderConfig) listener, null);
                } else if (actualType == 5) {
                    csjInterstitialAd = new CsjFullScreenAdapter(this.activityRef, ntagId, originId, groupId, params, styleInfo, requestInfo, (InterstitialAdListener2) listener, null);
                } else if (actualType == 6) {
                    new TtRewardVideo(this.activityRef, ntagId, originId, groupId, params, styleInfo, requestInfo, (AdLoadListener) listener, null);
                } else if (actualType == 3) {
                    new ExpressFeedAd(this.activityRef, ntagId, originId, groupId, params, styleInfo, requestInfo, (AdLoadCallback) listener, null);
                } else if (actualType == 7) {
                    new FeedAdLoader(this.activityRef, ntagId, params, styleInfo, requestInfo, (FeedAdListener) listener, null);
                }
            } else if (AdSourceType.GDT.equalsIgnoreCase(sdkId)) {
                if (actualType == 1) {
                    new GdtSplashAd(this.activityRef, ntagId, originId, groupId, container, maxTimeout, params, styleInfo, requestInfo, (SplashAdListener) listener, null);
                } else if (actualType == 4) {
                    new GdtBannerAd(this.activityRef, ntagId, container, params, styleInfo, requestInfo, (AdLoaderConfig) listener, null);
                } else if (actualType == 5) {
                    gdtInterstitialAdapter = new GdtInterstitialAdapter(this.activityRef, ntagId, originId, groupId, params, styleInfo, requestInfo, (InterstitialAdListener2) listener, null);
                } else if (actualType == 6) {
                    new GdtRewardVideoAd(this.activityRef, ntagId, originId, groupId, params, styleInfo, requestInfo, (AdLoadListener) listener, null);
                } else if (actualType == 3) {
                    new GdtExpressFeedAd(this.activityRef, ntagId, originId, groupId, container, params, styleInfo, requestInfo, (AdLoadCallback) listener, null);
                } else if (actualType == 7) {
                    new GdtUnifiedFeedAd(this.activityRef, ntagId, params, styleInfo, requestInfo, (FeedAdListener) listener, null);
                }
            }
        }
    }

    /**
     * Starts a batch of equal-price entries together and resumes serial loading when the batch
     * reports failure. position is the timeout passed to splash loaders. serialType is the index
     * in serialList where serial loading continues, computed by loadSerialAd as batch start plus
     * batch size. Loaders for slots 1, 5 and 6 are stored in static fields with their ids, which
     * loadSerialAd's cache checks rely on.
     */
    private void requestAds(int localAdType,
                            List<Sdkinfo> sdkInfos,
                            final AdRequestInfo requestInfo,
                            final int position,
                            AdRequestParams adRequestParams,
                            SAAllianceAdData adData,
                            ViewGroup adContainer,
                            AdErrorListener listener,
                            final int serialType,
                            List<Sdkinfo> serialList) {

        AdLogger.logDebug(this, "parallel ad, local ad type: " + localAdType + "; list size: " + (sdkInfos == null ? 0 : sdkInfos.size()));

        if (null != sdkInfos && sdkInfos.size() > 0) {

            // One callback instance is shared by every loader in the batch. Its success path only
            // logs, so delivering a loaded ad is left to the loader and the listener.
            final AdCallback callback = new AdCallback() {
                @Override
                public void onLoadSuccess() {
                    AdLogger.logDebug(AdDispatcher.this, "serial ad request SUCCESS ...");
                }

                @Override
                public void onLoadFailed() {
                    // 并行策略，加载失败，需要执行下一个广告流程
                    AdLogger.logDebug(AdDispatcher.this, "serial ad request FAIL ...");

                    // The serial flow gets the same requestInfo, params, container and listener as
                    // this parallel pass; the entries after the batch load one by one again.
                    adRequestParams.parallel = false;
                    loadSerialAd(localAdType, serialType, serialList, requestInfo, position, adRequestParams, adData, adContainer, listener);
                }
            };

            // This flag is set on the caller's adRequestParams before any loader is built, so
            // every loader in this pass gets it as true. A failed batch resets it before the
            // serial flow goes on.
            adRequestParams.parallel = true;
            // Slot types without a branch for the entry's source create no loader. Such an entry
            // never calls the shared callback.
            for (Sdkinfo sdkInfo : sdkInfos) {
                String adSource = sdkInfo.getSdkid();
                String adUnitId = sdkInfo.getNtagid();
                String unitId = sdkInfo.getOriginid();
                String policyId = sdkInfo.getGroupId();
                String adPlatId = sdkInfo.platformId;
                String adGroupId = sdkInfo.groupId;
                requestInfo.originId = unitId;
                AdLogger.logDebug(this, "deal parallel ad, sdk id: " + adSource + "; ntag id: " + adUnitId);

                // CSJ entries for slots 5, 1 and 6 are kept with their tag, origin, platform and
                // group ids. Feed, banner and unified feed loaders are created without being kept.
                if (AdSourceType.CSJ.equalsIgnoreCase(adSource)) {
                    if (localAdType == 5) {
                        INTERSTITIAL_EITAG = unitId;
                        csjInterstitialUnitId = adUnitId;
                        csjInterstitialPlatformId = adPlatId;
                        csjInterstitialGroupId = adGroupId;
                        bannerTracker = requestInfo;
                        csjInterstitialAd = new CsjFullScreenAdapter(activityRef, adUnitId, unitId, policyId, adRequestParams, adData, requestInfo, (InterstitialAdListener2) listener, callback);
                    } else if (localAdType == 1) {
                        splashExtraP = unitId;
                        csjSplashUnitId = adUnitId;
                        csjSplashPlatformId = adPlatId;
                        csjSplashGroupId = adGroupId;
                        bannerTracker = requestInfo;
                        csjSplashAd = new TTSplashAdapter(activityRef, adUnitId, unitId, policyId, adContainer, position, adRequestParams, adData, requestInfo, (SplashAdListener) listener, callback);
                    } else if (localAdType == 6) {
                        rewardExtraJ = unitId;
                        csjRewardUnitId = adUnitId;
                        csjRewardPlatformId = adPlatId;
                        csjRewardGroupId = adGroupId;
                        bannerTracker = requestInfo;
                        csjRewardAd = new TtRewardVideo(activityRef, adUnitId, unitId, policyId, adRequestParams, adData, requestInfo, (AdLoadListener) listener, callback);
                    } else if (localAdType == 3) {
                        new ExpressFeedAd(activityRef, adUnitId, unitId, policyId, adRequestParams, adData, requestInfo, (AdLoadCallback) listener, callback);
                    } else if (localAdType == 4) {
                        new TtBannerAd(activityRef, adUnitId, adContainer, adRequestParams, adData, requestInfo, (AdLoaderConfig) listener, callback);
                    } else if (localAdType == 7) {
                        new FeedAdLoader(activityRef, adUnitId, adRequestParams, adData, requestInfo, (FeedAdListener) listener, callback);
                    }

                } else if (AdSourceType.GDT.equalsIgnoreCase(adSource)) {
                    if (localAdType == 5) {
                        // adTypeFlag 为 "1" 时走 interstitial 包，否则走 interstitial2 包
                        {
                            // "1".equals lets a null adTypeFlag select GdtInterstitialAd. Only the
                            // "1" branch records platform and group ids.
                            if ("1".equals(adTypeFlag)) {
                                interstitialExtraK = unitId;
                                gdtInterstitialUnitId = adUnitId;
                                gdtInterstitialPlatformId = adPlatId;
                                gdtInterstitialGroupId = adGroupId;
                                interstitialTracker = requestInfo;
                                gdtInterstitialAdapter = new GdtInterstitialAdapter(activityRef, adUnitId, unitId, policyId, adRequestParams, adData, requestInfo, (InterstitialAdListener2) listener, callback);
                            } else {
                                splashExtraD = unitId;
                                gdtInterstitial2UnitId = adUnitId;
                                interstitialTracker = requestInfo;
                                gdtInterstitial2Ad = new GdtInterstitialAd(activityRef, adUnitId, unitId, policyId, adRequestParams, adData, requestInfo, (InterstitialAdListener2) listener, callback);
                            }
                        }
                    } else if (localAdType == 1) {
                        splashExtraQ = unitId;
                        gdtSplashUnitId = adUnitId;
                        gdtSplashPlatformId = adPlatId;
                        gdtSplashGroupId = adGroupId;
                        interstitialTracker = requestInfo;
                        gdtSplashAdapter = new GdtSplashAd(activityRef, adUnitId, unitId, policyId, adContainer, position, adRequestParams, adData, requestInfo, (SplashAdListener) listener, callback);
                    } else if (localAdType == 6) {
                        rewardExtraL = unitId;
                        gdtRewardUnitId = adUnitId;
                        gdtRewardPlatformId = adPlatId;
                        gdtRewardGroupId = adGroupId;
                        interstitialTracker = requestInfo;
                        gdtRewardAd = new GdtRewardVideoAd(activityRef, adUnitId, unitId, policyId, adRequestParams, adData, requestInfo, (AdLoadListener) listener, callback);

                    } else if (localAdType == 3) {
                        new GdtExpressFeedAd(activityRef, adUnitId, unitId, policyId, adContainer, adRequestParams, adData, requestInfo,
                                (AdLoadCallback) listener, callback);
                    } else if (localAdType == 4) {

                        new GdtBannerAd(activityRef, adUnitId, adContainer, adRequestParams, adData, requestInfo, (AdLoaderConfig) listener, callback);
                    } else if (localAdType == 7) {
                        new GdtUnifiedFeedAd(activityRef, adUnitId, adRequestParams, adData, requestInfo, (FeedAdListener) listener, callback);
                    }
                } else if (AdSourceType.KUAISHOU.equalsIgnoreCase(adSource)) {
                    if (localAdType == 5) {
                        {
                            // As with GDT, a null flag selects KsInterstitialAdapter, and its tag
                            // id goes to ksInterstitial2UnitId.
                            if ("1".equals(adTypeFlag)) {
                                interstitialExtraJ = unitId;
                                ksInterstitialUnitId = adUnitId;
                                ksInterstitialPlatformId = adPlatId;
                                ksInterstitialGroupId = adGroupId;
                                expressTracker = requestInfo;
                                ksFullScreenAdapter = new FullScreenVideoAdapter(activityRef, adUnitId, unitId, policyId, adRequestParams, adData, requestInfo, (InterstitialAdListener2) listener, callback);
                            } else {
                                parallelAdUnitId = unitId;
                                ksInterstitial2UnitId = adUnitId;
                                expressTracker = requestInfo;
                                ksInterstitial2Ad = new KsInterstitialAdapter(activityRef, adUnitId, unitId, policyId, adRequestParams, adData, requestInfo, (InterstitialAdListener2) listener, callback);
                            }
                        }
                    } else if (localAdType == 1) {
                        splashExtraR = unitId;
                        ksSplashUnitId = adUnitId;
                        ksSplashPlatformId = adPlatId;
                        ksSplashGroupId = adGroupId;
                        expressTracker = requestInfo;
                        ksSplashAd = new SplashAdLoader(activityRef, adUnitId, unitId, policyId, adContainer, position, adRequestParams, adData, requestInfo, (SplashAdListener) listener, callback);
                    } else if (localAdType == 6) {
                        rewardExtraK = unitId;
                        ksRewardUnitId = adUnitId;
                        ksRewardPlatformId = adPlatId;
                        ksRewardGroupId = adGroupId;
                        expressTracker = requestInfo;
                        ksRewardAd = new RewardVideoAdapter(activityRef, adUnitId, unitId, policyId, adRequestParams, adData, requestInfo, (AdLoadListener) listener, callback);

                    } else if (localAdType == 3) {
                        new KsFeedLoader(activityRef, adUnitId, unitId, policyId,
                        adRequestParams, adData, requestInfo, (AdLoadCallback) listener, callback);
                    } else if (localAdType == 4) {
                        // Kuaishou banner entries are created with AnythinkBannerAd, here and in
                        // loadSerialAd.
                        new AnythinkBannerAd(activityRef, adUnitId, adContainer, adRequestParams, adData, requestInfo, (AdLoaderConfig) listener, callback);
                    } else if (localAdType == 7) {
                        new FeedAdLoader(activityRef, adUnitId, adRequestParams, adData, requestInfo, (FeedAdListener) listener, callback);
                    }
                } else if (AdSourceType.GROMORE.equalsIgnoreCase(adSource)) {
                    // GroMore entries record the tag, origin, platform and group ids for slots 5,
                    // 1 and 6, and rewardTracker takes the AdRequestInfo.
                    if (localAdType == 5) {
                        interstitialExtraM = unitId;
                        gromoreInterstitialUnitId = adUnitId;
                        gromoreInterstitialPlatformId = adPlatId;
                        gromoreInterstitialGroupId = adGroupId;
                        rewardTracker = requestInfo;
                        gromoreInterstitialAd = new GroMoreInterstitialAd(activityRef, adUnitId, unitId, policyId, adRequestParams, adData, requestInfo, (InterstitialAdListener2) listener, callback);
                    } else if (localAdType == 1) {
                        splashExtraS = unitId;
                        gromoreSplashUnitId = adUnitId;
                        gromoreSplashPlatformId = adPlatId;
                        gromoreSplashGroupId = adGroupId;
                        rewardTracker = requestInfo;
                        gromoreSplashAd = new GroMoreSplashAd(activityRef, adUnitId, unitId, policyId, adContainer, position, adRequestParams, adData, requestInfo, (SplashAdListener) listener, callback);
                    } else if (localAdType == 6) {
                        rewardExtraN = unitId;
                        gromoreRewardUnitId = adUnitId;
                        gromoreRewardPlatformId = adPlatId;
                        gromoreRewardGroupId = adGroupId;
                        rewardTracker = requestInfo;
                        gromoreRewardAd = new GroMoreRewardAd(activityRef, adUnitId, unitId, policyId, adRequestParams, adData, requestInfo, (AdLoadListener) listener, callback);

                    } else if (localAdType == 3) {

                        new GroMoreFeedAd(activityRef, adUnitId, unitId, policyId, adRequestParams, adData, requestInfo, (AdLoadCallback) listener, callback);
                    } else if (localAdType == 4) {
                        new TtBannerAd(activityRef, adUnitId, adContainer, adRequestParams, adData, requestInfo, (AdLoaderConfig) listener, callback);
                    } else if (localAdType == 7) {
                        new FeedAdLoader(activityRef, adUnitId, adRequestParams, adData, requestInfo, (FeedAdListener) listener, callback);
                    }

                } else if (AdSourceType.SIGMOB.equalsIgnoreCase(adSource)) {
                    // Sigmob interstitial loads go to sigmobFullScreenAdapter, the field
                    // loadSerialAd uses for the Sigmob interstitial show.
                    if (localAdType == 5) {
                        INTERSTITIAL_ELTAG = unitId;
                        sigmobInterstitialUnitId = adUnitId;
                        sigmobInterstitialPlatformId = adPlatId;
                        sigmobInterstitialGroupId = adGroupId;
                        splashTracker = requestInfo;
                        sigmobFullScreenAdapter = new SigmobInterstitialAdapter(activityRef, adUnitId, unitId, policyId, adRequestParams, adData, requestInfo, (InterstitialAdListener2) listener, callback);
                    } else if (localAdType == 1) {
                        DISPATCHERE = unitId;
                        sigmobSplashUnitId = adUnitId;
                        sigmobSplashPlatformId = adPlatId;
                        sigmobSplashGroupId = adGroupId;
                        splashTracker = requestInfo;
                        sigmobSplashAdapter = new SigmobSplashAd(activityRef, adUnitId, unitId, policyId, adContainer, position, adRequestParams, adData, requestInfo, (SplashAdListener) listener, callback);
                    } else if (localAdType == 6) {
                        sigmobParallelUnitId = unitId;
                        sigmobRewardUnitId = adUnitId;
                        sigmobRewardPlatformId = adPlatId;
                        sigmobRewardGroupId = adGroupId;
                        splashTracker = requestInfo;
                        sigmobRewardAd = new SigmobRewardAdapter(activityRef, adUnitId, unitId, policyId, adRequestParams, adData, requestInfo, (AdLoadListener) listener, callback);

                    } else if (localAdType == 3) {
                        new SigmobExpressFeed(activityRef, adUnitId, unitId, policyId, adRequestParams, adData, requestInfo, (AdLoadCallback) listener, callback);
                    } else if (localAdType == 4) {
                        new TtBannerAd(activityRef, adUnitId, adContainer, adRequestParams, adData, requestInfo, (AdLoaderConfig) listener, callback);
                    } else if (localAdType == 7) {
                        new FeedAdLoader(activityRef, adUnitId, adRequestParams, adData, requestInfo, (FeedAdListener) listener, callback);
                    }
                } else if (AdSourceType.MINTEGRAL.equalsIgnoreCase(adSource)) {
                    // Mintegral entries record ids but no AdRequestInfo tracker. There is no
                    // unified feed branch, so a type 7 Mintegral entry creates no loader.
                    if (localAdType == 5) {
                        interstitialExtraO = unitId;
                        mintegralInterstitialUnitId = adUnitId;
                        mintegralInterstitialPlatformId = adPlatId;
                        mintegralInterstitialGroupId = adGroupId;
                        mintegralInterstitialAd = new MintegralInterstitialAd(activityRef, adUnitId, unitId, policyId, adRequestParams, adData, requestInfo, (InterstitialAdListener2) listener, callback);
                    } else if (localAdType == 1) {
                        splashExtraV = unitId;
                        mintegralSplashUnitId = adUnitId;
                        mintegralSplashPlatformId = adPlatId;
                        mintegralSplashGroupId = adGroupId;
                        mintegralSplashAd = new MintegralSplashAd(activityRef, adUnitId, unitId, policyId, adContainer, position, adRequestParams, adData, requestInfo, (SplashAdListener) listener, callback);

                    } else if (localAdType == 6) {
                        rewardExtraP = unitId;
                        mintegralRewardUnitId = adUnitId;
                        mintegralRewardPlatformId = adPlatId;
                        mintegralRewardGroupId = adGroupId;
                        mintegralRewardAd = new MtgRewardAd(activityRef, adUnitId, unitId, policyId, adRequestParams, adData, requestInfo, (AdLoadListener) listener, callback);

                    } else if (localAdType == 3) {
                        new MtgFeedLoader(activityRef, adUnitId, unitId, policyId, adContainer, adRequestParams, adData, requestInfo, (AdLoadCallback) listener, callback);
                    } else if (localAdType == 4) {
                        new TtBannerAd(activityRef, adUnitId, adContainer, adRequestParams, adData, requestInfo, (AdLoaderConfig) listener, callback);
                    }

                } else if (AdSourceType.BEIZI.equalsIgnoreCase(adSource)) {
                    // Beizi has branches only for slots 5, 1 and 6. In the interstitial case
                    // adTypeFlag chooses between the full-screen adapter and the interstitial
                    // adapter.
                    if (localAdType == 5) {
                        {
                            if ("1".equals(adTypeFlag)) {
                                interstitialExtraN = unitId;
                                beiziInterstitialUnitId = adUnitId;
                                beiziInterstitialPlatformId = adPlatId;
                                beiziInterstitialGroupId = adGroupId;
                                beiziRequestInfo = requestInfo;
                                beiziFullScreenAdapter = new BeiziFullScreenAd(activityRef, adUnitId, unitId, adRequestParams, adData, requestInfo, (InterstitialAdListener2) listener, callback);
                            } else {
                                splashExtraF = unitId;
                                parallelParticipateType = adUnitId;
                                beiziRequestInfo = requestInfo;
                                beiziInterstitialAdapter = new BeiziInterstitialAdapter(activityRef, adUnitId, adRequestParams, adData, requestInfo, (InterstitialAdListener2) listener, callback);
                            }
                        }
                    } else if (localAdType == 1) {
                        splashExtraU = unitId;
                        beiziSplashUnitId = adUnitId;
                        beiziSplashPlatformId = adPlatId;
                        beiziSplashGroupId = adGroupId;
                        beiziRequestInfo = requestInfo;
                        beiziSplashAdapter = new ExpressHelper(activityRef, adUnitId, unitId, policyId, adContainer, position, adRequestParams, adData, requestInfo, (SplashAdListener) listener, callback);
                    } else if (localAdType == 6) {
                        parallelParticipateType = unitId;
                        beiziRewardUnitId = adUnitId;
                        beiziRewardPlatformId = adPlatId;
                        beiziRewardGroupId = adGroupId;
                        beiziRequestInfo = requestInfo;

                        // Kept like the other reward loaders: a cached Beizi ad is shown through it.
                        beiziRewardAdapter = new RewardVideoAdLoader(activityRef, adUnitId, adRequestParams, adData, requestInfo, (AdLoadListener) listener, callback);

                    }
                } else if (AdSourceType.ONEWAY.equalsIgnoreCase(adSource)) {
                    // Oneway has branches only for slots 1, 6 and 3. Its interstitial, banner and
                    // unified feed entries create nothing.
                    if (localAdType == 1) {
                        splashExtraW = unitId;
                        onewaySplashUnitId = adUnitId;
                        onewaySplashAdapter = new OnewaySplashAd(activityRef, adUnitId, unitId, policyId, adContainer, position, adRequestParams, adData, requestInfo, (SplashAdListener) listener, callback);
                    } else if (localAdType == 6) {
                        onewayParallelUnitId = unitId;
                        onewayRewardUnitId = adUnitId;
                        onewayRewardAd = new OnewayRewardAdapter(activityRef, adUnitId, unitId, policyId, adRequestParams, adData, requestInfo, (AdLoadListener) listener, callback);

                    } else if (localAdType == 3) {

                        new OnewayExpressFeed(activityRef, adUnitId, unitId, policyId, adContainer, adRequestParams, adData, requestInfo, (AdLoadCallback) listener, callback);
                    }
                }
            }
        } else {
            // A null or empty batch reports 100004 and starts nothing.
            if (null != listener) {
                listener.onError(100004, "第三方广告信息为空");
            }
        }
    }

    // 将竞价价格编码后替换进上报地址，再以 GET 请求上报
    public static void reportSigmobBid(final String urlTemplate, final String winloss) {
        // Runs on a new thread per call, so the network request stays off the caller's thread.
        // Nothing waits for it, and the result is only logged.
        new Thread() {
            @Override
            public void run() {
                try {
                    // winloss is the price string (defaultTimeout in the notices).
                    // AuctionPriceEncoder encodes it, and the result replaces every
                    // __AUCTION_PRICE__ in the template. A null template throws inside run, where
                    // it is caught and logged.
                    String price = AuctionPriceEncoder.encode(winloss);
                    String url = urlTemplate.replace("__AUCTION_PRICE__", price);
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // Only the connect timeout is set, to 5000 ms. Status 200 counts as success
                    // and any other status is logged as a failure, with no retry. disconnect runs
                    // in finally, so the connection is released either way.
                    conn.setConnectTimeout(5000);
                    conn.setRequestMethod("GET");
                    try {
                        if (conn.getResponseCode() == 200) {
                            Log.e("ADallianceLog","sigmob上报成功" + url);
                        }else {
                            Log.e("ADallianceLog","sigmob上报失败" + url);
                        }
                    } finally {
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    Log.e("ADallianceLog","sigmob上报报错" + e.toString());
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 发送竞价失败的通知
     *
     * @param adType 广告类型 1:开屏 2:激励 3:插屏
     */
    public static void sendLossNotice(int adType, int adInfoType) throws Exception {
        // adInfoType depends on adType. For splash and interstitial, 1 is Mintegral and 2 is GDT,
        // the reverse of sendWinNotice. For reward, 1 is GDT, 2 Mintegral and 3 Sigmob in both
        // methods. Combinations that are not listed do nothing.
        if (adType == 1) {
            if (adInfoType == 1) { // mtg
                // All three ad types read the MTG bid response held by
                // MtgRewardVideoAd. When no response is stored, no loss notice goes
                // out.
                BidResponsed bidResponse = MtgRewardVideoAd.bidResponse;
                if (bidResponse != null) {
                    bidResponse.sendLossNotice(AllianceSdk.getInstance().getContext(), BidLossCode.bidPriceNotHighest());
                }
            } else if (adInfoType == 2) { // gdt
                // GDT notices go through handleBidding with rule 1 and the price held in
                // defaultTimeout.
                handleBidding(gdtBiddingSplashAd, 1, defaultTimeout);
            }
        } else if (adType == 2) { // 激励
            if (adInfoType == 1) { // gdt
                handleBidding(gdtBiddingRewardVideoAd, 1, defaultTimeout);
            } else if (adInfoType == 2) { // mtg
                BidResponsed bidResponse = MtgRewardVideoAd.bidResponse;
                if (bidResponse != null) {
                    bidResponse.sendLossNotice(AllianceSdk.getInstance().getContext(), BidLossCode.bidPriceNotHighest());
                }
            } else if (adInfoType == 3) { // sigmob
                // The loss goes to the lossToken URL held by SigmobTokenUtils, carrying
                // defaultTimeout as the price.
                reportSigmobBid(SigmobTokenUtils.lossToken, defaultTimeout);
                // a lost bid's id must not reach the next Sigmob load
                sigmobBidId = "";
            }
        } else if (adType == 3) { // 插屏
            if (adInfoType == 1) { // mtg
                BidResponsed bidResponse = MtgRewardVideoAd.bidResponse;
                if (bidResponse != null) {
                    bidResponse.sendLossNotice(AllianceSdk.getInstance().getContext(), BidLossCode.bidPriceNotHighest());
                }
            } else if (adInfoType == 2) { // gdt
                handleBidding(gdtBiddingInterstitialAd, 1, defaultTimeout);
            }
        }
    }

    /**
     * 发送竞价成功的通知
     *
     * @param adType 广告类型 1:开屏 2:激励 3:插屏
     */
    public static void sendWinNotice(int adType, int adInfoType) throws Exception {
        // Sends the win notice to the chosen bidder first; the loss notices to the other bidders
        // follow at the end.
        if (adType == 1) {
            if (adInfoType == 1) { // gdt
                handleBidding(gdtBiddingSplashAd, 0, defaultTimeout);
            } else if (adInfoType == 2) { // mtg
                BidResponsed bidResponse = MtgRewardVideoAd.bidResponse;
                if (bidResponse != null) {
                    bidResponse.sendWinNotice(AllianceSdk.getInstance().getContext());
                }
            }
        } else if (adType == 2) { // 激励
            if (adInfoType == 1) { // gdt
                handleBidding(gdtBiddingRewardVideoAd, 0, defaultTimeout);
            } else if (adInfoType == 2) { // mtg
                BidResponsed bidResponse = MtgRewardVideoAd.bidResponse;
                if (bidResponse != null) {
                    bidResponse.sendWinNotice(AllianceSdk.getInstance().getContext());
                }
            } else if (adInfoType == 3) { // sigmob
                // A Sigmob win is reported to the winToken URL. Unlike a loss, it leaves
                // sigmobBidId in place.
                reportSigmobBid(SigmobTokenUtils.winToken, defaultTimeout);
            }
        } else if (adType == 3) { // 插屏
            if (adInfoType == 1) { // gdt
                handleBidding(gdtBiddingInterstitialAd, 0, defaultTimeout);
            } else if (adInfoType == 2) { // mtg
                BidResponsed bidResponse = MtgRewardVideoAd.bidResponse;
                if (bidResponse != null) {
                    bidResponse.sendWinNotice(AllianceSdk.getInstance().getContext());
                }
            }
        }
        // 通知其他竞价方竞价失败
        if (adType == 2) {
            // reward codes mean the same bidder in both notices: the loss goes to the other two
            for (int other = 1; other <= 3; other++) {
                // Example: sendWinNotice(2, 2) tells Mintegral it won, then tells GDT (1) and
                // Sigmob (3) they lost. The Sigmob loss also clears sigmobBidId.
                if (other != adInfoType) {
                    sendLossNotice(adType, other);
                }
            }
        } else {
            // For splash and interstitial the code numbering is swapped between the two methods,
            // so passing the same code notifies the other bidder. sendWinNotice(1, 1) reports a
            // GDT win, and sendLossNotice(1, 1) then goes to Mintegral.
            sendLossNotice(adType, adInfoType);
        }
    }

    /**
     * Loads list[index] and, through the failure callback, list[index + 1] and onward until one
     * entry succeeds or the index passes the end. Before each step it may show an ad cached by an
     * earlier parallel batch. A run of later entries priced like the current one turns into a
     * parallel batch. sdkType is the splash timeout, not a source type.
     */
    private void loadSerialAd(int localAdType, int index, List<Sdkinfo> list, AdRequestInfo adRequestInfo,
                              int sdkType, AdRequestParams thirdAdParams, SAAllianceAdData adInfo, ViewGroup ad,
                              AdErrorListener listener) { // 常规串行请求的入口
        AdLogger.logDebug(this, "serial ad, local ad type: " + localAdType
                + "; index: " + index
                + "; list size: " + (list == null ? 0 : list.size()));
        // A null or empty list reports 100004 with one message. An index past the end reports
        // 100004 with the "all" message, which is how the chain ends after the last failure.
        if (list != null && !list.isEmpty()) {
            if (index >= 0 && index < list.size()) {
                if (isRewardLoaded) { // 如果已经消费掉了
                    return;
                }

                // The entry is read before the cache checks; a cached show returns before it is
                // used.
                Sdkinfo sdk = list.get(index);
                // Splash checks are independent ifs; the first non-null marker is shown and the
                // method returns. activityRef.get() may be null by now, and that null is passed to
                // showCachedAd.
                if (localAdType == 1) { // 开屏
                    if (ttSplashAd != null) {
                        Log.e("ADallianceLog", "并行策略：穿山甲广告直接消耗掉");
                        isRewardLoaded = true;
                        csjSplashAd.showCachedAd(csjSplashUnitId, ad, AdSourceType.CSJ, AdPlatformConfig.getCsjAppId(), adInfo, activityRef.get());
                        return;
                    }
                    if (gdtSplashAdRef != null) {
                        Log.e("ADallianceLog", "并行策略：优量汇广告直接消耗掉");
                        isRewardLoaded = true;
                        gdtSplashAdapter.showCachedAd(gdtSplashUnitId, ad, AdSourceType.GDT, AdPlatformConfig.getGdtAppId(), adInfo, activityRef.get());
                        return;
                    }
                    if (adView != null) {
                        Log.e("ADallianceLog", "并行策略：快手广告直接消耗掉");
                        isRewardLoaded = true;
                        ksSplashAd.showCachedAd(ksSplashUnitId, ad, AdSourceType.KUAISHOU, AdPlatformConfig.getKsAppId(), adInfo, activityRef.get());
                        return;
                    }
                    if (gmSplashAd != null) {
                        Log.e("ADallianceLog", "并行策略：gromore广告直接消耗掉");
                        isRewardLoaded = true;
                        gromoreSplashAd.showCachedAd(gromoreSplashUnitId, ad, AdSourceType.GROMORE, AdPlatformConfig.getKsAppId(), adInfo, activityRef.get());
                        return;
                    }
                    if (sigmobSplashAd != null) {
                        Log.e("ADallianceLog", "并行策略：sigmob广告直接消耗掉");
                        isRewardLoaded = true;
                        sigmobSplashAdapter.showCachedAd(sigmobSplashUnitId, ad, AdSourceType.SIGMOB, AdPlatformConfig.getSigmobAppId(), adInfo, activityRef.get());
                        return;
                    }
                    if (mbSplashHandler != null) {
                        Log.e("ADallianceLog", "并行策略：mtg广告直接消耗掉");
                        isRewardLoaded = true;
                        mintegralSplashAd.showCachedAd(mtgSplashUnitId, ad, AdSourceType.MINTEGRAL, AdPlatformConfig.getMtgAppId(), adInfo, activityRef.get());
                        return;
                    }
                    if (beiziSplashAd != null) {
                        Log.e("ADallianceLog", "并行策略：倍孜广告直接消耗掉");
                        isRewardLoaded = true;
                        beiziSplashAdapter.showCachedAd(beiziSplashUnitId, ad, AdSourceType.BEIZI, AdPlatformConfig.getBeiziAppId(), adInfo, activityRef.get());
                        return;
                    }
                    if (onewaySplashAd != null) {
                        Log.e("ADallianceLog", "并行策略：Oneway广告直接消耗掉");
                        isRewardLoaded = true;
                        onewaySplashAdapter.showCachedAd(onewaySplashUnitId, ad, AdSourceType.ONEWAY, AdPlatformConfig.getOnewayAppId(), adInfo, activityRef.get());
                        return;
                    }
                } else if (localAdType == 5) { // 插屏
                    // Interstitial checks form one else-if chain. Only the first non-null marker
                    // among CSJ, GDT full-screen, GDT interstitial and Kuaishou full-screen is
                    // considered; if its adTypeFlag condition fails, the chain ends and the normal
                    // load follows. Mintegral, the Kuaishou interstitial, GroMore, Sigmob and
                    // Beizi are checked only when all four are null.
                    if (ttFullScreenVideoAd != null) {
                        Log.e("ADallianceLog", "并行策略：穿山甲广告直接消耗掉");
                        isRewardLoaded = true;
                        // A throw from handOverTo or showCachedAd clears isRewardLoaded and falls
                        // through to loading list[index] normally.
                        try {
                            csjInterstitialAd.handOverTo((InterstitialAdListener2) listener);
                            csjInterstitialAd.showCachedAd(csjFullScreenUnitId, AdSourceType.CSJ, AdPlatformConfig.getCsjAppId(), adInfo, activityRef.get());
                            return;
                        } catch (Exception ex) {
                            // 展示失败时继续串行请求
                            isRewardLoaded = false;
                        }
                    } else if (gdtFullScreenAd != null) {
                        if (adTypeFlag != null && adTypeFlag.equals("1")) {
                            Log.e("ADallianceLog", "并行策略：优量汇广告直接消耗掉");
                            isRewardLoaded = true;
                            try {
                                gdtFullScreenAdapter.handOverTo((InterstitialAdListener2) listener);
                                gdtFullScreenAdapter.showCachedAd(gdtFullScreenUnitId, AdSourceType.GDT, AdPlatformConfig.getGdtAppId(), adInfo, activityRef.get());
                                return;
                            } catch (Exception ex) {
                                // 展示失败时继续串行请求
                                isRewardLoaded = false;
                            }
                        }
                    } else if (gdtInterstitialAd != null) {
                        if (adTypeFlag != null && adTypeFlag.equals("0")) {
                            Log.e("ADallianceLog", "并行策略：优量汇广告直接消耗掉");
                            isRewardLoaded = true;
                            try {
                                gdtInterstitialAdapter.handOverTo((InterstitialAdListener2) listener);
                                gdtInterstitialAdapter.showCachedAd(gdtInterstitialUnitId, AdSourceType.GDT, AdPlatformConfig.getGdtAppId(), adInfo, activityRef.get());
                                return;
                            } catch (Exception ex) {
                                // 展示失败时继续串行请求
                                isRewardLoaded = false;
                            }
                        }
                    } else if (ksFullScreenVideoAd != null) {
                        if (adTypeFlag != null && adTypeFlag.equals("1")) {
                            Log.e("ADallianceLog", "并行策略：快手广告直接消耗掉");
                            isRewardLoaded = true;
                            try {
                                ksFullScreenAdapter.handOverTo((InterstitialAdListener2) listener);
                                ksFullScreenAdapter.showCachedAd(ksFullScreenUnitId, AdSourceType.KUAISHOU, AdPlatformConfig.getKsAppId(), adInfo, activityRef.get());
                                return;
                            } catch (Exception ex) {
                                // 展示失败时继续串行请求
                                isRewardLoaded = false;
                            }
                        }
                    } else {
                        // The Mintegral, Sigmob and Beizi shows run without a try block, so their
                        // exceptions leave isRewardLoaded true and reach the caller.
                        if (mbNewInterstitialHandler != null) {
                            Log.e("ADallianceLog", "并行策略：mtg广告直接消耗掉");
                            isRewardLoaded = true;
                            mintegralInterstitialAd.handOverTo((InterstitialAdListener2) listener);
                            mintegralInterstitialAd.showCachedAd(mtgFullScreenUnitId, AdSourceType.MINTEGRAL, AdPlatformConfig.getMtgAppId(), adInfo, activityRef.get());
                            return;
                        }
                        if (ksInterstitialAd != null) {
                            if (adTypeFlag != null && adTypeFlag.equals("0")) {
                                Log.e("ADallianceLog", "并行策略：快手广告直接消耗掉");
                                isRewardLoaded = true;
                                try {
                                    ksInterstitial2Ad.handOverTo((InterstitialAdListener2) listener);
                                    ksInterstitial2Ad.showCachedAd(ksInterstitialUnitId, AdSourceType.KUAISHOU, AdPlatformConfig.getKsAppId(), adInfo, activityRef.get());
                                    return;
                                } catch (Exception ex) {
                                    // 展示失败时继续串行请求
                                    isRewardLoaded = false;
                                }
                            }
                        } else if (gmInterstitialAd != null) {
                            Log.e("ADallianceLog", "并行策略：gromore广告直接消耗掉");
                            isRewardLoaded = true;
                            try {
                                gromoreInterstitialAd.handOverTo((InterstitialAdListener2) listener);
                                gromoreInterstitialAd.showCachedAd(gromoreFullScreenUnitId, AdSourceType.GROMORE, AdPlatformConfig.getCsjAppId(), adInfo, activityRef.get());
                                return;
                            } catch (Exception ex) {
                                // 展示失败时继续串行请求
                                isRewardLoaded = false;
                            }
                        } else {
                            if (sigmobInterstitialAd != null) {
                                Log.e("ADallianceLog", "并行策略：sigmob广告直接消耗掉");
                                isRewardLoaded = true;
                                sigmobFullScreenAdapter.handOverTo((InterstitialAdListener2) listener);
                                sigmobFullScreenAdapter.showCachedAd(sigmobFullScreenUnitId, AdSourceType.SIGMOB, AdPlatformConfig.getSigmobAppId(), adInfo, activityRef.get());
                                return;
                            }
                            if (beiziFullScreenVideoAd != null) {
                                if (adTypeFlag != null && adTypeFlag.equals("1")) {
                                    Log.e("ADallianceLog", "并行策略：倍孜广告直接消耗掉");
                                    isRewardLoaded = true;
                                    beiziFullScreenAdapter.handOverTo((InterstitialAdListener2) listener);
                                    beiziFullScreenAdapter.showCachedAd(beiziFullScreenUnitId, AdSourceType.BEIZI, AdPlatformConfig.getBeiziAppId(), adInfo, activityRef.get());
                                    return;
                                }
                            } else if (beiziInterstitialAd != null) {
                                if (adTypeFlag != null && adTypeFlag.equals("0")) {
                                    Log.e("ADallianceLog", "并行策略：倍孜广告直接消耗掉");
                                    isRewardLoaded = true;
                                    beiziInterstitialAdapter.handOverTo((InterstitialAdListener2) listener);
                                    beiziInterstitialAdapter.showCachedAd(beiziInterstitialUnitId, AdSourceType.BEIZI, AdPlatformConfig.getBeiziAppId(), adInfo, activityRef.get());
                                    return;
                                }
                            }
                        }
                    }
                } else if (localAdType == 6) { // 激励视频
                    // Reward checks run CSJ, then GDT, then Kuaishou. The remaining sources are
                    // tried only when ksRewardVideoAd is null.
                    if (ttRewardVideoAd != null) {
                        Log.e("ADallianceLog", "并行策略：穿山甲广告直接消耗掉");
                        isRewardLoaded = true;
                        csjRewardAd.handOverTo((AdLoadListener) listener);
                        csjRewardAd.showCachedAd(csjRewardUnitId, AdSourceType.CSJ, AdPlatformConfig.getCsjAppId(), adInfo, activityRef.get());
                        return;
                    }
                    if (gdtRewardVideoAd != null) {
                        Log.e("ADallianceLog", "并行策略：优量汇广告直接消耗掉");
                        isRewardLoaded = true;
                        gdtRewardAd.handOverTo((AdLoadListener) listener);
                        gdtRewardAd.showCachedAd(gdtRewardUnitId, AdSourceType.GDT, AdPlatformConfig.getGdtAppId(), adInfo, activityRef.get());
                        return;
                    }
                    if (ksRewardVideoAd != null) {
                        Log.e("ADallianceLog", "并行策略：快手广告直接消耗掉");
                        isRewardLoaded = true;
                        try {
                            // The Kuaishou show needs both ksRewardUnitId and adInfo. If either is
                            // null or the show throws, the flag is cleared and the normal load
                            // follows.
                            String unitId = ksRewardUnitId;
                            if (unitId != null && adInfo != null) {
                                ksRewardAd.handOverTo((AdLoadListener) listener);
                                ksRewardAd.showCachedAd(unitId, AdSourceType.KUAISHOU, AdPlatformConfig.getKsAppId(), adInfo, activityRef.get());
                                return;
                            }
                        } catch (Exception ex) {
                            // 展示失败时继续串行请求
                        }
                        isRewardLoaded = false;
                    } else {
                        if (mbRewardVideoHandler != null) {
                            Log.e("ADallianceLog", "并行策略：mtg广告直接消耗掉");
                            isRewardLoaded = true;
                            mintegralRewardAd.handOverTo((AdLoadListener) listener);
                            mintegralRewardAd.showCachedAd(mtgRewardUnitId, AdSourceType.MINTEGRAL, AdPlatformConfig.getMtgAppId(), adInfo, activityRef.get());
                            return;
                        }
                        if (gmRewardAd != null) {
                            Log.e("ADallianceLog", "并行策略：gromore广告直接消耗掉");
                            isRewardLoaded = true;
                            try {
                                gromoreRewardAd.handOverTo((AdLoadListener) listener);
                                gromoreRewardAd.showCachedAd(gromoreRewardUnitId, AdSourceType.GROMORE, AdPlatformConfig.getKsAppId(), adInfo, activityRef.get());
                                return;
                            } catch (Exception ex) {
                                // 展示失败时继续串行请求
                                isRewardLoaded = false;
                            }
                        } else {
                            if (rewardVideoAd != null) { // where SigmobRewardAdapter caches its ad
                                Log.e("ADallianceLog", "并行策略：sigmob广告直接消耗掉");
                                isRewardLoaded = true;
                                sigmobRewardAd.handOverTo((AdLoadListener) listener);
                                sigmobRewardAd.showCachedAd(sigmobRewardUnitId, AdSourceType.SIGMOB, AdPlatformConfig.getSigmobAppId(), adInfo, activityRef.get());
                                return;
                            }
                            if (beiziRewardVideoAd != null) {
                                Log.e("ADallianceLog", "并行策略：倍孜广告直接消耗掉");
                                isRewardLoaded = true;
                                beiziRewardAdapter.handOverTo((AdLoadListener) listener);
                                beiziRewardAdapter.showCachedAd(beiziRewardUnitId, AdSourceType.BEIZI, AdPlatformConfig.getBeiziAppId(), adInfo, activityRef.get());
                                return;
                            }
                            if (onewayRewardedAd != null) {
                                Log.e("ADallianceLog", "并行策略：Oneway广告直接消耗掉");
                                isRewardLoaded = true;
                                onewayRewardAd.handOverTo((AdLoadListener) listener);
                                onewayRewardAd.showCachedAd(onewayRewardUnitId, AdSourceType.ONEWAY, AdPlatformConfig.getOnewayAppId(), adInfo, activityRef.get());
                                return;
                            }
                        }
                    }
                }
                // Batch rule: later entries with the same parsed price as the current one join a
                // batch. The scan stops at the first later entry whose price is empty or exactly
                // "0"; a different non-zero price is skipped without stopping. The current entry
                // joins only when the very next entry has the same price.
                String sdkId = sdk.getSdkid();
                List<Sdkinfo> subList = new ArrayList<>();

                // sortPrice must be non-null. An empty string counts as 0; any other text must
                // parse as a float, or NumberFormatException escapes.
                float curPrice = 0.0f;
                if (sdk.sortPrice.length() > 0) {
                    curPrice = Float.parseFloat(sdk.sortPrice);
                }
                int nextIndex = index + 1;
                // Example: prices 5, 5, 5, 3 at index 0 give the batch of entries 0, 1, 2, and a
                // failed batch resumes at 3. Prices 5, 4, 5 give a batch of only entry 2, resumed
                // at index 1.
                for (int i = nextIndex; i < list.size(); i++) {
                    Sdkinfo laterSdk = list.get(i);
                    // 价格为空或为0时停止
                    if (laterSdk.sortPrice.length() == 0 || laterSdk.sortPrice.equals("0")) {
                        break;
                    }
                    if (Float.parseFloat(laterSdk.sortPrice) == curPrice) {
                        if (i == nextIndex) {
                            subList.add(sdk);
                        }
                        subList.add(laterSdk);
                    }
                }

                // Type 3 (express feed) never forms a batch. For a batch, loading moves to
                // requestAds, and the serial walk continues from index plus batch size only when
                // the batch reports failure.
                if (subList.size() > 0 && localAdType != 3) {
                    // 请求并行广告
                    rewardLoadCount = subList.size();
                    rewardShowCount = 0;
                    requestAds(localAdType, subList, adRequestInfo, sdkType, thirdAdParams,
                            adInfo, ad, listener, index + subList.size(), list);
                    return;
                }
                String ntagId = sdk.getNtagid();
                String originId = sdk.getOriginid();
                String groupId = sdk.getGroupId();
                if (originId != null) {
                    originId.equals("");
                }
                // These fields of the shared AdRequestInfo now describe the entry being tried;
                // each later step overwrites them.
                adRequestInfo.originId = originId;
                adRequestInfo.groupId = sdk.groupId;
                adRequestInfo.platformId = sdk.platformId;
                adRequestInfo.sortPrice = sdk.sortPrice;

                AdLogger.logDebug(this, "deal serial ad, sdk id: " + sdkId
                        + "; ntag id: " + ntagId);

                // On failure the loader triggers the next index with the same list, request info,
                // timeout, params, data, container and listener. On success the walk stops.
                AdCallback callback = new AdCallback() {
                    @Override
                    public void onLoadSuccess() {
                        AdLogger.logDebug(AdDispatcher.this, "serial ad request SUCCESS ...");
                    }

                    @Override
                    public void onLoadFailed() {
                        AdLogger.logDebug(AdDispatcher.this, "serial ad request FAIL ...");
                        AdDispatcher.this.loadSerialAd(localAdType, index + 1, list,
                                adRequestInfo, sdkType, thirdAdParams, adInfo, ad, listener);
                    }
                };
                // A known source with no branch for the slot type creates no loader. The method
                // then returns, and the walk stops there without calling the listener.
                if (AdSourceType.KUAISHOU.equalsIgnoreCase(sdkId)) { // 快手广告
                    if (localAdType == 1) { // 开屏
                        new SplashAdLoader(activityRef, ntagId, originId, groupId, ad, sdkType,
                                thirdAdParams, adInfo, adRequestInfo, (SplashAdListener) listener, callback);
                    } else if (localAdType == 4) { // banner广告
                        new AnythinkBannerAd(activityRef, ntagId, ad, thirdAdParams, adInfo, adRequestInfo, (AdLoaderConfig) listener, callback);
                    } else if (localAdType == 5) { // 插屏
                        if (adTypeFlag != null) {
                            if (adTypeFlag.equals("1")) {
                                new FullScreenVideoAdapter(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo, (InterstitialAdListener2) listener, callback);
                            } else {
                                new KsInterstitialAdapter(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo, (InterstitialAdListener2) listener, callback);
                            }
                        } else {
                            new KsInterstitialAdapter(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo, (InterstitialAdListener2) listener, callback);
                        }
                    } else if (localAdType == 6) { // 激励视频广告
                        new RewardVideoAdapter(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo, (AdLoadListener) listener, callback);
                    } else if (localAdType == 3) { // 信息流广告
                        new KsFeedLoader(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo, (AdLoadCallback) listener, callback);
                    } else if (localAdType == 7) { // 原生广告
                        new FeedAdLoader(activityRef, ntagId, thirdAdParams, adInfo, adRequestInfo, (FeedAdListener) listener, callback);
                    }
                } else if (AdSourceType.OWN.equalsIgnoreCase(sdkId)) {
                    if (localAdType == 1) { // 开屏
                        new NmSplashAd(activityRef, ad, sdkType, thirdAdParams, adInfo, adRequestInfo, (SplashAdListener) listener
                                );
                    } else if (localAdType == 4) { // banner广告
                        new NmBannerAd(activityRef, ad, thirdAdParams, adInfo, adRequestInfo, (AdLoaderConfig) listener);
                    } else if (localAdType == 5) { // 插屏
                        new NativeInterstitialAd(activityRef, thirdAdParams, adInfo, adRequestInfo, (InterstitialAdListener2) listener);
                    } else if (localAdType == 6) { // 激励视频广告
                        new NmRewardAd(activityRef, thirdAdParams, adInfo, adRequestInfo, (AdLoadListener) listener);
                    } else if (localAdType == 3) { // 信息流广告
                        new OwnExpressFeedAd(activityRef, thirdAdParams, adInfo, adRequestInfo,
                                (AdLoadCallback) listener);
                    } else if (localAdType == 7) { // 原生广告
                        new FeedAdLoader(activityRef, ntagId, thirdAdParams, adInfo, adRequestInfo, (FeedAdListener) listener, callback);
                    }
                } else if (AdSourceType.CSJ.equalsIgnoreCase(sdkId)) { // 穿山甲广告
                    if (localAdType == 1) { // 开屏广告
                        new TTSplashAdapter(activityRef, ntagId, originId, groupId, ad, sdkType,
                                thirdAdParams, adInfo, adRequestInfo, (SplashAdListener) listener, callback);
                    } else if (localAdType == 4) { // banner广告
                        new TtBannerAd(activityRef, ntagId, ad, thirdAdParams, adInfo, adRequestInfo, (AdLoaderConfig) listener, callback);
                    } else if (localAdType == 5) { // 插屏广告
                        new CsjFullScreenAdapter(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo, (InterstitialAdListener2) listener, callback);
                    } else if (localAdType == 6) { // 激励视频广告
                        new TtRewardVideo(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo, (AdLoadListener) listener, callback);
                    } else if (localAdType == 3) { // 信息流广告
                        new ExpressFeedAd(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo, (AdLoadCallback) listener, callback);
                    } else if (localAdType == 7) { // 原生广告
                        new FeedAdLoader(activityRef, ntagId, thirdAdParams, adInfo, adRequestInfo, (FeedAdListener) listener, callback);
                    }
                } else if (AdSourceType.GDT.equalsIgnoreCase(sdkId) && activityRef.get() != null) { // 优量汇广告
                    if (localAdType == 1) { // 开屏广告
                        // Head-bidding loads (status "1") go to static loadBiddingAd methods that
                        // receive neither the listener nor the failure callback.
                        if (sdk.getheadBiddingStatus().equals("1")) { //头部竞价
                            GdtSplashBidding.loadBiddingAd(ntagId, ad, sdkId, AdPlatformConfig.getGdtAppId(), adInfo, thirdAdParams, adRequestInfo);
                        } else {
                            new GdtSplashAd(activityRef, ntagId, originId, groupId, ad, sdkType,
                                    thirdAdParams, adInfo, adRequestInfo, (SplashAdListener) listener, callback);
                        }
                    } else if (localAdType == 4) { // banner广告
                        new GdtBannerAd(activityRef, ntagId, ad, thirdAdParams, adInfo, adRequestInfo, (AdLoaderConfig) listener, callback);
                    } else if (localAdType == 5) { // 插屏广告
                        if (adTypeFlag != null) {
                            // A throw while creating either GDT interstitial loader is turned into
                            // callback.onLoadFailed, so the walk goes on to the next entry.
                            try {
                                if (adTypeFlag.equals("1")) {
                                    new GdtInterstitialAdapter(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo, (InterstitialAdListener2) listener, callback);
                                } else if (sdk.getheadBiddingStatus().equals("1")) { //头部竞价
                                    GdtInterstitialAd2.loadBiddingAd(activityRef, ntagId, sdkId, AdPlatformConfig.getGdtAppId(),
                                            adInfo, thirdAdParams, adRequestInfo);
                                } else {
                                    new GdtInterstitialAdapter(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo, (InterstitialAdListener2) listener, callback);
                                }
                            } catch (Exception ex) {
                                callback.onLoadFailed();
                            }
                        } else if (sdk.getheadBiddingStatus().equals("1")) { //头部竞价
                            GdtInterstitialAd2.loadBiddingAd(activityRef, ntagId, sdkId, AdPlatformConfig.getGdtAppId(), adInfo, thirdAdParams, adRequestInfo);
                        } else {
                            new GdtInterstitialAdapter(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo, (InterstitialAdListener2) listener, callback);
                        }
                    } else if (localAdType == 6) { // 激励视频广告
                        if (sdk.getheadBiddingStatus().equals("1")) { //头部竞价
                            GdtRewardVideoAd2.loadBiddingAd(activityRef, ntagId, sdkId, AdPlatformConfig.getGdtAppId(), adInfo, thirdAdParams, adRequestInfo);
                        } else {
                            new GdtRewardVideoAd(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo, (AdLoadListener) listener, callback);
                        }
                    } else if (localAdType == 3) { // 信息流广告
                        new GdtExpressFeedAd(activityRef, ntagId, originId, groupId, ad, thirdAdParams, adInfo, adRequestInfo,
                                (AdLoadCallback) listener, callback);
                    } else if (localAdType == 7) { // 原生广告
                        new GdtUnifiedFeedAd(activityRef, ntagId, thirdAdParams, adInfo, adRequestInfo, (FeedAdListener) listener, callback);
                    }
                } else if (AdSourceType.GROMORE.equalsIgnoreCase(sdkId)) { // gromore聚合广告
                    if (localAdType == 1) { // 开屏广告
                        new GroMoreSplashAd(activityRef, ntagId, originId, groupId, ad, sdkType,
                                thirdAdParams, adInfo, adRequestInfo, (SplashAdListener) listener, callback);
                    } else if (localAdType == 4) { // banner广告
                        // Banner slots for this source, like those for Sigmob and MTG, are created
                        // with TtBannerAd.
                        new TtBannerAd(activityRef, ntagId, ad, thirdAdParams, adInfo, adRequestInfo, (AdLoaderConfig) listener, callback);
                    } else if (localAdType == 5) { // 插屏广告
                        new GroMoreInterstitialAd(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo, (InterstitialAdListener2) listener, callback);
                    } else if (localAdType == 6) { // 激励视频广告
                        new GroMoreRewardAd(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo, (AdLoadListener) listener, callback);
                    } else if (localAdType == 3) { // 信息流广告
                        new GroMoreFeedAd(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo,
                                (AdLoadCallback) listener, callback);
                    } else if (localAdType == 7) { // 原生广告
                        new FeedAdLoader(activityRef, ntagId, thirdAdParams, adInfo, adRequestInfo, (FeedAdListener) listener, callback);
                    }
                } else if (AdSourceType.SIGMOB.equalsIgnoreCase(sdkId)) { // sigmob聚合广告
                    if (localAdType == 1) { // 开屏广告
                        new SigmobSplashAd(activityRef, ntagId, originId, groupId, ad, sdkType,
                                thirdAdParams, adInfo, adRequestInfo, (SplashAdListener) listener, callback);
                    } else if (localAdType == 4) { // banner广告
                        new TtBannerAd(activityRef, ntagId, ad, thirdAdParams, adInfo, adRequestInfo, (AdLoaderConfig) listener, callback);
                    } else if (localAdType == 5) { // 插屏广告
                        new SigmobInterstitialAdapter(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo, (InterstitialAdListener2) listener, callback);
                    } else if (localAdType == 6) { // 激励视频广告
                        new SigmobRewardAdapter(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo, (AdLoadListener) listener, callback);
                    } else if (localAdType == 3) { // 信息流广告
                        new SigmobExpressFeed(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo,
                                (AdLoadCallback) listener, callback);
                    } else if (localAdType == 7) { // 原生广告
                        new FeedAdLoader(activityRef, ntagId, thirdAdParams, adInfo, adRequestInfo, (FeedAdListener) listener, callback);
                    }
                } else if (AdSourceType.MINTEGRAL.equalsIgnoreCase(sdkId)) { // mtg聚合广告
                    if (localAdType == 1) { // 开屏广告
                        new MintegralSplashAd(activityRef, ntagId, originId, groupId, ad, sdkType,
                                thirdAdParams, adInfo, adRequestInfo, (SplashAdListener) listener, callback);
                    } else if (localAdType == 4) { // banner广告
                        new TtBannerAd(activityRef, ntagId, ad, thirdAdParams, adInfo, adRequestInfo, (AdLoaderConfig) listener, callback);
                    } else if (localAdType == 5) { // 插屏广告
                        // Mintegral uses MbridgeInterstitialAd and MtgRewardVideoAd for
                        // head-bidding entries, and the plain loaders otherwise.
                        if (sdk.getheadBiddingStatus().equals("1")) {
                            new MbridgeInterstitialAd(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo, (InterstitialAdListener2) listener, callback);
                        } else {
                            new MintegralInterstitialAd(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo, (InterstitialAdListener2) listener, callback);
                        }
                    } else if (localAdType == 6) { // 激励视频广告
                        if (sdk.getheadBiddingStatus().equals("1")) {
                            new MtgRewardVideoAd(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo,
                                    adRequestInfo, (AdLoadListener) listener, callback);
                        } else {
                            new MtgRewardAd(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo, adRequestInfo,
                                    (AdLoadListener) listener, callback);
                        }
                    } else if (localAdType == 3) { // 信息流广告
                        new MtgFeedLoader(activityRef, ntagId, originId, groupId, ad, thirdAdParams, adInfo, adRequestInfo,
                                (AdLoadCallback) listener, callback);
                    } else if (localAdType == 7) { // 原生广告
                        new FeedAdLoader(activityRef, ntagId, thirdAdParams, adInfo, adRequestInfo, (FeedAdListener) listener, callback);
                    }
                } else if (AdSourceType.BEIZI.equalsIgnoreCase(sdkId)) { // 倍孜聚合广告
                    if (localAdType == 1) { //开屏
                        new ExpressHelper(activityRef, ntagId, originId, groupId, ad, sdkType,
                                thirdAdParams, adInfo, adRequestInfo, (SplashAdListener) listener, callback);
                    } else if (localAdType == 5) { // 插屏
                        // A null adTypeFlag selects the Beizi interstitial adapter, the same as
                        // any value other than "1".
                        if (adTypeFlag != null) {
                            if (adTypeFlag.equals("1")) {
                                new BeiziFullScreenAd(activityRef, ntagId, originId, thirdAdParams, adInfo, adRequestInfo, (InterstitialAdListener2) listener, callback);
                            } else {
                                new BeiziInterstitialAdapter(activityRef, ntagId, thirdAdParams, adInfo, adRequestInfo, (InterstitialAdListener2) listener, callback);
                            }
                        } else {
                            new BeiziInterstitialAdapter(activityRef, ntagId, thirdAdParams, adInfo, adRequestInfo, (InterstitialAdListener2) listener, callback);
                        }
                    } else if (localAdType == 6) { // 激励视频广告
                        new RewardVideoAdLoader(activityRef, ntagId, thirdAdParams, adInfo, adRequestInfo, (AdLoadListener) listener, callback);
                    }
                } else if (AdSourceType.ONEWAY.equalsIgnoreCase(sdkId)) { // Oneway广告
                    if (localAdType == 1) { // 开屏广告
                        new OnewaySplashAd(activityRef, ntagId, originId, groupId, ad, sdkType,
                                thirdAdParams, adInfo, adRequestInfo, (SplashAdListener) listener, callback);
                    } else if (localAdType == 6) { // 激励视频广告
                        new OnewayRewardAdapter(activityRef, ntagId, originId, groupId, thirdAdParams, adInfo,
                                adRequestInfo, (AdLoadListener) listener, callback);
                    } else if (localAdType == 3) { // 信息流广告
                        new OnewayExpressFeed(activityRef, ntagId, originId, groupId, ad, thirdAdParams, adInfo, adRequestInfo,
                                (AdLoadCallback) listener, callback);
                    }
                } else { // 其他广告源，继续串行
                    // An entry from an unrecognised source is skipped immediately by recursing
                    // with the next index.
                    loadSerialAd(localAdType, nextIndex, list,
                            adRequestInfo, sdkType, thirdAdParams, adInfo, ad, listener);
                }
                // After a loader starts, the next step comes only from its callback.
                return;
            }
            if (listener != null) {
                listener.onError(100004, "所有第三方广告信息为空");
            }
            return;
        }
        if (listener != null) {
            listener.onError(100004, "第三方广告信息为空");
        }
    }


    /**
     * Fetches guaranteed data and copies each item's default-ad value into the switch of the
     * position it names. A switch set to exactly "1" makes the build methods append the default
     * platforms. Only the first matching position id per item counts, and items for other
     * positions are ignored.
     */
    public void loadGuaranteedData(AdRequestParams requestParams, int sdkChannel, int type, SplashAdListener listener) {
        new GuaranteedDataRequest(requestParams, sdkChannel, type, new DataCallback<SAAllianceEngineGuaranteedData>() {
            @Override
            public void onSuccess(SAAllianceEngineGuaranteedData adData) {
                // A null response is the only success case that reaches the listener, with 100001.
                if (adData == null) {
                    if (listener != null)
                        listener.onError(100001, "数据为空");
                    return;
                }

                // Empty data is only logged; the switches keep their earlier values.
                if (adData.getData() == null || adData.getData().isEmpty())
                    Log.i("ADallianceLog", "data数据为null");

                // A null posId in an item throws inside the loop. The catch ends the loop silently
                // and keeps the switches set so far.
                try {
                    if (adData.getData() != null) {
                        for (int i = 0; i < adData.getData().size(); i++) {
                            SAAllianceGuaranteedData guaranteedData = adData.getData().get(i);
                            if (guaranteedData.getPosId().equals(adSourceName))
                                extraParamA = guaranteedData.getDefaultAd();
                            else if (guaranteedData.getPosId().equals(adSourceId))
                                extraParamB = guaranteedData.getDefaultAd();
                            else if (guaranteedData.getPosId().equals(appKey2))
                                extraParamC = guaranteedData.getDefaultAd();
                            else if (guaranteedData.getPosId().equals(bidCurrency))
                                extraParamD = guaranteedData.getDefaultAd();
                            else if (guaranteedData.getPosId().equals(drawPosId))
                                drawEnabled = guaranteedData.getDefaultAd();
                            else if (guaranteedData.getPosId().equals(bannerPosId))
                                bannerEnabled = guaranteedData.getDefaultAd();
                            else if (guaranteedData.getPosId().equals(adTag))
                                expressEnabled = guaranteedData.getDefaultAd();
                        }

                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailed(int code, String msg) {
                Log.e("ADallianceLog", "网络请求错误 " + msg + " " + code);

                // Any request failure reaches the listener as 100000 with the server message.
                if (listener != null)
                    listener.onError(100000, msg);
            }
        }).execute();
    }

    /**
     * Fetches the strategy and stores the per-position unit lists that buildAdDataList and
     * buildAdList read. A normal request sorts every entry into its position's list and preloads
     * express feed ads for drawPosId. A temporary request keeps only the last entry's units as
     * fallbackStrategyUnits and calls onAdLoaded(null). Bid status reports record an empty,
     * received or failed strategy.
     */
    public void loadStrategyData(AdRequestParams requestParams, int sdkChannel, int type, SplashAdListener listener) {
        Log.e("ADallianceLog", "stepppppp1");

        new StrategyDataRequest(requestParams, sdkChannel, type, new DataCallback<SAAllianceEngineStartegyData>() {
            @Override
            public void onSuccess(SAAllianceEngineStartegyData adData) {
                AdDispatcher.engineStrategy = adData;
                Log.e("ADallianceLog", "stepppppp2");

                if (adData == null) {
                    if (listener != null)
                        listener.onError(100001, "数据为空");
                    return;
                }

                int code = adData.getCode();
                // dispatchErrorCode reports known server codes through the listener and stops
                // here. Unknown codes, including a success code, continue.
                if (AdDispatcher.this.dispatchErrorCode(code, listener)) {
                    return;
                }

                if (adData.getData() == null || adData.getData().isEmpty()) {
                    // Report codes: (1, 1) marks an empty strategy, (1, 0) a received one and (1,
                    // 2) a failed request.
                    AdReporter.getInstance().reportBidStatus(1, 1, "", "");
                    Log.e("ADallianceLog", "未获取到策略。。");
                    if (listener != null)
                        listener.onError(100002, "广告数据为空");
                } else {
                    if (!requestParams.isTemporary) {
                        try {
                            Log.e("ADallianceLog", "获取到策略。。" + adData.getData().get(0).getisNewUser() + "  " + adData.getData().get(0).getregisterTime());
                            // isNewUser and registerTime come from the first strategy entry only.
                            AllianceSdk.isNewUser = adData.getData().get(0).getisNewUser();
                            AllianceSdk.registerTime = adData.getData().get(0).getregisterTime();

                            for (int j = 0; j < adData.getData().size(); j++) {
                                SAAllianceAdStrategyData adStrategyData = adData.getData().get(j);
                                List<SAAllianceAdStrategyUnitData> strategyUnitdatas = adStrategyData.getStrategyUnitdatas();
                                // Each entry's sposid is compared with the configured position ids
                                // in order. The first match decides which static list gets its
                                // units, and an entry matching none replaces strategyUnitList. A
                                // null sposid throws, and the catch below logs it and skips the
                                // rest, including the preload.
                                if (adStrategyData.getSposid().equals(AdDispatcher.adSourceName))
                                    cachedStrategyUnits = strategyUnitdatas;
                                else if (adStrategyData.getSposid().equals(AdDispatcher.adSourceId)) {
                                    // A strategy for adSourceId first clears the price tokens held
                                    // by GamePrefs.
                                    GamePrefs.getInstance().clearPriceTokens();
                                    for (int i = 0; i < strategyUnitdatas.size(); i++) {
                                        currentUnit = strategyUnitdatas.get(i);
                                        if (currentUnit != null) {
                                            if (currentUnit.getplatformId().equals("10006")) {
                                                beiziSplashUnitId = currentUnit.getcodeId();
                                            }
                                        }
                                    }
                                    pendingStrategyUnits = strategyUnitdatas;
                                } else if (adStrategyData.getSposid().equals(AdDispatcher.drawPosId)) {
                                    loadedStrategyUnits = strategyUnitdatas;
                                } else if (adStrategyData.getSposid().equals(AdDispatcher.bannerPosId)) {
                                    for (int i = 0; i < strategyUnitdatas.size(); i++) {
                                    }
                                    expiredStrategyUnits = strategyUnitdatas;
                                } else if (adStrategyData.getSposid().equals(AdDispatcher.appKey2)) {
                                    sortedStrategyUnits = strategyUnitdatas;
                                } else if (adStrategyData.getSposid().equals(AdDispatcher.bidCurrency)) {
                                    filteredStrategyUnits = strategyUnitdatas;
                                } else if (adStrategyData.getSposid().equals(AdDispatcher.defaultTagIdSpos3)) {
                                    retryStrategyUnits = strategyUnitdatas;
                                } else
                                    strategyUnitList = strategyUnitdatas;
                            }

                            // Preload express feed ads for every platform unit of this position
                            if (loadedStrategyUnits != null) {
                                for (int i = 0; i < loadedStrategyUnits.size(); i++) {
                                    SAAllianceAdStrategyUnitData unit = loadedStrategyUnits.get(i);
                                    String codeId = unit.getcodeId();
                                    String platformId = unit.getplatformId();
                                    if (platformId.equals("10002")) {
                                        ExpressFeedAd.preloadAd(AllianceSdk.getInstance().getContext(), codeId);
                                    } else if (platformId.equals("10003")) {
                                        GdtExpressFeedAd.preloadAd(AllianceSdk.getInstance().getContext(), codeId);
                                    } else if (platformId.equals("10004")) {
                                        KsFeedLoader.loadFeedAd(codeId);
                                    } else if (platformId.equals("10005")) {
                                        GroMoreFeedAd.preloadAd(AllianceSdk.getInstance().getContext(), codeId);
                                    } else if (platformId.equals("10009")) {
                                        BeiziExpressFeedAd.loadNativeAd(AllianceSdk.getInstance().getContext(), codeId);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Log.e("ADallianceLog", e.getMessage());
                        }
                    } else {
                        try {
                            Log.e("ADallianceLog", "临时获取到策略。。" + adData.getData().get(0).getisNewUser() + "  " + adData.getData().get(0).getregisterTime());
                            AllianceSdk.isNewUser = adData.getData().get(0).getisNewUser();
                            AllianceSdk.registerTime = adData.getData().get(0).getregisterTime();

                            for (int j = 0; j < adData.getData().size(); j++) {
                                SAAllianceAdStrategyData adStrategyData = adData.getData().get(j);
                                // With a temporary request each iteration overwrites
                                // fallbackStrategyUnits, so only the last entry's units remain.
                                fallbackStrategyUnits = adStrategyData.getStrategyUnitdatas();
                            }
                            // With a null listener this call throws, and the catch below logs the
                            // exception's message.
                            listener.onAdLoaded(null);
                        } catch (Exception e) {
                            Log.e("ADallianceLog", e.getMessage());
                        }
                    }
                    // Reached for both normal and temporary requests, even when their processing
                    // threw.
                    AdReporter.getInstance().reportBidStatus(1, 0, "", "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {

                Log.e("ADallianceLog", "网络请求错误" + msg + " " + code);
                // Network failure: reported with status 2, then passed to the listener as 100000.
                AdReporter.getInstance().reportBidStatus(1, 2, "", "");
                if (listener != null)
                    listener.onError(100000, msg);
            }
        }).execute();
    }

    @Override
    public void loadSplash(AdRequestParams requestParams, ViewGroup adContainer, int adCount, SplashAdListener listener) {
        // Slot codes passed to loadAd are 1 splash, 3 express feed, 4 banner, 5 interstitial and 6
        // reward, always with render type 0. Only splash passes adCount as actualType; the others
        // pass -1.
        loadAd(requestParams, 1, 0, adCount, adContainer, listener);
    }

    @Override
    public void loadExpressFeed(AdRequestParams requestParams, ViewGroup adContainer, AdLoadCallback listener) {
        loadAd(requestParams, 3, 0, -1, adContainer, listener);
    }

    @Override
    public void loadBanner(AdRequestParams requestParams, ViewGroup adContainer, AdLoaderConfig listener) {
        loadAd(requestParams, 4, 0, -1, adContainer, listener);
    }


    @Override
    public void prepareSplash(AdRequestParams requestParams, ViewGroup adContainer, int adCount, SplashAdListener listener) {
        // Starts the strategy and guaranteed requests together. They run independently, so either
        // may finish first, and each may call listener.onError. adContainer and adCount are not
        // used.
        loadStrategyData(requestParams,1,0,listener);
        loadGuaranteedData(requestParams,1,0, listener);
    }

    @Override
    public void loadInterstitial(AdRequestParams requestParams, InterstitialAdListener2 listener) {
        loadAd(requestParams, 5, 0, -1, null, listener);
    }

    @Override
    public void loadRewardVideo(AdRequestParams requestParams, AdLoadListener listener) {
        loadAd(requestParams, 6, 0, -1, null, listener);
    }

    public static String formatTime(String ms) {
        // Formats epoch seconds as a time of day in the device's default time zone; in UTC, "3661"
        // gives 01:01:01. ms must parse as an int, so larger values throw NumberFormatException.
        // The seconds are widened to long before the multiplication by 1000.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        Long time = Long.valueOf(ms);
        int timeLong = Integer.parseInt(ms);
        return sdf.format(new Date(timeLong * 1000L));
    }

    public static void recordPlayCount(String adSourceId, String codeId, String sposId) {
        // Records one play in the file the build methods read, keyed by adSourceId, which those
        // methods compare with the unit's origin id.
        SharedPreferences prefs = AllianceSdk.getInstance().getContext().getSharedPreferences("adStrategy_Limit", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // A missing count is read as "0", so the first play stores 1. Example: stored daily and
        // hourly counts of "2" and "0" become "3" and "1".
        int playCount = Integer.parseInt(prefs.getString(adSourceId + "limitTimes_playcount", "0")) + 1;
        int timestamp = (int) (System.currentTimeMillis() / 1000);
        int hourCount = Integer.parseInt(prefs.getString(adSourceId + "limitHour_playcount", "0")) + 1;
        // Restarts the interval limit at now in epoch seconds. The day key and the hour window are
        // left alone, so the build methods reset the counts when those change.
        editor.putString(adSourceId + "limitInterval_countTime", timestamp + "");
        editor.putString(adSourceId + "limitTimes_playcount", playCount + "");
        editor.putString(adSourceId + "limitHour_playcount", hourCount + "");

        Log.e("ADallianceLog", "广告平台:" + codeId + "广告位Id  " + sposId + "广告源Id  " + adSourceId + "播放次数记录: 时间戳" + formatTime(timestamp + "") + "  每天播放次数：" + playCount + "  每小时播放次数" + hourCount);

        // commit writes synchronously, before the method returns.
        editor.commit();
    }

    /**
     * Works only on the static adDataList, requestParams, adListener, adContainer and adCount;
     * nothing is passed in.
     */
    public void dispatchAds() {


        try {
            // Sorts the spostype 1 units in place with StrategyPriceComparator. This reorders the
            // list buildAdDataList rotates for spostype 1. A null list or a comparator failure is
            // ignored.
            Collections.sort(cachedStrategyUnits, new StrategyPriceComparator());
        } catch (Exception e) {

        }
        // The number of ad data entries. It is passed unchanged to every
        // deal call.
        int adDataCount = adDataList.size();
        // Bidding prices are applied to the sdk list of the first ad data only
        List<Sdkinfo> list = adDataList.get(0).sdkinfo;
        for (int j = 0; j < list.size(); j++) {
            Sdkinfo sdkinfo = list.get(j);
            // An empty price becomes "0" so the parsing below works. sortPrice itself must be
            // non-null.
            if (sdkinfo.sortPrice.isEmpty())
                sdkinfo.sortPrice = "0";

            // Only head-bidding entries (status "1") whose posId names the matching position get a
            // bidding price. posId is read only for such entries and must then be non-null. K and
            // O serve two positions each, so if both appear in one list the second divides the
            // already divided value.
            if (sdkinfo.getSdkid().equals(AdSourceType.SIGMOB) && sdkinfo.getheadBiddingStatus().equals("1") && sdkinfo.posId.equals(adSourceId)) {
                if (!extraParamI.isEmpty()) {
                    float price = (Float.parseFloat(extraParamI) / 100f);
                    extraParamI = price + "";
                    sdkinfo.sortPrice = price + "";
                    Log.e("ADallianceLog", "bidding price update posid  biddingRewardSigmob" + sdkinfo.getNtagid() + "   price " + sdkinfo.sortPrice);

                }
            } else if (sdkinfo.getSdkid().equals(AdSourceType.GDT) && sdkinfo.getheadBiddingStatus().equals("1") && sdkinfo.posId.equals(adSourceName)) {
                if (!extraParamJ.isEmpty()) {
                    float price = (Float.parseFloat(extraParamJ) / 100f);
                    extraParamJ = price + "";
                    sdkinfo.sortPrice = price + "";
                    Log.e("ADallianceLog", "bidding price update posid  biddingSplashGDT" + sdkinfo.getNtagid() + "   price " + sdkinfo.sortPrice);

                }
            } else if (sdkinfo.getSdkid().equals(AdSourceType.GDT) && sdkinfo.getheadBiddingStatus().equals("1") && sdkinfo.posId.equals(bidCurrency)) {
                if (!extraParamK.isEmpty()) {
                    float price = (Float.parseFloat(extraParamK) / 100f);
                    extraParamK = price + "";
                    sdkinfo.sortPrice = price + "";
                    Log.e("ADallianceLog", "bidding price update posid  biddingInterGDT" + sdkinfo.getNtagid() + "   price " + sdkinfo.sortPrice);

                }
            } else if (sdkinfo.getSdkid().equals(AdSourceType.GDT) && sdkinfo.getheadBiddingStatus().equals("1") && sdkinfo.posId.equals(adTag)) {
                if (!extraParamK.isEmpty()) {
                    float price = (Float.parseFloat(extraParamK) / 100f);
                    extraParamK = price + "";
                    sdkinfo.sortPrice = price + "";
                    Log.e("ADallianceLog", "bidding price update posid  biddingInterGDT" + sdkinfo.getNtagid() + "   price " + sdkinfo.sortPrice);

                }
            } else if (sdkinfo.getSdkid().equals(AdSourceType.GDT) && sdkinfo.getheadBiddingStatus().equals("1") && sdkinfo.posId.equals(adSourceId)) {
                if (!extraParamL.isEmpty()) {
                    float price = (Float.parseFloat(extraParamL) / 100f);
                    extraParamL = price + "";
                    sdkinfo.sortPrice = price + "";
                    Log.e("ADallianceLog", "bidding price update posid  biddingRewardGDT" + sdkinfo.getNtagid() + "   price " + sdkinfo.sortPrice);

                }
            } else if (sdkinfo.getSdkid().equals(AdSourceType.MINTEGRAL) && sdkinfo.getheadBiddingStatus().equals("1") && sdkinfo.posId.equals(adSourceName)) {
                if (!extraParamM.isEmpty()) {
                    float price = (Float.parseFloat(extraParamM) / 100f);
                    extraParamM = price + "";
                    sdkinfo.sortPrice = price + "";
                    Log.e("ADallianceLog", "bidding price update posid  biddingSplashMTG" + sdkinfo.getNtagid() + "   price " + sdkinfo.sortPrice);
                }
            } else if (sdkinfo.getSdkid().equals(AdSourceType.MINTEGRAL) && sdkinfo.getheadBiddingStatus().equals("1") && sdkinfo.posId.equals(adSourceId)) {
                if (!extraParamN.isEmpty()) {
                    float price = (Float.parseFloat(extraParamN) / 100f);
                    extraParamN = price + "";
                    sdkinfo.sortPrice = price + "";
                    Log.e("ADallianceLog", "bidding price update posid  biddingRewardMTG" + sdkinfo.getNtagid() + "   price " + sdkinfo.sortPrice);
                }
            } else if (sdkinfo.getSdkid().equals(AdSourceType.MINTEGRAL) && sdkinfo.getheadBiddingStatus().equals("1") && sdkinfo.posId.equals(bidCurrency)) {
                if (!extraParamO.isEmpty()) {
                    float price = (Float.parseFloat(extraParamO) / 100f);
                    extraParamO = price + "";
                    sdkinfo.sortPrice = price + "";
                    Log.e("ADallianceLog", "bidding price update posid  biddingInterMTG" + sdkinfo.getNtagid() + "   price " + sdkinfo.sortPrice);
                }
            } else if (sdkinfo.getSdkid().equals(AdSourceType.MINTEGRAL) && sdkinfo.getheadBiddingStatus().equals("1") && sdkinfo.posId.equals(adTag)) {
                if (!extraParamO.isEmpty()) {
                    float price = (Float.parseFloat(extraParamO) / 100f);
                    extraParamO = price + "";
                    sdkinfo.sortPrice = price + "";
                    Log.e("ADallianceLog", "bidding price update posid  biddingInterMTG" + sdkinfo.getNtagid() + "   price " + sdkinfo.sortPrice);
                }
            }
        }
        try {
                // Sorting after the pricing lets the bidding prices take part in the order. A
                // comparator failure leaves the list as it was.
                Collections.sort(list, new SdkPriceComparator());
        }catch (Exception e){

        }

        // The highest price (in cents) is kept; entries with a negative price are dropped
        for (int j = 0; j < list.size(); j++) {
            Sdkinfo sdkinfo = list.get(j);
            Log.e("ADallianceLog", "---------------------bidding ntagId " + sdkinfo.getNtagid() + "   price " + sdkinfo.sortPrice);

            // Example: a first price of "2.5" gives 250.0 and stores "250"; "12.345" gives 1234.5
            // and stores "1234".
            if (j == 0) {
                float price = Float.parseFloat(sdkinfo.sortPrice);
                price = price * 100f;
                AdDispatcher.defaultTimeout = (int) price + "";
            }

            if (Float.parseFloat(sdkinfo.sortPrice) < 0) {
                // remove shifts the later entries down, so j -= 1 keeps the next one from being
                // skipped. Example: prices 3, -1, -2. Removing -1 steps the index back, and -2,
                // now at the same index, is removed too.
                list.remove(sdkinfo);
                j -= 1;
            }
        }
        // Every ad data entry is dispatched. loadtype 1 handles only spostype 3, as a unified feed
        // with slot type 7. loadtype 0 maps spostype 1, 4, 3, 5, 6 and 2 to the splash, banner,
        // express feed, interstitial, reward and stream paths. Other combinations are skipped.
        for (SAAllianceAdData adData : adDataList) {
            int sposType = adData.getSpostype();
            int loadType = adData.getLoadtype();

            if (loadType == 1) {
                if (sposType == 3) {
                    dealUnifiedFeedAd(7, adDataCount, requestParams, adData, (FeedAdListener) adListener);

                }
                continue;
            }
            if (loadType == 0) {

                if (sposType == 1)
                {
                    // adCount travels as the splash timeout, and the adDataList size goes to every
                    // slot as the ad count.
                    dealSplashAd(1, adDataCount, adCount, requestParams, adData, adContainer, (SplashAdListener) adListener);
                } else if (sposType == 4)
                {
                    dealBannerAd(4, adDataCount, requestParams, adData, adContainer, (AdLoaderConfig) adListener);
                } else if (sposType == 3)
                {
                    dealExpressFeedAd(3, adDataCount, requestParams, adData, adContainer, (AdLoadCallback) adListener);
                } else if (sposType == 5)
                {
                    dealInterstitialAd(5, adDataCount, requestParams, adData, (InterstitialAdListener2) adListener);
                } else if (sposType == 6)
                {
                    dealRewardAd(6, adDataCount, requestParams, adData, (AdLoadListener) adListener);
                } else if (sposType == 2)
                {
                    dealStreamAd(2, adDataCount, requestParams, adData, (DrawAdListener) adListener);
                }
            }
        }


    }

    public static void handleBidding(IBidding object, int ruleType, String eCPMLevel) {
    }
}
