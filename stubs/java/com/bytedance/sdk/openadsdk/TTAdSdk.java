// Stand-in for the CSJ SDK's com.bytedance.sdk.openadsdk.TTAdSdk: the entry to the ad manager.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager AD_MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
