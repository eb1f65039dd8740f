package com.raldador.youzi.analysissdk;

import android.app.Activity;

import com.leyou.fusionsdk.FusionAdSDK;
import com.leyou.fusionsdk.ads.rewardvideo.RewardVideoAd;
import com.leyou.fusionsdk.ads.rewardvideo.RewardVideoAdListener;
import com.leyou.fusionsdk.model.AdCode;
import com.raldador.youzi.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one loaded Fusion reward video per position id, so a later show skips the live load.
 * The Fusion SDK binds the event listener at load time; each preloaded ad forwards its events to
 * the listener given to show.
 */
public class RewardVideoPreloader {
    private static final RewardVideoPreloader INSTANCE = new RewardVideoPreloader();
    /** Loaded and not yet shown, by position id. A newer preload of the same id replaces it. */
    private final Map<String, PreloadedAd> readyAds = new HashMap<>();

    public static RewardVideoPreloader getInstance() {
        return INSTANCE;
    }

    /**
     * The events of one shown reward video.
     */
    public interface RewardVideoListener {
        void onAdShow();
        void onVideoComplete();
        void onAdClosed();
        void onReward(String rewardInfo);
        void onAdClicked();
    }

    public void preload(Activity activity, String posId) {
        AdCode adCode = new AdCode.Builder()
                .setCodeId(posId)
                .build();
        FusionAdSDK.loadRewardVideoAd(activity, adCode, new PreloadedAd(posId));
    }

    public boolean isReady(String posId) {
        return readyAds.containsKey(posId);
    }

    /**
     * Shows the ad preloaded for posId and takes it out of the cache; does nothing when none is
     * ready.
     */
    public void show(Activity activity, String posId, RewardVideoListener listener) {
        PreloadedAd preloadedAd = readyAds.remove(posId);
        if (preloadedAd == null) {
            return;
        }
        preloadedAd.listener = listener;
        preloadedAd.ad.show(activity);
    }

    private class PreloadedAd implements RewardVideoAdListener {
        private final String posId;
        private RewardVideoAd ad;
        private RewardVideoListener listener;

        PreloadedAd(String posId) {
            this.posId = posId;
        }

        @Override
        public void onRewardVideoAdLoad(RewardVideoAd rewardVideoAd) {
            ad = rewardVideoAd;
            readyAds.put(posId, this);
        }

        @Override
        public void onAdShow() {
            if (listener != null) {
                listener.onAdShow();
            }
        }

        @Override
        public void onAdClicked() {
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onVideoComplete() {
            if (listener != null) {
                listener.onVideoComplete();
            }
        }

        @Override
        public void onReward(String rewardInfo) {
            if (listener != null) {
                listener.onReward(rewardInfo);
            }
        }

        @Override
        public void onAdClosed() {
            if (listener != null) {
                listener.onAdClosed();
            }
        }

        @Override
        public void onError(int adType, int errorCode, String errorMsg) {
            CommonUtils.logDebug(this, "RewardVideoPreloader: 激励视频预加载失败 posId=" + posId + " " + errorMsg);
        }
    }
}
