// Stand-in for the Sigmob SDK's reward video ad com.sigmob.windad.rewardVideo.WindRewardVideoAd: a load
// (with or without a bid id) succeeds on the main looper; a show plays and, after
// WindStandIn.PLAY_MILLIS, ends, grants the reward and closes.
package com.sigmob.windad.rewardVideo;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindStandIn;

import java.util.HashMap;

public class WindRewardVideoAd {

    private final WindRewardAdRequest request;
    private WindRewardVideoAdListener listener;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final WindAdError error = WindStandIn.takeFailure();
        WindStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onRewardAdLoadError(error, request.placementId);
                    return;
                }
                listener.onRewardAdPreLoadSuccess(request.placementId);
                listener.onRewardAdLoadSuccess(request.placementId);
            }
        });
    }

    /**
     * The bid id is ignored here; the Sigmob SDK loads by it.
     */
    public void loadAd(String bidId) {
        loadAd();
    }

    /**
     * Here the options are ignored and the reward is always granted at play end; no clicks are
     * reported.
     */
    public void show(HashMap<String, String> options) {
        WindStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardAdPlayStart(request.placementId);
            }
        });
        WindStandIn.postPlayEnd(new Runnable() {
            @Override
            public void run() {
                listener.onRewardAdPlayEnd(request.placementId);
                listener.onRewardAdRewarded(new WindRewardInfo(), request.placementId);
                listener.onRewardAdClosed(request.placementId);
            }
        });
    }
}
