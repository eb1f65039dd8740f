// Stand-in for the GroMore SDK's com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd: one plain express
// ad. render succeeds on the main looper with an express view that is one plain AD box; the ad is
// shown once that view (or a registered layout) is attached, and clicks on it are reported.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.GroMoreStandIn;
import com.bytedance.msdk.api.nativeAd.TTNativeAdAppInfo;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMDislikeCallback;

import java.util.ArrayList;
import java.util.List;

public class GMNativeAd {
    private final Context context;
    private GMNativeAdListener listener;
    private View expressView;

    /** The stand-in's way to get an ad: a loader hands these to its GMNativeAdLoadCallback. */
    public GMNativeAd(Context context) {
        this.context = context;
    }

    public boolean isExpressAd() {
        return true;
    }

    /** Image mode 3: one large image, not a video (5). */
    public int getAdImageMode() {
        return 3;
    }

    public boolean hasDislike() {
        return false;
    }

    public GMAdDislike getDislikeDialog(Activity activity) {
        return new GMAdDislike();
    }

    /** The stand-in offers no dislike choice on its express view, so this callback is never called. */
    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
    }

    /** Takes a GMNativeAdListener, or a GMNativeExpressAdListener for an express ad. */
    public void setNativeAdListener(GMNativeAdListener listener) {
        this.listener = listener;
    }

    /** The stand-in's ads are images, so no video events come. */
    public void setVideoListener(GMVideoListener videoListener) {
    }

    public void render() {
        final View view = getExpressView();
        GroMoreStandIn.post(() -> {
            if (listener instanceof GMNativeExpressAdListener) {
                ((GMNativeExpressAdListener) listener).onRenderSuccess(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            showWhenAttached(view);
        });
    }

    public View getExpressView() {
        if (expressView == null) {
            expressView = GroMoreStandIn.adView(context, v -> click());
        }
        return expressView;
    }

    public void registerView(ViewGroup container, List<View> creativeViews, List<View> clickViews, GMViewBinder viewBinder) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> click());
        }
        showWhenAttached(container);
    }

    public String getTitle() {
        return "AD";
    }

    public String getDescription() {
        return "";
    }

    public String getSource() {
        return "";
    }

    public String getActionText() {
        return "";
    }

    /** 3: a landing page. */
    public int getInteractionType() {
        return 3;
    }

    public String getIconUrl() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    public List<String> getImageList() {
        return new ArrayList<>();
    }

    public TTNativeAdAppInfo getNativeAdAppInfo() {
        return null;
    }

    private void click() {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    private void showWhenAttached(View view) {
        GroMoreStandIn.onFirstAttach(view, () -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
    }
}
