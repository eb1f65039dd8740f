/*
 * Loads and shows an interstitial through the AnyThink ATInterstitial SDK as soon as it is
 * available, with no serial or parallel strategy handling. The constructor sets the session and
 * unit id and calls loadAd. loadAd reports the request start, registers an AnythinkCallbackHolder
 * via onAdLoaded2, then builds the ATInterstitial and attaches a listener. If the SDK already
 * reports the ad ready, it is shown at once; otherwise load() is called and onInterstitialAdLoaded
 * shows it. Listener callbacks forward to the holder's listener when one is present, and report
 * shows, clicks and closes to AdReporter keyed by sdkId.
 */
package com.seldenix.ssp.ad.interstitial;

import android.app.Activity;
import android.util.Log;

import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.common.AdCacheManager;
import com.seldenix.ssp.ad.common.AdSourceType;
import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.InterstitialAdListener2;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdDispatcher;
import com.seldenix.ssp.ad.strategy.AdReporter;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;

import java.lang.ref.WeakReference;

public class AnythinkInterstitialAdapter extends FullScreenAdImpl {
    /**
     * Every callback checks both this holder and its listener for null, so events are dropped when
     * no listener is attached.
     */
    private AnythinkCallbackHolder adCallback = null;
    String unitId;
    public AnythinkInterstitialAdapter(WeakReference<Activity> activityWeakReference, String placementId, AdRequestParams adConfig, SAAllianceAdData allianceAdData, AdRequestInfo allianceAdRequerstInfo, InterstitialAdListener2 listenerAdapter, AdCallback adCallback) {
        super(activityWeakReference,placementId,"","",AdSourceType.TOPON,adConfig,allianceAdData,allianceAdRequerstInfo, listenerAdapter,adCallback);
        sessionId= AdCacheManager.generateSessionId();
        // loadAd is called from the constructor, so unitId must be set first because the
        // ATInterstitial is built with it.
        unitId=placementId;
        loadAd();
    }

    public void loadAd() {
        loadStartTime = System.currentTimeMillis();
        AdReporter.getInstance().reportLoad(0, sdkId, thirdPosId, sessionId, String.valueOf(loadStartTime), "","",adData, adConfig,0,"",posId,adId,placementId);
        // Registered before the load starts, so even a load failure can reach a listener through
        // it.
        adCallback = new AnythinkCallbackHolder();
        onAdLoaded2(adCallback);

        final ATInterstitial atInterstitial = new ATInterstitial(activityRef.get(), unitId);
        atInterstitial.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                long localTime = System.currentTimeMillis();
                long duration = localTime - loadStartTime;
                // extra is used only for recordPlayCount; all of this class's AdReporter calls
                // pass an empty extra.
                String extra=adConfig.originId;
                AdReporter.getInstance().reportLoad(1, sdkId, thirdPosId, sessionId, String.valueOf(localTime), String.valueOf(duration), "",adData, adConfig,0,"",posId,adId,placementId);

                AdDispatcher.recordPlayCount(extra,"topon",sdkId);
                // The ad is shown as soon as it loads, on whatever activity the weak reference
                // holds at that moment.
                atInterstitial.show(activityRef.get());
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.e("anythink","onInterstitialAdLoadFail:"+adError.getFullErrorInfo());
                if (adCallback != null&&adCallback.getListener()!=null) {
                    adCallback.getListener().onAdError(200001, "插屏素材加载失败");
                }
                long localTime = System.currentTimeMillis();
                long duration = localTime - loadStartTime;
                // The failure result carries the SDK error code, and 1 in the argument where the
                // success report sends 0.
                AdReporter.getInstance().reportLoad(1, sdkId, thirdPosId, sessionId, String.valueOf(localTime), String.valueOf(duration), adError.getCode(),adData, adConfig,1,"",posId,adId,placementId);
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                reportCaMonitor(AdSourceType.TOPON, sdkId);
                if (adCallback != null&&adCallback.getListener()!=null) {
                    adCallback.getListener().onAdClick();
                }
                long localTime = System.currentTimeMillis();

                AdReporter.getInstance().reportEvent(8,1,0,sdkId,thirdPosId,String.valueOf(localTime),sessionId,"",adData,adConfig,"",posId,adId,placementId);
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                reportPaMonitorWithTimestamp(AdSourceType.TOPON,sdkId);
                long localTime = System.currentTimeMillis();
                AdReporter.getInstance().reportEvent(7,1,0,sdkId,thirdPosId,String.valueOf(localTime),sessionId,"",adData,adConfig,"",posId,adId,placementId);
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                if (adCallback != null&&adCallback.getListener()!=null) {
                    adCallback.getListener().onAdDismiss();
                }
                long localTime = System.currentTimeMillis();

                AdReporter.getInstance().reportEvent(8,1,2,sdkId,thirdPosId,String.valueOf(localTime),sessionId,"",adData,adConfig,"",posId,adId,placementId);
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                // Video end sends onAdDismiss as well, independently of onInterstitialAdClose,
                // which sends it too.
                if (adCallback != null&&adCallback.getListener()!=null) {
                    adCallback.getListener().onAdDismiss();
                }
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                if (adCallback != null&&adCallback.getListener()!=null) {
                    // Playback errors reuse the load-failure code 200001 and the same message.
                    adCallback.getListener().onAdError(200001, "插屏素材加载失败");
                }
            }
        });
        // An ad the SDK already holds as ready is shown without loading. This path reports the
        // result but, unlike onInterstitialAdLoaded, does not call recordPlayCount.
        if (atInterstitial.isAdReady()) {
            long localTime = System.currentTimeMillis();
            long duration = localTime - loadStartTime;
            AdReporter.getInstance().reportLoad(1, sdkId, thirdPosId, sessionId, String.valueOf(localTime), String.valueOf(duration), "",adData, adConfig,0,"",posId,adId,placementId);

            atInterstitial.show(activityRef.get());
        } else {
            // Otherwise the outcome arrives through onInterstitialAdLoaded or
            // onInterstitialAdLoadFail.
            atInterstitial.load();
        }
    }
}
