/*
 * Wraps one static SharedPreferences field used for the first-launch flag, stored longs, string
 * reads and price and token entries. Which file that field points to depends on what binds it.
 * init always binds "yx_game", the long accessors bind "yx_game" only while the field is null, and
 * clearTouristPrefs binds "tourists" only while it is null. setNotFirstLaunch, isFirstLaunch,
 * clearPrefs and clearPriceTokens use whatever is bound, so init or a long accessor must run
 * before them.
 */
package com.seldenix.ssp.ad.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class GamePrefs {
    private static SharedPreferences preferences;

    private static GamePrefs instance;
    public static String touristPrefName = "tourists";
    public static String cumulativeTimeKey = "CUMULATIVE_TIME";//累计登陆时间

    //标记已不是第一次登陆
    public static void setNotFirstLaunch() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("FIRST", false);
        editor.commit();
    }

    /**
     * Binding the field here while it is null makes later static calls act on the "tourists" file,
     * until init rebinds it.
     */
    public static void clearTouristPrefs(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(touristPrefName, 0);
        }
        // Clears the "tourists" file, whichever file the field is bound to.
        context.getSharedPreferences(touristPrefName, 0).edit().clear().apply();
    }

    public static void clearPrefs() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Defaults to true when FIRST is absent, so a fresh file reports a first launch until
     * setNotFirstLaunch writes false.
     */
    public static Boolean isFirstLaunch() {
        return preferences.getBoolean("FIRST", true);
    }

    /**
     * Lazily creates one shared instance under the class lock. Since the preferences field is
     * static, every instance reads the same file anyway.
     */
    public static synchronized GamePrefs getInstance() {
        if (instance == null) {
            instance = new GamePrefs();
        }
        return instance;
    }

    public static long getLong(Context context, String key, long defValue) {
        if (preferences == null)
            preferences = context.getSharedPreferences("yx_game", Context.MODE_PRIVATE);

        return preferences.getLong(key, defValue);
    }

    public static void putLong2(Context context, String key, long value) {
        if (preferences == null)
            preferences = context.getSharedPreferences("yx_game", Context.MODE_PRIVATE);
        preferences.edit().putLong(key, value).commit();
    }

    public void clearPriceTokens() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("Reprice");
        editor.remove("Inprice");
        editor.remove("feedprice");
        editor.remove("splprice");

        editor.remove("Retoken");
        editor.remove("Intoken");
        editor.remove("feedtoken");
        editor.remove("spltoken");

        editor.commit();
    }

    public String getString(String key, String defValue) {

        if (preferences == null) {
            return "";
        } else if (key == null) {
            return "";
        } else {
            // Returns "" instead of null when nothing is bound, the key is null, or the stored
            // value and defValue are both null.
            if (preferences.getString(key, defValue) == null) {
                return "";
            } else {
                return preferences.getString(key, defValue);
            }
        }
    }


    public GamePrefs() {
    }

    public void init(Context context) {
        if (context != null) {
            preferences = context.getSharedPreferences("yx_game", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
        }
        return;
    }
}
