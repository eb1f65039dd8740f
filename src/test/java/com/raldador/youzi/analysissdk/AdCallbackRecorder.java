package com.raldador.youzi.analysissdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * An app caller of FuseAdManager that records what it hears: "show", "click", "close", "skip",
 * "error" and "loaded". Given a container, it puts a view handed to onLoadSuccess there, as the
 * app's banner and native callers do.
 */
class AdCallbackRecorder implements FuseAdManager.AdCallback {
    final List<String> events = new ArrayList<>();
    private final ViewGroup container;

    AdCallbackRecorder() {
        this(null);
    }

    AdCallbackRecorder(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void onAdShow() {
        events.add("show");
    }

    @Override
    public void onAdClick() {
        events.add("click");
    }

    @Override
    public void onAdClose() {
        events.add("close");
    }

    @Override
    public void onAdSkip() {
        events.add("skip");
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        events.add("error");
    }

    @Override
    public void onLoadSuccess(View adView) {
        events.add("loaded");
        if (container != null && adView != null) {
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            container.removeAllViews();
            container.addView(adView);
        }
    }
}
