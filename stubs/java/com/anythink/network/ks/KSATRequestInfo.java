// Stand-in for the TopOn SDK's com.anythink.network.ks.KSATRequestInfo.
package com.anythink.network.ks;

import com.anythink.core.api.ATMediationRequestInfo;

public class KSATRequestInfo extends ATMediationRequestInfo {
    public KSATRequestInfo(String appId, String posId) {
    }
}
