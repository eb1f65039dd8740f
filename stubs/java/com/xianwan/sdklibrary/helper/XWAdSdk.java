// Stand-in for the XianWan offer-wall SDK (com.xianwan.sdklibrary, not served): setup.
package com.xianwan.sdklibrary.helper;

import android.app.Application;

public class XWAdSdk {

    static Application application;

    public static void init(Application app, String appId, String appSecret) {
        application = app;
    }

    public static void showLOG(boolean show) {
    }
}
