/*
 * An AdEventHolder subtype for splash ads that adds no state or behavior.
 */
package com.seldenix.ssp.ad.splash;

public class SplashEventHolder extends AdEventHolder {

    public SplashEventHolder() {

    }
}
