/*
 * Creates an AdEventListener for a given Activity, through one method.
 */
package com.seldenix.ssp.ad.api;

import android.app.Activity;

public interface AdFactory {
    AdEventListener create(Activity activity);
}
