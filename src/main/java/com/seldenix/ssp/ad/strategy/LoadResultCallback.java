/*
 * Handles the answer to a strategy request for one ad position and turns it into ad loads. A null
 * body, a code that AdDispatcher.dispatchErrorCode handles, or an empty list ends the request,
 * with errors 100001 and 100002 sent to the listener. Unless all seven static ids in AdDispatcher
 * are set and the position id equals one of them, a temporary splash request runs first and its
 * AdListBidCallback resumes the same work. Otherwise the work runs directly: splash, reward and
 * interstitial requests start header bids counted in shared static counters and closed by
 * dispatchAds, and other cases hand each item to its dispatcher handler.
 */
package com.seldenix.ssp.ad.strategy;

import android.util.Log;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.api.AdBidManager;
import com.seldenix.ssp.ad.api.AdErrorListener;
import com.seldenix.ssp.ad.api.listener.AdLoadCallback;
import com.seldenix.ssp.ad.api.listener.AdLoadListener;
import com.seldenix.ssp.ad.api.listener.AdLoaderConfig;
import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.draw.DrawAdListener;
import com.seldenix.ssp.ad.api.listener.InterstitialAdListener2;
import com.seldenix.ssp.ad.api.feed.FeedAdListener;
import com.seldenix.ssp.ad.api.listener.SplashAdListener;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.bean.SAAllianceEngineData;
import com.seldenix.ssp.ad.bean.Sdkinfo;
import com.seldenix.ssp.ad.common.AdCacheManager;
import com.seldenix.ssp.ad.common.AdSourceType;
import com.seldenix.ssp.ad.interstitial.MbridgeInterstitialAd;
import com.seldenix.ssp.ad.gdt.interstitial.GdtInterstitialAd2;
import com.seldenix.ssp.ad.rewardvideo.GdtRewardVideoAd2;
import com.seldenix.ssp.ad.rewardvideo.MtgRewardVideoAd;
import com.seldenix.ssp.ad.splash.GdtSplashBidding;
import com.seldenix.ssp.ad.splash.MintegralSplashAd;
import com.seldenix.ssp.ad.net.DataCallback;
import com.seldenix.ssp.ad.utils.AdLogger;
import com.seldenix.ssp.ad.utils.SigmobTokenUtils;
import com.sigmob.windad.WindAds;

import java.util.List;

/**
 * Holds one request's settings, set at construction and never changed, for use when the response
 * arrives. AdListBidCallback and PriceReportCallback read them through this object.
 */
class LoadResultCallback implements DataCallback<SAAllianceEngineData> {
    /**
     * Requested ad type; 1, 5 and 6 select the bidding branches, and any other value goes straight
     * to per-item dispatch.
     */
    final int adType;
    /**
     * Ad count, passed to splash handling and the GDT splash bid, and copied into AdDispatcher.
     */
    final int adCount;
    /**
     * Container passed to splash, banner and express feed handling and to the GDT splash bid.
     */
    final ViewGroup adContainer;
    /**
     * Request params; posId is read for the pre-bid test and stored as the position id in
     * AdDispatcher.
     */
    final AdRequestParams requestParams;
    /**
     * May be null. Direct onError calls in this document check it first, and casting null to a
     * placement listener type succeeds, so handlers then receive null.
     */
    final AdErrorListener errorListener;
    /**
     * Dispatcher that rebuilds source lists, handles error codes, supplies the activity reference
     * and runs each placement's handler.
     */
    final AdDispatcher dispatcher;

    LoadResultCallback(AdDispatcher adDispatcher,
                       AdErrorListener adErrorListener,
                       AdRequestParams adRequestParams,
                       int type,
                       int count,
                       ViewGroup viewGroup) {
        dispatcher = adDispatcher;
        errorListener = adErrorListener;
        requestParams = adRequestParams;
        adType = type;
        adCount = count;
        adContainer = viewGroup;
    }

    /**
     * Checks run in order, and each one that fails stops the request: null body (100001), a code
     * reported as handled by dispatchErrorCode, then a null or empty list (100002).
     */
    @Override
    public void onSuccess(SAAllianceEngineData data) {
        if (data == null) {
            if (errorListener != null) {
                errorListener.onError(100001, "数据为空");
            }
            return;
        }
        int code = data.getCode();
        AdLogger.logDebug(dispatcher, "load ad, code: " + code);

        // A true return ends handling here, before the list is read.
        if (dispatcher.dispatchErrorCode(code, errorListener)) {
            return;
        }

        List<SAAllianceAdData> list = data.getData();
        if (list == null || list.isEmpty()) {
            if (errorListener != null) {
                errorListener.onError(100002, "广告数据为空");
            }
            return;
        }

        // The pre-bid is skipped only when all seven static ids and posId are non-null and posId
        // equals at least one of them. E.g. with every id set and posId equal to bannerPosId, the
        // else branch runs; a single null id sends every position through the pre-bid. The null
        // checks come first, so equals is never called on null.
        String posId = requestParams.getPosId();
        //判断竞价参数是否为空
        boolean running = (AdDispatcher.adSourceName == null || AdDispatcher.adSourceId == null || AdDispatcher.adSourceType == null|| AdDispatcher.drawPosId == null|| AdDispatcher.bannerPosId == null|| AdDispatcher.appKey2 == null|| AdDispatcher.bidCurrency == null || posId==null)
            || !(AdDispatcher.adSourceName.equals(posId) || AdDispatcher.adSourceId.equals(posId) || AdDispatcher.adSourceType.equals(posId)|| AdDispatcher.drawPosId.equals(posId)|| AdDispatcher.bannerPosId.equals(posId)|| AdDispatcher.appKey2.equals(posId) || AdDispatcher.bidCurrency.equals(posId));

        // The pre-bid fetches the temporary strategy of posId (type 1, 3000 ms limit);
        // AdListBidCallback later runs the work below on this same list.
        if (running){
            // The temporary request copies only the position id and is marked isTemporary; the
            // caller's other params are not carried over.
            AdRequestParams adParams = new AdRequestParams();
            adParams.isTemporary = true;
            adParams.setPosId(requestParams.getPosId());

            AdDispatcher.adTag = requestParams.getPosId();
            adParams.setAdType(1);
            // The other reportBidStatus calls with first argument 1 come from AdListBidCallback,
            // on pre-bid error (2) and timeout (3).
            AdReporter.getInstance().reportBidStatus(0,0,"","");

            // Passes null to createLoader and as prepareSplash's second argument. The callback
            // gets this object and the response list, so the work below can resume from it.
            AdBidManager.getInstance().createLoader(null).prepareSplash(adParams, null, 3000,new AdListBidCallback(this,list));
        }else {
            //广告源和模板id都为空时，重新生成广告源列表
            SAAllianceAdData firstItem = list.get(0);
            // Here the sources are rebuilt with buildAdDataList.
            if(firstItem.sdkinfo.size() == 0 &&  (firstItem.material.getTempid() == null)){
                List<SAAllianceAdData> rebuiltList = dispatcher.buildAdDataList(adType,requestParams.getPosId());
                // Only sdkinfo is replaced; the first item's other fields stay as the response
                // gave them.
                firstItem.sdkinfo = rebuiltList.get(0).sdkinfo;
            }
            if(adType==1){
                // dispatchAds fires when rewardEndCount reaches rewardStartCount, so both
                // are zeroed before counting. A leftover end count would close the new round
                // early.
                AdDispatcher.rewardStartCount=0;
                AdDispatcher.rewardEndCount=0;

                // Stored statically so that dispatchAds, run later from a bid callback, can load
                // ads for this request; the next request overwrites these values.
                AdDispatcher.requestParams = requestParams;
                AdDispatcher.adCount = adCount;
                AdDispatcher.adContainer = adContainer;
                AdDispatcher.adListener = errorListener;
                AdDispatcher.adDataList = list;
                // The splash position whose bid prices dispatchAds applies (extraParamJ, extraParamM).
                AdDispatcher.adSourceName = requestParams.getPosId();

                SAAllianceAdData adData = list.get(0);
                List<Sdkinfo> sdkinfoS = adData.sdkinfo;

                // With no source flagged "1", rewardStartCount stays 0 and the per-item loop below
                // handles the list.
                for (int i = 0; i < sdkinfoS.size(); i++) {
                    Sdkinfo sdkinfo = sdkinfoS.get(i);
                    if (sdkinfo.getheadBiddingStatus().equals("1")) {
                        AdDispatcher.rewardStartCount++;
                    }
                }

                if(AdDispatcher.rewardStartCount > 0){
                    for (int i = 0; i < sdkinfoS.size(); i++) {
                        Sdkinfo sdkinfo = sdkinfoS.get(i);
                        if (sdkinfo.getheadBiddingStatus().equals("1")) {
                            if (sdkinfo.getSdkid().equals(AdSourceType.MINTEGRAL)) {
                                MintegralSplashAd.requestBid(sdkinfo.getNtagid(), sdkinfo);
                            } else if (sdkinfo.getSdkid().equals(AdSourceType.GDT)) {
                                String tag = sdkinfo.getNtagid();
                                String originId = sdkinfo.getOriginid();
                                String groupId = sdkinfo.getGroupId();
                                AdRequestInfo requestInfo = new AdRequestInfo();
                                // Only the last GDT splash helper created stays in bannerAdHelper.
                                AdDispatcher.bannerAdHelper = new GdtSplashBidding(dispatcher.activityRef, tag, originId, groupId, adContainer, adCount, requestParams, adData, requestInfo,(SplashAdListener)errorListener,null);
                            }
                        }
                    }
                    // Returning leaves completion to the bid callbacks and dispatchAds.
                    return;
                }

            }else if(adType==6){
                // Reward branch: the same setup, with the position id saved in adSourceId and
                // Sigmob as a third bidder.
                AdDispatcher.rewardStartCount=0;
                AdDispatcher.rewardEndCount=0;

                AdDispatcher.requestParams = requestParams;
                AdDispatcher.adCount = adCount;
                AdDispatcher.adContainer = adContainer;
                AdDispatcher.adListener = errorListener;
                AdDispatcher.adDataList = list;
                // The reward position whose bid prices dispatchAds applies (extraParamI, extraParamL, extraParamN).
                AdDispatcher.adSourceId = requestParams.getPosId();

                SAAllianceAdData adData = list.get(0);
                List<Sdkinfo> sdkinfoS = adData.sdkinfo;

                for (int i = 0; i < sdkinfoS.size(); i++) {
                    Sdkinfo sdkinfo = sdkinfoS.get(i);
                    if (sdkinfo.getheadBiddingStatus().equals("1")) {
                        AdDispatcher.rewardStartCount++;
                    }
                }

                if(AdDispatcher.rewardStartCount > 0){
                    for (int i = 0; i < sdkinfoS.size(); i++) {
                        Sdkinfo sdkinfo = sdkinfoS.get(i);
                        if (sdkinfo.getheadBiddingStatus().equals("1")) {
                            if (sdkinfo.getSdkid().equals(AdSourceType.MINTEGRAL)) {
                                MtgRewardVideoAd.startBidding(sdkinfo.getNtagid(), sdkinfo);
                            } else if (sdkinfo.getSdkid().equals(AdSourceType.GDT)) {
                                String tag = sdkinfo.getNtagid();
                                String originId = sdkinfo.getOriginid();
                                String groupId = sdkinfo.getGroupId();
                                AdRequestInfo requestInfo = new AdRequestInfo();
                                AdDispatcher.adPreloadHelper = new GdtRewardVideoAd2(dispatcher.activityRef, tag, originId, groupId, requestParams , adData, requestInfo,(AdLoadListener) errorListener, null);
                            } else if (sdkinfo.getSdkid().equals(AdSourceType.SIGMOB)) {

                                String tag = sdkinfo.getNtagid();
                                //获取到竞价的sdk_token
                                try{
                                    // Token fetch and price request share the try. Any exception
                                    // counts as an ended bid with price "-1", and it can close the
                                    // round here if it was the last bid outstanding.
                                    String sdkToken = WindAds.sharedAds().getSDKToken();
                                    // Logs null or ***, never the token value.
                                    Log.e("ADallianceLog", "Sigmob广告 sdk_token   "+(sdkToken == null ? "null" : "***"));
                                    // PriceReportCallback ends this bid when the price answer or a
                                    // failure arrives.
                                    SigmobTokenUtils.requestPrice(tag, sdkToken, new PriceReportCallback(this, sdkinfo));
                                }catch (Exception e){
                                    AdDispatcher.extraParamI="-1";
                                    AdDispatcher.rewardEndCount++;
                                    if(AdDispatcher.rewardEndCount>=AdDispatcher.rewardStartCount)
                                        AdDispatcher.instance.dispatchAds();
                                }

                                // Sent after the try on both outcomes, with the same current time
                                // as start and end.
                                long now = System.currentTimeMillis();
                                AdReporter.getInstance().reportBidResult(2,sdkinfo.getNtagid(),sdkinfo.getSdkid(),AdCacheManager.generateSessionId(),String.valueOf(now),String.valueOf(now),"",0,sdkinfo.getOriginid(),sdkinfo.platformId,sdkinfo.groupId,"");

                            }
                        }
                    }
                    return;
                }
            }else if(adType==5){//插屏
                // Interstitial branch: the same counting and bidding, for Mintegral and GDT only,
                // with no position id stored.
                AdDispatcher.rewardStartCount=0;
                AdDispatcher.rewardEndCount=0;

                AdDispatcher.requestParams = requestParams;
                AdDispatcher.adCount = adCount;
                AdDispatcher.adContainer = adContainer;
                AdDispatcher.adListener = errorListener;
                AdDispatcher.adDataList = list;

                SAAllianceAdData adData = list.get(0);
                List<Sdkinfo> sdkinfoS = adData.sdkinfo;

                for (int i = 0; i < sdkinfoS.size(); i++) {
                    Sdkinfo sdkinfo = sdkinfoS.get(i);
                    if (sdkinfo.getheadBiddingStatus().equals("1")) {
                        AdDispatcher.rewardStartCount++;
                    }
                }

                if(AdDispatcher.rewardStartCount > 0){
                    for (int i = 0; i < sdkinfoS.size(); i++) {
                        Sdkinfo sdkinfo = sdkinfoS.get(i);
                        if (sdkinfo.getheadBiddingStatus().equals("1")) {
                            if (sdkinfo.getSdkid().equals(AdSourceType.MINTEGRAL)) {
                                MbridgeInterstitialAd.requestBid(sdkinfo.getNtagid(), sdkinfo);
                            } else if (sdkinfo.getSdkid().equals(AdSourceType.GDT)) {
                                String tag = sdkinfo.getNtagid();
                                String originId = sdkinfo.getOriginid();
                                String groupId = sdkinfo.getGroupId();
                                AdRequestInfo requestInfo = new AdRequestInfo();
                                // adImageHelper keeps only the last GDT interstitial helper
                                // created.
                                AdDispatcher.adImageHelper = new GdtInterstitialAd2(dispatcher.activityRef, tag, originId, groupId, requestParams , adData, requestInfo,(InterstitialAdListener2) errorListener, null);
                            }
                        }
                    }
                    return;
                }
            }

            // Runs for types without a bidding branch and for bidding types with nothing flagged;
            // every handler gets the full list size as count.
            final int count = list.size();
            AdLogger.logDebug(dispatcher, "load ad, ad count: " + count);

            for (SAAllianceAdData item : list) {

                int type = item.getSpostype();//(1.开屏；2.信息流；3.模板信息流；4.模板banner；5.插屏；6.激励视频；7.自渲染)
                int isDraw = item.getLoadtype();//(0是否是，自渲染)
                AdLogger.logDebug(dispatcher, "load ad, loop ad type: " + type + "; render type: " + isDraw);
                // Render type 1 handles only placement 3, passed on as type 7; other placements
                // under it are dropped.
                if (isDraw == 1) {
                    if (type == 3) {//isDraw == 1 && type == 3
                        // 自渲染
                        dispatcher.dealUnifiedFeedAd(7, count, requestParams, item, (FeedAdListener) errorListener);
                    }
                } else if (isDraw == 0) {

                    // Each handler receives errorListener cast to its own interface, so the
                    // listener must implement it or a ClassCastException is thrown. Unknown
                    // placements are skipped.
                    if (type == 1) {
                        dispatcher.dealSplashAd(1, count, adCount, requestParams, item, adContainer, (SplashAdListener) errorListener);
                    } else if (type == 4) {
                        dispatcher.dealBannerAd(4, count, requestParams, item, adContainer, (AdLoaderConfig) errorListener);
                    } else if (type == 3) {
                        dispatcher.dealExpressFeedAd(3, count, requestParams, item, adContainer, (AdLoadCallback) errorListener);
                    } else if (type == 5) {
                        dispatcher.dealInterstitialAd(5, count, requestParams, item, (InterstitialAdListener2) errorListener);
                    } else if (type == 6) {
                        dispatcher.dealRewardAd(6, count, requestParams, item, (AdLoadListener) errorListener);
                    } else if (type == 2) {
                        dispatcher.dealStreamAd(2, count, requestParams, item, (DrawAdListener) errorListener);
                    }
                }
            }
        }
    }

    /**
     * Status 2 is always reported. Error 100000 and status 3 follow only when a listener exists,
     * both with the dispatcher's tag, origin, type, position and start time.
     */
    @Override
    public void onFailed(int code, String msg) {
        Log.e("ADallianceLog", "网络请求错误" + msg +" "+ code);
        AdReporter.getInstance().reportRequestStatus(1,2,dispatcher.pendingTag,dispatcher.lastOriginId, dispatcher.adType,dispatcher.lastPosition,String.valueOf(dispatcher.startTime),"");
        if (errorListener != null) {
            errorListener.onError(100000, msg);
            AdReporter.getInstance().reportRequestStatus(1,3,dispatcher.pendingTag,dispatcher.lastOriginId, dispatcher.adType,dispatcher.lastPosition,String.valueOf(dispatcher.startTime),"");
        }
    }
}
