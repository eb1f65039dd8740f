/*
 * Receives the Sigmob price answer for a reward bid started by AdListBidCallback and closes that
 * bid in the shared AdDispatcher round. Either outcome bumps rewardEndCount, calls dispatchAds
 * once it reaches rewardStartCount, and reports the bid result. A price is kept raw in extraParamI
 * and divided by 100 in sigmobBidPrice; a failure sets extraParamI to "-1".
 */
package com.seldenix.ssp.ad.strategy;

import com.seldenix.ssp.ad.bean.Sdkinfo;
import com.seldenix.ssp.ad.common.AdCacheManager;
import com.seldenix.ssp.ad.utils.SigmobTokenUtils;

class NestedPriceReportCallback implements SigmobTokenUtils.PriceCallback{

    final Sdkinfo sdkInfo;
    final  AdListBidCallback adListBidCallback;
    NestedPriceReportCallback(AdListBidCallback adListBidCallback, Sdkinfo sdkddInfo){
        this.adListBidCallback = adListBidCallback;
        this.sdkInfo = sdkddInfo;
    }

    @Override
    public void onSuccess(String bidId, String price) {
        // E.g. price "250" gives 2.5. A null or non-numeric price makes parseFloat throw before
        // any shared field changes.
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
        // A failure bumps rewardEndCount, and dispatchAds runs once it reaches
        // rewardStartCount.
        AdDispatcher.extraParamI="-1";
        AdDispatcher.rewardEndCount++;
        if(AdDispatcher.rewardEndCount>=AdDispatcher.rewardStartCount)
            AdDispatcher.instance.dispatchAds();

        // Failure reports use the dispatcher's start time for both times and flag 1; success uses
        // the current time and flag 0.
        AdReporter.getInstance().reportBidResult(3,sdkInfo.getNtagid(),sdkInfo.getSdkid(),AdCacheManager.generateSessionId(),String.valueOf(adListBidCallback.loadResultCallback.dispatcher.startTime),String.valueOf(adListBidCallback.loadResultCallback.dispatcher.startTime),"",1,sdkInfo.getOriginid(),sdkInfo.platformId,sdkInfo.groupId,"");

    }
}
