// Stand-in for the GDT SDK's com.qq.e.ads.rewardvideo.RewardVideoAD: a load arrives and is cached
// on the main looper; showAD puts a plain AD box over the activity, shown, exposed, played to the
// end and rewarded at once, and closed GdtStandIn.SHOW_MILLIS later.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.GdtStandIn;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD implements IBidding {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        final AdError error = GdtStandIn.takeFailure();
        GdtStandIn.post(() -> {
            if (error != null) {
                listener.onError(error);
            } else {
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public void showAD(Activity activity) {
        GdtStandIn.showFullScreen(activity, () -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            listener.onReward(new HashMap<>());
        }, listener::onADClick, listener::onADClose);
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
