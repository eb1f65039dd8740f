// Stand-in for the CSJ SDK's com.bytedance.sdk.openadsdk.AdSlot: a load request. The stand-in keeps
// only the ad count and the express view size, which its express ads report on render.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    final int adCount;
    final float expressWidth;
    final float expressHeight;

    AdSlot(Builder builder) {
        this.adCount = builder.adCount;
        this.expressWidth = builder.expressWidth;
        this.expressHeight = builder.expressHeight;
    }

    public static class Builder {
        private int adCount = 1;
        private float expressWidth;
        private float expressHeight;

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            this.expressWidth = width;
            this.expressHeight = height;
            return this;
        }

        public Builder setIsAutoPlay(boolean autoPlay) {
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
