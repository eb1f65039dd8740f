// Stand-in for the Fusion SDK's com.leyou.fusionsdk.ads.splash.SplashAd2: showAd puts a plain AD box
// in the caller's container and closes it after FusionStandIn.SHOW_MILLIS.
package com.leyou.fusionsdk.ads.splash;

import android.view.View;
import android.view.ViewGroup;

import com.leyou.fusionsdk.FusionStandIn;

public class SplashAd2 {
    private final SplashAd2Listener listener;

    public SplashAd2(SplashAd2Listener listener) {
        this.listener = listener;
    }

    public void showAd(ViewGroup container) {
        final View view = FusionStandIn.adView(container.getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FusionStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
        FusionStandIn.postDelayed(new Runnable() {
            @Override
            public void run() {
                FusionStandIn.remove(view);
                listener.onAdClosed();
            }
        }, FusionStandIn.SHOW_MILLIS);
    }
}
