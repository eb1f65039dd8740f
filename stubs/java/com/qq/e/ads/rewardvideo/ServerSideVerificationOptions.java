// Stand-in for the GDT SDK's com.qq.e.ads.rewardvideo.ServerSideVerificationOptions (server-side
// reward check data; the stand-in has no server, so it keeps nothing).
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {

    public static class Builder {
        public Builder setCustomData(String customData) {
            return this;
        }

        public Builder setUserId(String userId) {
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions();
        }
    }
}
