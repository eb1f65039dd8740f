// Stand-in for the TopOn SDK's com.anythink.interstitial.api.ATInterstitial: a load succeeds, show
// puts a plain AD box over the activity and closes it after TopOnStandIn.SHOW_MILLIS. Each callback
// goes to the listener set at the time it fires (none if null).
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.TopOnStandIn;

public class ATInterstitial {
    private ATInterstitialListener listener;
    private boolean ready;

    /**
     * This stub ignores both arguments, while TopOn loads the ad unit of this placement.
     */
    public ATInterstitial(Context context, String placementId) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ready;
    }

    public void load() {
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
                    listener.onInterstitialAdLoadFail(error);
                } else {
                    listener.onInterstitialAdLoaded();
                }
            }
        });
    }

    public void show(Activity activity) {
        ready = false;
        final ATAdInfo adInfo = new ATAdInfo();
        final View view = TopOnStandIn.showFullScreen(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onInterstitialAdClicked(adInfo);
                }
            }
        });
        TopOnStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialAdShow(adInfo);
                }
            }
        });
        TopOnStandIn.postDelayed(new Runnable() {
            @Override
            public void run() {
                TopOnStandIn.remove(view);
                if (listener != null) {
                    listener.onInterstitialAdClose(adInfo);
                }
            }
        }, TopOnStandIn.SHOW_MILLIS);
    }
}
