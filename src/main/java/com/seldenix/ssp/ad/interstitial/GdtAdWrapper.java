package com.seldenix.ssp.ad.interstitial;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/**
 * gdt ad view wrapper <br>
 */
public class GdtAdWrapper extends AbstractFullScreenAd {

	/**
	 * constructor <br>
	 * 
	 * @param videoAd
	 *            video ad object <br>
	 */
	public GdtAdWrapper(UnifiedInterstitialAD videoAd) {}
}
