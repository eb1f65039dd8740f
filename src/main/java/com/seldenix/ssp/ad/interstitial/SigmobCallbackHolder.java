/*
 * Empty AbstractFullScreenAd subclass; the Sigmob adapter reads its listener.
 */
package com.seldenix.ssp.ad.interstitial;

public class SigmobCallbackHolder extends AbstractFullScreenAd {
}
