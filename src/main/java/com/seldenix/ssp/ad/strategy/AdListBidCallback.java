/*
 * Continues an ad request after the splash pre-bid that LoadResultCallback starts, once that
 * pre-bid reports a load. It runs the same work on the strategy list that LoadResultCallback
 * received. For splash, reward and interstitial requests it resets the shared bid counters in
 * AdDispatcher, stores the request there, and starts a header bid for each source flagged "1".
 * When any bid starts, it returns and leaves completion to the bid callbacks; the Sigmob ones call
 * dispatchAds when rewardEndCount reaches rewardStartCount. Otherwise each list item goes to the
 * AdDispatcher handler for its placement and render type. Pre-bid errors and timeouts are reported
 * through AdReporter.
 */
package com.seldenix.ssp.ad.strategy;

import android.util.Log;

import com.seldenix.ssp.ad.api.listener.AdLoadCallback;
import com.seldenix.ssp.ad.api.listener.AdLoadListener;
import com.seldenix.ssp.ad.api.listener.AdLoaderConfig;
import com.seldenix.ssp.ad.api.draw.DrawAdListener;
import com.seldenix.ssp.ad.api.listener.InterstitialAdListener2;
import com.seldenix.ssp.ad.api.feed.FeedAdListener;
import com.seldenix.ssp.ad.api.listener.SplashAdListener;
import com.seldenix.ssp.ad.api.listener.BiddingResult;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.bean.Sdkinfo;
import com.seldenix.ssp.ad.common.AdCacheManager;
import com.seldenix.ssp.ad.common.AdSourceType;
import com.seldenix.ssp.ad.interstitial.MbridgeInterstitialAd;
import com.seldenix.ssp.ad.gdt.interstitial.GdtInterstitialAd2;
import com.seldenix.ssp.ad.rewardvideo.GdtRewardVideoAd2;
import com.seldenix.ssp.ad.rewardvideo.MtgRewardVideoAd;
import com.seldenix.ssp.ad.splash.GdtSplashBidding;
import com.seldenix.ssp.ad.splash.MintegralSplashAd;
import com.seldenix.ssp.ad.utils.AdLogger;
import com.seldenix.ssp.ad.utils.SigmobTokenUtils;
import com.sigmob.windad.WindAds;

import java.util.Iterator;
import java.util.List;

/**
 * Acts as the SplashAdListener of the temporary pre-bid request. It holds what LoadResultCallback
 * received so the work can resume when that request answers.
 */
class AdListBidCallback implements SplashAdListener {

    /**
     * Raw list from the strategy response; each element is cast to SAAllianceAdData, and element 0
     * carries the source list (sdkinfo) that decides the bidding.
     */
    final List dataList;
    /**
     * Supplies the request's ad type, count, container, params, listener and dispatcher, all read
     * but never changed here.
     */
    final LoadResultCallback loadResultCallback;

    AdListBidCallback(LoadResultCallback loadResultCallback,List dataList) {

        this.loadResultCallback = loadResultCallback;
        this.dataList = dataList;
    }

    /**
     * Resumes the request once the pre-bid loads. The BiddingResult is not read, so what happens
     * depends only on the stored list and request.
     */
    @Override
    public void onAdLoaded(BiddingResult biddingResult) {

        Log.e("ADallianceLog", "ADallianceLogADallianceLogADallianceLogADallianceLog");
        SAAllianceAdData firstItem = (SAAllianceAdData) dataList.get(0);
        // An empty source list together with a null template id triggers a rebuild of the sources
        // for this ad type and position. material must be non-null for this test to run.
        if(firstItem.sdkinfo.size() == 0 &&  (firstItem.material.getTempid() == null)){
            // This uses buildAdList, not buildAdDataList. The rebuilt list must have at
            // least one item, or get(0) throws.
            List<SAAllianceAdData> rebuiltList = loadResultCallback.dispatcher.buildAdList(loadResultCallback.adType,loadResultCallback.requestParams.getPosId());
            firstItem = (SAAllianceAdData) dataList.get(0);
            // Only sdkinfo is replaced from the first rebuilt item; the stored item's other fields
            // stay as the response gave them.
            firstItem.sdkinfo = rebuiltList.get(0).sdkinfo;
        }
        // Type 1 is splash. Counters and request state go into AdDispatcher's static fields so
        // that dispatchAds, called later from a bid callback, can finish the request from there.
        if(loadResultCallback.adType==1){
            // Zeroing both counters starts a fresh round, so ends left over from an earlier
            // request are not counted against this one.
            AdDispatcher.rewardStartCount=0;
            AdDispatcher.rewardEndCount=0;

            AdDispatcher.requestParams = loadResultCallback.requestParams;
            AdDispatcher.adCount = loadResultCallback.adCount;
            AdDispatcher.adContainer = loadResultCallback.adContainer;
            AdDispatcher.adListener = loadResultCallback.errorListener;
            AdDispatcher.adDataList = dataList;
            // The splash position whose bid prices dispatchAds applies (extraParamJ, extraParamM).
            AdDispatcher.adSourceName = loadResultCallback.requestParams.getPosId();

            // Sources are read after any rebuild above, so the replaced sdkinfo is what gets
            // counted and bid.
            SAAllianceAdData adData = (SAAllianceAdData) dataList.get(0);
            List<Sdkinfo> sdkinfoS = adData.sdkinfo;

            // Counts sources flagged "1" for header bidding; e.g. flags "1","0","1" give
            // rewardStartCount 2, so the round needs two bid ends before dispatchAds runs.
            for (int i = 0; i < sdkinfoS.size(); i++) {
                Sdkinfo sdkinfo = sdkinfoS.get(i);
                if (sdkinfo.getheadBiddingStatus().equals("1")) {
                    AdDispatcher.rewardStartCount++;
                }
            }

            // With no flagged source the count stays 0 and the branch falls through to the
            // per-item dispatch loop below.
            if(AdDispatcher.rewardStartCount > 0){
                for (int i = 0; i < sdkinfoS.size(); i++) {
                    Sdkinfo sdkinfo = sdkinfoS.get(i);
                    if (sdkinfo.getheadBiddingStatus().equals("1")) {
                        // Only Mintegral and GDT sources start a bid in this branch; a flagged
                        // source with another sdk id is counted above but starts nothing here.
                        if (sdkinfo.getSdkid().equals(AdSourceType.MINTEGRAL)) {
                            MintegralSplashAd.requestBid(sdkinfo.getNtagid(), sdkinfo);
                        } else if (sdkinfo.getSdkid().equals(AdSourceType.GDT)) {
                            String tag = sdkinfo.getNtagid();
                            String originId = sdkinfo.getOriginid();
                            String groupId = sdkinfo.getGroupId();
                            AdRequestInfo requestInfo = new AdRequestInfo();
                            // The helper is kept in a static field, so with several flagged GDT
                            // sources only the last one created stays referenced there.
                            AdDispatcher.bannerAdHelper = new GdtSplashBidding(loadResultCallback.dispatcher.activityRef, tag, originId, groupId, loadResultCallback.adContainer, loadResultCallback.adCount, loadResultCallback.requestParams, adData, requestInfo,(SplashAdListener) loadResultCallback.errorListener,null);
                        }
                    }
                }
                // Once any bid is started, the per-item loop below is skipped for this request.
                return;
            }

        }else if(loadResultCallback.adType==6){
            AdDispatcher.rewardStartCount=0;
            AdDispatcher.rewardEndCount=0;

            AdDispatcher.requestParams = loadResultCallback.requestParams;
            AdDispatcher.adCount = loadResultCallback.adCount;
            AdDispatcher.adContainer = loadResultCallback.adContainer;
            AdDispatcher.adListener = loadResultCallback.errorListener;
            AdDispatcher.adDataList = dataList;
            // The reward position whose bid prices dispatchAds applies (extraParamI, extraParamL, extraParamN).
            AdDispatcher.adSourceId = loadResultCallback.requestParams.getPosId();

            SAAllianceAdData adData = (SAAllianceAdData) dataList.get(0);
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
                            AdDispatcher.adPreloadHelper = new GdtRewardVideoAd2(loadResultCallback.dispatcher.activityRef, tag, originId, groupId, loadResultCallback.requestParams , adData, requestInfo,(AdLoadListener) loadResultCallback.errorListener, null);
                        } else if (sdkinfo.getSdkid().equals(AdSourceType.SIGMOB)) {

                            String tag = sdkinfo.getNtagid();
                            //获取到竞价的sdk_token
                            try{
                                // Token fetch and price request share one try, so an exception in
                                // either counts as a failed bid. The price becomes "-1" and the
                                // end count moves, which can close the round at once if this was
                                // the last bid outstanding.
                                String sdkToken = WindAds.sharedAds().getSDKToken();
                                // Logs only whether the token is null; the value itself is
                                // replaced by ***.
                                Log.e("ADallianceLog", "Sigmob广告 sdk_token   "+(sdkToken == null ? "null" : "***"));
                                // NestedPriceReportCallback later ends this bid, on a price or a
                                // failure, by the same counter step as the catch block.
                                SigmobTokenUtils.requestPrice(tag, sdkToken, new NestedPriceReportCallback(this,sdkinfo));
                            }catch (Exception e){
                                AdDispatcher.extraParamI="-1";
                                AdDispatcher.rewardEndCount++;
                                if(AdDispatcher.rewardEndCount>=AdDispatcher.rewardStartCount)
                                    AdDispatcher.instance.dispatchAds();
                            }

                            // This report with status 2 runs after the try whether the request was
                            // sent or threw, using one timestamp as both start and end.
                            long now = System.currentTimeMillis();
                            AdReporter.getInstance().reportBidResult(2,sdkinfo.getNtagid(),sdkinfo.getSdkid(),AdCacheManager.generateSessionId(),String.valueOf(now),String.valueOf(now),"",0,sdkinfo.getOriginid(),sdkinfo.platformId,sdkinfo.groupId,"");

                        }
                    }
                }
                return;
            }
        }else if(loadResultCallback.adType==5){//插屏
            // Type 5 is interstitial. Unlike splash and reward, it records no position id in
            // AdDispatcher.
            AdDispatcher.rewardStartCount=0;
            AdDispatcher.rewardEndCount=0;

            AdDispatcher.requestParams = loadResultCallback.requestParams;
            AdDispatcher.adCount = loadResultCallback.adCount;
            AdDispatcher.adContainer = loadResultCallback.adContainer;
            AdDispatcher.adListener = loadResultCallback.errorListener;
            AdDispatcher.adDataList = dataList;

            SAAllianceAdData adData = (SAAllianceAdData) dataList.get(0);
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
                            // As with GDT splash, the static field keeps only the last GDT
                            // interstitial helper created.
                            AdDispatcher.adImageHelper = new GdtInterstitialAd2(loadResultCallback.dispatcher.activityRef, tag, originId, groupId, loadResultCallback.requestParams , adData, requestInfo,(InterstitialAdListener2) loadResultCallback.errorListener, null);
                        }
                    }
                }
                return;
            }
        }
        // Reached when the ad type has no bidding branch or no source is flagged. count is the
        // full list size and goes to every handler.
        final int count = dataList.size();
        AdLogger.logDebug(loadResultCallback.dispatcher, "load ad, ad count: " + count);
        Iterator iterator = dataList.iterator();

        while (iterator.hasNext()) {
            SAAllianceAdData item = (SAAllianceAdData) iterator.next();
            int type = item.getSpostype();//(1.开屏；2.信息流；3.模板信息流；4.模板banner；5.插屏；6.激励视频；7.自渲染)
            int isDraw = item.getLoadtype();//(0是否是，自渲染)
            AdLogger.logDebug(loadResultCallback.dispatcher, "load ad, loop ad type: " + type + "; render type: " + isDraw);
            // Items route by render type, then placement. Render type 1 handles only placement 3,
            // passed on as type 7, and render type 0 maps placements 1 to 6 to their handlers. Any
            // other pair is skipped; e.g. loadtype 0 with spostype 2 goes to dealStreamAd.
            if (isDraw == 1) {
                if (type == 3) {
                    // 自渲染
                    loadResultCallback.dispatcher.dealUnifiedFeedAd(7, count, loadResultCallback.requestParams, item, (FeedAdListener) loadResultCallback.errorListener);
                }
            } else if (isDraw == 0) {
                // Each call casts errorListener to the listener interface of that placement, so
                // the listener must implement it or a ClassCastException is thrown here.
                if (type == 1) {
                    loadResultCallback.dispatcher.dealSplashAd(1, count, loadResultCallback.adCount, loadResultCallback.requestParams, item, loadResultCallback.adContainer, (SplashAdListener) loadResultCallback.errorListener);
                } else if (type == 4) {
                    loadResultCallback.dispatcher.dealBannerAd(4, count, loadResultCallback.requestParams, item, loadResultCallback.adContainer, (AdLoaderConfig) loadResultCallback.errorListener);
                } else if (type == 3) {
                    loadResultCallback.dispatcher.dealExpressFeedAd(3, count, loadResultCallback.requestParams, item, loadResultCallback.adContainer, (AdLoadCallback) loadResultCallback.errorListener);
                } else if (type == 5) {
                    loadResultCallback.dispatcher.dealInterstitialAd(5, count, loadResultCallback.requestParams, item, (InterstitialAdListener2) loadResultCallback.errorListener);
                } else if (type == 6) {
                    loadResultCallback.dispatcher.dealRewardAd(6, count, loadResultCallback.requestParams, item, (AdLoadListener) loadResultCallback.errorListener);
                } else if (type == 2) {
                    loadResultCallback.dispatcher.dealStreamAd(2, count, loadResultCallback.requestParams, item, (DrawAdListener) loadResultCallback.errorListener);
                }
            }
        }
    }

    /**
     * Reports bid status 2 and passes the error on to the request's listener, which would
     * otherwise wait for an ad that is never dispatched.
     */
    @Override
    public void onError(int code, String msg) {
        AdReporter.getInstance().reportBidStatus(1,2,"","");
        if (loadResultCallback.errorListener != null) {
            loadResultCallback.errorListener.onError(code, msg);
        }
    }

    /**
     * A timeout only reports status 3. Unlike onError, it does not notify the request's listener
     * and dispatches nothing.
     */
    @Override
    public void onAdTimeout() {
        AdReporter.getInstance().reportBidStatus(1,3,"","");
    }

}
