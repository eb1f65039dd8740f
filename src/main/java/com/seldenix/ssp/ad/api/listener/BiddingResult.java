package com.seldenix.ssp.ad.api.listener;

import com.seldenix.ssp.ad.api.AdListener2;

/**
 * A loaded splash ad; the media sets its interaction listener here.
 */
public interface BiddingResult extends AdListener2 {
    void setBidListener(AdBidListener listener);
}
