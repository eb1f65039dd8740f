/*
 * Pairs an AdEventHolder with the splash content view, kept privately.
 */
package com.seldenix.ssp.ad.splash;

import android.view.View;

public class SplashViewHolder extends AdEventHolder {

    private View view;

    public SplashViewHolder(View view) {
        this.view = view;
    }

}
