/*
 * Adds nothing to AdEventHolder; the splash loader creates one per loaded ad and notifies its
 * listener.
 */
package com.seldenix.ssp.ad.splash;

public class SplashAdDelegate2 extends AdEventHolder {

}
