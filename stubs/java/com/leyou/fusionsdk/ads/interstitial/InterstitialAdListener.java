// Stand-in for the Fusion SDK's com.leyou.fusionsdk.ads.interstitial.InterstitialAdListener.
package com.leyou.fusionsdk.ads.interstitial;

public interface InterstitialAdListener {
    void onInterstitialAdLoad(InterstitialAd interstitialAd);

    void onAdShow();

    void onAdClicked();

    void onAdClosed();

    void onError(int adType, int errorCode, String errorMsg);
}
