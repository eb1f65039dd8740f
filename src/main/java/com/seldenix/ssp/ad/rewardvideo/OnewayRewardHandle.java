/*
 * Marker subclass of RewardVideoCallbackHolder with no members; onAdReady creates one per ready
 * Oneway ad.
 */
package com.seldenix.ssp.ad.rewardvideo;

public class OnewayRewardHandle extends RewardVideoCallbackHolder {
}
