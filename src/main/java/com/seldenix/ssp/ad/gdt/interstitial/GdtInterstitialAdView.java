/*
 * AbstractFullScreenAd whose listener and state receive GdtInterstitialAd2's forwarded callbacks;
 * its constructor takes the SDK ad but stores nothing.
 */
package com.seldenix.ssp.ad.gdt.interstitial;

import com.seldenix.ssp.ad.interstitial.AbstractFullScreenAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

public class GdtInterstitialAdView extends AbstractFullScreenAd {
    public GdtInterstitialAdView(UnifiedInterstitialAD gdtInterstitialAd) {
    }
}
