/*
 * Each method starts the load of one ad format for the activity the loader was created for;
 * splash, express feed and banner also take a container, while interstitial and reward video take
 * only params and a listener. Splash has load and prepare variants with the same arguments,
 * including a timeout.
 */
package com.seldenix.ssp.ad.api;

import android.view.ViewGroup;

import com.seldenix.ssp.ad.api.listener.AdLoadCallback;
import com.seldenix.ssp.ad.api.listener.AdLoadListener;
import com.seldenix.ssp.ad.api.listener.AdLoaderConfig;
import com.seldenix.ssp.ad.api.listener.InterstitialAdListener2;
import com.seldenix.ssp.ad.api.listener.SplashAdListener;

/**
 * The SDK's load entry for one activity.
 */
public interface AdEventListener {
    void loadSplash(AdRequestParams params, ViewGroup container, int timeout, SplashAdListener listener);

    void prepareSplash(AdRequestParams params, ViewGroup container, int timeout, SplashAdListener listener);

    void loadExpressFeed(AdRequestParams params, ViewGroup container, AdLoadCallback listener);

    void loadBanner(AdRequestParams params, ViewGroup container, AdLoaderConfig listener);

    void loadInterstitial(AdRequestParams params, InterstitialAdListener2 listener);

    void loadRewardVideo(AdRequestParams params, AdLoadListener listener);
}
