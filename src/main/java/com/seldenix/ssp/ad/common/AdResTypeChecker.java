package com.seldenix.ssp.ad.common;

/**
 * Meaning of SAAllianceAdData.restype: 1 and 2 are own-material ads, 3 and 4 own ads from the API,
 * 5 a list of SDK sources. Odd own types carry the text label "广告", even ones the logo label.
 */
public class AdResTypeChecker {
    public static boolean isAllianceAd(int restype) {
        return restype == 1 || restype == 2;
    }

    public static boolean isAllianceApiAd(int restype) {
        return restype == 3 || restype == 4;
    }

    public static boolean isSdkAd(int restype) {
        return restype == 5;
    }

    public static boolean isTextAd(int restype) {
        return restype == 1 || restype == 3;
    }

    public static boolean isLogoAd(int restype) {
        return restype == 2 || restype == 4;
    }
}
