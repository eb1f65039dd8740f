/*
 * Turns express feed ad events into AdCallback calls, reading the callback from the
 * LemonNativeListener that attached this listener, and reports a successfully rendered view as a
 * load success.
 */
package com.raldador.youzi.analysissdk;

import android.view.View;

import com.seldenix.ssp.ad.api.feed.ExpressFeedAdListener;

/**
 * Maps Lemon native events onto AdCallback. Display events and onAdError are not
 * forwarded, so the caller sees neither.
 */
class LemonNativeAdListener implements ExpressFeedAdListener {

    final LemonNativeListener listener;

    LemonNativeAdListener(LemonNativeListener lemonNativeListener) {
        listener = lemonNativeListener;
    }

    @Override
    public void onRenderSuccess(View view) {
        // Success is reported only after rendering, and the rendered View is handed to the caller
        // through onLoadSuccess; a load without a render reports nothing.
        if (listener.callback != null) {
            listener.callback.onLoadSuccess(view);
        }
    }

    @Override
    public void onAdClick() {
        if (listener.callback != null) {
            listener.callback.onAdClick();
        }
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdClose() {
        if (listener.callback != null) {
            listener.callback.onAdClose();
        }
    }

    @Override
    public void onAdError(int code, String msg) {

    }

}
