// Stand-in for the GDT SDK's com.qq.e.ads.nativ.NativeExpressADView: a view holding one plain AD
// box. render succeeds on the main looper; the ad is exposed once rendered and attached, and a
// click on it is reported.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.GdtStandIn;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.pi.AdData;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        addView(GdtStandIn.adView(context, v -> listener.onADClicked(this)));
    }

    public void render() {
        GdtStandIn.post(() -> listener.onRenderSuccess(this));
        GdtStandIn.onFirstAttach(this, () -> listener.onADExposure(this));
    }

    /** The stand-in offers no complaint, so this listener is never called. */
    public void setNegativeFeedbackListener(NegativeFeedbackListener negativeFeedbackListener) {
    }

    public AdData getBoundData() {
        return new AdData();
    }

    /** The stand-in's ads are images, so no video events come. */
    public void setMediaListener(NativeExpressMediaListener mediaListener) {
    }

    public void preloadVideo() {
    }

    /** The stand-in holds nothing that needs releasing. */
    public void destroy() {
    }
}
