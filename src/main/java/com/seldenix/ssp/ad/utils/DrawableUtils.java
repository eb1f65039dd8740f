package com.seldenix.ssp.ad.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class DrawableUtils {
    /**
     * The drawable of the resource id, or null without a context.
     */
    public static Drawable getDrawable(Context context, int resId) {
        if (context == null) {
            return null;
        }
        return context.getResources().getDrawable(resId, context.getTheme());
    }
}
