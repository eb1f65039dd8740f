package com.seldenix.ssp.ad.rewardvideo;

/**
 * NM广告状态类
 * 继承自RewardVideoCallbackHolder，用于管理NmRewardAd的广告状态
 */
public class NmAdState extends RewardVideoCallbackHolder {}
