// Stand-in for the CSJ SDK's com.bytedance.sdk.openadsdk.TTSplashAd: its view is one plain AD box,
// shown once attached and timed over CsjStandIn.SHOW_MILLIS later; a click on it is reported.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTSplashAd {
    private final Context context;
    private View splashView;
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        this.context = context;
    }

    public View getSplashView() {
        if (splashView == null) {
            splashView = CsjStandIn.adView(context, v -> {
                if (listener != null) {
                    listener.onAdClicked(v, CsjStandIn.INTERACTION_TYPE);
                }
            });
            // This stub has no skip control and never calls onAdSkip, unlike the real SDK splash,
            // whose skip button reports it.
            CsjStandIn.onFirstAttach(splashView, () -> {
                if (listener != null) {
                    listener.onAdShow(splashView, CsjStandIn.INTERACTION_TYPE);
                }
                CsjStandIn.postDelayed(() -> {
                    if (listener != null) {
                        listener.onAdTimeOver();
                    }
                }, CsjStandIn.SHOW_MILLIS);
            });
        }
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
