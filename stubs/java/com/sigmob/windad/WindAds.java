// Stand-in for the Sigmob SDK's entry point com.sigmob.windad.WindAds.
package com.sigmob.windad;

public class WindAds {

    private static final WindAds SHARED = new WindAds();

    public static WindAds sharedAds() {
        return SHARED;
    }

    /** The bidding token; a fixed plain value here. */
    public String getSDKToken() {
        return "sigmob-stand-in-token";
    }
}
