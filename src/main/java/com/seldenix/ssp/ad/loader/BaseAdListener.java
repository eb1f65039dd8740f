/*
 * Abstract base implementing AdListener2 without adding any members.
 */
package com.seldenix.ssp.ad.loader;

import com.seldenix.ssp.ad.api.AdListener2;

public abstract class BaseAdListener implements AdListener2 {
}
