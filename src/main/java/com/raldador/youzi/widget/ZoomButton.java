package com.raldador.youzi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button that shrinks a little while pressed and returns to full size when released.
 */
public class ZoomButton extends Button {

    private static final float PRESSED_SCALE = 0.9f;

    public ZoomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Animates only when the pressed state changes, since lists and parents also call this with
     * the state the button already has.
     */
    @Override
    public void setPressed(boolean pressed) {
        boolean changed = pressed != isPressed();
        super.setPressed(pressed);
        if (changed) {
            float scale = pressed ? PRESSED_SCALE : 1f;
            animate().scaleX(scale).scaleY(scale).setDuration(100).start();
        }
    }
}
