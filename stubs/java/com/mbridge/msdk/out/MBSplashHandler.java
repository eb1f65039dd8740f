// Stand-in for the Mintegral SDK's splash handler com.mbridge.msdk.out.MBSplashHandler: a preload (with or
// without a bid token) succeeds on the main looper; a show puts a plain AD box into the container,
// reports taps as clicks and dismisses after MBStandIn.PLAY_MILLIS.
package com.mbridge.msdk.out;

import android.view.View;
import android.view.ViewGroup;

import com.mbridge.msdk.MBStandIn;

public class MBSplashHandler {

    private final MBridgeIds ids;
    private MBSplashLoadListener loadListener;
    private MBSplashShowListener showListener;
    private boolean ready;

    /**
     * This stub ignores canSkip and countDownSeconds and dismisses after MBStandIn.PLAY_MILLIS;
     * the SDK uses them for its skip option and countdown.
     */
    public MBSplashHandler(String placementId, String unitId, boolean canSkip, int countDownSeconds) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setSplashLoadListener(MBSplashLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setSplashShowListener(MBSplashShowListener showListener) {
        this.showListener = showListener;
    }

    public void preLoad() {
        final boolean fail = MBStandIn.takeFailure();
        MBStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    loadListener.onLoadFailed(ids, MBStandIn.ERROR_MSG, 1);
                    return;
                }
                ready = true;
                loadListener.onLoadSuccessed(ids, 1);
            }
        });
    }

    /**
     * This stub ignores the token; the SDK loads the ad that won that bid.
     */
    public void preLoadByToken(String bidToken) {
        preLoad();
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isReady(String bidToken) {
        return ready;
    }

    public void show(ViewGroup container) {
        ready = false;
        View view = MBStandIn.adView(container.getContext());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showListener.onAdClicked(ids);
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        MBStandIn.post(new Runnable() {
            @Override
            public void run() {
                showListener.onShowSuccessed(ids);
            }
        });
        MBStandIn.postPlayEnd(new Runnable() {
            @Override
            public void run() {
                showListener.onDismiss(ids, 1);
            }
        });
    }

    public void show(ViewGroup container, String bidToken) {
        show(container);
    }
}
