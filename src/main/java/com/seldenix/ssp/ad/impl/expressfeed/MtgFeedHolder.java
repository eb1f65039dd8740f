/*
 * Holder created on each successful MBridge load; adds nothing to ExpressFeedHolder.
 */
package com.seldenix.ssp.ad.impl.expressfeed;

public class MtgFeedHolder extends ExpressFeedHolder {

    public MtgFeedHolder() {
        super();
    }

}
