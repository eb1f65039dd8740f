package ad.sdk.core;

import android.app.Application;

/**
 * Holds the application the ad callbacks run against; MyApplication hands it over at start.
 */
public class AdCallbackHolder {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }
}
