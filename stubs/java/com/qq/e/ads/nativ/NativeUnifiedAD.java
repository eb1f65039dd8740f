// Stand-in for the GDT SDK's com.qq.e.ads.nativ.NativeUnifiedAD: loadData hands the listener, on
// the main looper, the asked number of plain ad data objects.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.GdtStandIn;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    public void loadData(final int count) {
        final AdError error = GdtStandIn.takeFailure();
        GdtStandIn.post(() -> {
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new NativeUnifiedADData());
            }
            listener.onADLoaded(ads);
        });
    }
}
