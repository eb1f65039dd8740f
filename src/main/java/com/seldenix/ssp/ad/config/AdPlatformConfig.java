/*
 * Supplies the app id of each ad network through static getters. The fields are private with no
 * setters, so each getter always returns its field's initial string.
 */
package com.seldenix.ssp.ad.config;

/**
 * App ids of the ad networks the SDK loads from.
 */
public class AdPlatformConfig {
    /**
     * Each of the seven ids is read only through its matching getter below.
     */
    private static String csjAppId = "YOUR_CSJ_APP_ID";
    private static String gdtAppId = "YOUR_GDT_APP_ID";
    private static String ksAppId = "YOUR_KS_APP_ID";
    private static String sigmobAppId = "YOUR_SIGMOB_APP_ID";
    private static String mtgAppId = "YOUR_MTG_APP_ID";
    private static String beiziAppId = "YOUR_BEIZI_APP_ID";
    private static String onewayAppId = "YOUR_ONEWAY_APP_ID";

    public static String getCsjAppId() {
        return csjAppId;
    }

    public static String getGdtAppId() {
        return gdtAppId;
    }

    public static String getKsAppId() {
        return ksAppId;
    }

    public static String getSigmobAppId() {
        return sigmobAppId;
    }

    public static String getMtgAppId() {
        return mtgAppId;
    }

    public static String getBeiziAppId() {
        return beiziAppId;
    }

    public static String getOnewayAppId() {
        return onewayAppId;
    }
}
