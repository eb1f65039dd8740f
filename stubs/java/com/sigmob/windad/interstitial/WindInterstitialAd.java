// Stand-in for the Sigmob SDK's interstitial ad com.sigmob.windad.interstitial.WindInterstitialAd: a load
// succeeds on the main looper; a show plays and closes after WindStandIn.PLAY_MILLIS.
package com.sigmob.windad.interstitial;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindStandIn;

import java.util.HashMap;

public class WindInterstitialAd {

    private final WindInterstitialAdRequest request;
    private WindInterstitialAdListener listener;
    private boolean ready;

    public WindInterstitialAd(WindInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final WindAdError error = WindStandIn.takeFailure();
        WindStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onInterstitialAdLoadError(error, request.placementId);
                    return;
                }
                ready = true;
                listener.onInterstitialAdPreLoadSuccess(request.placementId);
                listener.onInterstitialAdLoadSuccess(request.placementId);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Here the options are ignored, and play end and close follow a fixed timer; unlike the Sigmob
     * SDK, no clicks or play errors are reported.
     */
    public void show(HashMap<String, String> options) {
        ready = false;
        WindStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialAdPlayStart(request.placementId);
            }
        });
        WindStandIn.postPlayEnd(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialAdPlayEnd(request.placementId);
                listener.onInterstitialAdClosed(request.placementId);
            }
        });
    }
}
