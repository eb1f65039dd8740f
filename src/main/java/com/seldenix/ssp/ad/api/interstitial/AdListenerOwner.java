package com.seldenix.ssp.ad.api.interstitial;

import com.seldenix.ssp.ad.api.AdListener2;

/**
 * A loaded interstitial; the media sets its interaction listener here.
 */
public interface AdListenerOwner extends AdListener2 {
    void setListener(AdCloseListener listener);
}
