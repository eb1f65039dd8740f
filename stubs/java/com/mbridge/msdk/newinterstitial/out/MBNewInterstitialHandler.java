// Stand-in for the Mintegral SDK's interstitial handler com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler:
// a load succeeds on the main looper; a show plays and, after MBStandIn.PLAY_MILLIS, completes and closes.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

import com.mbridge.msdk.MBStandIn;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

public class MBNewInterstitialHandler {

    private final MBridgeIds ids;
    private NewInterstitialListener listener;
    private boolean ready;

    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        final boolean fail = MBStandIn.takeFailure();
        MBStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    listener.onResourceLoadFail(ids, MBStandIn.ERROR_MSG);
                    return;
                }
                ready = true;
                listener.onLoadCampaignSuccess(ids);
                listener.onResourceLoadSuccess(ids);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        MBStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(ids);
            }
        });
        MBStandIn.postPlayEnd(new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete(ids);
                // This stub always reports a full view with no alert shown; the SDK reports how
                // the ad was really watched.
                listener.onAdClose(ids, new RewardInfo(true, MBridgeConstans.IVREWARDALERT_STATUS_NOTSHOWN));
            }
        });
    }
}
