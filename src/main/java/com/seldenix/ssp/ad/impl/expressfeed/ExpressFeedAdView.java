/*
 * Holder type that ExpressFeedAd2 creates around its native ad view.
 */
package com.seldenix.ssp.ad.impl.expressfeed;

import com.anythink.nativead.api.ATNativeAdView;

public class ExpressFeedAdView extends ExpressFeedHolder {

    public ExpressFeedAdView(ATNativeAdView view) {
    }
}
