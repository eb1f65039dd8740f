// Stand-in for the Oneway SDK's splash ad mobi.oneway.export.Ad.OWSplashAd: a load is ready on the main
// looper; a show puts a plain AD box into the container, reports taps as clicks and finishes after
// OWStandIn.PLAY_MILLIS.
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import mobi.oneway.export.AdListener.OWSplashAdListener;
import mobi.oneway.export.OWStandIn;
import mobi.oneway.export.enums.OnewaySdkError;

public class OWSplashAd {

    private final OWSplashAdListener listener;

    public OWSplashAd(Activity activity, String placementId, OWSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadSplashAd() {
        final boolean fail = OWStandIn.takeFailure();
        OWStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    listener.onAdError(OnewaySdkError.LOAD_ERROR, OWStandIn.ERROR_MSG);
                    return;
                }
                listener.onAdReady();
            }
        });
    }

    public void showSplashAd(ViewGroup container) {
        View view = OWStandIn.adView(container.getContext());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        OWStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
        OWStandIn.postPlayEnd(new Runnable() {
            @Override
            public void run() {
                listener.onAdFinish();
            }
        });
    }
}
