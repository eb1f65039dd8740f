// Stand-in for the GroMore SDK's com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener (video
// events; the stand-in's ads are images, so none come).
package com.bytedance.msdk.api.v2.ad.nativeAd;

import com.bytedance.msdk.api.AdError;

public interface GMVideoListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onVideoError(AdError adError);
}
