// Stand-in for the Kuaishou SDK's request description com.kwad.sdk.api.KsScene.
package com.kwad.sdk.api;

import java.util.Map;

public class KsScene {

    final int adNum;

    KsScene(int adNum) {
        this.adNum = adNum;
    }

    public static class Builder {

        private int adNum = 1;

        /**
         * This stub drops posId, so every slot loads the same ads; the real scene carries it to
         * the request.
         */
        public Builder(long posId) {
        }

        public Builder needShowMiniWindow(boolean show) {
            return this;
        }

        public Builder screenOrientation(int orientation) {
            return this;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public Builder width(int width) {
            return this;
        }

        public Builder height(int height) {
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> extraData) {
            return this;
        }

        public KsScene build() {
            return new KsScene(adNum);
        }
    }
}
