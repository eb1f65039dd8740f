package com.seldenix.ssp.ad.strategy;

import android.content.Context;

import com.seldenix.ssp.ad.utils.GamePrefs;

/**
 * The SDK's process-wide state: the application context given at init, and the user facts the
 * strategy answer carries.
 */
public class AllianceSdk {
    private static AllianceSdk instance;
    /** From the strategy answer: whether the user is new, and when they registered. */
    public static String isNewUser;
    public static String registerTime;
    private Context context;

    public static synchronized AllianceSdk getInstance() {
        if (instance == null) {
            instance = new AllianceSdk();
        }
        return instance;
    }

    /**
     * Keeps the application context and binds the SDK's preferences to it.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        GamePrefs.getInstance().init(this.context);
    }

    public Context getContext() {
        return context;
    }
}
