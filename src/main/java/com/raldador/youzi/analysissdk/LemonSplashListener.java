package com.raldador.youzi.analysissdk;

import com.seldenix.ssp.ad.a.m.a_2;
import com.seldenix.ssp.ad.a.m.c_2;

/**
 * Adapter for Lemon splash load results. Per-ad events go through LemonSplashAdListener, which
 * reads callback from this object. The callback may be null.
 */
class LemonSplashListener implements c_2 {

    final ChannelConfig.AdCallback callback;

    LemonSplashListener(ChannelConfig channelConfig, ChannelConfig.AdCallback adCallback) {
        this.callback = adCallback;
    }


    @Override
    public void b(a_2 splashAd) {
        // Every splash that is delivered gets a new event adapter bound to the same callback.
        splashAd.c(new LemonSplashAdListener(this));
    }

    @Override
    public void g() {
        // Reported as "-1" with the same message the TopOn splash uses on timeout.
        if (callback != null) {
            callback.onError("-1", "超时");
        }
    }

    @Override
    public void onError(int i, String s) {
        if (callback != null) {
            callback.onError(String.valueOf(i), s);
        }
    }
}
