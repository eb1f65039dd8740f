// Stand-in for the Fusion SDK's com.leyou.fusionsdk.ads.rewardvideo.RewardVideoAdListener.
package com.leyou.fusionsdk.ads.rewardvideo;

public interface RewardVideoAdListener {
    void onRewardVideoAdLoad(RewardVideoAd rewardVideoAd);

    void onAdShow();

    void onAdClicked();

    void onVideoComplete();

    void onReward(String rewardInfo);

    void onAdClosed();

    void onError(int adType, int errorCode, String errorMsg);
}
