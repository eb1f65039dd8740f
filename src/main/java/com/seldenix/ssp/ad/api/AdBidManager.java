package com.seldenix.ssp.ad.api;

import android.app.Activity;

import com.seldenix.ssp.ad.strategy.FeedAdFactory;

/**
 * Entry of the SDK: hands out the loader of an activity.
 */
public class AdBidManager {
    private static AdBidManager instance;
    private final AdFactory factory = new FeedAdFactory();

    public static synchronized AdBidManager getInstance() {
        if (instance == null) {
            instance = new AdBidManager();
        }
        return instance;
    }

    public AdEventListener createLoader(Activity activity) {
        return factory.create(activity);
    }
}
