/*
 * Wraps a Mintegral reward video so the rest of the reward-video pipeline can load, show and track
 * it. The constructor records identifiers and starts a load at once. initRewardVideo builds the
 * SDK handler from the two halves of sdkId and attaches a listener whose callbacks send reports,
 * notify the load strategy and forward events to the callback held in adState. In parallel mode,
 * or with no load strategy, a loaded video is shown through showCachedAd only while
 * AdDispatcher.isRewardLoaded is false; otherwise it just replaces the handler stored in
 * AdDispatcher. Outside parallel mode the video is shown directly when ready.
 * AdDispatcher.isRewardLoaded and mbRewardVideoHandler are static state shared with the dispatcher
 * and are cleared on show failure, close and completion.
 */
package com.seldenix.ssp.ad.rewardvideo;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Log;

import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.AdLoadListener;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.common.AdCacheManager;
import com.seldenix.ssp.ad.common.AdSourceType;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdDispatcher;
import com.seldenix.ssp.ad.strategy.AdReporter;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.seldenix.ssp.ad.strategy.MtgVideoFactory;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;
import com.mbridge.msdk.videocommon.download.NetStateOnReceive;

import java.lang.ref.WeakReference;

public class MtgRewardAd extends RewardVideoAdImpl {
    AdRequestParams requestParams;
    MtgAdState adState;
    /**
     * Set in initRewardVideo. It stays null if the split or the factory call throws, and then no
     * load is started.
     */
    private MBRewardVideoHandler rewardVideoHandler;
    /**
     * These four are static, so each new instance overwrites them. The listener and showCachedAd
     * use this instance's own copies instead.
     */
    public static String unitId;
    public static String platformCode;
    public static String placementTag;
    public static String adExtra;
    private String ownPlacementTag;
    private String ownAdExtra;

    public MtgRewardAd(WeakReference<Activity> activityRef,
                       String ntagId, String originId, String groupId,
                       AdRequestParams adRequest,
                       SAAllianceAdData adModel,
                       AdRequestInfo adConfig,
                       AdLoadListener internalListener,
                       AdCallback callback) {
        super(activityRef, ntagId, originId, groupId, AdSourceType.MINTEGRAL, adRequest, adModel, adConfig, internalListener, callback);
        // Generated before requestAd runs, so the load-start report and every later event report
        // from the listener carry the same session id.
        sessionId = AdCacheManager.generateSessionId();
        requestParams = adRequest;
        platformCode = "10006";
        unitId = ntagId;
        placementTag = originId;
        adExtra = groupId;
        ownPlacementTag = originId;
        ownAdExtra = groupId;

        // The load starts from inside the constructor, so every field above must already be
        // assigned when this call is made.
        requestAd(adRequest);
    }

    private void requestAd(AdRequestParams adRequest) {
        // A null request only tells the strategy that the load failed. No handler is created and
        // no load report is sent.
        if (adRequest == null) {
            if (loadStrategy != null) {
                loadStrategy.onLoadFailed();
            }
            return;
        }

        // initRewardVideo already calls load() at its end, so loadStartTime is stamped just after
        // the SDK load was requested. The durations reported later are measured from this point.
        initRewardVideo();

        loadStartTime = System.currentTimeMillis();
        // Status 0 marks the start of the load. It uses the static unitId, placementTag and
        // adExtra, which still hold this instance's values because the constructor has just set
        // them.
        AdReporter.getInstance().reportLoad(0, unitId, thirdPosId, sessionId,
                String.valueOf(loadStartTime),"","",
                adData, adConfig,0,"", placementTag, platformCode, adExtra);
    }

    // 网络状态广播接收器
    private NetStateOnReceive netStateReceiver;

    /**
     * These locals shadow the static fields of the same names, so the listener captures this
     * instance's values. Note that unitId here comes from sdkId, not from the static unitId.
     */
    private void initRewardVideo() {
        final String unitId = sdkId;
        final String placementTag = ownPlacementTag;
        final String adExtra = ownAdExtra;

        try {
            // 创建网络状态广播接收器（未注册）
            if (netStateReceiver == null) {
                netStateReceiver = new NetStateOnReceive();
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            }

            // sdkId must contain an underscore: "a_b" gives "a" and "b" to the factory. With no
            // underscore, arrPro[1] throws and the catch below leaves the handler null.
            String[] arrPro = unitId.split("_");
            rewardVideoHandler = MtgVideoFactory.getInstance().createRewardVideo(activityRef.get(), arrPro[0], arrPro[1]);
            rewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
                @Override
                public void onLoadSuccess(MBridgeIds ids) {
                    // Only logs. The display and reporting work happens in onVideoLoadSuccess.
                    Log.e("ADallianceLog", "onLoadSuccess: " + (TextUtils.isEmpty(ids.getPlacementId()) ? "" : ids.getPlacementId())  + "  " + ids.getUnitId());

                }

                @Override
                public void onVideoLoadSuccess(MBridgeIds ids) {
                    Log.e("ADallianceLog", "onVideoLoadSuccess: " + (TextUtils.isEmpty(ids.getPlacementId()) ? "" : ids.getPlacementId()) + "  " + ids.getUnitId());
                    // 添加并行信息
                    String currentSdkId = adConfig.originId;
                    // In parallel mode the shared AdDispatcher.rewardExtraP is reported; otherwise
                    // adConfig.originId is reported.
                    String extraP = requestParams.parallel ? AdDispatcher.rewardExtraP :  currentSdkId;

                    // Taken in parallel mode, and also whenever no load strategy exists, even if
                    // the request is not parallel.
                    if (loadStrategy == null || requestParams.parallel){
                        // Only the first load that finds the flag false shows its video. Setting
                        // the flag before showCachedAd makes any later success take the else
                        // branch.
                        if (!AdDispatcher.isRewardLoaded){
                            AdDispatcher.isRewardLoaded = true;
                            AdDispatcher.mbRewardVideoHandler = rewardVideoHandler;
                            AdDispatcher.mtgRewardUnitId =  unitId;

                            showCachedAd( unitId,thirdPosId,sessionId,adData,
                                    activityRef.get() );
                            Log.e("ADallianceLog", "并行策略：首先展示mtg广告");
                        }else {
                            // A later success does not show anything; it only replaces the handler
                            // and unit id kept for later display.
                            AdDispatcher.mbRewardVideoHandler = rewardVideoHandler;
                            AdDispatcher.mtgRewardUnitId =  unitId;
                            Log.e("ADallianceLog", "并行策略：mtg广告加入缓存");
                        }
                    }else {
                        // 并行外，其他所有的策略都走这个逻辑

							if(rewardVideoHandler.isReady()){
								// The video is shown only if the handler is ready. If it is not,
								// the code below still creates adState and reports the load as
								// successful.
								rewardVideoHandler.show();

								// Event 7/0/0 is sent only when show() was actually called.
								AdReporter.getInstance().reportEvent(7, 0, 0, unitId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId,"",
									adData, adConfig,extraP, placementTag, platformCode, adExtra);
							}

                        // A new MtgAdState is made on each success. The listener reads its
                        // callback, so events reach the app only after a callback has been set on
                        // it.
                        adState = new MtgAdState();

                        onAdLoaded2(adState);

                        // 加载成功后
                        long currentTime = System.currentTimeMillis();
                        long duration = currentTime - loadStartTime;

                        if (loadStrategy != null) {
                            // Load success (status 1) with the load duration, sent only when a
                            // strategy exists. In this branch one always does.
                            AdReporter.getInstance().reportLoad(1, unitId, thirdPosId, sessionId,
                                    String.valueOf(currentTime), String.valueOf(duration),"",
                                    adData, adConfig,0,"", placementTag, platformCode, adExtra);
                        }

                        // 标记c请求为已使用
                        String crequestId = adData.getCrequestid();
                        // Removes the cached c-request entry so it is not used again.
                        AdCacheManager.remove(crequestId);

                        // 检查是否已经调用过onSuccess
                        if (adConfig != null) {
                            // The rendered flag lives on adConfig, so onLoadSuccess fires at most
                            // once for each adConfig, even when several loads share it.
                            if (adConfig.isRendered()) {
                                // 如果已经调用过，直接返回，不再通知策略
                                return;
                            }
                            adConfig.setRendered(true);
                        }

                        // 只通知一次策略系统成功
                        if (loadStrategy != null) {
                            loadStrategy.onLoadSuccess();
                        }
                    }
                }

                @Override
                public void onVideoAdClicked(MBridgeIds ids) {
                    Log.e("ADallianceLog", "onVideoAdClicked : " + (TextUtils.isEmpty(ids.getPlacementId()) ? "" : ids.getPlacementId()) + "  " + ids.getUnitId());

                    // The click monitor report is sent before the app callback and the click event
                    // report (8/1/0).
                    reportCaMonitor( AdSourceType.MINTEGRAL,unitId);

                        if ( adState != null && adState.getCallback() != null ) {
                            adState.getCallback().onAdClick();
                        }

                        AdReporter.getInstance().reportEvent(8, 1, 0, unitId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId,"",
                            adData, adConfig,"", placementTag, platformCode, adExtra);
                }

                @Override
                public void onEndcardShow(MBridgeIds ids) {
                    Log.e("ADallianceLog", "onEndcardShow : " + (TextUtils.isEmpty(ids.getPlacementId()) ? "" : ids.getPlacementId()) + "  " + ids.getUnitId());

                    // The end card is reported as event 8/2/0. It does not reach adState's
                    // callback.
                    AdReporter.getInstance().reportEvent(8, 2, 0, unitId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId,"",
                            adData, adConfig,"", placementTag, platformCode, adExtra);
                }

                @Override
                public void onShowFail(MBridgeIds ids, String errorMsg) {
                    // The flag is reset whether or not a handler was stored, so a later parallel
                    // load can show again.
                    if( AdDispatcher.mbRewardVideoHandler != null){
                        AdDispatcher.mbRewardVideoHandler = null;
                        AdDispatcher.isRewardLoaded = false;
                    }
                    AdDispatcher.isRewardLoaded = false;

                    Log.e("ADallianceLog", "onShowFail: " + errorMsg + " " + ids.toString());

                        if ( adState != null && adState.getCallback() != null ) {
                            adState.getCallback().onVideoError();
                        }

                    // 添加并行信息
                    String currentSdkId = adConfig.originId;
                    String extraP = requestParams.parallel ? AdDispatcher.rewardExtraP :  currentSdkId;
                    // A show failure is reported as event 7/3/2, with the same extraP choice as on
                    // load success.
                    AdReporter.getInstance().reportEvent(7, 3, 2, unitId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId,"",
                            adData, adConfig,extraP, placementTag, platformCode,adExtra);
                }

                @Override
                public void onAdShow(MBridgeIds ids) {

                    Log.e("ADallianceLog", "onAdShow:  " + ids.toString());

                    reportPaMonitorWithTimestamp( AdSourceType.MINTEGRAL,unitId );

                        if ( adState != null && adState.getCallback() != null ) {
                            adState.getCallback().onAdShow();
                        }

                    // A value of 1 marks a successful show. It is stored in
                    // AdDispatcher.lastErrorCode and passed on to reportLoad and reportError.
                    int code = 1;

                    AdDispatcher.lastErrorCode = code;

                      // The time is the actual show time; the duration runs from loadStartTime.
                      long showTime = System.currentTimeMillis();
                      AdReporter.getInstance().reportLoad(code, unitId, thirdPosId, sessionId,
                            String.valueOf(showTime), String.valueOf(showTime - loadStartTime),"", adData, adConfig,
                            0,"", placementTag, platformCode, adExtra);

                        // The play is counted under adConfig.originId with the source tag "mtg".
                        AdDispatcher.recordPlayCount(adConfig.originId, "mtg", unitId);

                        reportError(code, "");


                    String currentSdkId = adConfig.originId;
                    String extraP = requestParams.parallel ? AdDispatcher.rewardExtraP :  currentSdkId;

                        AdReporter.getInstance().reportEvent(7, 1, 0, unitId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId,"",
                            adData, adConfig,extraP, placementTag, platformCode, adExtra);
                }

                @Override
                public void onAdClose(MBridgeIds ids, RewardInfo rewardInfo) {

                    // Closing clears the shared handler and flag the same way a show failure does,
                    // and then reports event 8/1/2.
                    if( AdDispatcher.mbRewardVideoHandler != null){
                        AdDispatcher.mbRewardVideoHandler = null;
                        AdDispatcher.isRewardLoaded = false;
                    }
                    AdDispatcher.isRewardLoaded = false;


                    Log.e("ADallianceLog", "onAdClose: " + ids.toString() + rewardInfo.toString());

                        if ( adState != null && adState.getCallback() != null ) {
                            adState.getCallback().onAdClose();
                        }

                    AdReporter.getInstance().reportEvent(8, 1, 2, unitId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId,"",
                            adData, adConfig,"", placementTag, platformCode, adExtra);
                }

                @Override
                public void onVideoComplete(MBridgeIds ids) {
                    // Completion already clears the shared state, so a close that follows finds
                    // the handler null and only resets the flag again.
                    if( AdDispatcher.mbRewardVideoHandler != null){
                        AdDispatcher.mbRewardVideoHandler = null;
                        AdDispatcher.isRewardLoaded = false;
                    }
                    AdDispatcher.isRewardLoaded = false;

                    Log.e("ADallianceLog", "onVideoComplete : " + (TextUtils.isEmpty(ids.getPlacementId()) ? "" : ids.getPlacementId()) + "  " + ids.getUnitId());

                        if ( adState != null && adState.getCallback() != null ) {
                            adState.getCallback().onVideoComplete();
                        }
                }

                @Override
                public void onVideoLoadFail(MBridgeIds ids, String errorMsg) {
                    Log.e("ADallianceLog", "onVideoLoadFail: " + errorMsg + " " + ids.toString());

                    // The strategy hears of failure before the report goes out. Load status 2
                    // carries the SDK's errorMsg.
                    if (loadStrategy != null) {
                        loadStrategy.onLoadFailed();
                    }
                    // 上报加载结果： 失败
                    long currentTime = System.currentTimeMillis();
                    long duration = currentTime - loadStartTime;

                    AdReporter.getInstance().reportLoad(1, unitId, thirdPosId, sessionId,
                            String.valueOf(currentTime), String.valueOf(duration), errorMsg,
                            adData, adConfig,2,"", placementTag, platformCode, adExtra);
                }
            });

            // Reward-plus is enabled before load() is called below.
            rewardVideoHandler.setRewardPlus(true);

        } catch (Exception e) {
            // An exception thrown before the handler is assigned leaves rewardVideoHandler null,
            // and the check below turns that into onLoadFailed. An exception thrown after it is
            // assigned still lets load() run.
            e.printStackTrace();
        }

        // If the handler is null and no strategy exists, the failure is not reported anywhere.
        if (rewardVideoHandler != null) {
            rewardVideoHandler.load();
        } else if (loadStrategy != null) {
            loadStrategy.onLoadFailed();
        }

    }

    /**
     * 展示缓存的广告并上报
     * 
     * @param unitId 广告单元ID
     * @param thirdPosId 第三方位置ID
     * @param sessionId 会话ID
     * @param adData 广告数据
     * @param activity 活动上下文
     */
    public void showCachedAd( String unitId,String thirdPosId,String sessionId,SAAllianceAdData adData,
                              Activity activity ) {
        // As in initRewardVideo, these locals shadow the statics so this instance's values are
        // reported.
        String placementTag = ownPlacementTag;
        String adExtra = ownAdExtra;

        // 展示广告
        if(AdDispatcher.mbRewardVideoHandler.isReady()){
            AdDispatcher.mbRewardVideoHandler.show();
        }


        adState = new MtgAdState();
        onAdLoaded2(adState);

            // 加载成功后
            long currentTime = System.currentTimeMillis();
            // Duration is measured from this instance's loadStartTime. The cached-show event 7/0/0
            // is reported without checking readiness and with an empty extraP.
            long duration = currentTime - loadStartTime;

                //缓存展示上报
                 AdReporter.getInstance().reportEvent(7, 0, 0, unitId, thirdPosId, String.valueOf(System.currentTimeMillis()), sessionId,"",
                    adData, adConfig,"", placementTag, platformCode, adExtra);


                // Unlike the direct-show path, this load-success report does not depend on a load
                // strategy being present.
                AdReporter.getInstance().reportLoad(1, unitId, thirdPosId, sessionId,
                        String.valueOf(currentTime), String.valueOf(duration),"", adData, adConfig,
                        0,"", placementTag, platformCode, adExtra);


                 // 标记c请求为已使用
                 String crequestId = adData.getCrequestid();
                 AdCacheManager.remove(crequestId);

                 // 检查是否已经调用过onSuccess
                 if (adConfig != null) {
                     // Same once-only guard as the direct path: a second success for the same
                     // adConfig skips onLoadSuccess.
                     if (adConfig.isRendered()) {
                         // 如果已经调用过，直接返回，不再通知策略
                         return;
                     }
                     adConfig.setRendered(true);
                 }

                // 只通知一次策略系统成功
                if (loadStrategy != null) {
                    loadStrategy.onLoadSuccess();
                }
    }

}
