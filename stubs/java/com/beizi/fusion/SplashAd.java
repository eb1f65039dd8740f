// Stand-in for the Beizi SDK's com.beizi.fusion.SplashAd: loads a plain AD box, shows it in the
// given container and closes it after BeiziStandIn.SHOW_MILLIS.
package com.beizi.fusion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
    private final Context context;
    private final AdListener listener;

    public SplashAd(Context context, View skipView, String adUnitId, AdListener listener, long timeout) {
        this.context = context;
        this.listener = listener;
    }

    public void loadAd(int width, int height) {
        // The size is ignored and no ad is fetched, unlike in the Beizi SDK; the load fails only
        // when a test has set BeiziStandIn.failNextLoad.
        final boolean fail = BeiziStandIn.takeFailure();
        BeiziStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    listener.onAdFailedToLoad(BeiziStandIn.ERROR_CODE);
                } else {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void show(ViewGroup container) {
        final View view = BeiziStandIn.adView(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        BeiziStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShown();
            }
        });
        BeiziStandIn.postDelayed(new Runnable() {
            @Override
            public void run() {
                BeiziStandIn.remove(view);
                listener.onAdClosed();
            }
        }, BeiziStandIn.SHOW_MILLIS);
    }

    public void reportNotShow() {
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
    }

    public interface SplashClickEyeListener {
        void isSupportSplashClickEye(boolean isSupport);

        void onSplashClickEyeAnimationFinish();
    }
}
