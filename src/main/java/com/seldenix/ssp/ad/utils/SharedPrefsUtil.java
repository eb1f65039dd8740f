/*
 * Reads and writes string values in a named SharedPreferences file. A null or empty file name
 * falls back to "configuration". Every call looks the file up again and also keeps it in a static
 * field.
 */
package com.seldenix.ssp.ad.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SharedPrefsUtil {

    private static SharedPreferences sharedPreferences;

    private static SharedPreferences getPreferences(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            sharedPreferences = context.getSharedPreferences("configuration", Context.MODE_PRIVATE);
        } else {
            sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    public static String getString(Context context, String key, String param_key) {
        SharedPreferences sharedPreferences = getPreferences(context, key);
        // A missing key reads as an empty string, never null.
        return sharedPreferences.getString(param_key, "");
    }

    public static void putString(Context context, String key, String param_key, String param_value) {
        SharedPreferences sharedPreferences = getPreferences(context, key);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(param_key, param_value);
        // commit writes synchronously, so the value is on disk by the time the method returns.
        editor.commit();
    }
}
