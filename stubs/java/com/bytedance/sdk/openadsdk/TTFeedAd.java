// Stand-in for the CSJ SDK's self-rendered feed ad com.bytedance.sdk.openadsdk.TTFeedAd: plain text
// content; the host's container is shown once it is attached, and taps on the click views are clicks.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TTFeedAd {

    TTFeedAd() {
    }

    public String getTitle() {
        return "AD";
    }

    public String getDescription() {
        return "";
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, final AdInteractionListener listener) {
        CsjStandIn.bindNative(container, clickViews, () -> listener.onAdClicked(container, this), () -> listener.onAdShow(this));
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTFeedAd ad);

        void onAdShow(TTFeedAd ad);
    }
}
