// Stand-in for the TopOn SDK's com.anythink.splashad.api.ATSplashAd: a load succeeds, show puts a
// plain AD box in the caller's container and dismisses it after TopOnStandIn.SHOW_MILLIS.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.TopOnStandIn;

import java.util.Map;

public class ATSplashAd {
    /** Null when built with an ATSplashExListenerWithConfirmInfo, which has no callbacks. */
    private final ATSplashExListener listener;
    private boolean ready;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, String defaultAdSourceConfig) {
        this.listener = listener;
    }

    /**
     * This stub drops the listener, request info and timeout, so a splash built this way never
     * calls back, while TopOn reports to its listener.
     */
    public ATSplashAd(Context context, String placementId, ATMediationRequestInfo requestInfo, ATSplashExListenerWithConfirmInfo listener, int fetchAdTimeout) {
        this.listener = null;
    }

    public static void checkSplashDefaultConfigList(Context context, String placementId, Map<String, Object> localExtra) {
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public boolean isAdReady() {
        return ready;
    }

    public void loadAd() {
        final AdError error = TopOnStandIn.takeFailure();
        TopOnStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    ready = true;
                }
                if (listener == null) {
                    return;
                }
                if (error != null) {
                    listener.onNoAdError(error);
                } else {
                    // The flag is always false in this stub, while TopOn passes true when the ad
                    // only arrived after its load timed out.
                    listener.onAdLoaded(false);
                }
            }
        });
    }

    public void show(Activity activity, ViewGroup container) {
        ready = false;
        final ATAdInfo adInfo = new ATAdInfo();
        final View view = TopOnStandIn.adView(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClick(adInfo);
                }
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TopOnStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow(adInfo);
                }
            }
        });
        TopOnStandIn.postDelayed(new Runnable() {
            @Override
            public void run() {
                TopOnStandIn.remove(view);
                if (listener != null) {
                    listener.onAdDismiss(adInfo, new ATSplashAdExtraInfo());
                }
            }
        }, TopOnStandIn.SHOW_MILLIS);
    }
}
