// Stand-in for the GroMore SDK's com.bytedance.msdk.api.v2.slot.GMAdSlotSplash: a splash load
// request (the stand-in's box sizes itself, so it keeps nothing).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {

    public static class Builder {
        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public GMAdSlotSplash build() {
            return new GMAdSlotSplash();
        }
    }
}
