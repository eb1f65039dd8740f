/*
 * Loads a Sigmob interstitial through WindInterstitialAd when the adapter is built and turns the
 * SDK's listener callbacks into AdReporter reports and calls on the SigmobCallbackHolder made at
 * load success. Serial mode with a loadStrategy shows the ad at once if it is ready and sends load
 * failures straight to that strategy. Otherwise a loaded ad is parked in the static
 * AdDispatcher.sigmobInterstitialAd slot, and only the load that first claims isRewardLoaded is
 * shown through showCachedAd; in parallel mode failures add to AdDispatcher.rewardShowCount until
 * it reaches rewardLoadCount. That slot, the flag and sigmobFullScreenUnitId are shared with other
 * adapters and are cleared again on play end, on close and on a failed load of the parked ad. The
 * load-end report comes from the preload-success callback, not from load success.
 */
package com.seldenix.ssp.ad.interstitial;

import android.app.Activity;
import android.util.Log;

import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.InterstitialAdListener2;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.common.AdCacheManager;
import com.seldenix.ssp.ad.common.AdSourceType;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdDispatcher;
import com.seldenix.ssp.ad.strategy.AdReporter;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class SigmobInterstitialAdapter extends FullScreenAdImpl {
    /**
     * These four are static, so every instance shares them. Each constructor overwrites them; the
     * listener callbacks read this instance's own copies below instead.
     */
    public static String adCodeId;
    public static String platformCode;
    public static String appKey;
    public static String slotKey;
    private final String ownAdCodeId;
    private final String ownAppKey;
    private final String ownSlotKey;
    /**
     * The SDK ad object created by loadAd; the parked path copies it into
     * AdDispatcher.sigmobInterstitialAd, and the load-error callback compares the slot against it.
     */
    private WindInterstitialAd interstitialAd;
    /**
     * Null until the first load success; the click, show, play-error and close callbacks read its
     * listener.
     */
    SigmobCallbackHolder callbacks;
    /**
     * Its parallel flag picks the serial or parallel branch and the report tag in the callbacks
     * below.
     */
    AdRequestParams strategy;

    public SigmobInterstitialAdapter(WeakReference<Activity> activityReference, String adCodeId, String appKey, String slotKey, AdRequestParams adRequestParams, SAAllianceAdData adData, AdRequestInfo adRequestInfo, InterstitialAdListener2 interstitialAdListener, AdCallback adCallback) {
        super(activityReference, adCodeId, appKey, slotKey, AdSourceType.SIGMOB, adRequestParams, adData, adRequestInfo, interstitialAdListener, adCallback);
        this.strategy = adRequestParams;
        // Written to the shared static, so every Sigmob adapter reports the same platform code;
        // the callbacks read it through the class.
        platformCode = "10007";
        SigmobInterstitialAdapter.adCodeId = adCodeId;
        SigmobInterstitialAdapter.appKey = appKey;
        SigmobInterstitialAdapter.slotKey = slotKey;
        this.ownAdCodeId = adCodeId;
        this.ownAppKey = appKey;
        this.ownSlotKey = slotKey;
        // One session id per adapter; every load and event report of this instance passes it.
        this.sessionId = AdCacheManager.generateSessionId();
        // loadAd reads the static adCodeId, appKey and slotKey, which at this point hold the
        // values just stored for this instance.
        loadAd(this.activityRef.get());
    }

    /**
     * Unlike the callbacks, this method reads the static ids, so it uses this instance's values
     * only while no other Sigmob adapter has been built since; the constructor call keeps to that.
     */
    public void loadAd(Activity activity) {
        // Tag rule repeated in the callbacks: adConfig.originId in serial mode, INTERSTITIAL_ELTAG
        // in parallel mode.
        String tag = this.adConfig.originId;
        if (this.strategy.parallel) {
            tag = AdDispatcher.INTERSTITIAL_ELTAG;
        }
        // Kept for the elapsed times in the preload, error and showCachedAd reports.
        this.loadStartTime = System.currentTimeMillis();
        // Load-start report against adConfig, as are all the callback reports in this class.
        AdReporter.getInstance().reportLoad(0, adCodeId, this.thirdPosId, this.sessionId, String.valueOf(this.loadStartTime), "", "", this.adData, this.adConfig, 0, tag, appKey, platformCode, slotKey);
        Map<String, Object> options = new HashMap<>();
        options.put("lance", "");
        // A new ad object and request on every loadAd call, built from the static code id.
        this.interstitialAd = new WindInterstitialAd(new WindInterstitialAdRequest(adCodeId, "", options));
        this.interstitialAd.setWindInterstitialAdListener(new WindInterstitialAdListener() {
            @Override // com.sigmob.windad.interstitial.WindInterstitialAdListener
            public void onInterstitialAdClicked(String placementId) {
                SigmobInterstitialAdapter.this.reportCaMonitor(AdSourceType.SIGMOB, SigmobInterstitialAdapter.this.ownAdCodeId);
                if (SigmobInterstitialAdapter.this.callbacks.getListener() != null) {
                    SigmobInterstitialAdapter.this.callbacks.getListener().onAdClick();
                }
                String clickTag = SigmobInterstitialAdapter.this.adConfig.originId;
                if (SigmobInterstitialAdapter.this.strategy.parallel) {
                    clickTag = AdDispatcher.INTERSTITIAL_ELTAG;
                }
                AdReporter.getInstance().reportEvent(8, 1, 0, SigmobInterstitialAdapter.this.ownAdCodeId, SigmobInterstitialAdapter.this.thirdPosId, String.valueOf(System.currentTimeMillis()), SigmobInterstitialAdapter.this.sessionId, "", SigmobInterstitialAdapter.this.adData, SigmobInterstitialAdapter.this.adConfig, clickTag, SigmobInterstitialAdapter.this.ownAppKey, SigmobInterstitialAdapter.platformCode, SigmobInterstitialAdapter.this.ownSlotKey);
            }

            @Override // com.sigmob.windad.interstitial.WindInterstitialAdListener
            public void onInterstitialAdLoadSuccess(String placementId) {
                HashMap<String, String> showOptions;
                // A fresh holder per successful load, stored on the instance so the later
                // callbacks read it, and handed to onAdLoaded2 before either branch runs.
                SigmobInterstitialAdapter.this.callbacks = new SigmobCallbackHolder();
                SigmobInterstitialAdapter.this.onAdLoaded2(SigmobInterstitialAdapter.this.callbacks);
                // Parallel strategy: the first loaded ad is shown, later ones are cached
                if (SigmobInterstitialAdapter.this.loadStrategy == null || SigmobInterstitialAdapter.this.strategy.parallel) {
                    // Reached in parallel mode and also when there is no loadStrategy; the first
                    // load to find the flag false claims it, parks its ad and code id and shows
                    // through showCachedAd.
                    if (!AdDispatcher.isRewardLoaded) {
                        AdDispatcher.isRewardLoaded = true;
                        AdDispatcher.sigmobInterstitialAd = SigmobInterstitialAdapter.this.interstitialAd;
                        AdDispatcher.sigmobFullScreenUnitId = SigmobInterstitialAdapter.this.ownAdCodeId;
                        SigmobInterstitialAdapter.this.showCachedAd(SigmobInterstitialAdapter.this.ownAdCodeId, SigmobInterstitialAdapter.this.thirdPosId, SigmobInterstitialAdapter.this.sessionId, SigmobInterstitialAdapter.this.adData, SigmobInterstitialAdapter.this.activityRef.get());
                        Log.e("ADallianceLog", "并行策略：首先展示sigmob广告");
                        return;
                    }
                    // A later load only replaces the parked ad and unit id without showing it;
                    // isRewardLoaded stays true.
                    AdDispatcher.sigmobInterstitialAd = SigmobInterstitialAdapter.this.interstitialAd;
                    AdDispatcher.sigmobFullScreenUnitId = SigmobInterstitialAdapter.this.ownAdCodeId;
                    Log.e("ADallianceLog", "并行策略：sigmob广告加入缓存");
                    return;
                }
                // Serial mode with a loadStrategy: show at once only if the SDK reports the ad
                // ready; otherwise just log, with no failure sent to loadStrategy.
                if (SigmobInterstitialAdapter.this.interstitialAd == null || !SigmobInterstitialAdapter.this.interstitialAd.isReady()) {
                    showOptions = null;
                } else {
                    showOptions = new HashMap<>();
                    showOptions.put("scene_id", "567");
                    SigmobInterstitialAdapter.this.interstitialAd.show(showOptions);
                }
                if (showOptions == null) {
                    Log.d("windSDK", "------Ad is not Ready------");
                }
            }

            @Override // com.sigmob.windad.interstitial.WindInterstitialAdListener
            public void onInterstitialAdLoadError(WindAdError windAdError, String placementId) {
                // Clears the shared slot only if this adapter's own ad is cached there, which also
                // frees isRewardLoaded for the next load.
                if (AdDispatcher.sigmobInterstitialAd != null && AdDispatcher.sigmobInterstitialAd == SigmobInterstitialAdapter.this.interstitialAd) {
                    AdDispatcher.sigmobInterstitialAd = null;
                    AdDispatcher.isRewardLoaded = false;
                }
                Log.e("ADallianceLog", "Sigmob广告 加载fail" + windAdError.getMessage() + windAdError.getErrorCode());
                // Serial mode with a loadStrategy hears of the failure at once; serial mode
                // without one is not notified.
                if (SigmobInterstitialAdapter.this.loadStrategy != null && !SigmobInterstitialAdapter.this.strategy.parallel) {
                    SigmobInterstitialAdapter.this.loadStrategy.onLoadFailed();
                }
                // Parallel mode: one shared failure count across sources; with rewardLoadCount 2,
                // the second failure is the one that calls onLoadFailed.
                if (SigmobInterstitialAdapter.this.strategy.parallel) {
                    AdDispatcher.rewardShowCount++;
                    if (AdDispatcher.rewardShowCount >= AdDispatcher.rewardLoadCount) {
                        SigmobInterstitialAdapter.this.loadStrategy.onLoadFailed();
                    }
                }
                String errorTag = SigmobInterstitialAdapter.this.adConfig.originId;
                if (SigmobInterstitialAdapter.this.strategy.parallel) {
                    errorTag = AdDispatcher.INTERSTITIAL_ELTAG;
                }
                long currentTimeMillis = System.currentTimeMillis();
                // Elapsed milliseconds since loadAd began, sent with the SDK error code; a start
                // at 5000 and failure at 5900 gives "900".
                long elapsed = currentTimeMillis - SigmobInterstitialAdapter.this.loadStartTime;
                AdReporter.getInstance().reportLoad(1, SigmobInterstitialAdapter.this.ownAdCodeId, SigmobInterstitialAdapter.this.thirdPosId, SigmobInterstitialAdapter.this.sessionId, String.valueOf(currentTimeMillis), String.valueOf(elapsed), String.valueOf(windAdError.getErrorCode()), SigmobInterstitialAdapter.this.adData, SigmobInterstitialAdapter.this.adConfig, 1, errorTag, SigmobInterstitialAdapter.this.ownAppKey, SigmobInterstitialAdapter.platformCode, SigmobInterstitialAdapter.this.ownSlotKey);
            }

            @Override // com.sigmob.windad.interstitial.WindInterstitialAdListener
            public void onInterstitialAdPreLoadSuccess(String placementId) {
                // This preload-success callback, not load success, sends the load-end report with
                // an empty error field.
                String preloadTag = SigmobInterstitialAdapter.this.adConfig.originId;
                if (SigmobInterstitialAdapter.this.strategy.parallel) {
                    preloadTag = AdDispatcher.INTERSTITIAL_ELTAG;
                }
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = currentTimeMillis - SigmobInterstitialAdapter.this.loadStartTime;
                AdReporter.getInstance().reportLoad(1, SigmobInterstitialAdapter.this.ownAdCodeId, SigmobInterstitialAdapter.this.thirdPosId, SigmobInterstitialAdapter.this.sessionId, String.valueOf(currentTimeMillis), String.valueOf(elapsed), "", SigmobInterstitialAdapter.this.adData, SigmobInterstitialAdapter.this.adConfig, 0, preloadTag, SigmobInterstitialAdapter.this.ownAppKey, SigmobInterstitialAdapter.platformCode, SigmobInterstitialAdapter.this.ownSlotKey);
            }

            // A preload failure sends nothing; only onInterstitialAdLoadError reports and counts
            // failures.
            @Override // com.sigmob.windad.interstitial.WindInterstitialAdListener
            public void onInterstitialAdPreLoadFail(String placementId) {
            }

            @Override // com.sigmob.windad.interstitial.WindInterstitialAdListener
            public void onInterstitialAdPlayStart(String placementId) {
                SigmobInterstitialAdapter.this.reportPaMonitorWithTimestamp(AdSourceType.SIGMOB, SigmobInterstitialAdapter.this.ownAdCodeId);
                if (SigmobInterstitialAdapter.this.callbacks.getListener() != null) {
                    SigmobInterstitialAdapter.this.callbacks.getListener().onAdShow();
                }
                // Sigmob writes 4 where the CSJ adapter writes 1, so the field tells which of the
                // two showed an ad last.
                AdDispatcher.lastShownSource = 4;
                String showTag = SigmobInterstitialAdapter.this.adConfig.originId;
                if (SigmobInterstitialAdapter.this.strategy.parallel) {
                    showTag = AdDispatcher.INTERSTITIAL_ELTAG;
                }
                // The play-count tag follows whether this code id is the parked one, not
                // strategy.parallel, so a serial show of the same code id still records under
                // INTERSTITIAL_ELTAG.
                String recordTag = SigmobInterstitialAdapter.this.adConfig.originId;
                if (SigmobInterstitialAdapter.this.ownAdCodeId.equals(AdDispatcher.sigmobFullScreenUnitId)) {
                    recordTag = AdDispatcher.INTERSTITIAL_ELTAG;
                }
                AdDispatcher.recordPlayCount(recordTag, "SigMob", SigmobInterstitialAdapter.this.ownAdCodeId);
                AdReporter.getInstance().reportEvent(7, 1, 0, SigmobInterstitialAdapter.this.ownAdCodeId, SigmobInterstitialAdapter.this.thirdPosId, String.valueOf(System.currentTimeMillis()), SigmobInterstitialAdapter.this.sessionId, "", SigmobInterstitialAdapter.this.adData, SigmobInterstitialAdapter.this.adConfig, showTag, SigmobInterstitialAdapter.this.ownAppKey, SigmobInterstitialAdapter.platformCode, SigmobInterstitialAdapter.this.ownSlotKey);
            }

            @Override // com.sigmob.windad.interstitial.WindInterstitialAdListener
            public void onInterstitialAdPlayEnd(String placementId) {
                // Play end frees the shared slot and flag for the next parallel round, whichever
                // ad is parked; it sends no report and no listener call.
                if (AdDispatcher.sigmobInterstitialAd != null) {
                    AdDispatcher.sigmobInterstitialAd = null;
                    AdDispatcher.isRewardLoaded = false;
                }
            }

            @Override // com.sigmob.windad.interstitial.WindInterstitialAdListener
            public void onInterstitialAdPlayError(WindAdError windAdError, String placementId) {
                // The SDK error code is passed on with an empty message, and the shared slot is
                // left as it is.
                if (SigmobInterstitialAdapter.this.callbacks.getListener() != null) {
                    SigmobInterstitialAdapter.this.callbacks.getListener().onAdError(windAdError.getErrorCode(), "");
                }
                String errorTag = SigmobInterstitialAdapter.this.adConfig.originId;
                if (SigmobInterstitialAdapter.this.strategy.parallel) {
                    errorTag = AdDispatcher.INTERSTITIAL_ELTAG;
                }
                AdReporter.getInstance().reportEvent(7, 3, 2, SigmobInterstitialAdapter.this.ownAdCodeId, SigmobInterstitialAdapter.this.thirdPosId, String.valueOf(System.currentTimeMillis()), SigmobInterstitialAdapter.this.sessionId, "", SigmobInterstitialAdapter.this.adData, SigmobInterstitialAdapter.this.adConfig, errorTag, SigmobInterstitialAdapter.this.ownAppKey, SigmobInterstitialAdapter.platformCode, SigmobInterstitialAdapter.this.ownSlotKey);
            }

            @Override // com.sigmob.windad.interstitial.WindInterstitialAdListener
            public void onInterstitialAdClosed(String placementId) {
                // Close clears the slot the same way as play end, then notifies the listener and
                // reports.
                if (AdDispatcher.sigmobInterstitialAd != null) {
                    AdDispatcher.sigmobInterstitialAd = null;
                    AdDispatcher.isRewardLoaded = false;
                }
                if (SigmobInterstitialAdapter.this.callbacks.getListener() != null) {
                    SigmobInterstitialAdapter.this.callbacks.getListener().onAdDismiss();
                }
                String closeTag = SigmobInterstitialAdapter.this.adConfig.originId;
                if (SigmobInterstitialAdapter.this.strategy.parallel) {
                    closeTag = AdDispatcher.INTERSTITIAL_ELTAG;
                }
                AdReporter.getInstance().reportEvent(8, 1, 2, SigmobInterstitialAdapter.this.ownAdCodeId, SigmobInterstitialAdapter.this.thirdPosId, String.valueOf(System.currentTimeMillis()), SigmobInterstitialAdapter.this.sessionId, "", SigmobInterstitialAdapter.this.adData, SigmobInterstitialAdapter.this.adConfig, closeTag, SigmobInterstitialAdapter.this.ownAppKey, SigmobInterstitialAdapter.platformCode, SigmobInterstitialAdapter.this.ownSlotKey);
            }
        });
        // Started only after the listener is attached, so no callback fires on an ad object
        // without it.
        this.interstitialAd.loadAd();
    }

    /**
     * Shows the ad held in AdDispatcher.sigmobInterstitialAd, so the caller must store it first.
     * It then sends the load-start and load-end reports in that order, both against
     * AdDispatcher.splashTracker rather than adConfig.
     */
    public void showCachedAd(String codeId, String posId, String session, SAAllianceAdData adData, Activity activity) {
        HashMap<String, String> showOptions = new HashMap<>();
        showOptions.put("scene_id", "menu_1");
        AdDispatcher.sigmobInterstitialAd.show(showOptions);
        // Unlike the CSJ version, no show-action event is sent and the slot is not reset if show
        // throws; only the two load reports follow.
        String tag = this.adConfig.originId;
        if (this.strategy.parallel) {
            tag = AdDispatcher.INTERSTITIAL_ELTAG;
        }
        AdReporter.getInstance().reportLoad(0, codeId, posId, session, String.valueOf(this.loadStartTime), "", "", adData, AdDispatcher.splashTracker, 0, tag, this.ownAppKey, platformCode, this.ownSlotKey);
        long currentTimeMillis = System.currentTimeMillis();
        // Time from loadAd start to this show in milliseconds; 30000 to 30200 gives "200".
        long elapsed = currentTimeMillis - this.loadStartTime;
        AdReporter.getInstance().reportLoad(1, codeId, posId, session, String.valueOf(currentTimeMillis), String.valueOf(elapsed), "", adData, AdDispatcher.splashTracker, 0, tag, this.ownAppKey, platformCode, this.ownSlotKey);
    }
}
