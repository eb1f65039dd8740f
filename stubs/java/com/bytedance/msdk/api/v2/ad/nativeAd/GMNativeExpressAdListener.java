// Stand-in for the GroMore SDK's com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener: the
// native ad listener of an express ad, which also hears how rendering went.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.view.View;

public interface GMNativeExpressAdListener extends GMNativeAdListener {
    void onRenderFail(View view, String msg, int code);

    void onRenderSuccess(float width, float height);
}
