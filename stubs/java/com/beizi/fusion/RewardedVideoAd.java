// Stand-in for the Beizi SDK's com.beizi.fusion.RewardedVideoAd: a load succeeds, showAd puts a
// plain AD box over the activity; after BeiziStandIn.SHOW_MILLIS the video counts as watched, the
// reward is called back and the ad closes.
package com.beizi.fusion;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class RewardedVideoAd {
    private final RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String adUnitId, RewardedVideoAdListener listener, long timeout, int orientation) {
        this.listener = listener;
    }

    public void loadAd() {
        // Unlike the Beizi SDK, nothing is requested over the network; the load fails only when a
        // test has set BeiziStandIn.failNextLoad.
        final boolean fail = BeiziStandIn.takeFailure();
        BeiziStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    listener.onRewardedVideoAdFailedToLoad(BeiziStandIn.ERROR_CODE);
                } else {
                    loaded = true;
                    listener.onRewardedVideoAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void showAd(Activity activity) {
        loaded = false;
        final View view = BeiziStandIn.showFullScreen(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRewardedVideoClick();
            }
        });
        BeiziStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoAdShown();
            }
        });
        BeiziStandIn.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onRewarded();
                BeiziStandIn.remove(view);
                listener.onRewardedVideoAdClosed();
            }
        }, BeiziStandIn.SHOW_MILLIS);
    }
}
