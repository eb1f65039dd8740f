// Stand-in for the Kuaishou SDK's self-rendered ad com.kwad.sdk.api.KsNativeAd: plain text content;
// the host's container is shown once it is attached, and taps on the click views are clicks.
package com.kwad.sdk.api;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class KsNativeAd {

    KsNativeAd() {
    }

    public String getAppName() {
        return "AD";
    }

    public String getAdDescription() {
        return "";
    }

    public void registerViewForInteraction(final ViewGroup container, List<View> clickViews, final AdInteractionListener listener) {
        KsStandIn.bindNative(container, clickViews, () -> listener.onAdClicked(container, this), () -> listener.onAdShow(this));
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);
    }
}
