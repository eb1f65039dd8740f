/*
 * A loaded banner ad whose interaction listener the host sets.
 */
package com.seldenix.ssp.ad.api.listener;

import com.seldenix.ssp.ad.api.AdListener2;

public interface BannerAdHandle extends AdListener2 {
    void setListener(BannerAdInteractionListener listener);
}
