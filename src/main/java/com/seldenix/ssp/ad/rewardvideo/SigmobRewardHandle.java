/*
 * Marker subclass of RewardVideoCallbackHolder with no members; load success creates one per
 * Sigmob ad.
 */
package com.seldenix.ssp.ad.rewardvideo;

public class SigmobRewardHandle extends RewardVideoCallbackHolder {
}
