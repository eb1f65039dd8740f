// Stand-in for the GDT SDK's com.qq.e.ads.nativ.NativeExpressAD: loadAD hands the listener, on the
// main looper, the asked number of plain AD views (NativeExpressADView).
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.GdtStandIn;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    private final Context context;
    private final NativeExpressADListener listener;

    /**
     * The ad size and posId are ignored in this stub; the GDT SDK requests ads for that placement
     * and size.
     */
    public NativeExpressAD(Context context, ADSize adSize, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Video options and duration limits are ignored here.
     */
    public void setVideoOption(VideoOption videoOption) {
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void loadAD(final int count) {
        final AdError error = GdtStandIn.takeFailure();
        GdtStandIn.post(() -> {
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                views.add(new NativeExpressADView(context, listener));
            }
            listener.onADLoaded(views);
        });
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError adError);

        void onADLoaded(List<NativeExpressADView> list);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);
    }
}
