// Stand-in for the TopOn SDK's com.anythink.rewardvideo.api.ATRewardVideoAd: a load succeeds, show
// puts a plain AD box over the activity; after TopOnStandIn.SHOW_MILLIS the video ends, the reward
// is called back and the ad closes. Each callback goes to the listener set at the time it fires
// (none if null).
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.TopOnStandIn;

import java.util.Map;

public class ATRewardVideoAd {
    private ATRewardVideoListener listener;
    private boolean ready;

    /**
     * This stub ignores the context and placement id, while TopOn loads the ad unit of the given
     * placement.
     */
    public ATRewardVideoAd(Context context, String placementId) {
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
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
                    listener.onRewardedVideoAdFailed(error);
                } else {
                    listener.onRewardedVideoAdLoaded();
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
                    listener.onRewardedVideoAdPlayClicked(adInfo);
                }
            }
        });
        TopOnStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoAdPlayStart(adInfo);
                }
            }
        });
        TopOnStandIn.postDelayed(new Runnable() {
            @Override
            public void run() {
                TopOnStandIn.remove(view);
                if (listener != null) {
                    listener.onRewardedVideoAdPlayEnd(adInfo);
                    listener.onReward(adInfo);
                    listener.onRewardedVideoAdClosed(adInfo);
                }
            }
        }, TopOnStandIn.SHOW_MILLIS);
    }
}
