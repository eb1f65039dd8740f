// Stand-in for the CSJ SDK's com.bytedance.sdk.openadsdk.TTAdNative: each load calls its listener
// back on the main looper with a plain ad (or, when a test asked, with an error).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * The timeout argument is ignored here and onTimeout is never called, whereas the real SDK
     * calls onTimeout when a splash load runs past that many milliseconds.
     */
    public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
        final boolean fail = CsjStandIn.takeFailure();
        CsjStandIn.post(() -> {
            if (fail) {
                listener.onError(CsjStandIn.ERROR_CODE, "no ad (stand-in)");
            } else {
                listener.onSplashAdLoad(new TTSplashAd(context));
            }
        });
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, final FullScreenVideoAdListener listener) {
        final boolean fail = CsjStandIn.takeFailure();
        CsjStandIn.post(() -> {
            if (fail) {
                listener.onError(CsjStandIn.ERROR_CODE, "no ad (stand-in)");
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
        final boolean fail = CsjStandIn.takeFailure();
        CsjStandIn.post(() -> {
            if (fail) {
                listener.onError(CsjStandIn.ERROR_CODE, "no ad (stand-in)");
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadNativeExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener) {
        final boolean fail = CsjStandIn.takeFailure();
        CsjStandIn.post(() -> {
            if (fail) {
                listener.onError(CsjStandIn.ERROR_CODE, "no ad (stand-in)");
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            // This stub always hands back exactly adSlot.adCount ads, an empty list for a count of
            // 0 or less, while the real SDK may fill fewer than asked.
            for (int i = 0; i < adSlot.adCount; i++) {
                ads.add(new TTNativeExpressAd(context, adSlot));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadFeedAd(AdSlot adSlot, final FeedAdListener listener) {
        final boolean fail = CsjStandIn.takeFailure();
        CsjStandIn.post(() -> {
            if (fail) {
                listener.onError(CsjStandIn.ERROR_CODE, "no ad (stand-in)");
                return;
            }
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < adSlot.adCount; i++) {
                ads.add(new TTFeedAd());
            }
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadNativeExpressAd(adSlot, listener);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
