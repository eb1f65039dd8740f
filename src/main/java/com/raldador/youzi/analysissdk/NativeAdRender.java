package com.raldador.youzi.analysissdk;

import android.app.Activity;
import android.view.View;

import com.anythink.nativead.api.ATNativeAdRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Renderer handed to TopOn's NativeAd.renderAdView for the app's native ads. The views in
 * getClickViews are the ones NativeAd.prepare makes clickable.
 */
public class NativeAdRender implements ATNativeAdRenderer {
    private final Activity activity;
    private final List<View> clickViews = new ArrayList<>();

    public NativeAdRender(Activity activity) {
        this.activity = activity;
    }

    public List<View> getClickViews() {
        return clickViews;
    }
}
