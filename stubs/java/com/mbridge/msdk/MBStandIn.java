// Stand-in helper for the Mintegral SDK stand-ins (com.mbridge.msdk.*): not a class of that SDK. It holds
// the test switches and the plain view and main-looper posting the stand-ins share.
package com.mbridge.msdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class MBStandIn {

    /** Set by a test: the next load or bid calls back its failure instead of succeeding. */
    public static boolean failNextLoad;

    /** The price a bid answers with; "0" (no price) unless a test sets one. */
    public static String bidPrice = "0";

    /** The win and loss notices sent for bids, oldest first: "win <token>" or "loss <token>". */
    public static final List<String> notices = new ArrayList<>();

    /** Main-looper time a shown splash or video runs before it ends. */
    public static final long PLAY_MILLIS = 3000;

    /** The message a failed load or bid reports. */
    public static final String ERROR_MSG = "no ad (stand-in)";

    private MBStandIn() {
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

    /** Runs action once, on the main looper, when view is first attached to a window. */
    public static void onFirstAttach(View view, final Runnable action) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(action);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
