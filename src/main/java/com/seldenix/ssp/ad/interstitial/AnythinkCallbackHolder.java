/*
 * Empty subclass of AbstractFullScreenAd whose constructor only calls super().
 */
package com.seldenix.ssp.ad.interstitial;

public class AnythinkCallbackHolder extends AbstractFullScreenAd {

    public AnythinkCallbackHolder() {
        super();
    }
}
