/*
 * Adds no members to RewardVideoCallbackHolder; GdtRewardVideoAd2 creates one on each successful
 * load.
 */
package com.seldenix.ssp.ad.rewardvideo;

public class DefaultAdCallback extends RewardVideoCallbackHolder {
}
