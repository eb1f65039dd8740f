// Stand-in for the Fusion SDK's com.leyou.fusionsdk.ads.interstitial.InterstitialAd: show puts a
// plain AD box over the activity and closes it after FusionStandIn.SHOW_MILLIS.
package com.leyou.fusionsdk.ads.interstitial;

import android.app.Activity;
import android.view.View;

import com.leyou.fusionsdk.FusionStandIn;

public class InterstitialAd {
    private final InterstitialAdListener listener;

    public InterstitialAd(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        final View view = FusionStandIn.showFullScreen(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        FusionStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
        // In this stub the ad closes itself after SHOW_MILLIS; the real one waits for the user to
        // close it.
        FusionStandIn.postDelayed(new Runnable() {
            @Override
            public void run() {
                FusionStandIn.remove(view);
                listener.onAdClosed();
            }
        }, FusionStandIn.SHOW_MILLIS);
    }
}
