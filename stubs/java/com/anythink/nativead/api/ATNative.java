// Stand-in for the TopOn SDK's com.anythink.nativead.api.ATNative: a request succeeds and leaves
// one NativeAd for getNativeAd.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.core.api.TopOnStandIn;

import java.util.Map;

public class ATNative {
    private final ATNativeNetworkListener listener;
    private NativeAd nativeAd;

    /**
     * The context and placement id are dropped in this stub, while TopOn requests that placement's
     * ads.
     */
    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void makeAdRequest() {
        final AdError error = TopOnStandIn.takeFailure();
        TopOnStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onNativeAdLoadFail(error);
                } else {
                    nativeAd = new NativeAd();
                    listener.onNativeAdLoaded();
                }
            }
        });
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }
}
