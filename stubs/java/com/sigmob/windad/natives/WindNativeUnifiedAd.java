// Stand-in for the Sigmob SDK's native loader com.sigmob.windad.natives.WindNativeUnifiedAd: a load
// calls back on the main looper with the requested number of plain native ads.
package com.sigmob.windad.natives;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindStandIn;

import java.util.ArrayList;
import java.util.List;

public class WindNativeUnifiedAd {

    private final WindNativeAdRequest request;
    private WindNativeAdLoadListener listener;

    public WindNativeUnifiedAd(WindNativeAdRequest request) {
        this.request = request;
    }

    public void setNativeAdLoadListener(WindNativeAdLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the Sigmob SDK, no request is made: the load succeeds with blank ads unless a test
     * set WindStandIn.failNextLoad.
     */
    public void loadAd() {
        final WindAdError error = WindStandIn.takeFailure();
        WindStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onAdError(error, request.placementId);
                    return;
                }
                List<WindNativeAdData> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, request.adCount); i++) {
                    ads.add(new WindNativeAdData());
                }
                listener.onAdLoad(ads, request.placementId);
            }
        });
    }

    public interface WindNativeAdLoadListener {
        void onAdError(WindAdError error, String placementId);

        void onAdLoad(List<WindNativeAdData> ads, String placementId);
    }
}
