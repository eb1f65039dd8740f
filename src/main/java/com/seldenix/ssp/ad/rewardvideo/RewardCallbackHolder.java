/*
 * Adds nothing to RewardVideoCallbackHolder; RewardVideoAdapter creates one for each successful
 * load.
 */
package com.seldenix.ssp.ad.rewardvideo;

public class RewardCallbackHolder extends RewardVideoCallbackHolder {
}
