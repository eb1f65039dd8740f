/*
 * Sends SDK log messages to Android's Log at info, debug or error level when the static
 * debugEnabled switch is on. Each tag is a fixed prefix plus the caller's simple class name, or
 * the string itself when the source is a String.
 */
package com.seldenix.ssp.ad.utils;

import android.util.Log;

public class AdLogger extends Thread {

    private final static String tag = AdLogger.class.getSimpleName();

    public static boolean debugEnabled = true;

    public static void logInfo(Object source, String message) {
        if (debugEnabled) {
            Log.i(getTagName(source), "" + message);
        }
    }

    public static void logDebug(Object source, String message) {
        if (debugEnabled) {
            Log.d(getTagName(source), "" + message);
        }
    }

    public static void logError(Object source, String message) {
        if (debugEnabled) {
            Log.e("" + getTagName(source), "" + message);
        }
    }

    /**
     * Example: an instance of a.b.Foo gives AD_ALLIANCE_SDK_Foo, and the string "DeviceUtil" gives
     * AD_ALLIANCE_SDK_DeviceUtil. A null source logs an error under this class's own tag and
     * returns null.
     */
    private static String getTagName(Object obj) {
        if (obj == null) {
            Log.e(tag, "getPureClassName() : object is null.");
            return null;
        }
        String objTagName = obj.getClass().getName();
        if ("java.lang.String".equals(objTagName)) {
            return "AD_ALLIANCE_SDK_" + obj.toString();
        }
        int sub = objTagName.lastIndexOf('.');
        if (sub > 0) {
            objTagName = objTagName.substring(sub + 1);
        }
        return "AD_ALLIANCE_SDK_" + objTagName;
    }

    public static void setDebugEnabled(boolean value) {
        debugEnabled = value;
    }

}
