/*
 * Empty full-screen ad result created when a MBridge interstitial resource finishes loading.
 */
package com.seldenix.ssp.ad.interstitial;

public class InterstitialAdResult extends AbstractFullScreenAd {
}
