/*
 * Receives the SDK's banner load result and attaches a LemonBannerAdListener to the loaded banner;
 * that listener later reads this object's callback and container.
 */
package com.raldador.youzi.analysissdk;

import android.view.ViewGroup;

import com.seldenix.ssp.ad.api.listener.AdLoaderConfig;
import com.seldenix.ssp.ad.api.listener.BannerAdHandle;

import java.util.List;

class LemonBannerListener implements AdLoaderConfig {

    final FuseAdManager.AdCallback callback;
    final ViewGroup container;

    LemonBannerListener(FuseAdManager channelConfig, FuseAdManager.AdCallback adCallback, ViewGroup bannerContainer) {
        callback = adCallback;
        container = bannerContainer;
    }

    @Override
    public void onAdsLoaded(List bannerAd) {
        // Only the first element gets a listener, so any further banners in the list send no
        // events here. A null or empty list does nothing, and an element of another type fails the
        // BannerAdHandle cast.
        if(bannerAd!=null && !bannerAd.isEmpty()){
            BannerAdHandle ad = (BannerAdHandle) bannerAd.get(0);
            ad.setListener(new LemonBannerAdListener(this));
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // 加载失败时不回调
    }
}
