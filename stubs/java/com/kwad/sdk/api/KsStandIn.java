// Stand-in helper for the Kuaishou SDK stand-ins (com.kwad.sdk.api): not a class of that SDK. It holds
// the one test switch and the plain view and main-looper posting the stand-ins share.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class KsStandIn {

    /** Set by a test: the next load calls back onError instead of loading. */
    public static boolean failNextLoad;

    /** Main-looper time a shown splash or video runs before it ends. */
    public static final long PLAY_MILLIS = 3000;

    private KsStandIn() {
    }

    static boolean takeFailure() {
        boolean fail = failNextLoad;
        failNextLoad = false;
        return fail;
    }

    static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    static void postPlayEnd(Runnable action) {
        new Handler(Looper.getMainLooper()).postDelayed(action, PLAY_MILLIS);
    }

    /** A solid box with the word AD. */
    static View adView(Context context) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFF1E88E5);
        return view;
    }

    /** Runs action once, on the main looper, when view is first attached to a window. */
    static void onFirstAttach(View view, final Runnable action) {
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
