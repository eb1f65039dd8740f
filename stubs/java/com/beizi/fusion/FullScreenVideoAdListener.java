// Stand-in for the Beizi SDK's com.beizi.fusion.FullScreenVideoAdListener.
package com.beizi.fusion;

public interface FullScreenVideoAdListener {
    void onAdLoaded();

    void onAdFailed(int errorCode);

    void onAdShown();

    void onAdClosed();

    void onAdClick();
}
