/*
 * Empty RewardVideoCallbackHolder subclass; TopOnRewardVideo relays its ad events through this
 * view's getCallback().
 */
package com.seldenix.ssp.ad.rewardvideo;

public class TopOnRewardAdView extends RewardVideoCallbackHolder {

}
