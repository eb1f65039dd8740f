// Stand-in for the Beizi SDK's com.beizi.fusion.InterstitialAdListener.
package com.beizi.fusion;

public interface InterstitialAdListener {
    void onAdLoaded();

    void onAdFailed(int errorCode);

    void onAdShown();

    void onAdClosed();

    void onAdClick();
}
