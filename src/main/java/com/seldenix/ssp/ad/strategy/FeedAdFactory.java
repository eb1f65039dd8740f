/*
 * AdFactory that answers each create call with a new AdDispatcher bound to the given activity.
 */
package com.seldenix.ssp.ad.strategy;

import android.app.Activity;

import com.seldenix.ssp.ad.api.AdEventListener;
import com.seldenix.ssp.ad.api.AdFactory;

public class FeedAdFactory implements AdFactory {
    @Override
    public AdEventListener create(Activity activity) {
        return new AdDispatcher(activity);
    }
}
