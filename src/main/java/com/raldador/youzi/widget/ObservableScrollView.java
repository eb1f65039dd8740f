package com.raldador.youzi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports when scrolling has stopped: once 2 seconds pass with no further scroll
 * change, the ScrollStop2SecListener is called, once per stop.
 */
public class ObservableScrollView extends ScrollView {

    private static final long STOP_DELAY = 2000;

    private ScrollStop2SecListener scrollStop2SecListener;
    private final Runnable scrollStopRunnable = () -> {
        if (scrollStop2SecListener != null) {
            scrollStop2SecListener.onScrollStop2Sec();
        }
    };

    public interface ScrollStop2SecListener {
        void onScrollStop2Sec();
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollStop2SecListener(ScrollStop2SecListener scrollStop2SecListener) {
        this.scrollStop2SecListener = scrollStop2SecListener;
    }

    /**
     * Every change restarts the 2 second wait, so only the last change of a scroll reports.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        removeCallbacks(scrollStopRunnable);
        postDelayed(scrollStopRunnable, STOP_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollStopRunnable);
        super.onDetachedFromWindow();
    }
}
