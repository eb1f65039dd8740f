// Stand-in for the Fusion SDK's com.leyou.fusionsdk.ads.nativ.NativeExpressAd: its view is a plain
// AD box; render reports success and then a show.
package com.leyou.fusionsdk.ads.nativ;

import android.content.Context;
import android.view.View;

import com.leyou.fusionsdk.FusionStandIn;

public class NativeExpressAd {
    private final NativeExpressAdListener listener;
    private final View view;

    public NativeExpressAd(Context context, NativeExpressAdListener listener) {
        this.listener = listener;
        this.view = FusionStandIn.adView(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NativeExpressAd.this.listener.onAdClicked(NativeExpressAd.this, v);
            }
        });
    }

    /**
     * Rendering always succeeds in this stub; onRenderFail is never called, though the real SDK
     * reports it when rendering fails.
     */
    public void render() {
        FusionStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onRenderSuccess(NativeExpressAd.this);
                listener.onAdShow(NativeExpressAd.this);
            }
        });
    }

    public View getNativeExpressView() {
        return view;
    }
}
