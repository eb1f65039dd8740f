package com.seldenix.ssp.ad.strategy;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.ViewGroup;
import com.seldenix.ssp.ad.api.AdErrorListener;
import com.seldenix.ssp.ad.api.AdEventListener;
import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.banner.AdLoaderConfig;
import com.seldenix.ssp.ad.api.draw.DrawAdListener;
import com.seldenix.ssp.ad.api.expressfeed.AdLoadCallback;
import com.seldenix.ssp.ad.api.interstitial.InterstitialAdListener2;
import com.seldenix.ssp.ad.api.reward.AdLoadListener;
import com.seldenix.ssp.ad.api.splash.SplashAdListener;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.bean.SAAllianceAdStrategyData;
import com.seldenix.ssp.ad.bean.SAAllianceAdStrategyUnitData;
import com.seldenix.ssp.ad.bean.SAAllianceEngineGuaranteedData;
import com.seldenix.ssp.ad.bean.SAAllianceEngineStartegyData;
import com.seldenix.ssp.ad.bean.SAAllianceGuaranteedData;
import com.seldenix.ssp.ad.bean.Sdkinfo;
import com.seldenix.ssp.ad.impl.expressfeed.BeiziExpressFeedAd;
import com.seldenix.ssp.ad.impl.expressfeed.ExpressFeedAd;
import com.seldenix.ssp.ad.impl.expressfeed.GdtExpressFeedAd;
import com.seldenix.ssp.ad.impl.expressfeed.GroMoreFeedAd;
import com.seldenix.ssp.ad.impl.expressfeed.KsFeedLoader;
import com.seldenix.ssp.ad.rewardvideo.GdtRewardVideoAd2;
import com.seldenix.ssp.ad.request.DataCallback;
import com.seldenix.ssp.ad.request.engine.GuaranteedDataRequest;
import com.seldenix.ssp.ad.request.engine.StrategyDataRequest;
import com.seldenix.ssp.ad.utils.GamePrefs;
import com.seldenix.ssp.ad.utils.SdkPriceComparator;
import com.seldenix.ssp.ad.utils.StrategyPriceComparator;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.pi.IBidding;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Dispatches ad loads by placement type. Request state and the per-position strategy lists live in
 * static fields, so every instance reads and overwrites the same values. loadStrategyData fills
 * the lists and dispatchAds reads them.
 */
public class AdDispatcher implements AdEventListener {
    public static String appId;
    public static String appKey;
    public static String posId;
    public static AdRequestParams requestParams;
    public static int adCount;
    public static ViewGroup adContainer;
    public static AdErrorListener adListener;
    public static List<SAAllianceAdData> adDataList;
    public static SAAllianceEngineStartegyData engineStrategy;
    public static List<SAAllianceAdStrategyUnitData> strategyUnitList;
    public static GdtRewardVideoAd2 adPreloadHelper;
    public static List<SAAllianceAdStrategyUnitData> cachedStrategyUnits;
    public static List<SAAllianceAdStrategyUnitData> pendingStrategyUnits;
    public static List<SAAllianceAdStrategyUnitData> loadedStrategyUnits;
    public static List<SAAllianceAdStrategyUnitData> expiredStrategyUnits;
    public static List<SAAllianceAdStrategyUnitData> sortedStrategyUnits;
    public static List<SAAllianceAdStrategyUnitData> filteredStrategyUnits;
    public static List<SAAllianceAdStrategyUnitData> retryStrategyUnits;
    public static List<SAAllianceAdStrategyUnitData> fallbackStrategyUnits;
    public static String adTag = "";
    public static AdRequestInfo adCache;
    public static int errorCount;
    public static String beiziSplashUnitId;
    public static int index6;
    public static String adTypeFlag = "-1";
    public static String adUnitId;
    public static String adSourceType;
    public static String sdkPackage;
    public static long lastRequestTime;
    public static String defaultPosKey;
    public static String adSourceName;
    public static String adSourceId;
    public static String defaultTagIdSpos3;
    public static String drawPosId;
    public static String bannerPosId;
    public static String appKey2;
    public static String bidCurrency;
    public static String adId;
    public static String errorMessage;
    public static String extraParamA;
    public static String extraParamB;
    public static String extraParamC;
    public static String extraParamD;
    public static String drawEnabled;
    public static String bannerEnabled;
    public static String expressEnabled;
    static String defaultTimeout;
    public static String extraParamI;
    public static String extraParamJ;
    public static String extraParamK;
    public static String extraParamL;
    public static String extraParamM;
    public static String extraParamN;
    public static String extraParamO;
    public static String splashExtraD;
    public static String rewardExtraH;
    public static String defaultTagId1Sdk2;
    public static SplashAD splashAD;
    WeakReference<Activity> activityRef = null;
    long startTime = 0L;
    int adType = -1;
    int loadType = -1;
    String requestTag = "";
    SAAllianceAdStrategyUnitData currentUnit = null;


    /**
     * Fetches the default ad of each position. Each entry's posId is matched against the static
     * position ids, and the default ad goes into the matching field. A null response reports
     * 100001. Empty data only logs, and all fields keep their values.
     */
    public void loadGuaranteedData(AdRequestParams requestParams, int sdkChannel, int type, SplashAdListener listener) {
        new GuaranteedDataRequest(requestParams, sdkChannel, type, new DataCallback<SAAllianceEngineGuaranteedData>() {
            @Override
            public void onSuccess(SAAllianceEngineGuaranteedData adData) {
                if (adData == null) {
                    if (listener != null)
                        listener.onError(100001, "数据为空");
                    return;
                }

                if (adData.getData() == null || adData.getData().isEmpty())
                    Log.i("ADallianceLog", "data数据为null");

                // Any exception ends the loop. Fields assigned so far keep their new values, and
                // the listener is not notified.
                try {
                    if (adData.getData() != null) {
                        for (int i = 0; i < adData.getData().size(); i++) {
                            SAAllianceGuaranteedData guaranteedData = adData.getData().get(i);
                            // The first matching branch wins. If two position ids are equal, only
                            // the earlier field is set.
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

                if (listener != null)
                    listener.onError(100000, msg);
            }
        }).execute();
    }

    public void loadStrategyData(AdRequestParams requestParams, int sdkChannel, int type, SplashAdListener listener) {
        Log.e("ADallianceLog", "stepppppp1");

        new StrategyDataRequest(requestParams, sdkChannel, type, new DataCallback<SAAllianceEngineStartegyData>() {
            @Override
            public void onSuccess(SAAllianceEngineStartegyData adData) {
                // This is stored before the null check, so a null response also clears
                // engineStrategy.
                AdDispatcher.engineStrategy = adData;
                Log.e("ADallianceLog", "stepppppp2");

                if (adData == null) {
                    if (listener != null)
                        listener.onError(100001, "数据为空");
                    return;
                }

                int code = adData.getCode();
                // When dispatchErrorCode returns true, the listener has already been dealt with
                // for this code. Stop here so that no strategy list is updated.
                if (AdDispatcher.this.dispatchErrorCode(code, listener)) {
                    return;
                }

                if (adData.getData() == null || adData.getData().isEmpty()) {
                    ChannelConfig.getInstance().reportStrategyStatus(1, 1, "", "");
                    Log.e("ADallianceLog", "未获取到策略。。");
                    if (listener != null)
                        listener.onError(100002, "广告数据为空");
                } else {
                    // A non-temporary request routes each position's units into the static list
                    // for that position. A temporary request keeps only fallbackStrategyUnits and
                    // then reports onAdLoaded.
                    if (!requestParams.isTemporary) {
                        try {
                            // The new-user flag and the register time are read from the first
                            // entry only.
                            Log.e("ADallianceLog", "获取到策略。。" + adData.getData().get(0).getisNewUser() + "  " + adData.getData().get(0).getregisterTime());
                            ChannelConfig.isNewUser = adData.getData().get(0).getisNewUser();
                            ChannelConfig.registerTime = adData.getData().get(0).getregisterTime();

                            for (int j = 0; j < adData.getData().size(); j++) {
                                SAAllianceAdStrategyData adStrategyData = adData.getData().get(j);
                                List<SAAllianceAdStrategyUnitData> strategyUnitdatas = adStrategyData.getStrategyUnitdatas();
                                // The first matching position id wins. Units of an unmatched
                                // position go to strategyUnitList, and each one overwrites the
                                // last, so only the last unmatched position is kept.
                                if (adStrategyData.getSposid().equals(AdDispatcher.adSourceName))
                                    cachedStrategyUnits = strategyUnitdatas;
                                else if (adStrategyData.getSposid().equals(AdDispatcher.adSourceId)) {
                                    // Price tokens are cleared every time this position's strategy
                                    // arrives, before its units are scanned.
                                    GamePrefs.getInstance().clearPriceTokens();
                                    // The last non-null unit with platform "10006" sets
                                    // beiziSplashUnitId. If there is none, the value from an
                                    // earlier response stays.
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
                                // loadedStrategyUnits is only reassigned when drawPosId is
                                // present. If this response lacks that position, the units from an
                                // earlier response are preloaded again.
                                for (int i = 0; i < loadedStrategyUnits.size(); i++) {
                                    SAAllianceAdStrategyUnitData unit = loadedStrategyUnits.get(i);
                                    String codeId = unit.getcodeId();
                                    String platformId = unit.getplatformId();
                                    // Units with any other platform id are not preloaded.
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
                            ChannelConfig.isNewUser = adData.getData().get(0).getisNewUser();
                            ChannelConfig.registerTime = adData.getData().get(0).getregisterTime();

                            for (int j = 0; j < adData.getData().size(); j++) {
                                SAAllianceAdStrategyData adStrategyData = adData.getData().get(j);
                                // Each entry overwrites the field, so only the last position's
                                // units remain.
                                fallbackStrategyUnits = adStrategyData.getStrategyUnitdatas();
                            }
                            // No ad object goes with this call. It only signals that the temporary
                            // strategy is stored.
                            listener.onAdLoaded(null);
                        } catch (Exception e) {
                            Log.e("ADallianceLog", e.getMessage());
                        }
                    }
                    // Success is reported whenever data was non-empty, even if parsing above threw
                    // and was caught. Empty data reports status 1 and a network failure reports
                    // status 2.
                    ChannelConfig.getInstance().reportStrategyStatus(1, 0, "", "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {

                Log.e("ADallianceLog", "网络请求错误" + msg + " " + code);
                ChannelConfig.getInstance().reportStrategyStatus(1, 2, "", "");
                if (listener != null)
                    listener.onError(100000, msg);
            }
        }).execute();
    }

    /**
     * The type values passed to loadAd match the sposType codes in dispatchAds: 1 splash, 3
     * express feed, 4 banner, 5 interstitial, 6 reward. A count of -1 is used where a count does
     * not apply.
     */
    @Override
    public void loadSplash(AdRequestParams requestParams, ViewGroup adContainer, int adCount, SplashAdListener listener) {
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
        // This only fetches the strategy and the guaranteed data; it shows no ad. The two requests
        // run independently, so their callbacks can arrive in either order and each can report an
        // error.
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

    /**
     * Despite the parameter name, the input is seconds since the epoch. It must fit in an int, or
     * parseInt throws. The result uses the device's default time zone. For example, "3600" in UTC
     * formats as "01:00:00".
     */
    public static String formatTime(String ms) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        Long time = Long.valueOf(ms);
        int timeLong = Integer.parseInt(ms);
        // 1000L widens the product to long. For example, 1,700,000,000 × 1000 would overflow int.
        return sdf.format(new Date(timeLong * 1000L));
    }

    /**
     * Increments the per-day and per-hour play counters of adSourceId and stores the play time in
     * seconds. Keys are prefixed with adSourceId. Counters are stored as strings, and a missing
     * one counts as "0", so its first play stores "1". Nothing here resets the counters.
     */
    public static void recordPlayCount(String adSourceId, String codeId, String sposId) {
        SharedPreferences prefs = AllianceSdk.getInstance().getContext().getSharedPreferences("adStrategy_Limit", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        int playCount = Integer.parseInt(prefs.getString(adSourceId + "limitTimes_playcount", "0")) + 1;
        // Epoch seconds fit in an int until 2038.
        int timestamp = (int) (System.currentTimeMillis() / 1000);
        int hourCount = Integer.parseInt(prefs.getString(adSourceId + "limitHour_playcount", "0")) + 1;
        editor.putString(adSourceId + "limitInterval_countTime", timestamp + "");
        editor.putString(adSourceId + "limitTimes_playcount", playCount + "");
        editor.putString(adSourceId + "limitHour_playcount", hourCount + "");

        Log.e("ADallianceLog", "广告平台:" + codeId + "广告位Id  " + sposId + "广告源Id  " + adSourceId + "播放次数记录: 时间戳" + formatTime(timestamp + "") + "  每天播放次数：" + playCount + "  每小时播放次数" + hourCount);

        // commit writes synchronously, so the counters are on disk before this returns.
        editor.commit();
    }

    /**
     * Applies the stored bid prices to the sdk list of the first ad data and orders that list by
     * price. Then each ad data is handed to the loader for its position type. adDataList must be
     * non-empty.
     */
    public void dispatchAds() {


        try {
            // If sorting throws, for example on a null list, the units keep their current order.
            Collections.sort(cachedStrategyUnits, new StrategyPriceComparator());
        } catch (Exception e) {

        }
        // Despite its name, this is the number of ad data entries. It is passed unchanged to every
        // deal call.
        int biddingprice = adDataList.size();
        // Bidding prices are applied to the sdk list of the first ad data only
        List<Sdkinfo> list = adDataList.get(0).sdkinfo;
        for (int j = 0; j < list.size(); j++) {
            Sdkinfo sdkinfo = list.get(j);
            // An empty price becomes "0" so that the parseFloat calls below do not fail on it.
            if (sdkinfo.sortPrice.isEmpty())
                sdkinfo.sortPrice = "0";

            if (sdkinfo.getSdkid().equals("10007") && sdkinfo.getheadBiddingStatus().equals("1") && sdkinfo.posId.equals(adSourceId)) {
                if (!extraParamI.isEmpty()) {
                    // Bid prices arrive in cents and are converted here, so "1250" becomes 12.5.
                    // The field is overwritten with the converted value, and each later pass
                    // divides by 100 again: 12.5 becomes 0.125.
                    float f = (Float.parseFloat(extraParamI) / 100f);
                    extraParamI = f + "";
                    sdkinfo.sortPrice = f + "";
                    Log.e("ADallianceLog", "bidding price update posid  biddingRewardSigmob" + sdkinfo.getNtagid() + "   price " + sdkinfo.sortPrice);

                }
            } else if (sdkinfo.getSdkid().equals("10003") && sdkinfo.getheadBiddingStatus().equals("1") && sdkinfo.posId.equals(adSourceName)) {
                if (!extraParamJ.isEmpty()) {
                    float f = (Float.parseFloat(extraParamJ) / 100f);
                    extraParamJ = f + "";
                    sdkinfo.sortPrice = f + "";
                    Log.e("ADallianceLog", "bidding price update posid  biddingSplashGDT" + sdkinfo.getNtagid() + "   price " + sdkinfo.sortPrice);

                }
            } else if (sdkinfo.getSdkid().equals("10003") && sdkinfo.getheadBiddingStatus().equals("1") && sdkinfo.posId.equals(bidCurrency)) {
                if (!extraParamK.isEmpty()) {
                    float f = (Float.parseFloat(extraParamK) / 100f);
                    extraParamK = f + "";
                    sdkinfo.sortPrice = f + "";
                    Log.e("ADallianceLog", "bidding price update posid  biddingInterGDT" + sdkinfo.getNtagid() + "   price " + sdkinfo.sortPrice);

                }
            } else if (sdkinfo.getSdkid().equals("10003") && sdkinfo.getheadBiddingStatus().equals("1") && sdkinfo.posId.equals(adTag)) {
                // This branch shares extraParamK with the bidCurrency branch above.
                if (!extraParamK.isEmpty()) {
                    float f = (Float.parseFloat(extraParamK) / 100f);
                    extraParamK = f + "";
                    sdkinfo.sortPrice = f + "";
                    Log.e("ADallianceLog", "bidding price update posid  biddingInterGDT" + sdkinfo.getNtagid() + "   price " + sdkinfo.sortPrice);

                }
            } else if (sdkinfo.getSdkid().equals("10003") && sdkinfo.getheadBiddingStatus().equals("1") && sdkinfo.posId.equals(adSourceId)) {
                if (!extraParamL.isEmpty()) {
                    float f = (Float.parseFloat(extraParamL) / 100f);
                    extraParamL = f + "";
                    sdkinfo.sortPrice = f + "";
                    Log.e("ADallianceLog", "bidding price update posid  biddingRewardGDT" + sdkinfo.getNtagid() + "   price " + sdkinfo.sortPrice);

                }
            } else if (sdkinfo.getSdkid().equals("10006") && sdkinfo.getheadBiddingStatus().equals("1") && sdkinfo.posId.equals(adSourceName)) {
                if (!extraParamM.isEmpty()) {
                    float f = (Float.parseFloat(extraParamM) / 100f);
                    extraParamM = f + "";
                    sdkinfo.sortPrice = f + "";
                    Log.e("ADallianceLog", "bidding price update posid  biddingSplashMTG" + sdkinfo.getNtagid() + "   price " + sdkinfo.sortPrice);
                }
            } else if (sdkinfo.getSdkid().equals("10006") && sdkinfo.getheadBiddingStatus().equals("1") && sdkinfo.posId.equals(adSourceId)) {
                if (!extraParamN.isEmpty()) {
                    float f = (Float.parseFloat(extraParamN) / 100f);
                    extraParamN = f + "";
                    sdkinfo.sortPrice = f + "";
                    Log.e("ADallianceLog", "bidding price update posid  biddingRewardMTG" + sdkinfo.getNtagid() + "   price " + sdkinfo.sortPrice);
                }
            } else if (sdkinfo.getSdkid().equals("10006") && sdkinfo.getheadBiddingStatus().equals("1") && sdkinfo.posId.equals(bidCurrency)) {
                if (!extraParamO.isEmpty()) {
                    float f = (Float.parseFloat(extraParamO) / 100f);
                    extraParamO = f + "";
                    sdkinfo.sortPrice = f + "";
                    Log.e("ADallianceLog", "bidding price update posid  biddingInterMTG" + sdkinfo.getNtagid() + "   price " + sdkinfo.sortPrice);
                }
            } else if (sdkinfo.getSdkid().equals("10006") && sdkinfo.getheadBiddingStatus().equals("1") && sdkinfo.posId.equals(adTag)) {
                // This branch shares extraParamO with the bidCurrency branch above.
                if (!extraParamO.isEmpty()) {
                    float f = (Float.parseFloat(extraParamO) / 100f);
                    extraParamO = f + "";
                    sdkinfo.sortPrice = f + "";
                    Log.e("ADallianceLog", "bidding price update posid  biddingInterMTG" + sdkinfo.getNtagid() + "   price " + sdkinfo.sortPrice);
                }
            }
        }
        try {
                // If sorting throws, the list keeps the order it had before.
                Collections.sort(list, new SdkPriceComparator());
        }catch (Exception e){

        }

        // The highest price (in cents) is kept; entries with a negative price are dropped
        for (int j = 0; j < list.size(); j++) {
            Sdkinfo sdkinfo = list.get(j);
            Log.e("ADallianceLog", "---------------------bidding ntagId " + sdkinfo.getNtagid() + "   price " + sdkinfo.sortPrice);

            // The first entry after sorting is scaled back to cents and truncated, so 12.5 becomes
            // "1250". This runs before the negative check, so a negative first entry still sets
            // defaultTimeout.
            if (j == 0) {
                float f = Float.parseFloat(sdkinfo.sortPrice);
                f = f * 100f;
                AdDispatcher.defaultTimeout = (int) f + "";
            }

            if (Float.parseFloat(sdkinfo.sortPrice) < 0) {
                list.remove(sdkinfo);
                // Step back so that the element shifted into slot j is examined next.
                j -= 1;
            }
        }
        // With load type 1, only position type 3 is handled, as unified feed type 7. With load
        // type 0, position types 1 to 6 are routed. Any other combination is skipped. adListener
        // is cast to the listener type of the position, so a listener of the wrong type throws
        // ClassCastException.
        for (SAAllianceAdData adData : adDataList) {
            int sposType = adData.getSpostype();
            int loadType = adData.getLoadtype();

            if (loadType == 1) {
                if (sposType == 3) {
                    dealUnifiedFeedAd(7, biddingprice, requestParams, adData, (com.seldenix.ssp.ad.api.unifiedfeed.AdLoadListener) adListener);

                }
                continue;
            }
            if (loadType == 0) {

                if (sposType == 1)
                {
                    dealSplashAd(1, biddingprice, adCount, requestParams, adData, adContainer, (SplashAdListener) adListener);
                } else if (sposType == 4)
                {
                    dealBannerAd(4, biddingprice, requestParams, adData, adContainer, (AdLoaderConfig) adListener);
                } else if (sposType == 3)
                {
                    dealExpressFeedAd(3, biddingprice, requestParams, adData, adContainer, (AdLoadCallback) adListener);
                } else if (sposType == 5)
                {
                    dealInterstitialAd(5, biddingprice, requestParams, adData, (InterstitialAdListener2) adListener);
                } else if (sposType == 6)
                {
                    dealRewardAd(6, biddingprice, requestParams, adData, (AdLoadListener) adListener);
                } else if (sposType == 2)
                {
                    dealStreamAd(2, biddingprice, requestParams, adData, (DrawAdListener) adListener);
                }
            }
        }


    }

    public static void handleBidding(IBidding object, int ruleType, String eCPMLevel) {
    }


}
