// Stand-in for the Mintegral SDK's native advanced handler com.mbridge.msdk.out.MBNativeAdvancedHandler:
// its ad view group gets a plain AD box (of the size set) when a load succeeds on the main looper; the
// box's first attach is the impression and taps are clicks.
package com.mbridge.msdk.out;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mbridge.msdk.MBStandIn;

import org.json.JSONObject;

public class MBNativeAdvancedHandler {

    private final MBridgeIds ids;
    private final FrameLayout adViewGroup;
    private NativeAdvancedAdListener listener;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int height = ViewGroup.LayoutParams.MATCH_PARENT;

    public MBNativeAdvancedHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
        adViewGroup = new FrameLayout(context);
    }

    public void setNativeViewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * This stub drops this setting and the three below it; the SDK applies them to the ad it
     * renders.
     */
    public void setCloseButtonState(MBMultiStateEnum state) {
    }

    public void setPlayMuteState(int state) {
    }

    public void autoLoopPlay(int mode) {
    }

    public void setViewElementStyle(JSONObject style) {
    }

    public ViewGroup getAdViewGroup() {
        return adViewGroup;
    }

    public void setAdListener(NativeAdvancedAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        final boolean fail = MBStandIn.takeFailure();
        MBStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    listener.onLoadFailed(ids, MBStandIn.ERROR_MSG);
                    return;
                }
                View box = MBStandIn.adView(adViewGroup.getContext());
                box.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(ids);
                    }
                });
                MBStandIn.onFirstAttach(box, new Runnable() {
                    @Override
                    public void run() {
                        listener.onLogImpression(ids);
                    }
                });
                adViewGroup.removeAllViews();
                adViewGroup.addView(box, new FrameLayout.LayoutParams(width, height));
                listener.onLoadSuccessed(ids);
            }
        });
    }

    /**
     * This stub ignores the token and loads as load() does; the SDK loads the ad that won that
     * bid.
     */
    public void loadByToken(String bidToken) {
        load();
    }
}
