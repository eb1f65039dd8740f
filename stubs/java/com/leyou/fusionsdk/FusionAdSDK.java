// Stand-in for the Fusion SDK's com.leyou.fusionsdk.FusionAdSDK: init succeeds, and each load calls
// back on the main looper with a plain ad object (or onError when a test set
// FusionStandIn.failNextLoad; the ad type argument is then 0).
package com.leyou.fusionsdk;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.leyou.fusionsdk.ads.banner.BannerAd;
import com.leyou.fusionsdk.ads.banner.BannerAdListener;
import com.leyou.fusionsdk.ads.interstitial.InterstitialAd;
import com.leyou.fusionsdk.ads.interstitial.InterstitialAdListener;
import com.leyou.fusionsdk.ads.nativ.NativeExpressAd;
import com.leyou.fusionsdk.ads.nativ.NativeExpressAdListener;
import com.leyou.fusionsdk.ads.rewardvideo.RewardVideoAd;
import com.leyou.fusionsdk.ads.rewardvideo.RewardVideoAdListener;
import com.leyou.fusionsdk.ads.splash.SplashAd2;
import com.leyou.fusionsdk.ads.splash.SplashAd2Listener;
import com.leyou.fusionsdk.model.AdCode;

import java.util.Collections;

public class FusionAdSDK {
    private static final String ERROR_MSG = "stand-in load failure";

    /**
     * This stub ignores appId and appKey, and init always succeeds; onSdkInitFail is never called,
     * though the real SDK can report it.
     */
    public static void init(Application application, String appId, String appKey, final IFusionAdSDKListener listener) {
        FusionStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onSdkInitSuccess();
            }
        });
    }

    public static void loadSplashAd2(Activity activity, AdCode adCode, final SplashAd2Listener listener) {
        final boolean fail = FusionStandIn.takeFailure();
        FusionStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    listener.onError(0, FusionStandIn.ERROR_CODE, ERROR_MSG);
                } else {
                    listener.onSplashAdLoad(new SplashAd2(listener));
                }
            }
        });
    }

    public static void loadInterstitialAd(Activity activity, AdCode adCode, final InterstitialAdListener listener) {
        final boolean fail = FusionStandIn.takeFailure();
        FusionStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    listener.onError(0, FusionStandIn.ERROR_CODE, ERROR_MSG);
                } else {
                    listener.onInterstitialAdLoad(new InterstitialAd(listener));
                }
            }
        });
    }

    /** A loaded banner is placed in the container at once; a click on it reports a click. */
    public static void loadBannerAd(final Activity activity, AdCode adCode, final ViewGroup container, final BannerAdListener listener) {
        final boolean fail = FusionStandIn.takeFailure();
        FusionStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    listener.onError(0, FusionStandIn.ERROR_CODE, ERROR_MSG);
                    return;
                }
                // This stub adds and shows the banner at once with no request, and never calls
                // onAdClosed.
                container.addView(FusionStandIn.adView(activity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClicked(v);
                    }
                }), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                listener.onBannerAdLoad(new BannerAd());
                listener.onAdShow();
            }
        });
    }

    /** Hands back one ad. */
    public static void loadNativeExpressAd(final Activity activity, AdCode adCode, final NativeExpressAdListener listener) {
        final boolean fail = FusionStandIn.takeFailure();
        FusionStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    listener.onError(0, FusionStandIn.ERROR_CODE, ERROR_MSG);
                } else {
                    listener.onNativeExpressAdLoad(Collections.singletonList(new NativeExpressAd(activity, listener)));
                }
            }
        });
    }

    public static void loadRewardVideoAd(Activity activity, AdCode adCode, final RewardVideoAdListener listener) {
        final boolean fail = FusionStandIn.takeFailure();
        FusionStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    listener.onError(0, FusionStandIn.ERROR_CODE, ERROR_MSG);
                } else {
                    listener.onRewardVideoAdLoad(new RewardVideoAd(listener));
                }
            }
        });
    }
}
