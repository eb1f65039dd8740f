// Shared by the ad network stand-ins (…StandIn classes, which extend it): not a class of any SDK.
// The plain ad view, main-looper posting and the show times every stand-in uses.
package adstandin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class AdBox {
    /** How long a splash or full-screen ad stays up before it closes itself, in milliseconds. */
    public static final long SHOW_MILLIS = 5000;
    /** Main-looper time a shown splash or video runs before it ends. */
    public static final long PLAY_MILLIS = 3000;

    protected AdBox() {
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis);
    }

    public static void postPlayEnd(Runnable r) {
        postDelayed(r, PLAY_MILLIS);
    }

    /** A solid box with the word AD. */
    public static View adView(Context context) {
        return adView(context, null);
    }

    /** One solid box with the word AD; a click on it runs onClick. */
    public static View adView(Context context, View.OnClickListener onClick) {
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
    public static void onFirstAttach(View view, final Runnable action) {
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

    /** A self-rendered ad's views: taps on the click views run onClick, the container's first attach runs onShow. */
    public static void bindNative(View container, List<View> clickViews, final Runnable onClick, Runnable onShow) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> onClick.run());
        }
        onFirstAttach(container, onShow);
    }

    /** Puts an ad box over the whole activity, as a full-screen ad. */
    public static View showFullScreen(Activity activity, View.OnClickListener onClick) {
        View view = adView(activity, onClick);
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Shows an ad box over the whole activity, as a full-screen ad: onShow runs next on the main
     * looper, a click on the box runs onClick, and after SHOW_MILLIS the box goes and onClose runs.
     */
    public static void showFullScreen(Activity activity, Runnable onShow, final Runnable onClick, final Runnable onClose) {
        final View view = showFullScreen(activity, v -> onClick.run());
        post(onShow);
        postDelayed(() -> {
            remove(view);
            onClose.run();
        }, SHOW_MILLIS);
    }

    public static void remove(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
