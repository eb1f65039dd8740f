// Stand-in helper for the CSJ SDK stand-ins (com.bytedance.sdk.openadsdk), not a CSJ class: the one
// test switch and the plain ad view and main-looper posting the stand-ins share.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class CsjStandIn {
    /** A test sets this to make the next load fail; that load clears it. */
    public static boolean failNextLoad;
    /** The error code a failed load reports. */
    public static final int ERROR_CODE = -1;
    /** How long a splash or full-screen ad stays up before it closes itself, in milliseconds. */
    public static final long SHOW_MILLIS = 5000;
    /** The interaction type the stand-in's ads report: a landing page. */
    static final int INTERACTION_TYPE = 3;

    private CsjStandIn() {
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
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFF1E88E5);
        view.setMinimumHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        view.setOnClickListener(onClick);
        return view;
    }

    /** Runs action once on the main looper: now if view is attached to a window, else once it is. */
    static void onFirstAttach(View view, final Runnable action) {
        if (view.isAttachedToWindow()) {
            post(action);
            return;
        }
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

    /**
     * Shows an ad box over the whole activity, as a full-screen ad: onShow runs next on the main
     * looper, a click on the box runs onClick, and after SHOW_MILLIS the box goes and onClose runs.
     */
    static void showFullScreen(Activity activity, Runnable onShow, final Runnable onClick, final Runnable onClose) {
        final View view = adView(activity, v -> onClick.run());
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        post(onShow);
        postDelayed(() -> {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            onClose.run();
        }, SHOW_MILLIS);
    }
}
