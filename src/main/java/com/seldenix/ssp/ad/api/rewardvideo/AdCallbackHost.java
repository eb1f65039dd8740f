package com.seldenix.ssp.ad.api.rewardvideo;

import com.seldenix.ssp.ad.api.AdListener2;

/**
 * A loaded reward video; the media sets its interaction listener here.
 */
public interface AdCallbackHost extends AdListener2 {
    void setCallback(AdInteractionListener callback);
}
