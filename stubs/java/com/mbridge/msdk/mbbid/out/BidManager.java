// Stand-in for the Mintegral SDK's bidder com.mbridge.msdk.mbbid.out.BidManager: a bid answers on the main
// looper with MBStandIn.bidPrice and a plain token, or fails when a test set MBStandIn.failNextLoad.
package com.mbridge.msdk.mbbid.out;

import com.mbridge.msdk.MBStandIn;

public class BidManager {

    private final String unitId;
    private BidListennning listener;

    public BidManager(String placementId, String unitId) {
        this.unitId = unitId;
    }

    public BidManager(SplashBidRequestParams params) {
        this(params.placementId, params.unitId);
    }

    public void setBidListener(BidListennning listener) {
        this.listener = listener;
    }

    public void bid() {
        final boolean fail = MBStandIn.takeFailure();
        final String price = MBStandIn.bidPrice;
        // The listener is read when the answer arrives, so one set after bid() still hears it.
        MBStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (fail) {
                    listener.onFailed(MBStandIn.ERROR_MSG);
                    return;
                }
                listener.onSuccessed(new BidResponsed(price, "bid-token-" + unitId));
            }
        });
    }
}
