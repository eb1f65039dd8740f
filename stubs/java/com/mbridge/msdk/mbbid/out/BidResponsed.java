// Stand-in for the Mintegral SDK's bid answer com.mbridge.msdk.mbbid.out.BidResponsed: the price is
// MBStandIn.bidPrice at bid time ("0" unless a test set one); win and loss notices are listed in MBStandIn.notices.
package com.mbridge.msdk.mbbid.out;

import android.content.Context;

import com.mbridge.msdk.MBStandIn;

public class BidResponsed {

    private final String price;
    private final String bidToken;

    BidResponsed(String price, String bidToken) {
        this.price = price;
        this.bidToken = bidToken;
    }

    public String getPrice() {
        return price;
    }

    public String getBidToken() {
        return bidToken;
    }

    public void sendWinNotice(Context context) {
        MBStandIn.notices.add("win " + bidToken);
    }

    public void sendLossNotice(Context context, BidLossCode lossCode) {
        MBStandIn.notices.add("loss " + bidToken);
    }
}
