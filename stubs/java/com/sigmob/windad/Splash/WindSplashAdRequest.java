// Stand-in for the Sigmob SDK's splash request com.sigmob.windad.Splash.WindSplashAdRequest.
package com.sigmob.windad.Splash;

import java.util.Map;

public class WindSplashAdRequest {

    final String placementId;

    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    /**
     * Ignored here; the Sigmob SDK applies it.
     */
    public void setDisableAutoHideAd(boolean disable) {
    }

    public void setFetchDelay(int seconds) {
    }
}
