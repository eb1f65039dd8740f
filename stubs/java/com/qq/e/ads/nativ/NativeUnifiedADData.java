// Stand-in for the GDT SDK's com.qq.e.ads.nativ.NativeUnifiedADData: one plain image ad titled
// "AD" with no images. Once bound, it is exposed when its container is attached and a click on a
// click view is reported.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.GdtStandIn;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedADData {
    private NativeADEventListener eventListener;

    NativeUnifiedADData() {
    }

    public String getTitle() {
        return "AD";
    }

    public String getDesc() {
        return "";
    }

    public boolean isAppAd() {
        return false;
    }

    /** Pattern 1: an image ad, not a video (2). */
    public int getAdPatternType() {
        return 1;
    }

    public String getIconUrl() {
        return "";
    }

    public String getImgUrl() {
        return "";
    }

    public List<String> getImgList() {
        return new ArrayList<>();
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (eventListener != null) {
                    eventListener.onADClicked();
                }
            });
        }
        GdtStandIn.onFirstAttach(container, () -> {
            if (eventListener != null) {
                eventListener.onADExposed();
            }
        });
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    /** The stand-in's ads are images, so no video plays and no video events come. */
    public void bindMediaView(MediaView mediaView, VideoOption videoOption, NativeADMediaListener mediaListener) {
    }
}
