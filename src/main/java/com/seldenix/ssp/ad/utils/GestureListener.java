package com.seldenix.ssp.ad.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener of the self-rendered ads: it takes the touch down so the detector sees the
 * whole gesture; the ads' own touch handlers read the positions.
 */
public class GestureListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }
}
