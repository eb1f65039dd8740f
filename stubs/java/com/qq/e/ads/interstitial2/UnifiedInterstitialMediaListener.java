// Stand-in for the GDT SDK's com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener (video
// events; the stand-in's ads are images, so none come).
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialMediaListener {
    void onVideoComplete();

    void onVideoError(AdError adError);

    void onVideoInit();

    void onVideoLoading();

    void onVideoPageClose();

    void onVideoPageOpen();

    void onVideoPause();

    void onVideoReady(long videoDuration);

    void onVideoStart();
}
