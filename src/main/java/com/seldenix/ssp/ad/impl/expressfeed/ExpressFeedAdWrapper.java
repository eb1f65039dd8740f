/*
 * Holds one TT native express ad, set at construction, for the feed holder base class.
 */
package com.seldenix.ssp.ad.impl.expressfeed;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class ExpressFeedAdWrapper extends ExpressFeedHolder {
    private TTNativeExpressAd expressAd;

    public ExpressFeedAdWrapper(TTNativeExpressAd expressAd) {
        this.expressAd = expressAd;
    }
}
