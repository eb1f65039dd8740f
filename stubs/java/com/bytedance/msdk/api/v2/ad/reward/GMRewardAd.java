// Stand-in for the GroMore SDK's com.bytedance.msdk.api.v2.ad.reward.GMRewardAd: a load succeeds on
// the main looper; showRewardAd puts a plain AD box over the activity, shown, played to the end and
// rewarded at once and closed GroMoreStandIn.SHOW_MILLIS later; a click on it is reported.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.GroMoreStandIn;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd {
    private GMRewardedAdListener listener;
    private boolean ready;

    public GMRewardAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMAdSlotRewardVideo adSlot, final GMRewardedAdLoadCallback callback) {
        final AdError error = GroMoreStandIn.takeFailure();
        GroMoreStandIn.post(() -> {
            if (error != null) {
                callback.onRewardVideoLoadFail(error);
                return;
            }
            ready = true;
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    /** The listener for a second play; the stand-in offers none, so it is never called. */
    public void setRewardPlayAgainListener(GMRewardedAdListener listener) {
    }

    public void showRewardAd(Activity activity) {
        ready = false;
        GroMoreStandIn.showFullScreen(activity, () -> {
            if (listener != null) {
                listener.onRewardedAdShow();
                listener.onVideoComplete();
                listener.onRewardVerify(new RewardItem());
            }
        }, () -> {
            if (listener != null) {
                listener.onRewardClick();
            }
        }, () -> {
            if (listener != null) {
                listener.onRewardedAdClosed();
            }
        });
    }
}
