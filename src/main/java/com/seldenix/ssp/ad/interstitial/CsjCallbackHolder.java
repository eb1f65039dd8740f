/*
 * Empty AbstractFullScreenAd subclass; the CSJ adapter reads its listener and state.
 */
package com.seldenix.ssp.ad.interstitial;

public class CsjCallbackHolder extends AbstractFullScreenAd {
}
