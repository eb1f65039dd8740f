// Stand-in for the Mintegral SDK object com.mbridge.msdk.MBridgeSDK that MBridgeSDKFactory hands out.
package com.mbridge.msdk;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class MBridgeSDK {

    public void updateDialogWeakActivity(WeakReference<Activity> activity) {
    }
}
