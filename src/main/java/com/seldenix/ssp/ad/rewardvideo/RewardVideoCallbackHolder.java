/*
 * Holds the AdInteractionListener that a caller attaches through setCallback. RewardVideoAdLoader
 * reads it with getCallback and forwards an event only when it is set, so events that come before
 * the caller attaches a listener are not passed on.
 */
package com.seldenix.ssp.ad.rewardvideo;

import com.seldenix.ssp.ad.api.rewardvideo.AdCallbackHost;
import com.seldenix.ssp.ad.api.rewardvideo.AdInteractionListener;
import com.seldenix.ssp.ad.loader.BaseAdListener;

public abstract class RewardVideoCallbackHolder extends BaseAdListener implements AdCallbackHost {
    private AdInteractionListener callback = null;

    @Override
    public void setCallback(AdInteractionListener callback) {
        this.callback = callback;
    }

    protected AdInteractionListener getCallback() {
        return this.callback;
    }
}
