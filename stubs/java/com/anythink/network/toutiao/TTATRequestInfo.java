// Stand-in for the TopOn SDK's com.anythink.network.toutiao.TTATRequestInfo.
package com.anythink.network.toutiao;

import com.anythink.core.api.ATMediationRequestInfo;

public class TTATRequestInfo extends ATMediationRequestInfo {
    public TTATRequestInfo(String appId, String slotId, boolean personalized) {
    }
}
