/*
 * Loads a Sigmob native ad and hands the host a frame bound to its first result, while reporting
 * each stage. The constructor passes no container to the base class, makes a new session id and
 * calls loadSigmobAd. That method registers a load listener, starts the load and reports stage 0.
 * A non-empty result creates a presenter, passes it to onAdLoaded2 and calls showNativeAd. That
 * method binds the first ad to a new FrameLayout and delivers it through onRenderSuccess.
 * Exposure, click and dislike each report an event. Errors and empty results are reported as
 * failures.
 */
package com.seldenix.ssp.ad.impl.expressfeed;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.common.AdCacheManager;
import com.seldenix.ssp.ad.common.AdSourceType;
import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.AdLoadCallback;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdDispatcher;
import com.seldenix.ssp.ad.strategy.AdReporter;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SigmobExpressFeed extends ExpressFeedBaseAd {

    /**
     * Static, so it is shared across instances and set again by each constructor.
     */
    public static String sourceCode;
    private String unitId;
    public String appKey;
    public String slotKey;
    /**
     * Created at most once per instance, because of the null check in loadSigmobAd.
     */
    private WindNativeUnifiedAd nativeAd;
    /**
     * Set only from a non-empty result in onAdLoad and read by showNativeAd.
     */
    private List<WindNativeAdData> nativeAds;
    /**
     * Null until a successful load, so an error on the first load reaches no listener through it.
     */
    private SigmobFeedPresenter feedPresenter = null;


    public SigmobExpressFeed(WeakReference<Activity> activityRef, String unitId, String appKey, String slotKey,
                             AdRequestParams adConfig, SAAllianceAdData adData, AdRequestInfo adRequestInfo,
                             AdLoadCallback adLoadCallback, AdCallback adCallback) {
        // A null container is passed, because the rendered frame goes to the host through
        // onRenderSuccess.
        super(activityRef, unitId, appKey, slotKey, null, AdSourceType.SIGMOB, adConfig, adData, adRequestInfo, adLoadCallback, adCallback);

        // A new session id for this instance, carried by every report it sends.
        sessionId = AdCacheManager.generateSessionId();

        this.unitId = unitId;
        sourceCode = "10007";
        this.appKey = appKey;
        this.slotKey = slotKey;

        loadSigmobAd(adConfig);
    }

    private void loadSigmobAd(final AdRequestParams requestParams) {
        Map<String, Object> options = new HashMap<>();
        // The only request option is an empty user_id.
        options.put("user_id", "");              //用户名ID

        if (nativeAd == null) {
            // The request is built once from unitId and the options map and then kept in nativeAd.
            nativeAd = new WindNativeUnifiedAd(new WindNativeAdRequest(unitId, "", 3, options));
        }
        // The listener is set before loadAd below, so the callbacks from that load are caught.
        nativeAd.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {

            @Override
            public void onAdError(WindAdError windAdError, String sigmobPlacementId) {
                Log.e("ADallianceLog", "Sigmob广告 加载fail" + windAdError.getMessage() + windAdError.getErrorCode());
                if (feedPresenter != null && feedPresenter.getListener() != null){
                    feedPresenter.getListener().onAdError(windAdError.getErrorCode(), windAdError.toString());
                }

                // The error report carries the placement id that the SDK passes back.
                reportError(2, String.valueOf(sigmobPlacementId));
                if (loadStrategy != null) {
                    // Parallel requests do not notify loadStrategy of the failure.
                    if(!requestParams.parallel){
                        loadStrategy.onLoadFailed();
                    }
                }
                long currentTimeMillis = System.currentTimeMillis();
                long duration = currentTimeMillis - loadStartTime;

                // The error code is sent as the message, with 1 in the result slot where a success
                // sends 0.
                AdReporter.getInstance().reportLoad(1, unitId, thirdPosId,
                        sessionId, String.valueOf(currentTimeMillis), String.valueOf(duration), String.valueOf(windAdError.getErrorCode()),
                        adData, adConfig,
                        1, "", appKey, sourceCode, slotKey);
            }

            @Override
            public void onAdLoad(List<WindNativeAdData> list, String sigmobPlacementId) {

                // nativeAds is kept only for a non-empty list. An empty list is handled as a
                // failed load.
                if (list != null && list.size() > 0) {
                    Log.d("feedlog", "onFeedAdLoad:" + list.size());
                    nativeAds = list;
                } else {
                    reportError(2, String.valueOf(sigmobPlacementId));
                    if (loadStrategy != null && !requestParams.parallel) {
                        loadStrategy.onLoadFailed();
                    }
                    long failTimeMillis = System.currentTimeMillis();
                    AdReporter.getInstance().reportLoad(1, unitId, thirdPosId,
                            sessionId, String.valueOf(failTimeMillis), String.valueOf(failTimeMillis - loadStartTime), "",
                            adData, adConfig,
                            1, "", appKey, sourceCode, slotKey);
                    return;
                }

                // The presenter is created and passed to onAdLoaded2 before showNativeAd, so the
                // render callback can find a listener.
                feedPresenter = new SigmobFeedPresenter();
                onAdLoaded2(feedPresenter);

                Log.e("ADallianceLog", "Gromore广告 直接展示");

                // Renders right away from nativeAds, which was set just above.
                showNativeAd();

                // Records the play under the label "SigMob" for this unit.
                AdDispatcher.recordPlayCount(adConfig.originId, "SigMob", unitId);
                long currentTimeMillis = System.currentTimeMillis();
                long duration = currentTimeMillis - loadStartTime;
                // The success report uses 0 in the result slot and an empty message. Its duration
                // is measured from loadStartTime.
                AdReporter.getInstance().reportLoad(1, unitId, thirdPosId,
                        sessionId, String.valueOf(currentTimeMillis), String.valueOf(duration), "",
                        adData, adConfig,
                        0, "", appKey, sourceCode, slotKey);

            }

        });
        // Starts the load, and the results arrive in the listener set above.
        nativeAd.loadAd();  //用于加载广告。

        // The start time and the stage 0 report come after loadAd has been called.
        loadStartTime = System.currentTimeMillis();
        AdReporter.getInstance().reportLoad(0, unitId, thirdPosId,
                sessionId, String.valueOf(loadStartTime), "", "", adData, adConfig,
                0, "", appKey, sourceCode, slotKey);
    }

    /**
     * Renders only nativeAds.get(0). Any further ads in the list are left unused.
     */
    private void showNativeAd() {
        Log.d("feedlog", "-----------showNativeAd-----------");
        if (nativeAds != null && nativeAds.size() > 0) {
            WindNativeAdData windNativeAdData = nativeAds.get(0);

            // A frame, so that the ad content bound into it is laid out and shown.
            final ViewGroup nView = new FrameLayout(activityRef.get());

            // The frame is passed both as the container and as the view that reacts to
            // interaction. The listener forwards exposure and click events.
            windNativeAdData.bindViewForInteraction(nView, null, null, nView, new NativeADEventListener() {
                @Override
                public void onAdError(WindAdError windAdError) {
                    Log.d("feedlog", "onADError: ");

                }

                @Override
                public void onAdExposed() {
                    Log.d("feedlog", "onShow: ");
                    // Exposure and event 7 are reported when the SDK signals exposure, not when
                    // the load finishes.
                    reportPaMonitorWithTimestamp(AdSourceType.SIGMOB, unitId);
                    if (feedPresenter != null && feedPresenter.getListener() != null) {
                        feedPresenter.getListener().onAdShow();
                    }

                    // A static value on AdDispatcher, so this exposure sets it for every caller.
                    AdDispatcher.lastErrorCode = 1;
                    AdReporter.getInstance().reportEvent(7, 1, 0, unitId, thirdPosId,
                            String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, "", appKey, sourceCode, slotKey);
                }

                @Override
                public void onAdClicked() {
                    Log.d("feedlog", "onSelected: ");
                    // A click sends the click monitor, then onAdClick, then event 8 with 0.
                    reportCaMonitor(AdSourceType.SIGMOB, unitId);
                    if (feedPresenter != null && feedPresenter.getListener() != null) {
                        feedPresenter.getListener().onAdClick();
                    }
                    AdReporter.getInstance().reportEvent(8, 1, 0, unitId, thirdPosId,
                            String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, "", appKey, sourceCode, slotKey);

                }

                @Override
                public void onAdDetailShow() {

                }

                @Override
                public void onAdDetailDismiss() {

                }
            });

            // When a dislike reason is selected, it is treated as a close. onAdClose fires, and event
            // 8 is sent with 2 in place of the 0 used for clicks.
            windNativeAdData.setDislikeInteractionCallback(activityRef.get(), new WindNativeAdData.DislikeInteractionCallback() {

                @Override
                public void onSelected(int i, String s, boolean variantShown) {
                    if (feedPresenter != null && feedPresenter.getListener() != null) {
                        feedPresenter.getListener().onAdClose();
                    }

                    // Same event 8 as a click, but with 2 in the slot where a click sends 0.
                    AdReporter.getInstance().reportEvent(8, 1, 2, unitId, thirdPosId,
                            String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, "", appKey, sourceCode, slotKey);
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onShow() {
                    Log.d("feedlog", "onADExposed: ");

                }
            });
            // The frame is delivered only when a listener is present. Otherwise it is bound but
            // never reaches the host.
            if (feedPresenter != null && feedPresenter.getListener() != null) {
                feedPresenter.getListener().onRenderSuccess(nView);
            }
        }
    }
}
