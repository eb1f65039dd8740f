/*
 * Loads and plays a Mintegral rewarded video through header bidding, feeding its results into the
 * shared AdDispatcher and AdReporter. The static startBidding asks for a bid, writes the price and
 * token into AdDispatcher's static fields, and counts finished bids so that dispatchAds runs once
 * the number of finished bids reaches the number started. Building an instance starts loading at
 * once: loadAd calls initRewardVideo, which makes a bid handler, loads it with the token that a
 * successful startBidding wrote, and clears that token. The handler's listener shows the video as
 * soon as it is ready, forwards show, click, close and completion to the loaded state's callback,
 * and reports each event, so a bid has to succeed before an instance is built.
 */
package com.seldenix.ssp.ad.rewardvideo;

import android.app.Activity;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.AdLoadListener;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.bean.Sdkinfo;
import com.seldenix.ssp.ad.common.AdCacheManager;
import com.seldenix.ssp.ad.common.AdSourceType;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdDispatcher;
import com.seldenix.ssp.ad.strategy.AdReporter;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.seldenix.ssp.ad.utils.GamePrefs;
import com.mbridge.msdk.mbbid.out.BidListennning;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.mbridge.msdk.mbbid.out.SplashBidRequestParams;
import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;
import com.mbridge.msdk.videocommon.download.NetStateOnReceive;

import java.lang.ref.WeakReference;

public class MtgRewardVideoAd extends RewardVideoAdImpl {
    private MBBidRewardVideoHandler rewardVideoHandler;
    private NetStateOnReceive netStateReceiver;
    /**
     * Stays null until onVideoLoadSuccess creates it; every callback checks for null first, so
     * events arriving earlier reach no callback.
     */
    MtgAdState loadedAd;
    /**
     * Kept so the listener callbacks can read its parallel flag when they pick the extraF value
     * for their reports.
     */
    AdRequestParams request;

    /**
     * bidResponse and channelCode are shared by all instances and by the static bid path; appId
     * and unitId belong to each instance.
     */
    public static BidResponsed bidResponse;
    public String appId;
    public String unitId;
    /**
     * Because this field is static, every new instance writes "10006" into it again, and the
     * report calls of all instances read the same value.
     */
    public static String channelCode;

    /**
     * 构造方法，创建后立即加载广告。
     */
    public MtgRewardVideoAd(WeakReference<Activity> activityRef, String ntagId, String originId,
                              String groupId, AdRequestParams request, SAAllianceAdData adData,
                              AdRequestInfo requestInfo, AdLoadListener loadListener, AdCallback loadStrategy) {
        super(activityRef, ntagId, originId, groupId, AdSourceType.MINTEGRAL, request, adData,
                requestInfo, loadListener, loadStrategy);

        // originId is kept as appId and groupId as unitId; both go into every load and event
        // report this instance sends.
        appId = originId;
        unitId = groupId;
        channelCode = "10006";
        // A fresh session id per instance ties this instance's load, event and price reports
        // together.
        this.sessionId = AdCacheManager.generateSessionId();
        this.request = request;

        // Loading starts inside the constructor, so the assignments above must come first: loadAd
        // and the listener read request, sessionId, appId and unitId.
        loadAd(request);
    }

    /**
     * 静态竞价
     */
    public static void startBidding(String coderId, Sdkinfo sdkInfo) {
        // coderId must hold at least one underscore: the parts before and after the first one
        // become the first two bid parameters, and with no underscore ps[1] is out of range and
        // the call throws.
        String[] ps = coderId.split("_");
        SplashBidRequestParams bidRequestParams = new SplashBidRequestParams(ps[0], ps[1], true, 2, 30, 30);
        BidManager bidManager = new BidManager(bidRequestParams);
        bidManager.setBidListener(new BidListennning() {
            @Override
            public void onFailed(String msg) {
                // A failed bid clears the stored response and sets extraParamN to "-1", which the
                // show path treats as no price to report.
                bidResponse = null;
                Log.e("ADallianceLog", "mtg 竞价失败："+msg);
                GamePrefs.getInstance().clearPriceTokens();
                AdDispatcher.extraParamN = "-1";
                // Failed and successful bids both count as finished; for example, with
                // rewardStartCount 3 the third finished bid is the one that triggers dispatchAds.
                AdDispatcher.rewardEndCount++;
                if (AdDispatcher.rewardEndCount>=AdDispatcher.rewardStartCount){
                    AdDispatcher.instance.dispatchAds();
                }

                long nowTime = System.currentTimeMillis();
                // Reports the finished bid with status 1 and an empty price, and a session id that
                // is newly generated rather than any instance's.
                AdReporter.getInstance().reportBidResult(3, coderId, sdkInfo.getSdkid(), AdCacheManager.generateSessionId(), String.valueOf(nowTime), String.valueOf(nowTime), "", 1, sdkInfo.getOriginid(), sdkInfo.platformId, sdkInfo.groupId, "");
            }

            @Override
            public void onSuccessed(BidResponsed ad) {
                bidResponse = ad;
                // getPrice must hold a number; a price that does not parse throws here, before the
                // token, the price or the finish count are written.
                double eCPM = Double.parseDouble(ad.getPrice());
                // For example, price "1.5" gives 1.5 * 6.8 * 100 = 1020.0, stored as extraParamN
                // "1020.0".
                double eCPMCNY = eCPM * 6.8 * 100;
                // initRewardVideo of the next instance reads this static token for loadFromBid and
                // then clears it.
                AdDispatcher.bidToken = ad.getBidToken();
                Log.e("ADallianceLog", "mtg_reward_竞价成功获得广告价格："+eCPMCNY+" token="+AdDispatcher.bidToken);
                AdDispatcher.extraParamN = ""+eCPMCNY;
                AdDispatcher.rewardEndCount++;
                if (AdDispatcher.rewardEndCount>=AdDispatcher.rewardStartCount){
                    AdDispatcher.instance.dispatchAds();
                }

                long nowTime = System.currentTimeMillis();
                // This report carries the price multiplied only by 6.8, without the factor of 100:
                // price "1.5" is sent as "10.2".
                AdReporter.getInstance().reportBidResult(3, coderId, sdkInfo.getSdkid(), AdCacheManager.generateSessionId(), String.valueOf(nowTime), String.valueOf(nowTime), "", 0, sdkInfo.getOriginid(), sdkInfo.platformId, sdkInfo.groupId, eCPM*6.8+"");

            }
        });

        bidManager.bid();
        long nowTime = System.currentTimeMillis();
        // Records the sent bid request with status 0 and no price, right after bid() is called.
        AdReporter.getInstance().reportBidResult(2, coderId, sdkInfo.getSdkid(), AdCacheManager.generateSessionId(), String.valueOf(nowTime), String.valueOf(nowTime), "", 0, sdkInfo.getOriginid(), sdkInfo.platformId, sdkInfo.groupId, "");

    }


    /**
     * Builds the bid handler and its listener; the load itself runs after the try block, so it
     * runs even when setup inside the try threw.
     */
    private void initRewardVideo() {
        try {
            if (this.netStateReceiver == null) {
                this.netStateReceiver = new NetStateOnReceive();
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            }

            // sdkId must hold an underscore; the parts before and after the first one name the
            // handler, and the first part is also passed to showFromBid.
            final String[] parts = this.sdkId.split("_");


            rewardVideoHandler = new MBBidRewardVideoHandler(parts[0], parts[1]);
            rewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
                @Override
                public void onLoadSuccess(MBridgeIds ids) {
                    String placementId = TextUtils.isEmpty(ids.getPlacementId()) ? "" : ids.getPlacementId();
                    Log.e("ADallianceLog", "onLoadSuccess: " + placementId + "  " + ids.getUnitId());
                }

                @Override
                public void onShowFail(MBridgeIds ids, String message) {
                    Log.e("ADallianceLog", "onShowFail: " + message + " " + ids.toString());
                    if(loadedAd != null && loadedAd.getCallback()!=null) {
                        loadedAd.getCallback().onVideoError();
                    }
                    // Each report picks extraF the same way: the config's originId by default, or
                    // the dispatcher's rewardExtraP when the request is parallel.
                    String finalExtraF = adConfig.originId;
                    if (request.parallel) {
                        finalExtraF = AdDispatcher.rewardExtraP;
                    }
                    // Sends the show failure with the failure message left out of the report; it
                    // reaches only the log above.
                    AdReporter.getInstance().reportEvent(7,3,2,sdkId,thirdPosId,String.valueOf(System.currentTimeMillis()),sessionId,"",adData,adConfig,finalExtraF,appId,channelCode,unitId);
                }

                @Override
                public void onAdClose(MBridgeIds ids, RewardInfo rewardInfo) {
                    Log.e("ADallianceLog", "onAdClose: " + ids.toString() + rewardInfo.toString());
                    if(loadedAd != null && loadedAd.getCallback()!=null) {
                        loadedAd.getCallback().onAdClose();
                    }
                    String finalExtraF = adConfig.originId;
                    if (request.parallel) {
                        finalExtraF = AdDispatcher.rewardExtraP;
                    }
                    // The close is reported after the loaded state's callback has run, with the
                    // same extraF choice as the other events.
                    AdReporter.getInstance().reportEvent(8,1,2,sdkId,thirdPosId,String.valueOf(System.currentTimeMillis()),sessionId,"",adData,adConfig,finalExtraF,appId,channelCode,unitId);
                }

                @Override
                public void onVideoLoadSuccess(MBridgeIds ids) {
                    String placementId = TextUtils.isEmpty(ids.getPlacementId()) ? "" : ids.getPlacementId();
                    Log.e("ADallianceLog", "onVideoLoadSuccess: " + placementId + "  " + ids.getUnitId());

                    // The video is shown as soon as it has loaded, and only when the handler
                    // reports its bid ready; otherwise nothing is shown here, yet loading still
                    // counts as a success below.
                    if (rewardVideoHandler.isBidReady()) {
                        rewardVideoHandler.showFromBid(parts[0]);
                    }

                    loadedAd = new MtgAdState();

                    // Hands the new state to the inherited onAdLoaded2 before any load report is
                    // sent.
                    onAdLoaded2(loadedAd);

                    long nowTime = System.currentTimeMillis();
                    long spendTime = nowTime - loadStartTime;
                    String finalExtraF = adConfig.originId;
                    if (request.parallel) {
                        finalExtraF = AdDispatcher.rewardExtraP;
                    }
                    if (loadStrategy != null) {
                        // The load success report is sent only when a load strategy is present,
                        // with spend time measured from loadStartTime.
                        AdReporter.getInstance().reportLoad(1, sdkId, thirdPosId, sessionId, String.valueOf(nowTime), String.valueOf(spendTime), "", adData, adConfig, 0, finalExtraF, appId, channelCode, unitId);
                    }


                    String crequestId = adData.getCrequestid();
                    long nowLoadTime = System.currentTimeMillis();
                    // consequenceTime is the time since AdCacheManager recorded a request time for
                    // this ad data's crequestid.
                    long consequenceTime = nowLoadTime - AdCacheManager.getRequestTime(crequestId);
                    // A config already marked rendered gets only a stage report and returns
                    // without calling onLoadSuccess; otherwise it is marked rendered first, so a
                    // later load on the same config takes the early return.
                    if (adConfig != null) {
                        if (adConfig.isRendered()) {
                            if (loadStrategy != null) {
                                AdReporter.getInstance().reportStage(3, sdkId, thirdPosId, sessionId, String.valueOf(nowLoadTime), String.valueOf(consequenceTime), "", adData);
                            }
                            return;
                        } else {
                            adConfig.setRendered(true);
                        }
                    }

                    if (loadStrategy != null) {
                        loadStrategy.onLoadSuccess();
                    }

                }

                @Override
                public void onVideoLoadFail(MBridgeIds ids, String message) {
                    Log.e("ADallianceLog", "bidding onVideoLoadFail: "+message + " "+ids.toString());

                    // The strategy hears about the failure before the report is sent; the report
                    // carries the failure message and status 2.
                    if (loadStrategy!=null) {
                        loadStrategy.onLoadFailed();
                    }

                    long nowTime = System.currentTimeMillis();
                    long spendTime = nowTime - loadStartTime;
                    String finalExtraF = adConfig.originId;
                    if (request.parallel) {
                        finalExtraF = AdDispatcher.rewardExtraP;
                    }
                    AdReporter.getInstance().reportLoad(1,sdkId,thirdPosId,sessionId,String.valueOf(nowTime),String.valueOf(spendTime),message,adData,adConfig,2,finalExtraF,appId,channelCode,unitId);

                }

                @Override
                public void onVideoAdClicked(MBridgeIds ids) {
                    String placementId = TextUtils.isEmpty(ids.getPlacementId()) ? "" : ids.getPlacementId();
                    Log.e("ADallianceLog", "onVideoAdClicked : " + placementId + "  " + ids.getUnitId());

                    // The click monitor report runs before the callback and the click event
                    // report.
                    reportCaMonitor(AdSourceType.MINTEGRAL,sdkId);

                    if(loadedAd != null && loadedAd.getCallback()!=null) {
                        loadedAd.getCallback().onAdClick();
                    }
                    String finalExtraF = adConfig.originId;
                    if (request.parallel) {
                        finalExtraF = AdDispatcher.rewardExtraP;
                    }
                    AdReporter.getInstance().reportEvent(8,1,0,sdkId,thirdPosId,String.valueOf(System.currentTimeMillis()),sessionId,"",adData,adConfig,finalExtraF,appId,channelCode,unitId);
                }

                @Override
                public void onVideoComplete(MBridgeIds ids) {
                    String placementId = TextUtils.isEmpty(ids.getPlacementId()) ? "" : ids.getPlacementId();
                    Log.e("ADallianceLog", "onVideoComplete : " + placementId + "  " + ids.getUnitId());

                    if(loadedAd != null && loadedAd.getCallback()!=null) {
                        loadedAd.getCallback().onVideoComplete();
                    }
                }

                @Override
                public void onEndcardShow(MBridgeIds ids) {
                    String placementId = TextUtils.isEmpty(ids.getPlacementId()) ? "" : ids.getPlacementId();
                    Log.e("ADallianceLog", "onEndcardShow : " + placementId + "  " + ids.getUnitId());
                    String finalExtraF = adConfig.originId;
                    if (request.parallel) {
                        finalExtraF = AdDispatcher.rewardExtraP;
                    }
                    AdReporter.getInstance().reportEvent(8,2,0,sdkId,thirdPosId,String.valueOf(System.currentTimeMillis()),sessionId,"",adData,adConfig,finalExtraF,appId,channelCode,unitId);
                }

                @Override
                public void onAdShow(MBridgeIds ids) {
                    Log.e("ADallianceLog", "mrg onAdShow: bidding " + ids.toString());

                    try {
                        // The win notice is wrapped so that an exception from it cannot stop the
                        // callback, reports and price handling below.
                        AdDispatcher.sendWinNotice(2,2);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    reportPaMonitorWithTimestamp(AdSourceType.MINTEGRAL,sdkId);
                    if(loadedAd != null && loadedAd.getCallback()!=null) {
                        loadedAd.getCallback().onAdShow();
                    }

                    // The dispatcher's shared lastErrorCode is set to 1 once a video is shown.
                    AdDispatcher.lastErrorCode = 1;

                    String extraF = adConfig.originId;
                    if (request.parallel) {
                        extraF = AdDispatcher.rewardExtraP;
                    }

                    // 上报
                    AdReporter.getInstance().reportLoad(1,sdkId,thirdPosId,sessionId,String.valueOf(loadStartTime),String.valueOf(System.currentTimeMillis() - loadStartTime),"",adData,adConfig,0,extraF,appId,channelCode,unitId);
                    // Counts this play for the config's originId under "mtg" and this sdkId.
                    AdDispatcher.recordPlayCount(adConfig.originId,"mtg",sdkId);
                    reportError(1,"");

                    AdReporter.getInstance().reportEvent(7,1,0,sdkId,thirdPosId,String.valueOf(System.currentTimeMillis()),sessionId,"",adData,adConfig,extraF,appId,channelCode,unitId);

                    // The stored price tokens are cleared on each show, whether or not a price is
                    // reported below.
                    GamePrefs.getInstance().clearPriceTokens();
                    // The price event is sent only for a non-empty value that parses above zero;
                    // for example "1020.0" is reported and then reset to "", so a second show
                    // reports no price until a new bid writes one.
                    if (!AdDispatcher.extraParamN.isEmpty() && Float.parseFloat(AdDispatcher.extraParamN)>0){
                        AdReporter.getInstance().reportPriceEvent(7,5,0,sdkId,thirdPosId,String.valueOf(System.currentTimeMillis()),sessionId,"",adData,adConfig,extraF,appId,channelCode,unitId,AdDispatcher.extraParamN);
                        AdDispatcher.extraParamN = "";
                    }

                }
            });
            rewardVideoHandler.setRewardPlus(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The token is read, used for this one load, and cleared at once, so a later instance
        // cannot reuse it unless a new bid writes another.
        String token = AdDispatcher.bidToken;
        rewardVideoHandler.loadFromBid(token);
        AdDispatcher.bidToken = "";
    }

    /**
     * A null request tells the strategy the load failed and returns before any handler is built or
     * any report is sent.
     */
    private void loadAd(final AdRequestParams request) {


        if (request == null) {
            if (loadStrategy != null) {
                loadStrategy.onLoadFailed();
            }
            Log.e("ADallianceLog", "mtg广告 参数都空的");
            return;
        }

        initRewardVideo();
        // loadStartTime is set only after initRewardVideo has called loadFromBid, so the spend
        // times in the listener's reports count from that point.
        loadStartTime = System.currentTimeMillis();

        String finalExtraF = adConfig.originId;
        if (request.parallel) {
            finalExtraF = AdDispatcher.rewardExtraP;
        }
        // Reports the load start with an empty spend time, using the same extraF choice as the
        // listener callbacks.
        AdReporter.getInstance().reportLoad(0, sdkId, thirdPosId, sessionId, String.valueOf(loadStartTime), "", "", adData, adConfig, 0, finalExtraF, appId, channelCode, unitId);


    }

}
