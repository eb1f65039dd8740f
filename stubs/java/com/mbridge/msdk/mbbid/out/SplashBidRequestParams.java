// Stand-in for the Mintegral SDK's splash bid request com.mbridge.msdk.mbbid.out.SplashBidRequestParams.
package com.mbridge.msdk.mbbid.out;

public class SplashBidRequestParams {

    final String placementId;
    final String unitId;

    public SplashBidRequestParams(String placementId, String unitId, boolean canSkip, int orientation,
                                  int width, int height) {
        this.placementId = placementId;
        this.unitId = unitId;
    }
}
