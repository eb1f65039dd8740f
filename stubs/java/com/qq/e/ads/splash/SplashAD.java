// Stand-in for the GDT SDK's com.qq.e.ads.splash.SplashAD: fetchAdOnly loads on the main looper;
// showAd puts a plain AD box in the container, which is presented and exposed once attached and
// dismissed GdtStandIn.SHOW_MILLIS later.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.GdtStandIn;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class SplashAD implements IBidding {
    private final Context context;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        final AdError error = GdtStandIn.takeFailure();
        GdtStandIn.post(() -> {
            if (error != null) {
                listener.onNoAD(error);
            } else {
                listener.onADLoaded(Long.MAX_VALUE);
            }
        });
    }

    public void showAd(ViewGroup container) {
        View view = GdtStandIn.adView(context, v -> listener.onADClicked());
        GdtStandIn.onFirstAttach(view, () -> {
            listener.onADPresent();
            listener.onADExposure();
            GdtStandIn.postDelayed(listener::onADDismissed, GdtStandIn.SHOW_MILLIS);
        });
        container.addView(view);
    }

    public int getECPM() {
        return GdtStandIn.ecpm;
    }

    public String getECPMLevel() {
        return GdtStandIn.ecpmLevel;
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }
}
