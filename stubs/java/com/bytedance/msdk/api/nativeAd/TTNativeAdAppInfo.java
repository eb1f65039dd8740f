// Stand-in for the GroMore SDK's com.bytedance.msdk.api.nativeAd.TTNativeAdAppInfo: the app behind a
// download ad. The stand-in's ads are no app ads, so GMNativeAd gives none.
package com.bytedance.msdk.api.nativeAd;

import java.util.HashMap;
import java.util.Map;

public class TTNativeAdAppInfo {
    TTNativeAdAppInfo() {
    }

    public String getAppName() {
        return "";
    }

    public String getAuthorName() {
        return "";
    }

    public long getPackageSizeBytes() {
        return 0;
    }

    public String getPermissionsUrl() {
        return "";
    }

    public Map<String, String> getPermissionsMap() {
        return new HashMap<>();
    }

    public String getPrivacyAgreement() {
        return "";
    }

    public String getVersionName() {
        return "";
    }
}
