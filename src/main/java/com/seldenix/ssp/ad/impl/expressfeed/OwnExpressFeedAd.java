/*
 * Builds a feed ad view from the ad's own material: a frame with the material image at full width
 * and an optional label in the bottom-end corner. The constructor runs the whole load: it checks
 * the material, builds the view, wires show and click handling, hands an ExpressFeedStub to the
 * base class through onAdLoaded2, and only then fetches the image. Show, click, render and
 * image-error events go to whatever listener the holder carries when they happen; with no listener
 * they are dropped, while the show report and click handling still run.
 */
package com.seldenix.ssp.ad.impl.expressfeed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.seldenix.ssp.ad.R;
import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.AdLoadCallback;
import com.seldenix.ssp.ad.bean.Material;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.common.AdResTypeChecker;
import com.seldenix.ssp.ad.image.ImageLoader;
import com.seldenix.ssp.ad.strategy.AdReporter;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.seldenix.ssp.ad.utils.AdLogger;

import java.lang.ref.WeakReference;

/**
 * Express feed ad from own material: the material image with the ad label, handed over as one
 * ExpressFeedHolder. The render result goes to the holder's listener once the image has loaded.
 */
public class OwnExpressFeedAd extends ExpressFeedBaseAd {
    /**
     * Set just before onAdLoaded2; the view's handlers read it, and the view only leaves this
     * class through onRenderSuccess, after it is assigned.
     */
    private ExpressFeedStub holder = null;

    public OwnExpressFeedAd(WeakReference<Activity> activityRef, AdRequestParams adParams, SAAllianceAdData adData,
                            AdRequestInfo adConfig, AdLoadCallback listener) {
        super(activityRef, "", "", "", null, "", adParams, adData, adConfig, listener, null);
        loadAd();
    }

    /**
     * Fails through onAdError2 with -1 when the activity is gone, the ad has no material, or the
     * material's adm is empty; adm is then used as the image url.
     */
    private void loadAd() {
        Activity activity = activityRef.get();
        Material material = adData == null ? null : adData.getMaterial();
        AdLogger.logDebug(this, "load own express feed ad, material: " + material);
        if (activity == null || material == null || TextUtils.isEmpty(material.getAdm())) {
            onAdError2(-1, "own express feed ad material is empty");
            return;
        }
        FrameLayout adView = new FrameLayout(activity);
        ImageView contentImage = new ImageView(activity);
        contentImage.setAdjustViewBounds(true);
        adView.addView(contentImage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        ImageView logoImage = new ImageView(activity);
        // The label follows restype: text label, logo label, or none, which leaves this ImageView
        // empty.
        if (AdResTypeChecker.isTextAd(adData.getRestype())) {
            logoImage.setImageResource(R.drawable.nmadssp_text_ad);
        } else if (AdResTypeChecker.isLogoAd(adData.getRestype())) {
            logoImage.setImageResource(R.drawable.nmadssp_logo_ad);
        }
        adView.addView(logoImage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));

        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Removed first so the show callback and reports fire once per ad view, even if it
                // is detached and attached again.
                v.removeOnAttachStateChangeListener(this);
                if (holder.getListener() != null) {
                    holder.getListener().onAdShow();
                }
                reportPaMonitorWithTimestamp("", "");
                AdReporter.getInstance().reportEvent(7, 1, 0, String.valueOf(System.currentTimeMillis()), adData);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getListener() != null) {
                    holder.getListener().onAdClick();
                }
                // Runs after the listener is told, whether or not a listener is set.
                handleAdClick(material);
            }
        });

        holder = new ExpressFeedStub();
        // The holder goes out before the image loads so the caller can set a listener; render
        // success or an image error reaches that listener later.
        onAdLoaded2(holder);
        ImageLoader.getInstance().loadImage(material.getAdm(), new ImageLoader.ImageLoadCallback() {
            @Override
            public void onSuccess(String url, Bitmap bitmap) {
                contentImage.setImageBitmap(bitmap);
                if (holder.getListener() != null) {
                    holder.getListener().onRenderSuccess(adView);
                }
            }

            @Override
            public void onError(String url, Exception e) {
                if (holder.getListener() != null) {
                    // An image failure goes to the holder's listener rather than through
                    // onAdError2, since the load was already reported as successful.
                    holder.getListener().onAdError(-1, "own express feed ad image failed");
                }
            }
        });
    }
}
