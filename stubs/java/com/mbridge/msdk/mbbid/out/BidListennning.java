// Stand-in for the Mintegral SDK's bid callbacks com.mbridge.msdk.mbbid.out.BidListennning (the name is the
// SDK's spelling).
package com.mbridge.msdk.mbbid.out;

public interface BidListennning {
    void onFailed(String msg);

    void onSuccessed(BidResponsed bidResponsed);
}
