/*
 * Reward video callbacks: show, click, close, video end or error, reward.
 */
package com.seldenix.ssp.ad.api.rewardvideo;

public interface AdInteractionListener {
    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onVideoComplete();

    void onVideoError();

    void onRewardVerify();
}
