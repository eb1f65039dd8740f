/*
 * Holds the AdCloseListener that a loaded full-screen ad's SDK callbacks look up to forward show,
 * click and dismiss. setListener replaces it, and getListener returns null until a listener has
 * been set.
 */
package com.seldenix.ssp.ad.interstitial;

import com.seldenix.ssp.ad.api.interstitial.AdCloseListener;
import com.seldenix.ssp.ad.api.interstitial.AdListenerOwner;
import com.seldenix.ssp.ad.api.interstitial.AdState;
import com.seldenix.ssp.ad.loader.BaseAdListener;

public abstract class AbstractFullScreenAd extends BaseAdListener implements AdListenerOwner {

    private AdCloseListener listener = null;
    private AdState state = null;

    @Override
    public void setListener(AdCloseListener listener) {
        this.listener = listener;
    }

    public AdCloseListener getListener() {
        return listener;
    }

    public AdState getState() {
        return state;
    }

}
