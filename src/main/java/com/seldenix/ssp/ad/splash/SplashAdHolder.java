/*
 * An empty AdEventHolder subclass that serves as the splash ad's holder type.
 */
package com.seldenix.ssp.ad.splash;

public class SplashAdHolder extends AdEventHolder {
}
