/*
 * Requests a splash ad through ATSplashAd for the given placement and fits it to a portrait
 * screen. The constructor does all the work. It records a fresh session id, then loadAndShow
 * reports the load start, forces portrait and sizes the container. It then builds the ad with a
 * KSATRequestInfo as its default source and passes the same size to the SDK. A ready ad is shown
 * at once; otherwise a load is started and its outcome arrives through the listener methods this
 * class implements.
 */
package com.seldenix.ssp.ad.splash;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.SplashAdListener;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.common.AdCacheManager;
import com.seldenix.ssp.ad.common.AdSourceType;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdReporter;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.network.gdt.GDTATRequestInfo;
import com.anythink.network.ks.KSATRequestInfo;
import com.anythink.network.toutiao.TTATRequestInfo;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashExListenerWithConfirmInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class AnythinkSplashAdapter extends BaseSplashAd implements ATSplashExListenerWithConfirmInfo {


    AdRequestParams requestParams;

    public ATSplashAd anythinkSplashAd;

    public String topOnPlacementId;
    ViewGroup container;

    /**
     * Loading starts as soon as the object is built. The activity behind the weak reference must
     * still exist and the container must already have layout params, because loadAndShow uses both
     * without checks.
     */
    public AnythinkSplashAdapter(WeakReference<Activity> activity, String topOnPlacementId, ViewGroup container, int timeout, AdRequestParams params, SAAllianceAdData adData,
                                 AdRequestInfo adConfig, SplashAdListener listener, AdCallback loadStrategy) {
        super(activity, topOnPlacementId, "", "", AdSourceType.TOPON, container, timeout, params, adData, adConfig, listener, loadStrategy);
        requestParams = params;
        // Set before loadAndShow so that its load-start report carries a fresh session id.
        sessionId = AdCacheManager.generateSessionId();
        this.topOnPlacementId = topOnPlacementId;
        this.container = container;
        setupConfig(requestParams);
        loadAndShow(container);
    }
    public void loadAndShow(ViewGroup adContainer) {
        loadStartTime = System.currentTimeMillis();
        AdReporter.getInstance().reportLoad(0, sdkId, thirdPosId, sessionId, String.valueOf(loadStartTime), "", "", adData, adConfig, 0, "", posId, adId, placementId);

        // 开屏广告容器大小
        ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
        // Forces portrait; the change may not have applied yet, so width and height are taken
        // as the shorter and longer sides of the display.
        activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        DisplayMetrics dm = activityRef.get().getResources().getDisplayMetrics();
        // Example: a display read as 2340 by 1080 while still landscape gives a width of 1080 and
        // a height of 2340.
        layoutParams.width = Math.min(dm.widthPixels, dm.heightPixels);
        layoutParams.height = Math.max(dm.widthPixels, dm.heightPixels);

        new GDTATRequestInfo("YOUR_GDT_APP_ID", "YOUR_GDT_SPLASH_POS_ID").setAdSourceId("YOUR_GDT_AD_SOURCE_ID");
        new TTATRequestInfo("YOUR_TT_APP_ID", "YOUR_TT_SLOT_ID", false).setAdSourceId("YOUR_TT_AD_SOURCE_ID");
        ATMediationRequestInfo ksRequestInfo = new KSATRequestInfo("YOUR_KS_APP_ID", "YOUR_KS_POS_ID");
        ksRequestInfo.setAdSourceId("YOUR_KS_AD_SOURCE_ID");

        // This adapter receives the SDK's callbacks; the timeout passed is a fixed 5000, not the
        // constructor's timeout.
        anythinkSplashAd = new ATSplashAd(activityRef.get(), topOnPlacementId, ksRequestInfo, this, 5000);
        Map<String, Object> localExtra = new HashMap<>();
        // The container's new size is also handed to the SDK through key_width and key_height.
        localExtra.put("key_width", layoutParams.width);
        localExtra.put("key_height", layoutParams.height);
        localExtra.put("ad_click_confirm_status", true);
        anythinkSplashAd.setLocalExtra(localExtra);
        // An ad the SDK already holds is shown straight into adContainer; otherwise loadAd starts
        // a request and nothing is shown here.
        if (anythinkSplashAd.isAdReady()) {
            Log.e("tagggggg", "SplashAd is ready to show");
            anythinkSplashAd.show(activityRef.get(), adContainer);
        } else {
            Log.e("tagggggg", "SplashAd isn't ready to show, start to request");
            anythinkSplashAd.loadAd();
        }
        ATSDK.setNetworkLogDebug(true);
        ATSplashAd.checkSplashDefaultConfigList(activityRef.get(), topOnPlacementId, null);
    }
    private void setupConfig(AdRequestParams params) {
    }
}
