// Stand-in for the Sigmob SDK's reward value com.sigmob.windad.rewardVideo.WindRewardInfo (the code reads
// nothing from it).
package com.sigmob.windad.rewardVideo;

public class WindRewardInfo {

    WindRewardInfo() {
    }
}
