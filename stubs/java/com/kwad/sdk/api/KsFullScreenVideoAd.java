// Stand-in for the Kuaishou SDK's full-screen video ad com.kwad.sdk.api.KsFullScreenVideoAd: a show plays
// on the main looper and ends after KsStandIn.PLAY_MILLIS.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsFullScreenVideoAd {

    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd() {
    }

    public boolean isAdEnable() {
        return true;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * This stub plays no video, so onVideoPlayError, onSkippedVideo and onAdClicked never come,
     * unlike the real ad.
     */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        KsStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoPlayStart();
                }
            }
        });
        KsStandIn.postPlayEnd(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoPlayEnd();
                    listener.onPageDismiss();
                }
            }
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
