/*
 * Holds the SDK's express ad together with the listener slot inherited from BannerListenerHolder.
 */
package com.seldenix.ssp.ad.banner;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * 穿山甲Banner广告持有类
 */
public class TtExpressAdWrapper extends BannerListenerHolder {
    private TTNativeExpressAd nativeAd;

    public TtExpressAdWrapper(TTNativeExpressAd item) {
        this.nativeAd = item;
    }
}
