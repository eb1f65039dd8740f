// Stand-in for the GroMore SDK's com.bytedance.msdk.api.v2.ad.splash.GMSplashAd: a load succeeds on
// the main looper; showAd puts a plain AD box in the container, shown once attached and dismissed
// GroMoreStandIn.SHOW_MILLIS later; a click on it is reported.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.GroMoreStandIn;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import java.util.ArrayList;
import java.util.List;

public class GMSplashAd {
    private final Activity activity;
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    /** networkRequestInfo: the fallback network to ask; the stand-in needs none. */
    public void loadAd(GMAdSlotSplash adSlot, Object networkRequestInfo, final GMSplashAdLoadCallback callback) {
        final AdError error = GroMoreStandIn.takeFailure();
        GroMoreStandIn.post(() -> {
            if (error != null) {
                callback.onSplashAdLoadFail(error);
            } else {
                callback.onSplashAdLoadSuccess();
            }
        });
    }

    public void showAd(ViewGroup container) {
        View view = GroMoreStandIn.adView(activity, v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        GroMoreStandIn.onFirstAttach(view, () -> {
            if (listener != null) {
                listener.onAdShow();
            }
            GroMoreStandIn.postDelayed(() -> {
                if (listener != null) {
                    listener.onAdDismiss();
                }
            }, GroMoreStandIn.SHOW_MILLIS);
        });
        container.addView(view);
    }

    /** The network that filled the ad; the stand-in's ads come from none (0). */
    public int getAdNetworkPlatformId() {
        return 0;
    }

    /** The networks asked during the load; the stand-in asks none. */
    public List<Object> getAdLoadInfoList() {
        return new ArrayList<>();
    }
}
