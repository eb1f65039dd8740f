// Stand-in for the Sigmob SDK's splash ad com.sigmob.windad.Splash.WindSplashAD: a load succeeds on the
// main looper; a show puts a plain AD box into the given container (none without one) and closes after
// WindStandIn.PLAY_MILLIS.
package com.sigmob.windad.Splash;

import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindStandIn;

public class WindSplashAD {

    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;
    private boolean ready;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        final WindAdError error = WindStandIn.takeFailure();
        WindStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onSplashAdLoadFail(error, request.placementId);
                    return;
                }
                ready = true;
                listener.onSplashAdLoadSuccess(request.placementId);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(ViewGroup container) {
        ready = false;
        if (container != null) {
            View view = WindStandIn.adView(container.getContext());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSplashAdClick(request.placementId);
                }
            });
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        WindStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdShow(request.placementId);
            }
        });
        // This stub never reports onSplashAdSkip or onSplashAdShowError; the close comes after a
        // fixed delay, not when the splash is skipped or runs out.
        WindStandIn.postPlayEnd(new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdClose(request.placementId);
            }
        });
    }
}
