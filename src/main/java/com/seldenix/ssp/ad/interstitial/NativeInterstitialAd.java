/*
 * Builds an interstitial from native ad data and shows it in a dialog. The data passes three
 * checks in order: template "17", an inflatable view and a non-empty adm. If all pass, the view is
 * wrapped in an InterstitialViewAd and handed to the caller as loaded. The dialog opens only after
 * the adm image loads. Attaching the view fires onAdShow and the show report. The close button
 * dismisses the dialog, and a click anywhere on the view goes to handleAdClick.
 */
package com.seldenix.ssp.ad.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.seldenix.ssp.ad.R;
import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.InterstitialAdListener2;
import com.seldenix.ssp.ad.bean.Material;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.common.AdResTypeChecker;
import com.seldenix.ssp.ad.image.ImageLoader;
import com.seldenix.ssp.ad.strategy.AdReporter;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.seldenix.ssp.ad.utils.AdLogger;
import com.seldenix.ssp.ad.view.RoundedImageView;

import java.lang.ref.WeakReference;

public class NativeInterstitialAd extends FullScreenAdImpl {

    /**
     * The three views are found by createAdView in the inflated layout; each is null if the layout
     * lacks it.
     */
    private ImageView closeButton = null;
    private RoundedImageView contentImage = null;
    private ImageView logoImage = null;
    /**
     * Created only after the image loads; the close button dismisses it and sets it back to null.
     */
    private Dialog dialog = null;
    private InterstitialViewAd adHolder = null;

    public NativeInterstitialAd(WeakReference<Activity> activityRef,
                                AdRequestParams adParams,
                                SAAllianceAdData adData,
                                AdRequestInfo adRequestInfo,
                                InterstitialAdListener2 interstitialAdListener2) {
        // Native ads pass empty key and id strings and no load strategy.
        super(activityRef, "", "", "", "", adParams, adData, adRequestInfo, interstitialAdListener2, null);

        // Showing starts from the constructor, so the listener must already be set on the parent
        // before this runs.
        this.showNativeAd(adParams);
    }

    private void showNativeAd(AdRequestParams adParams) {
        AdLogger.logDebug(this, "load nm interstitial ad, params: " + adParams + "; third pos id: " + sdkId);
        if (adParams == null) {
            onAdError2(-1, "nm interstitial ad params or container is null");
            return;
        }

        int resType = adData.getRestype();
        Material material = adData.getMaterial();
        String tempId = material.getTempid();
        /*模板校验*/
        if (!tempId.equals("17")) {
            // Every template other than "17" is rejected before any view is inflated.
            onAdError2(-1, "nm interstitial ad tempid is wrong");
            return;
        }
        /*目前插屏只取17模板竖版*/
        View nativeView = this.createAdView(tempId, resType);

        if (nativeView == null) {
            onAdError2(-1, "nm interstitial ad view is null");
            return;
        }

        // The adm is the image address loaded below, so an empty one fails the ad.
        if (material.getAdm() == null || material.getAdm().equals("")) {
            onAdError2(-1, "nm splash ad adm is null");
            return;
        }

        // Fires each time the view is attached to a window, which here happens when the dialog
        // shows it.
        nativeView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (NativeInterstitialAd.this.adHolder != null && NativeInterstitialAd.this.adHolder.getListener() != null) {
                    NativeInterstitialAd.this.adHolder.getListener().onAdShow();
                }
                NativeInterstitialAd.this.reportPaMonitorWithTimestamp("", "");
                AdReporter.getInstance().reportEvent(7, 1, 0, String.valueOf(System.currentTimeMillis()), NativeInterstitialAd.this.adData);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });

        this.adHolder = new InterstitialViewAd(nativeView);
        // The caller gets the loaded result before the image arrives; the dialog opens later, in
        // the image callback.
        super.onAdLoaded2(this.adHolder);

        // The image is loaded and the dialog opened only when the layout contains the content
        // image view.
        if (this.contentImage != null) {
            AdReporter.getInstance().reportStage(0, sdkId, thirdPosId, sessionId,
                    String.valueOf(System.currentTimeMillis()), "", "", adData);

            ImageLoader.getInstance().loadImage(material.getAdm(), new ImageLoader.ImageLoadCallback() {
                @Override
                public void onSuccess(String url, Bitmap bitmap) {
                    // The bitmap is set before the activity check, so the view is filled even when
                    // no dialog follows.
                    contentImage.setImageBitmap(bitmap);

                    Activity activity = NativeInterstitialAd.this.activityRef.get();
                    if (activity == null || activity.isFinishing()) {
                        // The caller still hears the load end, as on an image failure.
                        if (NativeInterstitialAd.this.adHolder != null && NativeInterstitialAd.this.adHolder.getListener() != null) {
                            NativeInterstitialAd.this.adHolder.getListener().onAdError(200001, "插屏素材加载失败");
                        }
                        return;
                    }
                    // The dialog is built only while the activity is alive and not finishing.
                    NativeInterstitialAd.this.dialog = NativeInterstitialAd.this.createDialog();
                    NativeInterstitialAd.this.dialog.setContentView(nativeView);
                    NativeInterstitialAd.this.dialog.show();
                    // A shown image reports code 1; the failure path below reports code 2.
                    NativeInterstitialAd.this.reportError(1, "");
                }

                @Override
                public void onError(String url, Exception exception) {
                    // A failed image load reaches the caller as error 200001.
                    if (NativeInterstitialAd.this.adHolder != null && NativeInterstitialAd.this.adHolder.getListener() != null) {
                        NativeInterstitialAd.this.adHolder.getListener().onAdError(200001, "插屏素材加载失败");
                    }
                    NativeInterstitialAd.this.reportError(2, "");
                }
            });
        }

        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses the dialog and clears the field, so a second click only repeats
                    // the dismiss notice and report.
                    if (NativeInterstitialAd.this.dialog != null) {
                        NativeInterstitialAd.this.dialog.dismiss();
                        NativeInterstitialAd.this.dialog = null;
                    }
                    if (NativeInterstitialAd.this.adHolder != null && NativeInterstitialAd.this.adHolder.getListener() != null) {
                        NativeInterstitialAd.this.adHolder.getListener().onAdDismiss();
                    }

                    AdReporter.getInstance().reportEvent(8, 1, 2,
                            String.valueOf(System.currentTimeMillis()), NativeInterstitialAd.this.adData);
                }
            });
        }

        // A click anywhere on the view, outside any child that handles its own clicks, notifies
        // the caller and then opens the material's target through handleAdClick.
        nativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NativeInterstitialAd.this.adHolder != null && NativeInterstitialAd.this.adHolder.getListener() != null) {
                    NativeInterstitialAd.this.adHolder.getListener().onAdClick();
                }
                NativeInterstitialAd.this.handleAdClick(material);
            }
        });
    }

    /**
     * Back presses are ignored and outside touches do not cancel, so in this code the dialog
     * closes only through the close button.
     */
    private Dialog createDialog() {
        Dialog dialog = new Dialog(this.activityRef.get()) {
            @Override
            public void onBackPressed() {

            }
        };

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Template "16" inflates the landscape layout and "17" the portrait one; any other id returns
     * null.
     */
    private View createAdView(String templateId, int resType) {
        View nativeView = null;

        if ("16".equalsIgnoreCase(templateId)) {
            nativeView = LayoutInflater.from(this.activityRef.get())
                    .inflate(R.layout.layout_nmssp_interstitial_landscape_1280_720, null, false);
        } else if ("17".equalsIgnoreCase(templateId)) {
            nativeView = LayoutInflater.from(this.activityRef.get())
                    .inflate(R.layout.layout_nmssp_interstitial_portrait_720_1280, null, false);
        }

        if (nativeView == null) {
            return null;
        }

        this.closeButton = nativeView.findViewById(R.id.iv_nm_interstitial_close);
        this.contentImage = nativeView.findViewById(R.id.iv_nm_interstitial_content);
        this.logoImage = nativeView.findViewById(R.id.iv_nm_logo);

        // The logo shows a text or logo badge by resource type; for any other type the layout
        // keeps its default image.
        if (AdResTypeChecker.isTextAd(resType)) {
            this.logoImage.setImageResource(R.drawable.nmadssp_text_ad);
        } else if (AdResTypeChecker.isLogoAd(resType)) {
            this.logoImage.setImageResource(R.drawable.nmadssp_logo_ad);
        }

        return nativeView;
    }
}
