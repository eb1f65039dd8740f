// Stand-in for the TopOn SDK's com.anythink.banner.api.ATBannerView: a load fills this view with a
// plain AD box; a click on it reports a click.
package com.anythink.banner.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.TopOnStandIn;

public class ATBannerView extends FrameLayout {
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    /**
     * The placement id is ignored in this stub, while TopOn uses it to pick the ad unit that
     * loadAd requests.
     */
    public void setPlacementId(String placementId) {
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final AdError error = TopOnStandIn.takeFailure();
        TopOnStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onBannerFailed(error);
                    return;
                }
                final ATAdInfo adInfo = new ATAdInfo();
                removeAllViews();
                addView(TopOnStandIn.adView(getContext(), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onBannerClicked(adInfo);
                    }
                }), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                listener.onBannerLoaded();
                listener.onBannerShow(adInfo);
            }
        });
    }
}
