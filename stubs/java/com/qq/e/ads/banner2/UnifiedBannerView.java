// Stand-in for the GDT SDK's com.qq.e.ads.banner2.UnifiedBannerView: a view holding one plain AD
// box. loadAD is received on the main looper; the banner is exposed once loaded and attached, and
// a click on it is reported.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.GdtStandIn;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    /** The stand-in's banner does not refresh. */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        final AdError error = GdtStandIn.takeFailure();
        GdtStandIn.post(() -> {
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            removeAllViews();
            addView(GdtStandIn.adView(getContext(), v -> listener.onADClicked()));
            listener.onADReceive();
            GdtStandIn.onFirstAttach(this, listener::onADExposure);
        });
    }
}
