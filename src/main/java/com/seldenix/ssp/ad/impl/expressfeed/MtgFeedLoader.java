/*
 * Loads one native advanced ad through the MBridge SDK into a view group owned by the handler and
 * reports its life cycle. The constructor stores report values in instance fields and calls
 * loadMtgAd, which sends a start report, sets the handler's size, close button, mute, looping and
 * element style, attaches the listener, and loads by a stored token when one exists. A successful
 * load creates a fresh MtgFeedHolder, passes it on and runs onAdShown, which fires render and show
 * callbacks, removes the cache entry and tells the strategy of success once per adConfig.
 * Failures, clicks and closes are reported and forwarded to the current holder's listener.
 */
package com.seldenix.ssp.ad.impl.expressfeed;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.common.AdCacheManager;
import com.seldenix.ssp.ad.common.AdSourceType;
import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.AdLoadCallback;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdDispatcher;
import com.seldenix.ssp.ad.strategy.AdReporter;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.seldenix.ssp.ad.utils.GamePrefs;
import com.mbridge.msdk.out.MBMultiStateEnum;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.NativeAdvancedAdListener;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * Loads one native advanced ad through MBNativeAdvancedHandler. Each instance reports with its own
 * mtgPosId, pageKey, adSlot and adTypeCode.
 */
public class MtgFeedLoader extends ExpressFeedBaseAd{

    /**
     * Expected in the form placementId_unitId; loadMtgAd splits it.
     */
    private String mtgPosId;
    public String pageKey;
    public String adSlot;
    public String adTypeCode;

    private MBNativeAdvancedHandler nativeHandler;
    /**
     * Null until the first successful load; each success replaces it.
     */
    MtgFeedHolder feedHolder;

    /**
     * Set from the handler's view group, not from the constructor argument, which goes only to the
     * base class.
     */
    private ViewGroup adContainer;

    public MtgFeedLoader(WeakReference<Activity> weakReference,
                         String tradPosId,
                         String adSlot,
                         String pageKey,
                         ViewGroup adContainer,
                         AdRequestParams params,
                         SAAllianceAdData data,
                         AdRequestInfo request,
                         AdLoadCallback loadCallback,
                         AdCallback callback) {
        super(weakReference, tradPosId, adSlot, pageKey, adContainer, AdSourceType.MINTEGRAL, params, data, request, loadCallback, callback);

        // A new session id per loader, shared by the start, result and event reports.
        sessionId = AdCacheManager.generateSessionId();
        mtgPosId = tradPosId;
        this.pageKey = pageKey;
        this.adSlot = adSlot;
        adTypeCode = "10006";

        loadMtgAd(params);
    }

    /**
     * Rounds to the nearest pixel: at density 3, 260 dp gives 780 + 0.5, truncated to 780 px.
     */
    public static int dpToPx(float dpValue, Activity activity) {
        final float scale = activity.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void loadMtgAd(AdRequestParams params) {
        // A null params fails at once, even for a parallel request, and sends no load report.
        if (params == null) {
            if (loadStrategy != null) {
                loadStrategy.onLoadFailed();
            }
            Log.e("ADallianceLog", "穿山甲广告 参数都空的");
            return;
        }
        loadStartTime = System.currentTimeMillis();
        AdReporter.getInstance().reportLoad(0, mtgPosId, thirdPosId, sessionId, String.valueOf(loadStartTime), "", "", adData, adConfig, 0, "", adSlot, adTypeCode, pageKey);

        // Init MBNativeAdvancedHandler; the position id holds the placement id and the unit id joined by "_"
        try {
            // For "123_456" this gives placement "123" and unit "456", and any further parts are
            // ignored; an id without "_" makes split[1] throw, and the catch below turns that into
            // a failure.
            String[] split = mtgPosId.split("_");
            nativeHandler = new MBNativeAdvancedHandler(activityRef.get(), split[0], split[1]);

            // Set the size of native
            int margin = dpToPx(10, activityRef.get());
            int height = dpToPx(260, activityRef.get());
            int screenWidth = activityRef.get().getResources().getDisplayMetrics().widthPixels;
            // At density 3 on a 1080 px wide screen, the view is 1080 - 60 = 1020 px wide and 780
            // - 60 = 720 px high.
            nativeHandler.setNativeViewSize(screenWidth - margin * 2, height - margin * 2);

            // Set the close button state
            nativeHandler.setCloseButtonState(MBMultiStateEnum.positive);

            // Use setPlayMuteState to set the sound
            // Muted all
            nativeHandler.setPlayMuteState(1);

            // Use AutoLoopPlay
            nativeHandler.autoLoopPlay(3);

            // Use setViewElementStyle to set the common css style
            JSONObject endCardJson = new JSONObject("{\"list\": [{\n" +
                    "\"target\": \"title\",\n" +
                    "\"values\": {\n" +
                    "\"paddingLeft\": 15,"+
                    "\"backgroundColor\": \"yellow\",\n" +
                    "                    \"fontSize\": 15,\n" +
                    "                    \"color\": \"red\"\n" +
                    "                  }\n" +
                    "              },{\n" +
                    "                  \"target\": \"mediaContent\",\n" +
                    "\n" +
                    "                  \"values\": {\n" +
                    "                      \"paddingLeft\": 2\n" +
                    "                  }\n" +
                    "              }]\n" +
                    "            }");

            // Any exception in this block, including a JSONException from parsing the style string
            // above, ends the load through the catch.
            nativeHandler.setViewElementStyle(endCardJson);

            // Replaces the field with the handler's container; onAdShown checks this view's parent
            // before firing onRenderSuccess.
            adContainer = nativeHandler.getAdViewGroup();
        } catch (Exception e) {
            e.printStackTrace();
            // The start report has already been sent, and a setup failure here sends no result
            // report.
            if (loadStrategy != null && !params.parallel) {
                loadStrategy.onLoadFailed();
            }
            return;
        }
        // Attached before either load call, so the callbacks are in place when the load starts.
        nativeHandler.setAdListener(new NativeAdvancedAdListener() {
            @Override
            public void onLoadSuccessed(MBridgeIds mBridgeIds) {
                Log.e("ADallianceLog", "onLoadSuccessed: " + mBridgeIds.toString());
                // feedHolder is assigned before onAdShown runs, so onAdShown sees this load's
                // holder.
                feedHolder = new MtgFeedHolder();
                onAdLoaded2(feedHolder);
                onAdShown();

                // Counted on every successful load, before the result report.
                AdDispatcher.recordPlayCount(adConfig.originId, "mtg", mtgPosId);
                long currentTimeMillis = System.currentTimeMillis();
                long costTime = currentTimeMillis - loadStartTime;
                AdReporter.getInstance().reportLoad(1, mtgPosId, thirdPosId, sessionId, String.valueOf(currentTimeMillis), String.valueOf(costTime), "", adData, adConfig, 0, "", adSlot, adTypeCode, pageKey);
            }

            @Override
            public void onLoadFailed(MBridgeIds mBridgeIds, String errorMsg) {
                Log.e("ADallianceLog", "onLoadFailed: " + errorMsg + " " + mBridgeIds.toString());
                if (loadStrategy != null && !params.parallel) {
                    loadStrategy.onLoadFailed();
                }
                long currentTimeMillis = System.currentTimeMillis();
                long costTime = currentTimeMillis - loadStartTime;
                AdReporter.getInstance().reportLoad(1, mtgPosId, thirdPosId, sessionId, String.valueOf(currentTimeMillis), String.valueOf(costTime), mBridgeIds.toString(), adData, adConfig, 1, "", adSlot, adTypeCode, pageKey);
                // feedHolder is set only on success, so a failure before any success reaches no
                // listener, while a later failure goes to the earlier holder's listener.
                if (feedHolder != null && feedHolder.getListener() != null) {
                    feedHolder.getListener().onAdError(0, errorMsg);
                }

                reportError(2, mBridgeIds.toString());
            }

            @Override
            public void onLogImpression(MBridgeIds mBridgeIds) {
                Log.e("ADallianceLog", "onLogImpression: " + mBridgeIds.toString());
            }

            @Override
            public void onClick(MBridgeIds mBridgeIds) {
                Log.e("ADallianceLog", "onClick: " + mBridgeIds.toString());
                reportCaMonitor(AdSourceType.MINTEGRAL, mtgPosId);
                if (feedHolder != null && feedHolder.getListener() != null) {
                    feedHolder.getListener().onAdClick();
                }
                AdReporter.getInstance().reportEvent(8, 1, 0, mtgPosId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, "",
                        adSlot, adTypeCode, pageKey);
            }

            @Override
            public void onLeaveApp(MBridgeIds mBridgeIds) {
                Log.e("ADallianceLog", "onLeaveApp: " + mBridgeIds.toString());
            }


            @Override
            public void showFullScreen(MBridgeIds mBridgeIds) {
                Log.e("ADallianceLog", "showFullScreen: " + mBridgeIds.toString());
            }

            @Override
            public void closeFullScreen(MBridgeIds mBridgeIds) {
                Log.e("ADallianceLog", "closeFullScreen: " + mBridgeIds.toString());
            }

            @Override
            public void onClose(MBridgeIds mBridgeIds) {
                Log.e("ADallianceLog", "onDismiss: " + mBridgeIds.toString());
                if (feedHolder != null && feedHolder.getListener() != null) {
                    feedHolder.getListener().onAdClose();
                }
                AdReporter.getInstance().reportEvent(8, 1, 2, mtgPosId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, "",
                        adSlot, adTypeCode, pageKey);
                Log.e("ADallianceLog", "mtg广告feed onSelected ");
            }
        });
        // A non-empty stored "feedtoken" selects loadByToken; a missing or empty value falls back
        // to a plain load.
        String feedToken = GamePrefs.getInstance().getString("feedtoken", "");
        if (feedToken.isEmpty()) {
            nativeHandler.load();
        } else {
            nativeHandler.loadByToken(feedToken);
        }
    }

    /**
     * Runs after each successful load, with feedHolder already set to that load's holder.
     */
    private void onAdShown() {
        // Gives the SDK a fresh weak reference to the current activity; if activityRef has been
        // cleared, it wraps null.
        MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<Activity>(activityRef.get()));

        // Once the host has attached the container to a parent, later calls skip onRenderSuccess.
        if ((adContainer != null) && (adContainer.getParent() == null)) {
            // The field holder, set before this call, is the one whose listener receives
            // onRenderSuccess.
            if (feedHolder != null && feedHolder.getListener() != null) {
                feedHolder.getListener().onRenderSuccess(adContainer);
            }
        }

        reportPaMonitorWithTimestamp(AdSourceType.MINTEGRAL, mtgPosId);

       if (feedHolder != null && feedHolder.getListener() != null) {
            feedHolder.getListener().onAdShow();
        }
        AdDispatcher.lastErrorCode = 1;
        AdReporter.getInstance().reportEvent(7, 1, 0, mtgPosId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId, "", adData, adConfig, "",
                adSlot, adTypeCode, pageKey);
        // Removes the cached entry for this response's crequestid once the ad has been shown.
        String crequestid = adData.getCrequestid();
        AdCacheManager.remove(crequestid);

        // only the first show triggers the success callback
        if (adConfig != null) {
            // The rendered flag lives on adConfig, so a second success with the same config stops
            // here, before onLoadSuccess and reportError; with a null adConfig both run every
            // time.
            if (adConfig.isRendered()) {
                return;
            }
            adConfig.setRendered(true);
        }
        if (loadStrategy != null) {
            loadStrategy.onLoadSuccess();
        }
        reportError(1, "");
    }
}
