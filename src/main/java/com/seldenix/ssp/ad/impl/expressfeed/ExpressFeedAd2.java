/*
 * Loads one TopOn native ad for an express feed slot and renders it into a single ATNativeAdView
 * that is reused across loads. The constructor starts a new session and calls loadAd at once.
 * loadAd reports the load start, sizes the ad from the screen width, builds an ATNative with a
 * load listener, passes the size as local extras and then makes the request. On success it
 * notifies the holder, swaps in the new NativeAd, attaches impression, click and close listeners,
 * and renders. On failure it reports the error code and signals an error to the holder's listener.
 */
package com.seldenix.ssp.ad.impl.expressfeed;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.AdLoadCallback;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.common.AdCacheManager;
import com.seldenix.ssp.ad.common.AdSourceType;
import com.seldenix.ssp.ad.feed.AdRenderer;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdDispatcher;
import com.seldenix.ssp.ad.strategy.AdReporter;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ExpressFeedAd2 extends ExpressFeedBaseAd {
    /**
     * Latest loaded ad; each successful load destroys the previous one before replacing it.
     */
    public NativeAd nativeAd;
    /**
     * Created on the first load and reused afterwards, so every load renders into the same view
     * object.
     */
    public ATNativeAdView nativeAdView;
    /**
     * Copy of activityCodeId, used as the placement id given to ATNative.
     */
    String adPosId;
    /**
     * Built from the activity at construction and passed to renderAdView on every successful load.
     */
    public AdRenderer renderer;

    public ExpressFeedAd2(WeakReference<Activity> activityRef, String activityCodeId, AdRequestParams requestParams, SAAllianceAdData allianceAdData, AdRequestInfo adRequestInfo, AdLoadCallback loadCallback, AdCallback adCallback) {
        // Passes empty strings, a null argument and TOPON as the source type to the base class.
        super(activityRef, activityCodeId, "", "", null, AdSourceType.TOPON, requestParams, allianceAdData, adRequestInfo, loadCallback, adCallback);
        // Generated before loadAd runs, so every report sent by this instance carries the same
        // session id.
        sessionId = AdCacheManager.generateSessionId();
        adPosId = activityCodeId;
        // The activity reference must still resolve here; loadAd dereferences it several more
        // times.
        renderer = new AdRenderer(this.activityRef.get());
        // Creating an instance immediately issues an ad request.
        loadAd();
    }

    /**
     * A one-slot array that the anonymous load listener can read by index, since it is created
     * inside the loop below.
     */
    ATNative[] nativeAds = new ATNative[1];

    /**
     * Rounds half up, for example 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px after truncation.
     */
    public static int dpToPx(float dpValue, Activity mActivity) {
        final float scale = mActivity.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void loadAd() {
        // Both load callbacks subtract this start time to get the load duration they report.
        loadStartTime = System.currentTimeMillis();
        // Load-start report with the start timestamp and empty duration; the callbacks report
        // again with first argument 1.
        AdReporter.getInstance().reportLoad(
                0,
                sdkId,
                thirdPosId,
                sessionId,
                String.valueOf(loadStartTime),
                "",
                "",
                adData,
                adConfig,
                0,
                "",
                posId,
                adId,
                placementId
        );

        // Kept across calls so a repeated load does not create a second view.
        if (nativeAdView == null) {
            nativeAdView = new ATNativeAdView(activityRef.get());
        }
        // A new holder on each load; all callbacks for this request notify it.
        ExpressFeedAdView holder = new ExpressFeedAdView(nativeAdView);
        int defaultMarginDP = 10;
        int defaultMarginHeight = 340;
        // The margin is 10 dp on each side, and 340 dp serves as the overall slot height.
        int paddingX = dpToPx(defaultMarginDP,activityRef.get());
        int paddingY = dpToPx(defaultMarginHeight,activityRef.get());
        // Example: a 1080 px wide screen at density 3 gives paddingX 30 and paddingY 1020, so
        // mWidth = 1080 − 60 = 1020 and mHeight = 1020 − 60 = 960.
        int mWidth = activityRef.get().getResources().getDisplayMetrics().widthPixels - paddingX * 2;
        int mHeight = paddingY - paddingX * 2;

        // Runs exactly once; finalI lets the listener read back the ATNative stored at this index.
        for (int i = 0; i < 1; i++) {
            int finalI = i;
            nativeAds[i] = new ATNative(activityRef.get(), adPosId, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    long loadEndTime = System.currentTimeMillis();
                    // Time in milliseconds since loadAd began.
                    long loadTime = loadEndTime - loadStartTime;
                    AdReporter.getInstance().reportLoad(
                            1,
                            sdkId,
                            thirdPosId,
                            sessionId,
                            String.valueOf(loadEndTime),
                            String.valueOf(loadTime),
                            "",
                            adData,
                            adConfig,
                            0,
                            "",
                            posId,
                            adId,
                            placementId
                    );
                    // A null ad skips all rendering and listener setup.
                    NativeAd nativeAd = nativeAds[finalI].getNativeAd();
                    if (nativeAd != null) {

                        Log.i("anythink11", String.valueOf(nativeAdView.getHeight()));
                        Log.i("anythink11", String.valueOf(nativeAdView.getWidth()));
                        if (nativeAdView != null) {
                            if (nativeAdView.getParent() == null) {
                                // The holder is told about the load and given the view before the
                                // ad has been rendered into it below.
                                onAdLoaded2(holder);
                                holder.getListener().onRenderSuccess(nativeAdView);
                            } else {
                                onAdLoaded2(holder);
                                holder.getListener().onRenderSuccess(nativeAdView);
                            }
                        }

                        // The previous ad is destroyed before it is replaced, so only the newest
                        // ad stays attached to this object.
                        NativeAd previousAd = ExpressFeedAd2.this.nativeAd;
                        if (previousAd != null) {
                            previousAd.destory();
                        }
                        ExpressFeedAd2.this.nativeAd = nativeAd;
                        // Impression and click callbacks are routed to the holder's listener and
                        // to the reporter.
                        nativeAd.setNativeEventListener(new ATNativeEventExListener() {
                            @Override
                            public void onDeeplinkCallback(ATNativeAdView view, ATAdInfo adInfo, boolean isSuccess) {
                            }

                            @Override
                            public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                                //callback when ad is impressed
                                if (holder != null && holder.getListener() != null) {
                                    // The listener null checks let impression reporting continue
                                    // even when no listener is set.
                                    holder.getListener().onAdShow();
                                }
                                // Counts this impression under the config's origin id, the "topon"
                                // source and the sdk id.
                                AdDispatcher.recordPlayCount(adConfig.originId,"topon",sdkId);

                                long showTime = System.currentTimeMillis();
                                // Show-stage report with the impression time, followed by event 7
                                // carrying the same ids and config as the load reports.
                                AdReporter.getInstance().reportStage(
                                        1,
                                        sdkId,
                                        thirdPosId,
                                        sessionId,
                                        String.valueOf(showTime),
                                        "",
                                        "",
                                        adData
                                );
                                AdReporter.getInstance().reportEvent(
                                        7,
                                        1,
                                        0,
                                        sdkId,
                                        thirdPosId,
                                        String.valueOf(System.currentTimeMillis()),
                                        sessionId,
                                        "",
                                        adData,
                                        adConfig,
                                        "",
                                        posId,
                                        adId,
                                        placementId
                                );
                            }

                            @Override
                            public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                                //callback when an ad is clicked
                                if (holder != null && holder.getListener() != null) {
                                    holder.getListener().onAdClick();
                                }

                                // The click is reported as event 8, with the same fields as the
                                // impression event.
                                AdReporter.getInstance().reportEvent(
                                        8,
                                        1,
                                        0,
                                        sdkId,
                                        thirdPosId,
                                        String.valueOf(System.currentTimeMillis()),
                                        sessionId,
                                        "",
                                        adData,
                                        adConfig,
                                        "",
                                        posId,
                                        adId,
                                        placementId
                                );
                            }

                            @Override
                            public void onAdVideoStart(ATNativeAdView view) {
                                //video starts
                            }

                            @Override
                            public void onAdVideoEnd(ATNativeAdView view) {
                                //video ends
                            }

                            @Override
                            public void onAdVideoProgress(ATNativeAdView view, int videoProgress) {
                                //video in progress
                            }
                        });

                        // Closing detaches the view from its parent and clears its children; a
                        // view with no parent is left untouched.
                        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                            @Override
                            public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                                if (view.getParent() != null) {
                                    ((ViewGroup) view.getParent()).removeView(view);
                                    view.removeAllViews();
                                }
                            }
                        });
                        // Render exceptions are swallowed, so the view is still made visible
                        // afterwards.
                        try {
                            nativeAd.renderAdView(nativeAdView, renderer);
                        } catch (Exception e) {
                            // render errors are ignored
                        }
                        nativeAdView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    // The failure is reported through the same load report, with the SDK error
                    // code and a trailing flag of 1.
                    long loadEndTime = System.currentTimeMillis();
                    long loadTime = loadEndTime - loadStartTime;
                    //callback when failing to load ad
                    AdReporter.getInstance().reportLoad(
                            1,
                            sdkId,
                            thirdPosId,
                            sessionId,
                            String.valueOf(loadEndTime),
                            String.valueOf(loadTime),
                            adError.getCode(),
                            adData,
                            adConfig,
                            1,
                            "",
                            posId,
                            adId,
                            placementId
                    );
                    // The SDK's full error text is shown to the user.
                    Toast.makeText(activityRef.get(), "load fail...：" + adError.getFullErrorInfo(), Toast.LENGTH_LONG).show();
                    if (holder != null && holder.getListener() != null) {
                        // The listener always receives code −1 and a fixed message, whatever the
                        // SDK error was.
                        holder.getListener().onAdError(-1, "gdt express feed view render fail");
                    }

                    long errorTime = System.currentTimeMillis();
                    // Stage 2 marks the failure time, in the same stage series as the request (0)
                    // and show (1) reports.
                    AdReporter.getInstance().reportStage(
                            2,
                            sdkId,
                            thirdPosId,
                            sessionId,
                            String.valueOf(errorTime),
                            "",
                            "",
                            adData
                    );
                }
            });
        }

        // The pixel width and height computed above are handed to the SDK under these two keys
        // before the request.
        Map<String, Object> localExtras = new HashMap<>();
        localExtras.put("key_width", mWidth);
        localExtras.put("key_height", mHeight);
        nativeAds[0].setLocalExtra(localExtras);
        nativeAds[0].makeAdRequest();

        long requestTime = System.currentTimeMillis();
        // The request stage is recorded once makeAdRequest has returned.
        AdReporter.getInstance().reportStage(
                0,
                sdkId,
                thirdPosId,
                sessionId,
                String.valueOf(requestTime),
                "",
                "",
                adData
        );
    }



}
