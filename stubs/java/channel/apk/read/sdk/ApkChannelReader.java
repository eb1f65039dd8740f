// Stand-in for the APK channel-name reader (channel.apk.read.sdk, not served). An app installed
// here carries no channel in its APK.
package channel.apk.read.sdk;

import android.content.Context;

public class ApkChannelReader {

    // No channel in the APK: no name.
    public static String getChannelName(Context context) {
        return null;
    }
}
