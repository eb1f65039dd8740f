/*
 * Converts dp to pixels and reads the default display's size from the window manager service.
 */
package com.seldenix.ssp.ad.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class DisplayUtils {

    /**
     * dp转 px
     */
    public static int dpToPx(Context context, float dpValue){
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, so 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5.
        return (int) (dpValue * scale + 0.5F);
    }

    /**
     * 屏幕高度
     */
    public static int getScreenHeight(Context context){
        Point screenSize = getScreenSize(context);
        return screenSize.y;
    }

    public static Point getScreenSize(Context context){
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point p  = new Point();
        // Display.getSize fills the point in place, x holding the width and y the height in
        // pixels.
        windowManager.getDefaultDisplay().getSize(p);
        return p;
    }

    /**
     * 屏幕宽度
     */
    public static int getScreenWidth(Context context){
        // Queries the whole display size and keeps only the x component.
        Point screenSize = getScreenSize(context);
        return screenSize.x;
    }

}
