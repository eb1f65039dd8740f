/*
 * Marker type for a loaded draw ad; adds nothing to AdListener2.
 */
package com.seldenix.ssp.ad.api.draw;

import com.seldenix.ssp.ad.api.AdListener2;

public interface ExpressAd extends AdListener2 {
}
