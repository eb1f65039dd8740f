/*
 * Concrete ExpressFeedHolder that GdtExpressFeedAd creates with null and hands to its load
 * callback.
 */
package com.seldenix.ssp.ad.impl.expressfeed;

import com.qq.e.ads.nativ.NativeExpressADView;

public class ExpressFeedWrapper extends ExpressFeedHolder {
    public ExpressFeedWrapper(NativeExpressADView view){
    }
}
