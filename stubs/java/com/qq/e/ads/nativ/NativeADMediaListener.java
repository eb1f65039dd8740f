// Stand-in for the GDT SDK's com.qq.e.ads.nativ.NativeADMediaListener (video events of a native
// ad; the stand-in's ads are images, so none come).
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADMediaListener {
    void onVideoInit();

    void onVideoLoading();

    void onVideoReady();

    void onVideoLoaded(int videoDuration);

    void onVideoStart();

    void onVideoResume();

    void onVideoClicked();

    void onVideoPause();

    void onVideoCompleted();

    void onVideoStop();

    void onVideoError(AdError adError);
}
