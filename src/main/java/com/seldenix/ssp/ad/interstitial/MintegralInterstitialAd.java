/*
 * Loads a Mintegral interstitial through MBNewInterstitialHandler and routes its SDK callbacks
 * into reports, the listener and the static state in AdDispatcher. The constructor records the ids
 * and a session id, then calls loadInterstitial(), which reports the load start, builds the
 * handler from the "placement_unit" id and starts loading. On the direct path a loaded ad is shown
 * at once and loadStrategy is told of each failure. On the parallel path the handler is stored in
 * AdDispatcher, the first one to load is shown through showCachedAd(), and failures are counted
 * against AdDispatcher.rewardLoadCount. Closing, video completion and show failure each clear the
 * shared gate so a later load can show again.
 */
package com.seldenix.ssp.ad.interstitial;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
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
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.videocommon.download.NetStateOnReceive;

import java.lang.ref.WeakReference;

public class MintegralInterstitialAd extends FullScreenAdImpl {

    /**
     * Assigned only in the direct-path branch of onResourceLoadSuccess and in showCachedAd(); the
     * click, show and close callbacks read its listener through this field.
     */
    InterstitialAdResult callback;

    /**
     * Holds the same object as adConfig passed to super; its parallel flag picks between the
     * direct and the parallel path in every callback.
     */
    AdRequestParams requestParams;
    /**
     * Created anew by each loadInterstitial() call; on the parallel path it is also handed to
     * AdDispatcher.mbNewInterstitialHandler, which may then show it from another instance.
     */
    private MBNewInterstitialHandler interstitialHandler;
    private NetStateOnReceive netStateReceiver;

    /**
     * These four fields are static, so every construction overwrites them for all instances.
     * Callbacks of each instance report with that instance's own copies of the ids.
     */
    public static String placementUnitId;
    public static String slotId;
    public static String requestId;
    public static String adSourceType;

    private String ownPlacementUnitId;
    private String ownSlotId;
    private String ownRequestId;

    /**
     * Order matters: requestParams and sessionId must be set before loadInterstitial(), because
     * that method checks the first and sends the second with every report. Loading starts as soon
     * as the object is built.
     */
    public MintegralInterstitialAd(
            WeakReference<Activity> activityRef,
            String thirdPosId,
            String innerAdId,
            String bid,
            AdRequestParams adConfig,
            SAAllianceAdData adData,
            AdRequestInfo adRequestInfo,
            InterstitialAdListener2 listener,
            AdCallback loadStrategy) {
        super(activityRef, thirdPosId, innerAdId, bid, AdSourceType.MINTEGRAL, adConfig, adData, adRequestInfo, listener, loadStrategy);
        this.requestParams = adConfig;
        placementUnitId = thirdPosId;
        slotId = innerAdId;
        requestId = bid;
        // Every construction writes the same fixed string, so every report carries the same source
        // type even though the field is static and shared.
        adSourceType = "10006";
        ownPlacementUnitId = thirdPosId;
        ownSlotId = innerAdId;
        ownRequestId = bid;

        // One session id per instance, reused by every load, show, click and close report this
        // instance sends.
        sessionId = AdCacheManager.generateSessionId();
        loadInterstitial();
    }

    private void loadInterstitial() {
        // These locals hide the static fields of the same names and are captured by the listener
        // below, so a later construction that overwrites the statics cannot change which ids this
        // instance's callbacks report.
        final String placementUnitId = ownPlacementUnitId;
        final String slotId = ownSlotId;
        final String requestId = ownRequestId;

        // With no request parameters nothing is reported and no handler is built; the strategy is
        // simply told the load failed.
        if (requestParams == null) {
            if (null != loadStrategy) {
                loadStrategy.onLoadFailed();
            }
            return;
        }
        try {
            // Kept as the base for every consumeTime computed later, in the success and failure
            // callbacks, in onAdShow and in showCachedAd().
            loadStartTime = System.currentTimeMillis();
            AdReporter.getInstance().reportLoad(0, placementUnitId, thirdPosId,
                    sessionId, loadStartTime + "", "", "", adData, adConfig, 0, "", slotId, adSourceType, requestId);
            if (netStateReceiver == null) {
                netStateReceiver = new NetStateOnReceive();
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            }
            // The Mintegral unit id is "placementId_unitId"
            String[] unitIdParts = placementUnitId.split("_");
            // placementUnitId must contain "_". For example, "123_456" gives placement "123" and
            // unit "456", and "a_b_c" gives "a" and "b". Without an underscore, index 1 throws,
            // the catch below tells loadStrategy of the failure, and load() does not run.
            interstitialHandler = new MBNewInterstitialHandler(activityRef.get(), unitIdParts[0], unitIdParts[1]);
            interstitialHandler.setInterstitialVideoListener(new NewInterstitialListener() {
                @Override
                public void onResourceLoadSuccess(MBridgeIds ids) {

                    // The extra sent with show events is the config's originId on the direct path
                    // and the dispatcher-wide interstitialExtraO on the parallel path; the same
                    // choice is repeated in onShowFail, onAdShow and showCachedAd().
                    String interstitialExtra = adConfig.originId;
                    if (requestParams.parallel) {
                        interstitialExtra = AdDispatcher.interstitialExtraO;
                    }

                    // The direct path runs only when the request is not parallel and a strategy is
                    // present; a non-parallel load with a null loadStrategy falls into the
                    // parallel branch below.
                    if (null != loadStrategy && !requestParams.parallel) {

                        Log.e("ADallianceLog", "onResourceLoadSuccess: " + Thread.currentThread() + " " + ids.toString());

                        // The ad is shown only if the SDK reports it ready, but onAdLoaded2 and
                        // the load-success report below run either way.
                        if (interstitialHandler != null && interstitialHandler.isReady()) {

                            interstitialHandler.show();

                            AdReporter.getInstance().reportEvent(7, 0, 0, placementUnitId, thirdPosId, System.currentTimeMillis() + "", sessionId,
                                    "", adData, adConfig, interstitialExtra, slotId, adSourceType, requestId);
                        }

                        onAdLoaded2(callback = new InterstitialAdResult());

                        long loadSuccessTime = System.currentTimeMillis();
                        long consumeTime = loadSuccessTime - loadStartTime;
                        AdReporter.getInstance().reportLoad(1, placementUnitId, thirdPosId,
                                sessionId, loadSuccessTime + "", consumeTime + "", "", adData, adConfig, 0, "", slotId, adSourceType, requestId);

                    } else {
                        // Parallel strategy: the first loaded ad is shown, later ones are kept in the shared cache
                        if (AdDispatcher.isRewardLoaded == false) {
                            // The gate is set before anything else so a later load finding it true
                            // takes the caching branch instead of showing a second ad.
                            AdDispatcher.isRewardLoaded = true;
                            // Must be stored before showCachedAd() runs, since that method shows
                            // whatever handler AdDispatcher holds, not this instance's field.
                            AdDispatcher.mbNewInterstitialHandler = interstitialHandler;
                            AdDispatcher.mtgFullScreenUnitId = placementUnitId;
                            showCachedAd(placementUnitId, thirdPosId, sessionId, adData, activityRef.get());
                            Log.e("ADallianceLog", "\u5e76\u884c\u7b56\u7565\uff1a\u9996\u5148\u5c55\u793amtg\u5e7f\u544a");

                        } else {
                            // Each later load overwrites the shared handler and unit id, so
                            // AdDispatcher keeps only the most recently loaded one.
                            AdDispatcher.mbNewInterstitialHandler = interstitialHandler;
                            AdDispatcher.mtgFullScreenUnitId = placementUnitId;
                            Log.e("ADallianceLog", "\u5e76\u884c\u7b56\u7565\uff1amtg\u5e7f\u544a\u52a0\u5165\u7f13\u5b58");
                        }
                    }
                }

                @Override
                public void onLoadCampaignSuccess(MBridgeIds ids) {
                    // Only logged; loaded-ad handling waits for onResourceLoadSuccess.
                    Log.e("ADallianceLog", "onLoadCampaignSuccess: " + Thread.currentThread() + " " + ids.toString());
                }

                @Override
                public void onResourceLoadFail(MBridgeIds ids, String errorMsg) {
                    Log.e("ADallianceLog", "onResourceLoadFail errorMsg: " + errorMsg + " " + ids.toString());

                    if (null != loadStrategy) {
                        if (!requestParams.parallel){
                            loadStrategy.onLoadFailed();
                        }
                    }

                    // On the parallel path a single failure is not fatal: the shared counter is
                    // raised and the strategy fails only once it reaches rewardLoadCount. For
                    // example, with rewardLoadCount 2 and rewardShowCount 1, this failure raises
                    // the count to 2, and 2 >= 2 calls onLoadFailed.
                    if (requestParams.parallel) {
                        if (++AdDispatcher.rewardShowCount >= AdDispatcher.rewardLoadCount) {
                            loadStrategy.onLoadFailed();
                        }
                    }
                    long loadFailTime = System.currentTimeMillis();
                    long consumeTime = loadFailTime - loadStartTime;
                    // The failure is sent with the SDK's error message and the elapsed time since
                    // loadStartTime.
                    AdReporter.getInstance().reportLoad(1, placementUnitId, thirdPosId,
                            sessionId, loadFailTime + "", consumeTime + "", errorMsg, adData, adConfig, 2, "", slotId, adSourceType, requestId);

                }

                @Override
                public void onShowFail(MBridgeIds ids, String errorMsg) {

                    if (AdDispatcher.mbNewInterstitialHandler != null) {
                        AdDispatcher.mbNewInterstitialHandler = null;
                        AdDispatcher.isRewardLoaded = false;
                    }
                    // Runs whether or not a handler was stored, so the gate is reopened in every
                    // case.
                    AdDispatcher.isRewardLoaded = false;
                    Log.e("ADallianceLog", "onShowFail: " + errorMsg + " " + ids.toString());
                    String interstitialExtra = adConfig.originId;
                    if (requestParams.parallel) {
                        interstitialExtra = AdDispatcher.interstitialExtraO;
                    }
                    AdReporter.getInstance().reportEvent(7, 3, 2, placementUnitId, thirdPosId, System.currentTimeMillis() + "", sessionId,
                            "", adData, adConfig, interstitialExtra, slotId, adSourceType, requestId);
                }

                @Override
                public void onAdClicked(MBridgeIds ids) {
                    Log.e("ADallianceLog", "onAdClicked: " + ids.toString());

                    // The monitor report precedes the listener and click event; callback must
                    // already have been assigned for getListener() to be reached.
                    reportCaMonitor(AdSourceType.MINTEGRAL, placementUnitId);
                    if (callback.getListener() != null) {
                        callback.getListener().onAdClick();
                    }

                    AdReporter.getInstance().reportEvent(8, 1, 0, placementUnitId, thirdPosId,
                            System.currentTimeMillis() + "", sessionId, "", adData, adConfig, "", slotId, adSourceType, requestId);
                }

                @Override
                public void onAdShow(MBridgeIds ids) {
                    Log.e("ADallianceLog", "onAdShow: " + ids.toString());
                    reportPaMonitorWithTimestamp(AdSourceType.MINTEGRAL, placementUnitId);
                    if (callback.getListener() != null) {
                        callback.getListener().onAdShow();
                    }
                    // A successful show sets the dispatcher's lastErrorCode to 1 and records a
                    // play for this originId and unit id.
                    AdDispatcher.lastErrorCode = 1;
                    // The elapsed time here spans from the load start to the moment the ad
                    // appears, not to load completion.
                    AdReporter.getInstance().reportLoad(1, placementUnitId, thirdPosId,
                            sessionId, System.currentTimeMillis() + "", (System.currentTimeMillis() - loadStartTime) + "", "", adData, adConfig, 0, "", slotId, adSourceType, requestId);
                    AdDispatcher.recordPlayCount(adConfig.originId, "mtg", placementUnitId);

                    String interstitialExtra = adConfig.originId;
                    if (requestParams.parallel) {
                        interstitialExtra = AdDispatcher.interstitialExtraO;
                    }
                    AdReporter.getInstance().reportEvent(7, 1, 0, placementUnitId, thirdPosId,
                            System.currentTimeMillis() + "", sessionId, "", adData, adConfig, interstitialExtra, slotId, adSourceType, requestId);
                }

                @Override
                public void onVideoComplete(MBridgeIds ids) {
                    Log.e("ADallianceLog", "onVideoComplete: " + ids.toString());
                    // Completing the video clears the shared handler and gate the same way closing
                    // and show failure do.
                    if (AdDispatcher.mbNewInterstitialHandler != null) {
                        AdDispatcher.mbNewInterstitialHandler = null;
                        AdDispatcher.isRewardLoaded = false;
                    }
                    AdDispatcher.isRewardLoaded = false;
                }

                @Override
                public void onEndcardShow(MBridgeIds ids) {
                    Log.e("ADallianceLog", "onEndcardShow: " + ids.toString());
                    AdReporter.getInstance().reportEvent(8, 2, 0, placementUnitId, thirdPosId,
                            System.currentTimeMillis() + "", sessionId, "", adData, adConfig, "", slotId, adSourceType, requestId);
                }

                @Override
                public void onAdCloseWithNIReward(MBridgeIds ids, RewardInfo rewardInfo) {
                    // Only logged; the reward details change no state and send no report.
                    Log.e("ADallianceLog", "onAdCloseWithNVReward: " + ids.toString() + "  " + rewardInfo.toString());
                    if (rewardInfo.isCompleteView()) {
                        Log.e("ADallianceLog", "Video playback/playable is complete.");
                    } else {
                        Log.e("ADallianceLog", "Video playback/playable is not complete.");
                    }

                    int alertWindowStatus = rewardInfo.getRewardAlertStatus();
                    // The three status checks are independent; any other status value logs
                    // nothing.
                    if (alertWindowStatus == MBridgeConstans.IVREWARDALERT_STATUS_NOTSHOWN) {
                        Log.e("ADallianceLog", "The dialog is not show.");
                    }
                    if (alertWindowStatus == MBridgeConstans.IVREWARDALERT_STATUS_CLICKCONTINUE) {
                        Log.e("ADallianceLog", "The dialog's continue button clicked.");
                    }
                    if (alertWindowStatus == MBridgeConstans.IVREWARDALERT_STATUS_CLICKCANCEL) {
                        Log.e("ADallianceLog", "The dialog's cancel button clicked.");
                    }
                }

                @Override
                public void onAdClose(MBridgeIds ids, RewardInfo rewardInfo) {
                    Log.e("ADallianceLog", "Inter_onAdClose");

                    // Clearing the shared handler and gate before the listener's onAdDismiss lets
                    // the next parallel round show a new ad.
                    if (AdDispatcher.mbNewInterstitialHandler != null) {
                        AdDispatcher.mbNewInterstitialHandler = null;
                        AdDispatcher.isRewardLoaded = false;
                    }
                    AdDispatcher.isRewardLoaded = false;
                    if (callback.getListener() != null) {
                        callback.getListener().onAdDismiss();
                    }
                    AdReporter.getInstance().reportEvent(8, 1, 2, placementUnitId, thirdPosId,
                            System.currentTimeMillis() + "", sessionId, "", adData, adConfig, "", slotId, adSourceType, requestId);
                }
            });
            // load() runs only after the listener is attached, so no SDK callback can arrive
            // before the handler has somewhere to send it.
            interstitialHandler.load();
        } catch (Exception e) {
            e.printStackTrace();
            // Short-circuit order: on the direct path the counter is not touched and any exception
            // fails the load; on the parallel path the shared counter is raised and the strategy
            // fails only at rewardLoadCount, as in onResourceLoadFail.
            if (null != loadStrategy && (!requestParams.parallel || ++AdDispatcher.rewardShowCount >= AdDispatcher.rewardLoadCount)) {
                loadStrategy.onLoadFailed();
            }
        }
    }

    /**
     * Shows the handler held in AdDispatcher, which the parallel branch has just set, then reports
     * and signals the load as this instance. placementId and session come from the caller, while
     * slotId and requestId come from this instance.
     */
    public void showCachedAd(String placementId, String thirdPosId, String session, SAAllianceAdData adData, Activity activity) {
        final String slotId = ownSlotId;
        final String requestId = ownRequestId;

        // If no handler is stored or it is not ready, nothing is shown, but the show-event report,
        // onAdLoaded2 and the load reports below still run.
        if (AdDispatcher.mbNewInterstitialHandler != null) {
            if (AdDispatcher.mbNewInterstitialHandler.isReady()) {
                AdDispatcher.mbNewInterstitialHandler.show();
            }
        }

        String interstitialExtra = adConfig.originId;
        if (requestParams.parallel) {
            interstitialExtra = AdDispatcher.interstitialExtraO;
        }

        AdReporter.getInstance().reportEvent(7, 0, 0, placementId, thirdPosId, System.currentTimeMillis() + "", session,
                "", adData, adConfig, interstitialExtra, slotId, adSourceType, requestId);

        onAdLoaded2(callback = new InterstitialAdResult());

        long loadSuccessTime = System.currentTimeMillis();
        long consumeTime = loadSuccessTime - loadStartTime;
        // The load-start, result and load-success reports are sent together here, because the
        // parallel path skips the load-start report that loadInterstitial() makes for the direct
        // path. consumeTime is measured from this instance's loadStartTime.
        AdReporter.getInstance().reportLoad(0, placementId, thirdPosId,
                session, loadStartTime + "", "", "", adData, adConfig, 0, interstitialExtra, slotId, adSourceType, requestId);
        AdReporter.getInstance().reportLoad(1,
                placementId, thirdPosId, session, loadSuccessTime + "", consumeTime + "", "", adData, adConfig, 0, interstitialExtra, slotId, adSourceType, requestId);
        // Same as the previous report except that the extra is sent empty.
        AdReporter.getInstance().reportLoad(1, placementId, thirdPosId,
                session, loadSuccessTime + "", consumeTime + "", "", adData, adConfig, 0, "", slotId, adSourceType, requestId);
    }
}
