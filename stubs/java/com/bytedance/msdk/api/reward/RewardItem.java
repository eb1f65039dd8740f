// Stand-in for the GroMore SDK's com.bytedance.msdk.api.reward.RewardItem: a reward, with no extra
// data.
package com.bytedance.msdk.api.reward;

import java.util.HashMap;
import java.util.Map;

public class RewardItem {
    public Map<String, Object> getCustomData() {
        return new HashMap<>();
    }
}
