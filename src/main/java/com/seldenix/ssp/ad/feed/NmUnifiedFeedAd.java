/*
 * Builds a feed view straight from the waterfall's material data, with no third-party SDK request,
 * and hands it to the host. The constructor passes empty strings for the request id and source
 * type and no callback, then loads at once. After onAdLoaded2 the code reads whatever container
 * and click views the host set, wires clicks to handleAdClick, and reports exposure once, on the
 * container's first attach to a window.
 */
package com.seldenix.ssp.ad.feed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.R;
import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.feed.FeedAdListener;
import com.seldenix.ssp.ad.bean.Material;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.common.AdResTypeChecker;
import com.seldenix.ssp.ad.strategy.AdReporter;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.seldenix.ssp.ad.utils.AdLogger;
import com.seldenix.ssp.ad.utils.DrawableUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class NmUnifiedFeedAd extends FeedAdBase {

    private NmFeedAdView feedView;

    public NmUnifiedFeedAd(WeakReference<Activity> reference, AdRequestParams adParams, SAAllianceAdData sdWaterfallData, AdRequestInfo adConfig, FeedAdListener listener) {
        super(reference, "", "", adParams, sdWaterfallData, adConfig, listener, null);
        loadNmFeedAd(adParams);
    }

    private void loadNmFeedAd(AdRequestParams adParams) {
        AdLogger.logDebug(this, "load nm unified feed ad, params: " + adParams + "; third pos id: " + thirdPosId);
        // Missing params end the load with error -1 before any view is built.
        if (adParams == null) {
            onAdError2(-1, "nm unified feed ad params is null");
            return;
        }
        int restype = adData.getRestype();
        Material material = adData.getMaterial();
        String templateId = material.getTempid();
        List<String> imgurl = material.getImgurl();
        String videoUrl = material.getVideourl();
        feedView = new NmFeedAdView();
        // 描述
        feedView.setDescription(material.getDesc());
        // app名称
        feedView.setTitle(material.getApkname());
        // 是否是广告icon
        if (AdResTypeChecker.isTextAd(restype)) {
            // text ad，显示文字广告“广告”icon
            feedView.setAdLogo(DrawableUtils.getDrawable(activityRef.get(), R.drawable.nmadssp_text_ad));
        } else if (AdResTypeChecker.isLogoAd(restype)) {
            // logo ad，显示“广告”icon
            feedView.setAdLogo(DrawableUtils.getDrawable(activityRef.get(), R.drawable.nmadssp_logo_ad));
        }
        feedView.setImageUrls(imgurl);
        // Templates 8 and 9 give mode 10. Templates 6 and 7 give mode 20 without a video URL and
        // 40 with one, so template 7 with a video URL gives 40. Any other template leaves -1.
        int adMode = -1;
        if ("8".equalsIgnoreCase(templateId) || "9".equalsIgnoreCase(templateId)) {
            adMode = 10;
        } else if ("6".equalsIgnoreCase(templateId) || "7".equalsIgnoreCase(templateId)) {
            if (TextUtils.isEmpty(videoUrl)) {
                adMode = 20;
            } else {
                adMode = 40;
            }
        }
        feedView.setAdMode(adMode);
        // landing page
        int interactionType = -1;
        int ldpType = material.getLdptype();
        if (ldpType == 0) {
            interactionType = 3;
        } else if (ldpType == 1) {
            interactionType = 4;
        }
        feedView.setInteractionType(interactionType);
        // The view goes to the host first, because the container and click views read next are the
        // ones the host sets in this callback.
        onAdLoaded2(feedView);
        ViewGroup container = feedView.getContainer();
        List<View> clickViews = feedView.getClickViews();
        // When the host gave click views, a click only calls handleAdClick and does not notify the
        // host listener; only the container path below calls onAdClick.
        if (clickViews != null && !clickViews.isEmpty()) {
            for (View clickView : clickViews) {
                if (clickView != null) {
                    clickView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            handleAdClick(material);
                        }
                    });
                }
            }
        } else {
            if (container != null) {
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (feedView != null && feedView.getListener() != null) {
                            feedView.getListener().onAdClick();
                        }
                        handleAdClick(material);
                    }
                });
            }
        }
        if (container != null) {
            // This fires on the first attach only, so exposure and event 7 are reported once.
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    view.removeOnAttachStateChangeListener(this);
                    if (feedView != null && feedView.getListener() != null) {
                        feedView.getListener().onAdShow();
                    }
                    // Called with an empty source type and position id, unlike the GDT path, which
                    // passes its own.
                    reportPaMonitorWithTimestamp("","");
                    // Event 7 here uses the shorter reportEvent form, passing only the timestamp
                    // and adData.
                    AdReporter.getInstance().reportEvent(7, 1, 0, String.valueOf(System.currentTimeMillis()), adData);
                }

                @Override
                public void onViewDetachedFromWindow(View view) {

                }
            });
        }

    }


}
