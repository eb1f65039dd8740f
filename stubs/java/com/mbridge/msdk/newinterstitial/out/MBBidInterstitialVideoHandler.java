// Stand-in for the Mintegral SDK's bidding interstitial handler
// com.mbridge.msdk.newinterstitial.out.MBBidInterstitialVideoHandler: a load by bid token succeeds on the
// main looper; a show plays and, after MBStandIn.PLAY_MILLIS, completes and closes.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

import com.mbridge.msdk.MBStandIn;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

public class MBBidInterstitialVideoHandler {

    private final MBridgeIds ids;
    private NewInterstitialListener listener;
    private boolean ready;

    public MBBidInterstitialVideoHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * This stub ignores the bid token and every load turns out alike; the Mintegral SDK loads the
     * ad that won that bid.
     */
    public void loadFromBid(String bidToken) {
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

    public boolean isBidReady() {
        return ready;
    }

    public void showFromBid() {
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
