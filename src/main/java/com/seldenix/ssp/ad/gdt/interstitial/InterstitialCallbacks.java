/*
 * Adds no members to AbstractFullScreenAd; the interstitial adapter creates one for each loaded
 * ad.
 */
package com.seldenix.ssp.ad.gdt.interstitial;

import com.seldenix.ssp.ad.interstitial.AbstractFullScreenAd;

public class InterstitialCallbacks extends AbstractFullScreenAd {

}
