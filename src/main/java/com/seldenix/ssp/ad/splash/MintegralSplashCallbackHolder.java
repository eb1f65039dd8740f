/*
 * Mintegral splash event holder that adds nothing to AdEventHolder.
 */
package com.seldenix.ssp.ad.splash;

public class MintegralSplashCallbackHolder extends AdEventHolder {
}
