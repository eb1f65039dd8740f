/*
 * An empty concrete subclass, so the abstract listener holder can be instantiated.
 */
package com.seldenix.ssp.ad.splash;

public class SplashCallbackHolder extends AdEventHolder {
}
