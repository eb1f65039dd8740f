// Stand-in for the CSJ SDK's com.bytedance.sdk.openadsdk.TTNativeExpressAd: render succeeds on the
// main looper with one plain AD box of the asked express size; the ad is shown once rendered and
// attached, and a click on it is reported.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot adSlot;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
    }

    /** Image mode 3: one large image, not a video (5). */
    public int getImageMode() {
        return 3;
    }

    public int getInteractionType() {
        return CsjStandIn.INTERACTION_TYPE;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The stand-in offers no dislike choice, so this callback is never called. */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    /** The stand-in's ads are images, so no video events come. */
    public void setVideoAdListener(ExpressVideoAdListener listener) {
    }

    public void render() {
        final View view = CsjStandIn.adView(context, v -> {
            if (listener != null) {
                listener.onAdClicked(v, CsjStandIn.INTERACTION_TYPE);
            }
        });
        CsjStandIn.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, adSlot.expressWidth, adSlot.expressHeight);
            }
            CsjStandIn.onFirstAttach(view, () -> {
                if (listener != null) {
                    listener.onAdShow(view, CsjStandIn.INTERACTION_TYPE);
                }
            });
        });
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }
}
