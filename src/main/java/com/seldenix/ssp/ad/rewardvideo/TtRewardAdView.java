/*
 * Empty RewardVideoCallbackHolder subclass; TtRewardVideo relays its ad events through this view's
 * getCallback().
 */
package com.seldenix.ssp.ad.rewardvideo;

public class TtRewardAdView extends RewardVideoCallbackHolder {
}
