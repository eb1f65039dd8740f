package com.raldador.youzi.analysissdk;

import android.view.ViewGroup;

import com.seldenix.ssp.ad.a.i.a_2;
import com.seldenix.ssp.ad.a.i.c_2;

import java.util.List;

/**
 * Adapter for Lemon banner load results. Only the first banner in the list gets event handling,
 * and an empty list reports nothing.
 */
class LemonBannerListener implements c_2 {

    final ChannelConfig.AdCallback callback;
    final ViewGroup container;

    LemonBannerListener(ChannelConfig channelConfig, ChannelConfig.AdCallback adCallback, ViewGroup bannerContainer) {
        callback = adCallback;
        container = bannerContainer;
    }

    @Override
    public void e(List<a_2> bannerAd) {
        if(bannerAd!=null && !bannerAd.isEmpty()){
            a_2 ad = bannerAd.get(0);
            ad.e(new LemonBannerAdListener(this));
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // 加载失败时不回调
    }
}
