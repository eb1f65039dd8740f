/*
 * Loads a TopOn rewarded video for the placement id passed as pos and shows it as soon as it
 * loads. The constructor creates a new session id and calls startLoad at once, so each instance
 * begins loading on construction. startLoad reports the load start and builds the ATRewardVideoAd
 * with its listener. It then reports the request stage and only after that calls load(). On
 * success the listener creates a TopOnRewardAdView, hands it to onAdLoaded2, shows the ad and
 * reports load end. Later play, click, reward and close callbacks go to that view's callback and
 * to AdReporter.
 */
package com.seldenix.ssp.ad.rewardvideo;

import android.app.Activity;

import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.common.AdCacheManager;
import com.seldenix.ssp.ad.common.AdSourceType;
import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.AdLoadListener;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdDispatcher;
import com.seldenix.ssp.ad.strategy.AdReporter;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class TopOnRewardVideo extends RewardVideoAdImpl {
    public ATRewardVideoAd rewardVideoAd;
    /**
     * Stays null until a load succeeds, which is why each relay to the media's callback checks it
     * first; events before that reach no callback.
     */
    private TopOnRewardAdView adView = null;
    /**
     * Same value as pos, which super also receives as the position id; used as the TopOn placement
     * id when the ad object is built.
     */
    String topOnPlacementId;

    public TopOnRewardVideo(WeakReference<Activity> mActivity, String pos, AdRequestParams adRequestParams, SAAllianceAdData saAllianceAdData, AdRequestInfo adRequestInfo, AdLoadListener adLoadListener, AdCallback adCallback) {
        super(mActivity, pos, "", "", AdSourceType.TOPON, adRequestParams, saAllianceAdData, adRequestInfo, adLoadListener, adCallback);
        sessionId = AdCacheManager.generateSessionId();
        topOnPlacementId = pos;
        // The session id must be set before this call, since every report in startLoad and in the
        // listener carries it.
        startLoad();
    }

    public void startLoad() {
        loadStartTime = System.currentTimeMillis();
        // 上报广告加载开始事件
        AdReporter.getInstance().reportLoad(0,  sdkId, thirdPosId, sessionId,
                String.valueOf(loadStartTime), "", "",  adData, adConfig, 0, "", posId, adId, placementId);

        rewardVideoAd = new ATRewardVideoAd(activityRef.get(), topOnPlacementId);
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("user_id", "test_userid_001");
        localExtra.put("user_custom_data", "test_userdata_001");
        rewardVideoAd.setLocalExtra(localExtra);
        rewardVideoAd.setAdListener(new ATRewardVideoExListener() {

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean isSuccess) {

            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                // The show is relayed first, then reported twice: once as a stage report and once
                // as an event report, each with its own timestamp.
                if (adView != null && adView.getCallback() != null) {
                    adView.getCallback().onAdShow();
                }
                long showTime = System.currentTimeMillis();
                //上报展示事件
                AdReporter.getInstance().reportStage(1, sdkId, thirdPosId, sessionId,
                        String.valueOf(showTime), "", "", adData);
                AdReporter.getInstance().reportEvent(7, 1, 0, sdkId, thirdPosId,
                        String.valueOf(System.currentTimeMillis()), sessionId, "",  adData, adConfig, "", posId, adId, placementId);
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                if (adView != null && adView.getCallback() != null) {
                    adView.getCallback().onVideoComplete();
                }
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                // Close uses the same first event code as the click report below and is told apart
                // by a third argument of 2 instead of 0.
                if (adView != null && adView.getCallback() != null) {
                    adView.getCallback().onAdClose();
                }
                //上报广告关闭事件
                AdReporter.getInstance().reportEvent(8, 1, 2, sdkId, thirdPosId,
                        String.valueOf(System.currentTimeMillis()), sessionId, "",  adData, adConfig, "", posId, adId,
                        placementId);
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                if (adView != null && adView.getCallback() != null) {
                    adView.getCallback().onAdClick();
                }
                //上报点击事件
                AdReporter.getInstance().reportEvent(8, 1, 0, sdkId, thirdPosId,
                        String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, "", posId, adId,
                        placementId);
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                // The reward is relayed as onRewardVerify without any details from atAdInfo, and
                // nothing is reported.
                if (adView != null && adView.getCallback() != null) {
                    adView.getCallback().onRewardVerify();
                }
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                // 记录广告展示次数
                AdDispatcher.recordPlayCount(adConfig.originId, "topon", sdkId);
                adView = new TopOnRewardAdView();
                // The view must exist before show, so that the callbacks that follow find it in
                // adView.
                onAdLoaded2(adView);

                // Shown straight after loading, since this class has no separate show step; load
                // end is reported only after show returns.
                rewardVideoAd.show(activityRef.get());

                //耗时
                long loadEndTime = System.currentTimeMillis();
                // For a load started at 1000 and finished at 1800, the reported cost is 800 ms.
                long loadCostTime = loadEndTime - loadStartTime;
                //上报加载完成事件
                AdReporter.getInstance().reportLoad(1,  sdkId, thirdPosId, sessionId,
                        String.valueOf(loadEndTime), String.valueOf(loadCostTime),
                        "", adData, adConfig, 0, "", posId, adId, placementId);
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                // There are three cases. A strategy with a serial request makes the strategy hear
                // the failure. A strategy with a parallel request signals nothing here. No
                // strategy at all gives the media onAdError2 with code -1 and the SDK's
                // description.
                if (loadStrategy != null && !adRequest.parallel) {
                    loadStrategy.onLoadFailed();
                }
                // A parallel strategy builds its loaders without a strategy callback: the media
                // hears the error itself.
                if (loadStrategy == null) {
                    onAdError2(-1, adError.getDesc());
                }
                //耗时
                long loadEndTime = System.currentTimeMillis();
                // Cost is reported as on success, but with the SDK error code and a status of 1
                // instead of 0.
                long loadCostTime = loadEndTime - loadStartTime;
                //上报加载完成事件
                AdReporter.getInstance().reportLoad(1,  sdkId, thirdPosId, sessionId,
                        String.valueOf(loadEndTime), String.valueOf(loadCostTime),
                        adError.getCode(), adData, adConfig, 1, "", posId, adId, placementId);

                loadEndTime = System.currentTimeMillis();
                AdReporter.getInstance().reportStage(2, sdkId, thirdPosId, sessionId,
                        String.valueOf(loadEndTime), "", "", adData);
            }
        });
        // The request stage is reported after the listener is set and before load() is called.
        long startTime = System.currentTimeMillis();
        //上报请求
        AdReporter.getInstance().reportStage(0,  sdkId, thirdPosId, sessionId,
                String.valueOf(startTime), "", "", adData);

        rewardVideoAd.load();
    }
}
