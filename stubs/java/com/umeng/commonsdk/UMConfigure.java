/*
 * Stand-in for the Umeng analytics SDK's UMConfigure (com.umeng.umsdk:common). The served jar's
 * classes carry no stack-map frames and fail the host JVM's verifier, so this plain stand-in takes
 * its place: no analytics service is reached, there is no Umeng device id and no OAID.
 */
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType,
            String pushSecret) {
    }

    public static String getUMIDString(Context context) {
        return null;
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        listener.onGetOaid(null);
    }
}
