// Stand-in for the Fusion SDK's com.leyou.fusionsdk.ads.splash.SplashAd2Listener.
package com.leyou.fusionsdk.ads.splash;

public interface SplashAd2Listener {
    void onSplashAdLoad(SplashAd2 splashAd);

    void onAdShow();

    void onAdClicked();

    void onAdClosed();

    void onError(int adType, int errorCode, String errorMsg);
}
