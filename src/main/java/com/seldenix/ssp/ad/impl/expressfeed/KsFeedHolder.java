/*
 * Holder type for KsAdSDK feed loads; adds nothing beyond ExpressFeedHolder.
 */
package com.seldenix.ssp.ad.impl.expressfeed;

public class KsFeedHolder extends ExpressFeedHolder {

    public KsFeedHolder() {
        super();
    }

}
