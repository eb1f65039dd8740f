// Stand-in for the Sigmob SDK's native request com.sigmob.windad.natives.WindNativeAdRequest.
package com.sigmob.windad.natives;

import java.util.Map;

public class WindNativeAdRequest {

    final String placementId;
    final int adCount;

    public WindNativeAdRequest(String placementId, String userId, int adCount, Map<String, Object> options) {
        this.placementId = placementId;
        this.adCount = adCount;
    }
}
