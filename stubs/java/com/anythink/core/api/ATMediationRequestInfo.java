// Stand-in for the TopOn SDK's com.anythink.core.api.ATMediationRequestInfo.
package com.anythink.core.api;

public class ATMediationRequestInfo {
    public void setAdSourceId(String adSourceId) {
    }
}
