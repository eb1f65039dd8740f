/*
 * An empty subclass of AbstractFullScreenAd that carries listener and state callbacks.
 */
package com.seldenix.ssp.ad.interstitial;

public class FullScreenAdCallbacks extends AbstractFullScreenAd {}
