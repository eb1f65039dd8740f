package com.seldenix.ssp.ad.rewardvideo;

/**
 * MTG广告状态
 * 继承自RewardVideoCallbackHolder，用于保存MTG广告的回调函数
 */
public class MtgAdState extends RewardVideoCallbackHolder {
}
