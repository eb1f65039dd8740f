/*
 * Draws a filled red circle fitted to the smaller side; from two seconds after attaching, a task
 * on the view's message queue reposts itself each interval and rotates the view only when it is
 * visible.
 */
package com.raldador.youzi.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A red dot that gives a short shake every 2 seconds while it is attached and visible, to draw the
 * eye to something new.
 */
public class ShakeRedPoint extends View {

    private static final long SHAKE_INTERVAL = 2000;

    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable shakeRunnable = new Runnable() {
        @Override
        public void run() {
            if (getVisibility() == VISIBLE) {
                ObjectAnimator.ofFloat(ShakeRedPoint.this, "rotation", 0f, -20f, 20f, -20f, 20f, 0f)
                        .setDuration(500)
                        .start();
            }
            // Reposts even while hidden, so shaking resumes on the next tick once the view is
            // visible again.
            postDelayed(this, SHAKE_INTERVAL);
        }
    };

    public ShakeRedPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        pointPaint.setColor(Color.RED);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(shakeRunnable, SHAKE_INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the task ends the loop; without it a reattach would post a second loop beside
        // the first.
        removeCallbacks(shakeRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, pointPaint);
    }
}
