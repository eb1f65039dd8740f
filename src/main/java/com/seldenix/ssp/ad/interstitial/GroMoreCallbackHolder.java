/*
 * Memberless concrete AbstractFullScreenAd; one is created per ready GroMore interstitial load to
 * carry the inherited listener and state.
 */
package com.seldenix.ssp.ad.interstitial;

public class GroMoreCallbackHolder extends AbstractFullScreenAd {
}
