/*
 * An empty concrete subclass, so the loader can instantiate the holder.
 */
package com.seldenix.ssp.ad.rewardvideo;

public class RewardVideoCallback extends RewardVideoCallbackHolder{
}
