// Stand-in for the GroMore SDK's com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull: an
// interstitial load request (the stand-in keeps nothing).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotInterstitialFull {

    public static class Builder {
        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public GMAdSlotInterstitialFull build() {
            return new GMAdSlotInterstitialFull();
        }
    }
}
