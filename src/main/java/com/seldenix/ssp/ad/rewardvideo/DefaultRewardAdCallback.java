/*
 * Adds no members of its own; GroMoreRewardAd creates one after each successful load and reaches
 * the app's callback through it.
 */
package com.seldenix.ssp.ad.rewardvideo;

public class DefaultRewardAdCallback extends RewardVideoCallbackHolder {
}
