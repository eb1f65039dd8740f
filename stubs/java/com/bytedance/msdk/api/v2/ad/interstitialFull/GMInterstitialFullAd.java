// Stand-in for the GroMore SDK's com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd:
// a load succeeds on the main looper; showAd puts a plain AD box over the activity, shown at once
// and closed GroMoreStandIn.SHOW_MILLIS later; a click on it is reported.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.GroMoreStandIn;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

public class GMInterstitialFullAd {
    private GMInterstitialFullAdListener listener;
    private boolean ready;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMAdSlotInterstitialFull adSlot, final GMInterstitialFullAdLoadCallback callback) {
        final AdError error = GroMoreStandIn.takeFailure();
        GroMoreStandIn.post(() -> {
            if (error != null) {
                callback.onInterstitialFullLoadFail(error);
                return;
            }
            ready = true;
            callback.onInterstitialFullAdLoad();
            callback.onInterstitialFullCached();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        ready = false;
        GroMoreStandIn.showFullScreen(activity, () -> {
            if (listener != null) {
                listener.onInterstitialFullShow();
            }
        }, () -> {
            if (listener != null) {
                listener.onInterstitialFullClick();
            }
        }, () -> {
            if (listener != null) {
                listener.onInterstitialFullClosed();
            }
        });
    }
}
