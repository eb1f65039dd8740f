// Stand-in for the Beizi SDK's com.beizi.fusion.NativeAd: a load hands back a plain AD box.
package com.beizi.fusion;

import android.content.Context;
import android.view.View;

public class NativeAd {
    private final Context context;
    private final NativeAdListener listener;

    public NativeAd(Context context, String adUnitId, NativeAdListener listener, long timeout, int count) {
        this.context = context;
        this.listener = listener;
    }

    public void loadAd(float widthDp, float heightDp) {
        final boolean fail = BeiziStandIn.takeFailure();
        BeiziStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    listener.onAdFailed(BeiziStandIn.ERROR_CODE);
                    return;
                }
                listener.onAdLoaded(BeiziStandIn.adView(context, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClick();
                    }
                }));
                // Shown is reported right after load, before the box is attached, where the Beizi
                // SDK reports it on exposure.
                listener.onAdShown();
            }
        });
    }
}
