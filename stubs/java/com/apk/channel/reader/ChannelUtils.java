// Stand-in for the APK channel reader (com.apk.channel.reader, not served). It reads values that a
// build step writes into the APK's signing block; an app installed here carries none.
package com.apk.channel.reader;

import android.content.Context;

public class ChannelUtils {

    // No channel in the APK: no value for any key.
    public static String getChannelValue(Context context, String key) {
        return null;
    }
}
