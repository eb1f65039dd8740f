// Stand-in helper for the Sigmob SDK stand-ins (com.sigmob.windad.*): not a class of that SDK. It holds
// the one test switch and the plain view and main-looper posting the stand-ins share.
package com.sigmob.windad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class WindStandIn {

    /** Set by a test: the next load calls back its load error instead of loading. */
    public static boolean failNextLoad;

    /** Main-looper time a shown splash or video runs before it ends. */
    public static final long PLAY_MILLIS = 3000;

    private WindStandIn() {
    }

    /** Reads and clears failNextLoad: the error the next load reports, or null. */
    public static WindAdError takeFailure() {
        if (!failNextLoad) {
            return null;
        }
        failNextLoad = false;
        return new WindAdError(-1, "no ad (stand-in)");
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
