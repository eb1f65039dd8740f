package com.raldador.youzi.analysissdk;

import com.seldenix.ssp.ad.a.j.a_2;
import com.seldenix.ssp.ad.a.j.c_2;

import java.util.List;

/**
 * Adapter for Lemon native load results. Every ad in the list gets its own event adapter, so
 * onLoadSuccess can fire once per ad. An empty list reports nothing.
 */
class LemonNativeListener implements c_2 {

    final ChannelConfig.AdCallback callback;

    LemonNativeListener(ChannelConfig channelConfig, ChannelConfig.AdCallback adCallback) {
        this.callback = adCallback;
    }

    @Override
    public void a(List<a_2> list) {
        if (list == null || list.isEmpty()) return;
        for (a_2 ad : list) {
            ad.a(new LemonNativeAdListener(this));
        }
    }

    @Override
    public void onError(int i, String s) {
        if (callback != null) {
            callback.onError(String.valueOf(i), s);
        }
    }
}
