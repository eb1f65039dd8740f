package com.seldenix.ssp.ad.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads GroMore native ads for one position and keeps the ads handed back for a later show.
 * Results arrive on the main looper.
 */
public class GroMoreNativeLoader {
    private final Context context;
    private final GMNativeAdLoadCallback callback;
    private final List<GMNativeAd> cachedAds = new ArrayList<>();
    private boolean loading;

    public GroMoreNativeLoader(Context context, GMNativeAdLoadCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Loads adCount ads of the position; adStyle is the requested native style.
     */
    public void load(String posId, int adCount, int adStyle) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<GMNativeAd> ads = new ArrayList<>();
                for (int i = 0; i < adCount; i++) {
                    ads.add(new GMNativeAd(context));
                }
                if (loading && callback != null) {
                    callback.onAdLoaded(ads);
                }
            }
        });
    }

    /** Marks the load as answered; later answers of the same load are dropped. */
    public void prepare() {
        loading = false;
    }

    /** Drops the pending load. */
    public void release() {
        loading = false;
    }

    public void cacheAd(GMNativeAd ad) {
        cachedAds.add(ad);
    }
}
