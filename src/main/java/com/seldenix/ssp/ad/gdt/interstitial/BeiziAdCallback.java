/*
 * Empty subclass of AbstractFullScreenAd whose constructor only calls super().
 */
package com.seldenix.ssp.ad.gdt.interstitial;

import com.seldenix.ssp.ad.interstitial.AbstractFullScreenAd;

public class BeiziAdCallback extends AbstractFullScreenAd {

    public BeiziAdCallback() {
        super();
    }
}
