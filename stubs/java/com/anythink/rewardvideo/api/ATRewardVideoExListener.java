// Stand-in for the TopOn SDK's com.anythink.rewardvideo.api.ATRewardVideoExListener.
package com.anythink.rewardvideo.api;

import com.anythink.core.api.ATAdInfo;

public interface ATRewardVideoExListener extends ATRewardVideoListener {
    void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess);
}
