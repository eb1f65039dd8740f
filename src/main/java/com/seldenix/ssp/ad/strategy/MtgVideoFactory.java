/*
 * Single shared factory that makes a new Mintegral MBRewardVideoHandler on each call, bound to the
 * given activity, placement id and unit id.
 */
package com.seldenix.ssp.ad.strategy;

import android.app.Activity;

import com.mbridge.msdk.out.MBRewardVideoHandler;

/**
 * Creates the Mintegral reward video handlers.
 */
public class MtgVideoFactory {
    private static MtgVideoFactory instance;

    /**
     * Created on first call.
     */
    public static synchronized MtgVideoFactory getInstance() {
        if (instance == null) {
            instance = new MtgVideoFactory();
        }
        return instance;
    }

    public MBRewardVideoHandler createRewardVideo(Activity activity, String placementId, String unitId) {
        return new MBRewardVideoHandler(activity, placementId, unitId);
    }
}
