package com.raldador.youzi.analysissdk;

import android.app.Activity;

/**
 * Ad setup for the main screen.
 */
public class AdHelper {

    /**
     * Makes sure the ad SDK of the current platform is set up: initAdSdk normally runs on the
     * splash screen, and runs here when it has not matched a platform and package yet.
     */
    public static void initAds(Activity activity) {
        FuseAdManager fuseAdManager = FuseAdManager.getInstance();
        if (fuseAdManager.posIds == null) {
            fuseAdManager.initAdSdk(activity.getApplication());
        }
    }
}
