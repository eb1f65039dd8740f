// Stand-in for the Sigmob SDK's native ad com.sigmob.windad.natives.WindNativeAdData: binding puts a
// plain AD box into the ad view, reports its first attach as an exposure and taps on the ad view as
// clicks.
package com.sigmob.windad.natives;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.WindStandIn;

import java.util.List;

public class WindNativeAdData {

    WindNativeAdData() {
    }

    public String getTitle() {
        return "AD";
    }

    public String getDesc() {
        return "";
    }

    public void bindViewForInteraction(ViewGroup adView, List<View> clickViews, List<View> creativeViews,
                                       View dislikeView, final NativeADEventListener listener) {
        View box = WindStandIn.adView(adView.getContext());
        adView.addView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        };
        adView.setOnClickListener(click);
        box.setOnClickListener(click);
        WindStandIn.onFirstAttach(box, new Runnable() {
            @Override
            public void run() {
                listener.onAdExposed();
            }
        });
    }

    public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback) {
    }

    public interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
