// Stand-in for the Oneway SDK's rewarded ad mobi.oneway.export.Ad.OWRewardedAd: a load is ready on the
// main looper; a show plays and, after OWStandIn.PLAY_MILLIS, finishes (completed) and closes.
package mobi.oneway.export.Ad;

import android.app.Activity;

import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.OWStandIn;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class OWRewardedAd {

    private final OWRewardedAdListener listener;
    private boolean ready;

    /**
     * Activity and placement id go unused in this stub.
     */
    public OWRewardedAd(Activity activity, String placementId, OWRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean fail = OWStandIn.takeFailure();
        OWStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    listener.onSdkError(OnewaySdkError.LOAD_ERROR, OWStandIn.ERROR_MSG);
                    return;
                }
                ready = true;
                listener.onAdReady();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * This stub puts nothing over the activity, unlike the real SDK, which shows the ad; only the
     * callbacks run.
     */
    public void show(Activity activity, final String tag) {
        ready = false;
        OWStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(tag);
            }
        });
        OWStandIn.postPlayEnd(new Runnable() {
            @Override
            public void run() {
                listener.onAdFinish(tag, OnewayAdCloseType.COMPLETED, "");
                listener.onAdClose(tag, OnewayAdCloseType.COMPLETED);
            }
        });
    }
}
