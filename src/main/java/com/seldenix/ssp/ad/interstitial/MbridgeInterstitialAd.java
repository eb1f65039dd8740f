/*
 * Loads and shows a bid-based interstitial through the MBridge handler, reporting each stage
 * through AdReporter. requestBid runs first as a static step: it stores the bid token in
 * AdDispatcher.extraParamR and a scaled price in extraParamO, then calls dispatchAds once the
 * finished-bid count reaches the started count. The constructor then calls loadAd, which passes
 * extraParamR to loadFromBid and clears it. The listener callbacks show the ad as soon as the
 * resource is ready. They also pass show, click and dismiss on to the result's listener. onAdShow
 * sends the stored price once and then empties extraParamO.
 */
package com.seldenix.ssp.ad.interstitial;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.InterstitialAdListener2;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.bean.Sdkinfo;
import com.seldenix.ssp.ad.common.AdCacheManager;
import com.seldenix.ssp.ad.common.AdSourceType;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdDispatcher;
import com.seldenix.ssp.ad.strategy.AdReporter;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.seldenix.ssp.ad.utils.GamePrefs;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.mbbid.out.BidListennning;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.mbridge.msdk.newinterstitial.out.MBBidInterstitialVideoHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.videocommon.download.NetStateOnReceive;

import java.lang.ref.WeakReference;

/**
 * Interstitial ad served through the MBridge bid interstitial handler. The constructor starts
 * loading at once. unitId, appId, slotId and channelCode belong to each instance.
 */
public class MbridgeInterstitialAd extends FullScreenAdImpl {
    /**
     * Created in loadAd; the load-success callback checks it before showing.
     */
    private MBBidInterstitialVideoHandler videoHandler;
    /**
     * Assigned only in onResourceLoadSuccess; the show, close and click callbacks read its
     * listener.
     */
    InterstitialAdResult adResult;
    public String unitId;
    AdRequestParams adParams;
    private NetStateOnReceive netReceiver;
    public String appId;
    /**
     * Set to "10006" by the constructor and sent with every report.
     */
    public String channelCode;
    public String slotId;


    /**
     * Starts a bid for unitId. unitId must contain "_": the part before it is the first BidManager
     * argument and the part after it is the second. Without "_", unitIdParts[1] throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void requestBid(String unitId,Sdkinfo sdkinfo){
            String[] unitIdParts = unitId.split("_");
            BidManager bidManager = new BidManager(unitIdParts[0], unitIdParts[1]);
            bidManager.bid();
            long currentTime = System.currentTimeMillis();
            // Reports code 2 before any result arrives, with one timestamp in both time fields, no
            // message and no price.
            AdReporter.getInstance().reportBidResult(2, unitId, sdkinfo.getSdkid(), AdCacheManager.generateSessionId(), String.valueOf(currentTime), String.valueOf(currentTime), "", 0, sdkinfo.getOriginid(), sdkinfo.platformId, sdkinfo.groupId,"");
            bidManager.setBidListener(new BidListennning() {
                @Override
                public void onFailed(String errorMsg) {
                    // Clears the bid response shared with the reward video class, so a failed bid
                    // leaves nothing behind there.
                    com.seldenix.ssp.ad.rewardvideo.MtgRewardVideoAd.bidResponse=null;
                    Log.e("ADallianceLog", "竞价失败：" + errorMsg);
                    GamePrefs.getInstance().clearPriceTokens();
                    // A failed bid stores "-1"; onAdShow later skips its price report because this
                    // value is not above 0.
                    AdDispatcher.extraParamO = "-1";
                    // Failures count as finished bids, so dispatching still happens when the last
                    // pending bid fails. Example: rewardStartCount is 2 and one bid has already
                    // finished; this failure makes rewardEndCount 2, and dispatchAds runs.
                    AdDispatcher.rewardEndCount++;
                    if (AdDispatcher.rewardEndCount >= AdDispatcher.rewardStartCount){
                        AdDispatcher.instance.dispatchAds();
                    }
                    long nowTime = System.currentTimeMillis();
                    // Code 3 with failure flag 1 and an empty price.
                    AdReporter.getInstance().reportBidResult(3, unitId, sdkinfo.getSdkid(), AdCacheManager.generateSessionId(), String.valueOf(nowTime), String.valueOf(nowTime), "", 1, sdkinfo.getOriginid(), sdkinfo.platformId, sdkinfo.groupId,"");
                }

                @Override
                public void onSuccessed(BidResponsed bidResponse) {
                    // Stores the successful response in the field shared with the reward video
                    // class.
                    com.seldenix.ssp.ad.rewardvideo.MtgRewardVideoAd.bidResponse=bidResponse;
                    String price = bidResponse.getPrice();
                    String tokenR = bidResponse.getBidToken(); // 竞价流程中请求参数 R
                    // Example: a price of "1.5" gives 1.5 × 6.8 = 10.2, then × 100 = 1020.0, so
                    // extraParamO becomes "1020.0". A non-numeric price throws
                    // NumberFormatException here.
                    double scaledPrice = Double.parseDouble(price) ;
                    scaledPrice=scaledPrice*6.8;
                    scaledPrice=scaledPrice*100;
                    Log.e("ADallianceLog", "mtg_interstiad_竞价成功获得广告价格：" + scaledPrice +" token="+tokenR);
                    // loadAd hands this token to loadFromBid and then clears it.
                    AdDispatcher.extraParamR=tokenR;
                    AdDispatcher.extraParamO=""+scaledPrice;

                    AdDispatcher.rewardEndCount++;//竞价完成数量+1
                    if (AdDispatcher.rewardEndCount >= AdDispatcher.rewardStartCount){
                        AdDispatcher.instance.dispatchAds();
                    }
                    long nowTime = System.currentTimeMillis();
                    // The report gets the price scaled by 6.8 only, without the × 100: "1.5" is
                    // reported as 10.2.
                    scaledPrice=6.8*Double.parseDouble(price);
                    AdReporter.getInstance().reportBidResult(3, unitId, sdkinfo.getSdkid(), AdCacheManager.generateSessionId(), String.valueOf(nowTime), String.valueOf(nowTime), "", 0, sdkinfo.getOriginid(), sdkinfo.platformId, sdkinfo.groupId,scaledPrice+"");
                }
            });

    }
    /**
     * appKey becomes unitId and must contain "_", as in requestBid; appID and placementID become
     * appId and slotId.
     */
    public MbridgeInterstitialAd(WeakReference<Activity> activityRef,String appKey,String appID,String placementID, AdRequestParams adParams,
                                SAAllianceAdData adData,
                               AdRequestInfo adRequestInfo,
                               InterstitialAdListener2 interstitialAdListener2,
                               AdCallback adStrategy) {
        super(activityRef, appKey, appID, placementID, AdSourceType.MINTEGRAL, adParams, adData, adRequestInfo, interstitialAdListener2, adStrategy);
        this.adParams = adParams;
        this.unitId = appKey;
        this.appId = appID;
        this.slotId = placementID;
        channelCode = "10006";
        // Each instance gets its own session id, and every report below carries it.
        this.sessionId = AdCacheManager.generateSessionId();
        // Loading starts last, so every field above is set before the listener can read it.
        loadAd();
    }

    /**
     * Without adParams it fails at once through loadStrategy. Otherwise it reports a load start,
     * builds the handler from the two parts of unitId, attaches the listener and loads with the
     * stored bid token. Any exception during setup also ends in onLoadFailed.
     */
    private void loadAd() {
        if (adParams == null) {
            if (loadStrategy != null) {
                loadStrategy.onLoadFailed();
            }
            Log.e("ADallianceLog", "穿山甲广告"+" 参数都空的");
            return;
        }
        try {
            String originid = adConfig.originId;
            // In parallel mode the reported origin comes from AdDispatcher.interstitialExtraO
            // instead of the config. The load-success, show and show-fail callbacks make the same
            // choice.
            if (adParams.parallel) {
                originid = AdDispatcher.interstitialExtraO;
            }
            // Kept so the later callbacks can compute cost times from it.
            loadStartTime = System.currentTimeMillis();
            // Status 0 and an empty cost and message are sent at the load start.
            AdReporter.getInstance().reportLoad(
                    0,
                    unitId,
                    thirdPosId,
                    sessionId,
                    String.valueOf(loadStartTime),
                    "", "",
                    adData,adConfig,0, originid,appId,channelCode,slotId);
            if (netReceiver == null) {
                netReceiver = new NetStateOnReceive();
                IntentFilter netFilter = new IntentFilter();
                netFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            }
            // Same "_" split as requestBid; a unitId without "_" throws here, and the catch below
            // turns that into a load failure.
            String[] unitIdParts = unitId.split("_");
            videoHandler = new MBBidInterstitialVideoHandler(activityRef.get(), unitIdParts[0], unitIdParts[1]);
            videoHandler.setInterstitialVideoListener(new NewInterstitialListener() {
                @Override
                public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {

                    Log.e("ADallianceLog", "onResourceLoadSuccess: " + Thread.currentThread() + " " + mBridgeIds.toString());
                    if (videoHandler != null) {
                        if (videoHandler.isBidReady()) {
                            // The ad is shown as soon as its resource is ready and the bid is
                            // ready, before the caller is told of the load.
                            videoHandler.showFromBid();
                        }
                    }
                    // adResult is assigned inside this call, so the callbacks that read adResult
                    // depend on this step.
                    onAdLoaded2(adResult = new InterstitialAdResult());

                    String bidExtraO = adConfig.originId;
                    if (adParams.parallel) {
                        bidExtraO = AdDispatcher.interstitialExtraO;//广告数据对接竞价用 O
                    }
                    long loadEndTime = System.currentTimeMillis();
                    // Example: a start at 1000 ms and an end at 1350 ms report a cost of 350.
                    long costTime = loadEndTime - loadStartTime;
                    AdReporter.getInstance().reportLoad(
                            1,
                            unitId,
                            thirdPosId,
                            sessionId,
                            String.valueOf(loadEndTime),
                            String.valueOf(costTime), "",
                            adData,
                            adConfig,
                            0,
                            bidExtraO,appId,channelCode,slotId
                    );
                }

                @Override
                public void onResourceLoadFail(MBridgeIds mBridgeIds, String errorMsg) {

                    Log.e("ADallianceLog", "onResourceLoadFail errorMsg: " + errorMsg + " " + mBridgeIds.toString());
                    if (loadStrategy != null) {
                        // Outside parallel mode a single failure fails the load at once.
                        if (!adParams.parallel)
                            loadStrategy.onLoadFailed();
                    }
                    // In parallel mode failures are counted, and the load fails only when the
                    // count reaches rewardLoadCount. Example: with rewardLoadCount 3, the third
                    // failure raises rewardShowCount to 3 and onLoadFailed runs.
                    if (adParams.parallel) {
                        AdDispatcher.rewardShowCount++;
                        if (AdDispatcher.rewardShowCount >= AdDispatcher.rewardLoadCount) {
                            loadStrategy.onLoadFailed();
                        }
                    }
                    long loadEndTime = System.currentTimeMillis();
                    long costTime = loadEndTime - loadStartTime;
                    // The failure report uses status 1, puts the error message in the message field
                    // and sends an empty origin.
                    AdReporter.getInstance().reportLoad(
                            1,
                            unitId,
                            thirdPosId,
                            sessionId,
                            String.valueOf(loadEndTime),
                            String.valueOf(costTime),
                            errorMsg,
                            adData,
                            adConfig,
                            1,"",appId,channelCode,slotId
                    );
                }

                @Override
                public void onAdShow(MBridgeIds mBridgeIds) {
                    AdDispatcher.isLoading = true;
                    Log.e("ADallianceLog", "onAdShow: " + mBridgeIds.toString());
                    try {
                        // Wrapped so that an exception from the win notice does not stop the
                        // listener call or the reports that follow.
                        AdDispatcher.sendWinNotice(3,2);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    reportPaMonitorWithTimestamp(AdSourceType.MINTEGRAL,unitId);
                    if (adResult.getListener() != null) {
                        adResult.getListener().onAdShow();
                    }
                    // A successful show sets the shared error code to 1.
                    AdDispatcher.lastErrorCode=1;
                    // This report carries the load start time and the time elapsed since loading
                    // began.
                    AdReporter.getInstance().reportLoad(
                            1,
                            unitId,
                            thirdPosId,
                            sessionId,
                            String.valueOf(loadStartTime),
                            String.valueOf(System.currentTimeMillis() - loadStartTime), "",
                            adData,adConfig,0,"",appId,channelCode,slotId
                    );
                    // Counts the play against the config origin under "mtg" and this unitId.
                    AdDispatcher.recordPlayCount(adConfig.originId,"mtg",unitId);
                    String originid = adConfig.originId;
                    if (adParams.parallel)
                        originid = AdDispatcher.interstitialExtraO;
                    AdReporter.getInstance().reportEvent(
                            7,
                            1, 0,
                            unitId,
                            thirdPosId,
                            String.valueOf(System.currentTimeMillis()),
                            sessionId, "",
                            adData, adConfig,originid,appId,channelCode,slotId);
                // 清除本地竞价的最佳价格和token
                    GamePrefs.getInstance().clearPriceTokens();
                    // The price event is sent only for a positive stored price, so "-1" from a
                    // failed bid and the empty value left after an earlier show are both skipped.
                    if (!AdDispatcher.extraParamO.isEmpty() && Float.parseFloat(AdDispatcher.extraParamO)>0) {
                        AdReporter.getInstance().reportPriceEvent( 7, 5, 0,
                                unitId, thirdPosId, String.valueOf(System.currentTimeMillis()),
                                sessionId, "", adData, adConfig,originid,appId,channelCode,slotId,AdDispatcher.extraParamO);
                        // Emptied so that a later show does not report the same bid price again.
                        AdDispatcher.extraParamO = "";
                    }
                }

                @Override
                public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                    Log.e("ADallianceLog", "onAdClose: isCompleteView：" + rewardInfo.isCompleteView() + " " + mBridgeIds.toString());
                    Log.e("ADallianceLog", "Inter_onAdClose");
                    if (adResult.getListener() != null) {
                        adResult.getListener().onAdDismiss();
                    }
                    // Dismissal and click reports always use the config origin, even in parallel
                    // mode.
                    String originid = adConfig.originId;
                    AdReporter.getInstance().reportEvent(
                            8,
                            1, 2,
                            unitId,
                            thirdPosId,
                            String.valueOf(System.currentTimeMillis()),
                            sessionId,
                            "",adData, adConfig,originid,appId,channelCode,slotId);
                }

                @Override
                public void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                    Log.e("ADallianceLog", "onAdCloseWithNVReward: " + mBridgeIds.toString() + "  " + rewardInfo.toString());
                    // Only logs completion and the reward dialog status; no listener or report is
                    // triggered.
                    if (rewardInfo.isCompleteView()) {
                        Log.e("ADallianceLog", "Video playback/playable is complete.");
                    } else {
                        Log.e("ADallianceLog", "Video playback/playable is not complete.");
                    }
                    int status = rewardInfo.getRewardAlertStatus();
                    if (status == MBridgeConstans.IVREWARDALERT_STATUS_NOTSHOWN) {
                        Log.e("ADallianceLog", "The dialog is not show.");
                    }
                    if (status == MBridgeConstans.IVREWARDALERT_STATUS_CLICKCONTINUE) {
                        Log.e("ADallianceLog", "The dialog's continue button clicked.");
                    }
                    if (status == MBridgeConstans.IVREWARDALERT_STATUS_CLICKCANCEL) {
                        Log.e("ADallianceLog", "The dialog's cancel button clicked.");
                    }
                }


                @Override
                public void onShowFail(MBridgeIds mBridgeIds, String errorMsg) {
                    Log.e("ADallianceLog", "onShowFail: " + errorMsg + " " + mBridgeIds.toString());
                    String originid = adConfig.originId;
                    if (adParams.parallel)
                        originid = AdDispatcher.interstitialExtraO;
                    // Reports the show failure under code 7 with status 3 and the same origin
                    // choice as onAdShow.
                    AdReporter.getInstance().reportEvent(
                            7,
                            3, 2,
                            unitId,
                            thirdPosId,
                            String.valueOf(System.currentTimeMillis()),
                            sessionId, "",
                            adData, adConfig,originid,appId,channelCode,slotId);
                }

                @Override
                public void onVideoComplete(MBridgeIds mBridgeIds) {
                    Log.e("ADallianceLog", "onVideoComplete: " + mBridgeIds.toString());
                }

                @Override
                public void onEndcardShow(MBridgeIds mBridgeIds) {
                    Log.e("ADallianceLog", "onEndcardShow: " + mBridgeIds.toString());
                    // The end card report sends an empty origin.
                    AdReporter.getInstance().reportEvent(
                            8,
                            2, 0, unitId,
                            thirdPosId,
                            String.valueOf(System.currentTimeMillis()),
                            sessionId,
                            "", adData,
                            adConfig,"",appId,channelCode,slotId);
                }

                @Override
                public void onAdClicked(MBridgeIds mBridgeIds) {
                    Log.e("ADallianceLog", "onAdClicked: " + mBridgeIds.toString());
                    // The click monitor is reported before the caller's listener hears of the
                    // click.
                    reportCaMonitor(AdSourceType.MINTEGRAL,unitId);
                    if (adResult.getListener() != null) {
                        adResult.getListener().onAdClick();
                    }
                    String originid = adConfig.originId;
                    AdReporter.getInstance().reportEvent(
                            8,
                            1, 0,
                            unitId,
                            thirdPosId,
                            String.valueOf(System.currentTimeMillis()),
                            sessionId, "",
                            adData, adConfig,originid,appId,channelCode,slotId);
                }

                @Override
                public void onLoadCampaignSuccess(MBridgeIds mBridgeIds) {
                    // Only logs; the caller learns of the load from onResourceLoadSuccess.
                    Log.e("ADallianceLog", "onLoadCampaignSuccess: " + Thread.currentThread() + " " + mBridgeIds.toString());

                }
            });

            // The bid token is used for this one load and then cleared, so the next load needs a
            // new bid.
            videoHandler.loadFromBid(AdDispatcher.extraParamR);
            AdDispatcher.extraParamR = "";
        } catch (Exception e) {
            e.printStackTrace();
            // Any setup failure, such as a bad unitId split, is reported as a failed load.
            if (loadStrategy != null) {
                loadStrategy.onLoadFailed();
            }
        }
    }


}
