// Stand-in for Walle's channel reader (com.meituan.android:walle, not served). An app installed
// here carries no Walle channel block in its APK.
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {

    // No channel in the APK: the caller's default.
    public static String getChannel(Context context, String defaultChannel) {
        return defaultChannel;
    }
}
