// Stand-in for the Fusion SDK's com.leyou.fusionsdk.model.AdCode, the request description (the
// stand-in loads answer every request alike, so it keeps nothing).
package com.leyou.fusionsdk.model;

public class AdCode {
    private AdCode() {
    }

    public static class Builder {
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setImgAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        public AdCode build() {
            return new AdCode();
        }
    }
}
