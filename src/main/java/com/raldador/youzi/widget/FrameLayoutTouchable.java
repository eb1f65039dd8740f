package com.raldador.youzi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout holding one of the web screen's floating buttons. Touches reach its children as in
 * any FrameLayout.
 */
public class FrameLayoutTouchable extends FrameLayout {

    public FrameLayoutTouchable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
