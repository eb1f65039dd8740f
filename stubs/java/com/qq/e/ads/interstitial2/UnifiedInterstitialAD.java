// Stand-in for the GDT SDK's com.qq.e.ads.interstitial2.UnifiedInterstitialAD: a load is received
// and rendered on the main looper; show puts a plain AD box over the activity, opened and exposed
// at once and closed GdtStandIn.SHOW_MILLIS later.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.GdtStandIn;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class UnifiedInterstitialAD implements IBidding {
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void setVideoOption(VideoOption videoOption) {
    }

    /** The stand-in's ads are images, so no video events come. */
    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
    }

    public void loadAD() {
        final AdError error = GdtStandIn.takeFailure();
        GdtStandIn.post(() -> {
            if (error != null) {
                listener.onNoAD(error);
            } else {
                listener.onADReceive();
                listener.onRenderSuccess();
            }
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show(Activity activity) {
        GdtStandIn.showFullScreen(activity, () -> {
            listener.onADOpened();
            listener.onADExposure();
        }, listener::onADClicked, listener::onADClosed);
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
    }

    /** Pattern 1: an image ad, not a video (2). */
    public int getAdPatternType() {
        return 1;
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
