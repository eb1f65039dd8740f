package com.raldador.youzi.analysissdk;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Device identifiers for the analysis logs.
 */
public class AnalysisUtils {

    /**
     * A stable id for this device: a name-based UUID of the ANDROID_ID and the device's build
     * facts, so it stays the same across reinstalls on the same device.
     */
    public static String getUniqueId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String source = androidId + Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        return UUID.nameUUIDFromBytes(source.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
