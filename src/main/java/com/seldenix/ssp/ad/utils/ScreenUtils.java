package com.seldenix.ssp.ad.utils;

import android.view.View;
import android.view.ViewGroup;

public class ScreenUtils {
    /**
     * Removes the view from its parent, if it has one.
     */
    public static void detachFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
