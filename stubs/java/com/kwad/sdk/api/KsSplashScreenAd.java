// Stand-in for the Kuaishou SDK's splash ad com.kwad.sdk.api.KsSplashScreenAd: its view is a plain AD
// box that starts showing when attached, ends after KsStandIn.PLAY_MILLIS and reports taps as clicks.
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

public class KsSplashScreenAd {

    KsSplashScreenAd() {
    }

    public View getView(Activity activity, final SplashScreenAdInteractionListener listener) {
        final View view = KsStandIn.adView(activity);
        final Runnable showEnd = new Runnable() {
            @Override
            public void run() {
                listener.onAdShowEnd();
            }
        };
        final Runnable showStart = new Runnable() {
            @Override
            public void run() {
                listener.onAdShowStart();
                view.postDelayed(showEnd, KsStandIn.PLAY_MILLIS);
            }
        };
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        // The first attach starts the show; a detach before its end stops it.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private boolean started;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (!started) {
                    started = true;
                    v.post(showStart);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeCallbacks(showStart);
                v.removeCallbacks(showEnd);
            }
        });
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowStart();

        void onAdShowEnd();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogCancel();

        void onDownloadTipsDialogDismiss();
    }
}
