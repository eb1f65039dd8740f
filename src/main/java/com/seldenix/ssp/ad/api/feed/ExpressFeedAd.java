package com.seldenix.ssp.ad.api.feed;

import com.seldenix.ssp.ad.api.AdListener2;

/**
 * A loaded express feed ad; the media sets its interaction listener here.
 */
public interface ExpressFeedAd extends AdListener2 {
    void setListener(ExpressFeedAdListener listener);
}
