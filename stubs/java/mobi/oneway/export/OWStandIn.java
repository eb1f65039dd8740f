// Stand-in helper for the Oneway SDK stand-ins (mobi.oneway.export.*): not a class of that SDK. It holds
// the one test switch and the plain view and main-looper posting the stand-ins share.
package mobi.oneway.export;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class OWStandIn {

    /** Set by a test: the next load calls back its error instead of loading. */
    public static boolean failNextLoad;

    /** Main-looper time a shown splash or video runs before it ends. */
    public static final long PLAY_MILLIS = 3000;

    /** The message a failed load reports. */
    public static final String ERROR_MSG = "no ad (stand-in)";

    private OWStandIn() {
    }

    /** Reads and clears failNextLoad. */
    public static boolean takeFailure() {
        boolean fail = failNextLoad;
        failNextLoad = false;
        return fail;
    }

    public static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    public static void postPlayEnd(Runnable action) {
        new Handler(Looper.getMainLooper()).postDelayed(action, PLAY_MILLIS);
    }

    /** A solid box with the word AD. */
    public static View adView(Context context) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFF1E88E5);
        return view;
    }
}
