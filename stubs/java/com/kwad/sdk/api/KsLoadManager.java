// Stand-in for the Kuaishou SDK's loader com.kwad.sdk.api.KsLoadManager: every load calls back on the
// main looper with plain ads, or with onError when a test set KsStandIn.failNextLoad.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KsLoadManager {

    static final int ERROR_CODE = -1;
    static final String ERROR_MSG = "no ad (stand-in)";

    KsLoadManager() {
    }

    /**
     * This stub sends no request and ignores the scene's slot. A load succeeds unless failNextLoad
     * was set, while the real SDK can fail on the network or for lack of ads.
     */
    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
        final boolean fail = KsStandIn.takeFailure();
        KsStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    listener.onError(ERROR_CODE, ERROR_MSG);
                    return;
                }
                // onRequestResult always gets 1 here; the real SDK passes the number of ads it
                // returned.
                listener.onRequestResult(1);
                listener.onSplashScreenAdLoad(new KsSplashScreenAd());
            }
        });
    }

    public void loadInterstitialAd(KsScene scene, final InterstitialAdListener listener) {
        final boolean fail = KsStandIn.takeFailure();
        KsStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    listener.onError(ERROR_CODE, ERROR_MSG);
                    return;
                }
                listener.onRequestResult(1);
                listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
            }
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, final FullScreenVideoAdListener listener) {
        final boolean fail = KsStandIn.takeFailure();
        KsStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    listener.onError(ERROR_CODE, ERROR_MSG);
                    return;
                }
                List<KsFullScreenVideoAd> ads = Collections.singletonList(new KsFullScreenVideoAd());
                listener.onFullScreenVideoResult(ads);
                listener.onFullScreenVideoAdLoad(ads);
            }
        });
    }

    public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
        final boolean fail = KsStandIn.takeFailure();
        KsStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    listener.onError(ERROR_CODE, ERROR_MSG);
                    return;
                }
                List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd());
                listener.onRewardVideoResult(ads);
                listener.onRewardVideoAdLoad(ads);
            }
        });
    }

    public void loadConfigFeedAd(final KsScene scene, final FeedAdListener listener) {
        final boolean fail = KsStandIn.takeFailure();
        KsStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    listener.onError(ERROR_CODE, ERROR_MSG);
                    return;
                }
                List<KsFeedAd> ads = new ArrayList<>();
                // This stub always returns adNum ads, and at least one, while the real SDK may
                // return fewer than asked.
                for (int i = 0; i < Math.max(1, scene.adNum); i++) {
                    ads.add(new KsFeedAd());
                }
                listener.onFeedAdLoad(ads);
            }
        });
    }

    public void loadNativeAd(final KsScene scene, final NativeAdListener listener) {
        final boolean fail = KsStandIn.takeFailure();
        KsStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    listener.onError(ERROR_CODE, ERROR_MSG);
                    return;
                }
                List<KsNativeAd> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, scene.adNum); i++) {
                    ads.add(new KsNativeAd());
                }
                listener.onNativeAdLoad(ads);
            }
        });
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> adList);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> adList);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> adList);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> adList);
    }
}
