// Stand-in for the Beizi SDK's com.beizi.fusion.NativeAdListener.
package com.beizi.fusion;

import android.view.View;

public interface NativeAdListener {
    void onAdLoaded(View view);

    void onAdShown();

    void onAdClick();

    void onAdFailed(int errorCode);

    void onAdClosed();

    void onAdClosed(View view);
}
