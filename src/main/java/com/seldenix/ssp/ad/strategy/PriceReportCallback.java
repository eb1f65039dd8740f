/*
 * Same Sigmob price handling as NestedPriceReportCallback, for reward bids started directly by
 * LoadResultCallback. Each outcome ends one bid in the AdDispatcher round and reports it, and
 * dispatchAds runs when rewardEndCount reaches rewardStartCount.
 */
package com.seldenix.ssp.ad.strategy;

import com.seldenix.ssp.ad.bean.Sdkinfo;
import com.seldenix.ssp.ad.common.AdCacheManager;
import com.seldenix.ssp.ad.utils.SigmobTokenUtils;

class PriceReportCallback implements SigmobTokenUtils.PriceCallback{
    final Sdkinfo sdkInfo;
    final LoadResultCallback loadResultCallback;
    PriceReportCallback(LoadResultCallback loadResultCallback,Sdkinfo sdkddInfo){
        this.loadResultCallback = loadResultCallback;
        this.sdkInfo = sdkddInfo;
    }

    @Override
    public void onSuccess(String bidId, String price) {
        // The raw price goes to extraParamI and price/100 to sigmobBidPrice; e.g. "120" yields
        // 1.2.
        float fpirce = Float.parseFloat(price)/100;
        // A priced bid ends too: its price goes to the sorter, its id and price to the Sigmob load.
        AdDispatcher.extraParamI = price;
        AdDispatcher.sigmobBidId = bidId;
        AdDispatcher.sigmobBidPrice = fpirce + "";
        AdDispatcher.rewardEndCount++;
        if(AdDispatcher.rewardEndCount>=AdDispatcher.rewardStartCount)
            AdDispatcher.instance.dispatchAds();
        long Time = System.currentTimeMillis();
        AdReporter.getInstance().reportBidResult(3,sdkInfo.getNtagid(),sdkInfo.getSdkid(), AdCacheManager.generateSessionId(),String.valueOf(Time),String.valueOf(Time),"",0,sdkInfo.getOriginid(),sdkInfo.platformId,sdkInfo.groupId,fpirce+"");
    }

    @Override
    public void onFail() {
        // A failure counts as an ended bid with price "-1" and is reported with the request's
        // start time and flag 1.
        AdDispatcher.extraParamI="-1";
        AdDispatcher.rewardEndCount++;
        if(AdDispatcher.rewardEndCount>=AdDispatcher.rewardStartCount)
            AdDispatcher.instance.dispatchAds();

        AdReporter.getInstance().reportBidResult(3,sdkInfo.getNtagid(),sdkInfo.getSdkid(),AdCacheManager.generateSessionId(),String.valueOf(loadResultCallback.dispatcher.startTime),String.valueOf(loadResultCallback.dispatcher.startTime),"",1,sdkInfo.getOriginid(),sdkInfo.platformId,sdkInfo.groupId,"");
    }
}
