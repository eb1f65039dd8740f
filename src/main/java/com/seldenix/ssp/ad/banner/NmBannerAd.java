/*
 * Builds a banner from the platform's own ad data: it inflates a layout chosen by the material's
 * template id, loads the image at the material's adm URL into it, and puts the view in the
 * container once the image arrives. Loading starts in the constructor. The holder reaches the host
 * through onAdLoaded2 before the image is in, and listeners on the view then drive the host's
 * show, click, close and error callbacks and the reports. Image success stores the banner's size,
 * position and a start time in static AdRequestParams fields, which the click handler uses for
 * eventTime and showDuration.
 */
package com.seldenix.ssp.ad.banner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.seldenix.ssp.ad.R;
import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.AdLoaderConfig;
import com.seldenix.ssp.ad.bean.Material;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.common.AdResTypeChecker;
import com.seldenix.ssp.ad.image.ImageLoader;
import com.seldenix.ssp.ad.strategy.AdReporter;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.seldenix.ssp.ad.utils.AdLogger;
import com.seldenix.ssp.ad.utils.GestureListener;

import java.lang.ref.WeakReference;

/**
 * 网盟基础Banner广告类，具有广告的基本数据和方法
 */
public class NmBannerAd extends BannerAd2 {
    /**
     * These three are looked up in createBannerView and stay null until a layout is inflated.
     */
    private ImageView contentImage = null;
    private ImageView closeButton = null;
    private ImageView logoImage = null;
    /**
     * Set just before onAdLoaded2; the listeners on the view read the host listener through it.
     */
    private BannerViewHolder viewHolder = null;

    public NmBannerAd(WeakReference<Activity> activityRef, ViewGroup container, AdRequestParams adParams, SAAllianceAdData adData, AdRequestInfo adConfig, AdLoaderConfig config) {
        // Passes empty strings for the position id and source type and no load strategy, so this
        // source never drives a strategy.
        super(activityRef, "", "", container, adParams, adData, adConfig, config, null);
        loadNmAd(adParams);
    }

    /**
     * Maps template ids "10" to "15" to layouts named by size, for example "13" to 640_100; any
     * other id, or a null or empty one, gives null. The logo gets a text or logo badge by restype
     * and is left unchanged otherwise.
     */
    private View createBannerView(String tempId, int restype) {
        if (TextUtils.isEmpty(tempId)) {
            return null;
        }
        View bannerView = null;
        if ("10".equalsIgnoreCase(tempId)) {
            bannerView = LayoutInflater.from(activityRef.get()).inflate(R.layout.layout_nmssp_banner_600_300, null, false);
        } else if ("11".equalsIgnoreCase(tempId)) {
            bannerView = LayoutInflater.from(activityRef.get()).inflate(R.layout.layout_nmssp_banner_1280_720, null, false);
        } else if ("12".equalsIgnoreCase(tempId)) {
            bannerView = LayoutInflater.from(activityRef.get()).inflate(R.layout.layout_nmssp_banner_600_400, null, false);
        } else if ("13".equalsIgnoreCase(tempId)) {
            bannerView = LayoutInflater.from(activityRef.get()).inflate(R.layout.layout_nmssp_banner_640_100, null, false);
        } else if ("14".equalsIgnoreCase(tempId)) {
            bannerView = LayoutInflater.from(activityRef.get()).inflate(R.layout.layout_nmssp_banner_690_388, null, false);
        } else if ("15".equalsIgnoreCase(tempId)) {
            bannerView = LayoutInflater.from(activityRef.get()).inflate(R.layout.layout_nmssp_banner_600_90, null, false);
        }
        if (bannerView == null) {
            return null;
        }
        contentImage = bannerView.findViewById(R.id.iv_nm_banner_content);
        closeButton = bannerView.findViewById(R.id.iv_nm_banner_close);
        logoImage = bannerView.findViewById(R.id.iv_nm_logo);
        if (AdResTypeChecker.isTextAd(restype)) {
            logoImage.setImageResource(R.drawable.nmadssp_text_ad);
        } else if (AdResTypeChecker.isLogoAd(restype)) {
            logoImage.setImageResource(R.drawable.nmadssp_logo_ad);
        }
        return bannerView;
    }


    private void loadNmAd(AdRequestParams adParams) {
        AdLogger.logDebug(this, "load nm banner ad, params: " + adParams + "; third pos id: " + sdkId);
        if (adParams == null || container == null) {
            onAdError2(-1, "nm banner ad params or container is null");
            return;
        }
        int restype = adData.getRestype();
        Material material = adData.getMaterial();
        String tempid = material.getTempid();

        // 根据Tempid创建View
        View bannerView = createBannerView(tempid, restype);
        // A null view means the template id was null, empty or unknown, so tempid is non-null by
        // the time of the equals check below.
        if (bannerView == null) {

            onAdError2(-1, "nm banner ad view is null");

            return;
        }
        // Only template "13" goes on, even though createBannerView also inflates 10 to 12, 14 and
        // 15.
        if(!tempid.equals("13")){
            onAdError2(-1, "nm splash ad tempid is wrong");

            return;
        }
        // adm is used as the image URL below, so a null or empty value stops the load.
        if (material.getAdm() == null || material.getAdm().equals("")) {
            onAdError2(-1, "nm splash ad adm is null");

            return;
        }
        GestureDetector gestureDetector = new GestureDetector(new GestureListener());
        // Returning false leaves the touch unconsumed, so the click listener below still fires
        // after the gesture detector has seen the event.
        bannerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return false;
            }
        });
        // Show callback and exposure report run on the first attach to a window. The view is
        // attached only after the image loads.
        bannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                AdLogger.logDebug(NmBannerAd.this, "nm banner ad attach window, v: " + v + "; ad: " + viewHolder + "; listener: " + (viewHolder == null ? null : viewHolder.getListener()));
                if (viewHolder != null && viewHolder.getListener() != null) {
                    viewHolder.getListener().onAdShow();
                }
                reportPaMonitorWithTimestamp("", "");
                //上报用户行为数据
                AdReporter.getInstance().reportEvent(7, 1, 0, String.valueOf(System.currentTimeMillis()), adData);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });

        viewHolder = new BannerViewHolder(bannerView);
        // The host gets the holder before the image loads, so a listener it sets in time is read
        // by the attach, click, close and error callbacks.
        onAdLoaded2(viewHolder);
        // Without an image view nothing loads the material, so the banner is never placed in the
        // container.
        if (contentImage != null) {
            long completeRenderTime = System.currentTimeMillis();
            // Stage 0 is reported when image loading starts, not when it ends.
            AdReporter.getInstance().reportStage(0, sdkId, thirdPosId, sessionId, String.valueOf(completeRenderTime), "", "", adData);
            ImageLoader.getInstance().loadImage(material.getAdm(), new ImageLoader.ImageLoadCallback() {
                @Override
                public void onSuccess(String url, Bitmap bitmap) {
                    contentImage.setImageBitmap(bitmap);
                    if (container != null) {
                        container.removeAllViews();
                        container.addView(bannerView);
                        //用户行为记录
                        int[] location = new int[2];

                        // location receives the view's x and y in the window, in pixels, read
                        // right after addView.
                        bannerView.getLocationInWindow(location);
                        int bannerViewLocationX = location[0];
                        int bannerViewLocationY = location[1];
                        // These are static fields of AdRequestParams, shared by every ad; each
                        // image load overwrites them, and the click handler reads startTime back.
                        AdRequestParams.adWidth = "" + contentImage.getDrawable().getIntrinsicWidth();
                        AdRequestParams.adHeight = "" + contentImage.getDrawable().getIntrinsicHeight();
                        AdRequestParams.downX = bannerViewLocationX + "";
                        AdRequestParams.downY = bannerViewLocationY + "";
                        AdRequestParams.startTime = System.currentTimeMillis();
                        Log.e("myGestureListenerAdPara", AdRequestParams.adWidth + "   " + AdRequestParams.adHeight);
                        Log.e("myGestureListenerAdPara", AdRequestParams.downX + "   " + AdRequestParams.downY);
                    }

                    reportError(1, "");

                }

                @Override
                public void onError(String url, Exception e) {
                    // The host hears of the failure only if it has set a listener, while
                    // reportError(2) runs either way; the view is never added, so no show is
                    // reported.
                    if (viewHolder != null && viewHolder.getListener() != null) {
                        int errorCode = 200000;
                        String errorMsgDetailed = "Banner素材加载失败";
                        viewHolder.getListener().onAdError(errorCode, errorMsgDetailed);
                    }
                    reportError(2, "");

                }
            });
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (container != null) {
                        // The removal and the close report run even without a host listener, and
                        // they send the same event codes as GdtBannerAd.onADClosed.
                        container.removeView(bannerView);
                    }
                    if (viewHolder != null && viewHolder.getListener() != null) {
                        viewHolder.getListener().onAdClose();
                    }
                    AdReporter.getInstance().reportEvent(8, 1, 2, String.valueOf(System.currentTimeMillis()), adData);

                }
            });
        }
        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder != null && viewHolder.getListener() != null) {
                    viewHolder.getListener().onAdClick();
                }

                long sdkClickSystemTime = System.currentTimeMillis();
                AdRequestParams.eventTime = sdkClickSystemTime + "";
                // Time from the last image load to this click; for example, 12,800 ms gives a
                // showDuration of "12", since integer division drops the remainder.
                long loadSumTime = sdkClickSystemTime - AdRequestParams.startTime;
                AdRequestParams.showDuration = (int) (loadSumTime / 1000) + "";
                handleAdClick(material);
            }
        });
    }

}
