// Stand-in for the TopOn SDK's com.anythink.nativead.api.NativeAd: renderAdView fills the given
// ATNativeAdView with a plain AD box and reports an impression; a click on the box or on a view
// given to prepare reports a click.
package com.anythink.nativead.api;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.TopOnStandIn;

import java.util.List;

public class NativeAd {
    private final ATAdInfo adInfo = new ATAdInfo();
    private ATNativeEventExListener eventListener;

    NativeAd() {
    }

    public void setNativeEventListener(ATNativeEventExListener listener) {
        this.eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
    }

    public void renderAdView(final ATNativeAdView view, ATNativeAdRenderer renderer) {
        view.removeAllViews();
        view.addView(TopOnStandIn.adView(view.getContext(), clickOn(view)),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TopOnStandIn.post(new Runnable() {
            @Override
            public void run() {
                eventListener.onAdImpressed(view, adInfo);
            }
        });
    }

    public void prepare(ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
        for (View clickView : clickViews) {
            clickView.setOnClickListener(clickOn(view));
        }
    }

    public void destory() {
    }

    private View.OnClickListener clickOn(final ATNativeAdView view) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventListener.onAdClicked(view, adInfo);
            }
        };
    }
}
