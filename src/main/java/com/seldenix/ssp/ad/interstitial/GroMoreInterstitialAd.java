/*
 * Loads a GroMore full-screen interstitial for one placement and relays its lifecycle to the
 * caller and to AdReporter. The constructor copies the ids into fields and calls loadAd, which
 * sends a load-start report, builds a GMInterstitialFullAdListener and requests the ad. When the
 * load succeeds, the ad is either shown at once or, under the parallel strategy, placed in the
 * static AdDispatcher slot that other sources share. Listener callbacks clear that slot on show
 * failure, close, video end, skip or video error, forward show, click, close and video completion
 * to callbackHolder, and send events. Each report names its source as adConfig.originId, or as
 * AdDispatcher.interstitialExtraM when config.parallel is set.
 */
package com.seldenix.ssp.ad.interstitial;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.InterstitialAdListener2;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.common.AdSourceType;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdDispatcher;
import com.seldenix.ssp.ad.strategy.AdReporter;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import java.lang.ref.WeakReference;
import java.util.Map;

public class GroMoreInterstitialAd extends FullScreenAdImpl{

    /**
     * Kept because every callback reads config.parallel to pick the reported source and to choose
     * between showing the ad and caching it.
     */
    AdRequestParams config;
    /**
     * Built anew in each loadAd call and attached to gmAd only after a load that is ready, so none
     * of its callbacks can fire before callbackHolder is assigned.
     */
    private GMInterstitialFullAdListener adListener;

    /**
     * These are static, so each new instance overwrites them. Callbacks and reports read this
     * instance's own copies below.
     */
    public static String unitId;
    public static String originId;
    public static String adSlotTag;

    /**
     * Replaced by each loadAd call; in the parallel path the same object may also sit in
     * AdDispatcher.gmInterstitialAd, where another instance's showCachedAd can show it.
     */
    GMInterstitialFullAd gmAd;

    /**
     * A new holder is made on every ready load and handed to onAdLoaded2; the show, click and
     * close callbacks read its listener, and video completion reads its state.
     */
    GroMoreCallbackHolder callbackHolder;

    /**
     * Static, and every constructor sets it to the same constant.
     */
    public static String platformId;

    /**
     * ownPlacementId holds thirdPosId, which loadAd uses both as the GroMore unit id and as the
     * unit id in every report.
     */
    private final String ownPlacementId;
    private final String ownOriginId;
    private final String ownAdSlotTag;


    /**
     * Loading starts inside the constructor, so building an instance sends a load-start report and
     * a GroMore request right away; activityRef must still hold an activity at that point.
     */
    public GroMoreInterstitialAd(WeakReference<Activity> activityRef, String thirdPosId, String originId, String adSlotTag, AdRequestParams config, SAAllianceAdData adData, AdRequestInfo adRequestInfo, InterstitialAdListener2 listener, AdCallback adCallback) {
        super(activityRef, thirdPosId, originId, adSlotTag, AdSourceType.GROMORE, config, adData, adRequestInfo,  listener, adCallback);
        this.config = config;
        unitId = thirdPosId;
        GroMoreInterstitialAd.originId = originId;
        // Assigning through this still writes the static adSlotTag that all instances share.
        this.adSlotTag = adSlotTag;
        ownPlacementId = thirdPosId;
        ownOriginId = originId;
        ownAdSlotTag = adSlotTag;
        // The inherited sessionId is replaced after super(), so reports carry this fixed string
        // while the caller's origin id travels as originId.
        this.sessionId = "mediation_ad_sdk_3.3.0.0";
        this.platformId = "10005";
        // This runs last, so the own* fields, sessionId and platformId are already set when loadAd
        // captures them.
        loadAd(this.activityRef.get());
    }

    /**
     * Reports the load start, then requests the ad from GroMore for ownPlacementId; the result
     * arrives in the load callback below, which decides whether to show the ad or cache it.
     */
    public void loadAd(final Activity activity) {
        // These locals shadow the static unitId, originId and adSlotTag, so the anonymous
        // callbacks capture this instance's values even if a later instance overwrites the
        // statics.
        final String unitId = ownPlacementId;
        final String originId = ownOriginId;
        final String adSlotTag = ownAdSlotTag;
        String adSource = adConfig.originId;
        // With parallel loading, the credit goes to the dispatcher's interstitialExtraM instead of
        // the configured origin; each report below repeats this choice.
        if(config.parallel){
            adSource = AdDispatcher.interstitialExtraM;
        }
        // Every load duration is measured from this timestamp, including the ones showCachedAd
        // sends for an ad it shows later.
        loadStartTime = System.currentTimeMillis();
        // The load-start report has no duration and no error code, and passes 0 where the failure
        // report passes 2.
        AdReporter.getInstance().reportLoad(0,
                unitId,
                thirdPosId,
                sessionId,
                String.valueOf(loadStartTime),
                "",
                "",
                adData,
                adConfig,
                0,
                adSource,
                originId,
                platformId,
                adSlotTag);
        //监听广告加载后的各种回调
        adListener = new GMInterstitialFullAdListener() {
            //广告展示出现错误后的回调，参数是错误码和错误信息
            @Override
            public void onInterstitialFullShowFail(@NonNull AdError adError) {
                // Clearing the slot also resets isRewardLoaded, so the next parallel load shows
                // its ad instead of only caching it.
                if(AdDispatcher.gmInterstitialAd != null){
                    AdDispatcher.gmInterstitialAd = null;
                    AdDispatcher.isRewardLoaded = false;
                }
            }

            //广告展示时候的回调
            @Override
            public void onInterstitialFullShow() {
                // The listener is attached only after callbackHolder is assigned, so it is not
                // null-checked here.
                reportPaMonitorWithTimestamp(AdSourceType.GROMORE,unitId);
                if(callbackHolder.getListener() != null){
                    callbackHolder.getListener().onAdShow();
                }
                // A successful show sets the dispatcher-wide lastErrorCode, which other sources
                // share.
                AdDispatcher.lastErrorCode = 4;
                String adSource = adConfig.originId;
                if(config.parallel){
                    adSource = AdDispatcher.interstitialExtraM;
                }
                // The ad cached by the parallel path (placement equals gromoreFullScreenUnitId) is
                // credited to interstitialExtraM; any other ad is credited to the configured
                // source. This check does not look at isParallel.
                AdDispatcher.recordPlayCount(unitId.equals(AdDispatcher.gromoreFullScreenUnitId) ? AdDispatcher.interstitialExtraM : adConfig.originId , "GroMore",unitId);
                // A show is reported as event 7 with 1 and 0; the immediate-show path below
                // reports event 7 with 0 and 0 at the showAd call.
                AdReporter.getInstance().reportEvent(7,
                        1,
                        0,
                        unitId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, adSource, originId,platformId,adSlotTag);
            }

            //广告点击的回调
            @Override
            public void onInterstitialFullClick() {
                reportCaMonitor(AdSourceType.GROMORE,unitId);
                if(callbackHolder.getListener() != null){
                    callbackHolder.getListener().onAdClick();
                }
                String adSource = adConfig.originId;
                if(config.parallel){
                    adSource = AdDispatcher.interstitialExtraM;
                }
                // A click is reported as event 8 with 1 and 0; a close uses the same event code
                // with 2 as the third value.
                AdReporter.getInstance().reportEvent(8,
                        1,
                        0,
                        unitId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, adSource, originId,platformId,adSlotTag);
            }

            //广告展示结束的回调
            @Override
            public void onInterstitialFullClosed() {
                // The slot is cleared before the caller hears onAdDismiss, so a new parallel load
                // started from that callback finds isRewardLoaded false.
                if(AdDispatcher.gmInterstitialAd != null){
                    AdDispatcher.gmInterstitialAd = null;
                    AdDispatcher.isRewardLoaded = false;
                }
                if(callbackHolder.getListener() != null){
                    callbackHolder.getListener().onAdDismiss();
                }
                //广告关闭回调
                String adSource = adConfig.originId;
                if(config.parallel){
                    adSource = AdDispatcher.interstitialExtraM;
                }
                AdReporter.getInstance().reportEvent(8,
                        1,
                        2,
                        unitId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, adSource, originId,platformId,adSlotTag);
            }

            @Override
            public void onAdOpened() {

            }

            //视频播放完成回调
            @Override
            public void onVideoComplete() {
                // Video completion is the only callback that null-checks callbackHolder; it goes
                // to the holder's state, not its listener.
                if(AdDispatcher.gmInterstitialAd != null){
                    AdDispatcher.gmInterstitialAd = null;
                    AdDispatcher.isRewardLoaded = false;
                }
                if(callbackHolder != null && callbackHolder.getState() != null){
                    callbackHolder.getState().onVideoComplete();
                }

            }

            @Override
            public void onVideoError() {
                // A video error clears the slot and sends event 7 with 3 and 2, but it does not
                // notify the caller's listener.
                if(AdDispatcher.gmInterstitialAd != null){
                    AdDispatcher.gmInterstitialAd = null;
                    AdDispatcher.isRewardLoaded = false;
                }
                String adSource = adConfig.originId;
                if(config.parallel){
                    adSource = AdDispatcher.interstitialExtraM;
                }
                AdReporter.getInstance().reportEvent(7,
                        3,
                        2,
                        unitId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, adSource, originId,platformId,adSlotTag);
            }

            //奖励验证结果回调，在rewardVerify字段获取是否成功。
            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {
                //可以读取到当前广告在聚合广告平台的ADNName
                Map<String, Object> showExtraInfo = rewardItem.getCustomData();
                if (showExtraInfo != null) {
                    String adNetworkPlatformName = (String) showExtraInfo.get("adnName");
                    switch (adNetworkPlatformName) {
                        case "gdt":
                            break;
                        default:
                            break;
                    }
                }
            }

            //广告跳过播放
            @Override
            public void onSkippedVideo() {
                // A skip only clears the shared slot; it sends no report and no listener call.
                if(AdDispatcher.gmInterstitialAd != null){
                    AdDispatcher.gmInterstitialAd = null;
                    AdDispatcher.isRewardLoaded = false;
                }
            }

            @Override
            public void onAdLeftApplication() {

            }
        };

        //创建插屏广告类
        gmAd = new GMInterstitialFullAd(activityRef.get(), unitId);

        //创建插屏广告请求参数AdSlot,具体参数含义参考文档
        GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder().setUserID("user123") //用户id
                .setOrientation(1)
                .build();

        //加载插屏广告
        gmAd.loadAd(adSlot, new GMInterstitialFullAdLoadCallback() {
            //插屏广告加载成功的回调
            @Override
            public void onInterstitialFullAdLoad() {
                Log.e("ADallianceLog", "Gromore广告 加载success");
                //插屏广告缓存成功之后，调用展示方法展示
                // When the ad is not ready, nothing else happens here: no listener, no show and no
                // load report.
                if (gmAd != null && gmAd.isReady()) {
                    //加载成功即可回调
                    callbackHolder = new GroMoreCallbackHolder();
                    // The caller is told the ad loaded before any show; the holder is made before
                    // setAdInterstitialFullListener so that the callbacks never see a null holder.
                    onAdLoaded2(callbackHolder);
                    gmAd.setAdInterstitialFullListener(adListener);
                    String adSource = adConfig.originId;
                    if(config.parallel){
                        adSource = AdDispatcher.interstitialExtraM;
                    }
                    // loadStrategy comes from the parent class. When a strategy is set and
                    // parallel is off, the ad is shown at once on activityRef's activity. When
                    // parallel is on, or no strategy is set, the ad goes through the dispatcher
                    // slot.
                    if(loadStrategy != null && !config.parallel){
                        gmAd.showAd(activityRef.get());
                        AdReporter.getInstance().reportEvent(7,
                                0,
                                0,
                                unitId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, adSource, originId,platformId,adSlotTag);
                    }else {
                        //并行
                        if(!AdDispatcher.isRewardLoaded ){
                            // The first ready ad claims the slot: isRewardLoaded is set before the
                            // show, so loads that finish later only cache their ad.
                            AdDispatcher.isRewardLoaded = true;
                            AdDispatcher.gmInterstitialAd = gmAd;
                            // Storing the unit id lets onInterstitialFullShow see that this ad
                            // came from the cache and credit the play to interstitialExtraM.
                            AdDispatcher.gromoreFullScreenUnitId = unitId;
                            try {
                                // Exceptions are swallowed here, so a failed show leaves the slot
                                // cleared by showCachedAd, and the log and load report below still
                                // run.
                                showCachedAd(unitId,thirdPosId,sessionId,adData,activityRef.get());
                            } catch (Exception ignored) {
                            }
                            Log.e("ADallianceLog","并行策略：首先展示gromore广告");
                        }else {
                            // The newer ad replaces whatever the slot held, without showing it,
                            // and becomes the one a later showCachedAd call shows.
                            AdDispatcher.gmInterstitialAd = gmAd;
                            AdDispatcher.gromoreFullScreenUnitId = unitId;
                            Log.e("ADallianceLog","并行策略：gromore广告加入缓存");
                        }
                    }
                    // loadEndTime holds the end timestamp, not a duration. With a start of 1000
                    // and an end of 1750, the report sends "1750" and "750".
                    long loadEndTime = System.currentTimeMillis();
                    // The success report is sent after the show or the caching, and it uses the
                    // same adSource that was chosen above.
                    AdReporter.getInstance().reportLoad(1,
                            unitId,
                            thirdPosId,
                            sessionId,
                            String.valueOf(loadEndTime),
                            String.valueOf(loadEndTime - loadStartTime),
                            "",
                            adData,
                            adConfig,
                            0,
                            adSource,
                            originId,
                            platformId,
                            adSlotTag);
                }
            }
            //插屏广告加载失败的回调
            @Override
            public void onInterstitialFullLoadFail(@NonNull AdError adError) {
                Log.e("ADallianceLog", "Gromore广告 加载fail"+ adError.message + adError.code);
                // Without the parallel flag, a failure goes straight to the strategy so it can try
                // the next source.
                if(loadStrategy != null && !config.parallel){
                    loadStrategy.onLoadFailed();
                }
                if(config.parallel){
                    // In parallel mode, failures add up in the shared rewardShowCount, and the
                    // strategy is told only when the count reaches rewardLoadCount. For example,
                    // starting from 0 with rewardLoadCount 3, the third failure makes the count 3
                    // and triggers onLoadFailed.
                    AdDispatcher.rewardShowCount += 1;
                    if(AdDispatcher.rewardShowCount >= AdDispatcher.rewardLoadCount){
                        loadStrategy.onLoadFailed();
                    }
                }
                String adSource = adConfig.originId;
                if(config.parallel){
                    adSource = AdDispatcher.interstitialExtraM;
                }
                long loadEndTime = System.currentTimeMillis();
                // Same shape as the success report, but with the ad error code as text and 2 in
                // place of 0.
                AdReporter.getInstance().reportLoad(1,
                        unitId,
                        thirdPosId,
                        sessionId,
                        String.valueOf(loadEndTime),
                        String.valueOf(loadEndTime - loadStartTime),
                        String.valueOf(adError.code),
                        adData,
                        adConfig,
                        2,
                        adSource,
                        originId,
                        platformId,
                        adSlotTag);
            }
            //插屏广告视频素材缓存成功的回调
            @Override
            public void onInterstitialFullCached() {
            }
        });
    }

    /**
     * Shows whatever AdDispatcher currently caches. The caller passes unitId as thirdPosId
     * and the field thirdPosId as adPositionId. Any exception, including an empty slot, skips all
     * reports, clears the cached ad and isRewardLoaded, and goes on to the caller, so the
     * dispatcher tries the next source.
     */
    public void showCachedAd(String thirdPosId,String adPositionId,String sessionId,SAAllianceAdData adData,Activity activity) {
        // Reports use this instance's origin and slot tag even though the ad in the slot may have
        // been cached by another instance.
        String originId = ownOriginId;
        String adSlotTag = ownAdSlotTag;
        try {
            // The ad is shown on the activity passed in, not on activityRef.
            AdDispatcher.gmInterstitialAd.showAd(activity);
            String adSource = adConfig.originId;
            if(config.parallel){
                adSource = AdDispatcher.interstitialExtraM;
            }
            AdReporter.getInstance().reportEvent(7,
                    0,
                    0,
                    thirdPosId, adPositionId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, adSource, originId,platformId,adSlotTag);
            // Load reports here pass AdDispatcher.rewardTracker where the other paths pass
            // adConfig.
            // After the show, a load-start and load-success pair is sent, both timed from this
            // instance's loadStartTime.
            AdReporter.getInstance().reportLoad(0,
                    thirdPosId,
                    adPositionId,
                    sessionId,
                    String.valueOf(loadStartTime),
                    "",
                    "",
                    adData,
                    AdDispatcher.rewardTracker,
                    0,
                    adSource,
                    originId,
                    platformId,
                    adSlotTag);

            long loadEndTime = System.currentTimeMillis();
            AdReporter.getInstance().reportLoad(1,
                    thirdPosId,
                    adPositionId,
                    sessionId,
                    String.valueOf(loadEndTime),
                    String.valueOf((loadEndTime - loadStartTime)),
                    "",
                    adData,
                    AdDispatcher.rewardTracker,
                    0,
                    adSource,
                    originId,
                    platformId,
                    adSlotTag);
        }catch (Exception e){
            // Clearing the slot before rethrowing keeps a broken ad from being shown again, and
            // lets the next parallel load claim the slot.
            AdDispatcher.gmInterstitialAd = null;
            AdDispatcher.isRewardLoaded = false;
            throw e;
        }
    }

}
