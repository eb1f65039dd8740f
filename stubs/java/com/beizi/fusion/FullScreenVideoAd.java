// Stand-in for the Beizi SDK's com.beizi.fusion.FullScreenVideoAd: a load succeeds, showAd puts a plain
// AD box over the activity and closes it after BeiziStandIn.SHOW_MILLIS.
package com.beizi.fusion;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class FullScreenVideoAd {
    private final FullScreenVideoAdListener listener;
    private boolean loaded;

    public FullScreenVideoAd(Context context, String adUnitId, FullScreenVideoAdListener listener, long timeout) {
        this.listener = listener;
    }

    public void setAdVersion(int version) {
    }

    public void loadAd() {
        // Unlike the Beizi SDK, which requests an ad for the unit over the network, this load
        // fails only when a test has set BeiziStandIn.failNextLoad.
        final boolean fail = BeiziStandIn.takeFailure();
        BeiziStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    listener.onAdFailed(BeiziStandIn.ERROR_CODE);
                } else {
                    loaded = true;
                    listener.onAdLoaded();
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
                listener.onAdClick();
            }
        });
        BeiziStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShown();
            }
        });
        BeiziStandIn.postDelayed(new Runnable() {
            @Override
            public void run() {
                BeiziStandIn.remove(view);
                listener.onAdClosed();
            }
        }, BeiziStandIn.SHOW_MILLIS);
    }
}
