/*
 * Plain AdEventHolder that the splash adapters create per loaded ad to forward events.
 */
package com.seldenix.ssp.ad.splash;

public class SplashAdWrapper extends AdEventHolder {
}
