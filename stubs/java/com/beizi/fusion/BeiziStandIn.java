// Stand-in helper for the Beizi SDK (com.beizi.fusion), not a Beizi class: the one test switch and
// the plain ad view shared by the Beizi stand-ins.
package com.beizi.fusion;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class BeiziStandIn {
    /** A test sets this to make the next load fail; that load clears it. */
    public static boolean failNextLoad;
    /** The error code a failed load reports. */
    public static final int ERROR_CODE = -1;
    /** How long a splash or full-screen ad stays up before it closes itself, in milliseconds. */
    public static final long SHOW_MILLIS = 5000;

    private BeiziStandIn() {
    }

    static boolean takeFailure() {
        boolean fail = failNextLoad;
        failNextLoad = false;
        return fail;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void postDelayed(Runnable r, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis);
    }

    /** One solid box with the word AD; a click on it runs onClick. */
    static View adView(Context context, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFF4A6FA5);
        view.setMinimumHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        view.setOnClickListener(onClick);
        return view;
    }

    /** Puts an ad box over the whole activity, as a full-screen ad. */
    static View showFullScreen(Activity activity, View.OnClickListener onClick) {
        View view = adView(activity, onClick);
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    static void remove(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
