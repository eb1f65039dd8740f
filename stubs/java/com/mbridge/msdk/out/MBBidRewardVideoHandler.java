// Stand-in for the Mintegral SDK's bidding reward video handler com.mbridge.msdk.out.MBBidRewardVideoHandler:
// a load by bid token succeeds on the main looper; a show plays and, after MBStandIn.PLAY_MILLIS,
// completes and closes with the reward earned.
package com.mbridge.msdk.out;

import com.mbridge.msdk.MBStandIn;
import com.mbridge.msdk.MBridgeConstans;

public class MBBidRewardVideoHandler {

    private final MBridgeIds ids;
    private RewardVideoListener listener;
    private boolean ready;

    public MBBidRewardVideoHandler(String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void setRewardPlus(boolean rewardPlus) {
    }

    /**
     * This stub ignores the bid token; the SDK loads the ad that won that bid.
     */
    public void loadFromBid(String bidToken) {
        final boolean fail = MBStandIn.takeFailure();
        MBStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    listener.onVideoLoadFail(ids, MBStandIn.ERROR_MSG);
                    return;
                }
                ready = true;
                listener.onLoadSuccess(ids);
                listener.onVideoLoadSuccess(ids);
            }
        });
    }

    public boolean isBidReady() {
        return ready;
    }

    public void showFromBid(String rewardId) {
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
                // This stub always reports a full view, so the reward is always earned; the SDK
                // reports how the video was really watched.
                listener.onAdClose(ids, new RewardInfo(true, MBridgeConstans.IVREWARDALERT_STATUS_NOTSHOWN));
            }
        });
    }
}
