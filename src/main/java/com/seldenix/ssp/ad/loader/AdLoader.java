/*
 * Collects the outcome of each ad source for one request and tells the caller's listener once
 * enough sources have answered. It also handles a click on an ad: it fires the click trackers,
 * then opens a web page, a download dialog or a deep link. Result and error counting works through
 * four AtomicInteger counters. onAdLoaded2 compares load callbacks against adResultCount, while
 * onAdError2 and onAdTimeout compare errors against sdkAdCount. Tracker URLs pass through
 * replaceMacros, which reads and rewrites static fields on AdRequestParams, so the values from the
 * most recent click or event carry over to later reports in the same process.
 */
package com.seldenix.ssp.ad.loader;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.seldenix.ssp.ad.R;
import com.seldenix.ssp.ad.activity.SAAllianceWebViewActivity;
import com.seldenix.ssp.ad.api.AdErrorListener;
import com.seldenix.ssp.ad.api.AdListener2;
import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.draw.DrawAdListener;
import com.seldenix.ssp.ad.api.draw.ExpressAd;
import com.seldenix.ssp.ad.api.feed.FeedAdListener;
import com.seldenix.ssp.ad.api.listener.AdLoaderConfig;
import com.seldenix.ssp.ad.api.interstitial.AdListenerOwner;
import com.seldenix.ssp.ad.api.listener.InterstitialAdListener2;
import com.seldenix.ssp.ad.api.listener.AdLoadCallback;
import com.seldenix.ssp.ad.api.rewardvideo.AdCallbackHost;
import com.seldenix.ssp.ad.api.listener.BiddingResult;
import com.seldenix.ssp.ad.api.listener.SplashAdListener;
import com.seldenix.ssp.ad.bean.Ca;
import com.seldenix.ssp.ad.bean.Ledp;
import com.seldenix.ssp.ad.bean.Material;
import com.seldenix.ssp.ad.bean.Monitor;
import com.seldenix.ssp.ad.bean.Pa;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.common.AdCacheManager;
import com.seldenix.ssp.ad.download.ApkDownloader;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdDispatcher;
import com.seldenix.ssp.ad.strategy.AdReporter;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.seldenix.ssp.ad.net.DataCallback;
import com.seldenix.ssp.ad.net.request.HttpMonitorRequest;
import com.seldenix.ssp.ad.utils.AdLogger;
import com.seldenix.ssp.ad.utils.DeviceUtil;
import com.seldenix.ssp.ad.utils.StringUtils;
import com.seldenix.ssp.ad.view.AdDialog;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * T is the caller's listener type; onAdLoaded2 checks its runtime interfaces to pick which
 * callback gets the results.
 */
public class AdLoader<T extends AdErrorListener> {
    /**
     * Number of load callbacks to wait for before results are delivered; the constructor copies
     * the config's value into a new counter owned by this loader.
     */
    private AtomicInteger adResultCount = null;
    private AtomicInteger sdkAdCount = null;
    /**
     * Taken by reference from the config rather than copied, so increments here land in the same
     * AtomicInteger object the config handed out.
     */
    private AtomicInteger errorCount = null;
    private AtomicInteger loadCount = null;
    /**
     * Raw list of the non-null results passed to onAdLoaded2, in arrival order; single-ad
     * listeners receive only its first element.
     */
    private ArrayList adResults = null;
    protected WeakReference<Activity> activityRef = null;
    protected AdRequestParams adRequest = null;
    protected SAAllianceAdData adData = null;
    protected AdRequestInfo adConfig = null;
    protected long loadStartTime = 0;
    /**
     * Starts empty and is sent as-is with every stage report from reportError.
     */
    protected String sessionId = "";
    protected T listener = null;
    protected AdCallback loadStrategy = null;
    protected String sdkId;
    protected String posId;
    protected String adId;
    protected String placementId;
    protected String thirdPosId;

    public AdLoader(WeakReference<Activity> activityRef,
                    String sdkId,
                    String posId,
                    String placementId,
                    String thirdPosId,
                    AdRequestParams request,
                    SAAllianceAdData data,
                    AdRequestInfo adConfig,
                    T listener,
                    AdCallback loadStrategy) {
        // Defaults applied before the parameters are copied below; adId keeps "" unless a config
        // is supplied.
        this.sdkId = "";
        this.posId = "";
        this.adId = "";
        this.placementId = "";
        this.thirdPosId = "";
        if (adConfig != null) {
            // Writes the config IDs into static AdDispatcher fields, so they are process-wide and
            // the most recently constructed loader with a config overwrites them.
            AdDispatcher.lastAdId = adConfig.lastAdId;
            this.adId = AdDispatcher.appId = adConfig.appId;
            AdDispatcher.appKey = adConfig.appKey;
            AdDispatcher.posId = adConfig.posId;
        }
        this.activityRef = activityRef;
        this.adRequest = request;
        this.adData = data;
        this.adConfig = adConfig;
        this.sdkId = sdkId;
        this.posId = posId;
        this.placementId = placementId;
        this.thirdPosId = thirdPosId;
        this.loadStrategy = loadStrategy;
        if (this.adConfig != null) {
            // Result and SDK counts are snapshots of the config values, while the error and load
            // counters below are the config's own objects.
            this.adResultCount = new AtomicInteger(this.adConfig.getAdResultCount());
            this.sdkAdCount = new AtomicInteger(this.adConfig.getSdkAdCount());
            this.errorCount = this.adConfig.getErrorCount();
            this.loadCount = this.adConfig.getLoadCount();
        } else {
            // Without a config both thresholds are zero, so the first load or error callback
            // already meets them.
            this.adResultCount = new AtomicInteger(0);
            this.sdkAdCount = new AtomicInteger(0);
            this.errorCount = new AtomicInteger(0);
            this.loadCount = new AtomicInteger(0);
        }

        this.listener = listener;
        this.adResults = new ArrayList();
    }

    /**
     * Counts one failed source and reports failure 100005 once errors reach sdkAdCount. Example
     * with sdkAdCount 3: the first two errors only log, and the third notifies the listener.
     * Because the test is >=, any later error also notifies it again.
     */
    protected void onAdError2(int code, String error) {
        // The config may have supplied no counter, so one is created lazily here before the
        // increment.
        if(errorCount == null) {
            errorCount = new AtomicInteger(0);
        }
        errorCount.incrementAndGet();
        AdLogger.logDebug(this,  "###### on all ad error, callback error count: " + (errorCount == null ? 0 : errorCount.get())
                + "; call load count: " + (loadCount == null ? 0 : loadCount.get())
                + "; sdk ad count: " + (sdkAdCount == null ? 0 : sdkAdCount.get()));
        if(errorCount.get() >= sdkAdCount.get()) {
            if (listener != null) {
                listener.onError(100005, "广告加载失败");
            }
        }
    }

    /**
     * Shares errorCount with onAdError2, so a mix of errors and timeouts can reach the threshold
     * together. Only a SplashAdListener gets a timeout callback; other listener types get nothing
     * here.
     */
    protected void onAdTimeout() {
        if(errorCount == null) {
            errorCount = new AtomicInteger(0);
        }
        errorCount.incrementAndGet();
        AdLogger.logDebug(this,  "###### on all ad time out, callback error count: " + (errorCount == null ? 0 : errorCount.get())
                + "; call load count: " + (loadCount == null ? 0 : loadCount.get())
                + "; sdk ad count: " + (sdkAdCount == null ? 0 : sdkAdCount.get()));
        if(errorCount.get() >= sdkAdCount.get()) {
            if (listener != null) {
                if (listener instanceof SplashAdListener) {
                    ((SplashAdListener) listener).onAdTimeout();
                }
            }
        }
    }

    /**
     * Every call advances loadCount, including calls with a null result. Example with
     * adResultCount 2: a call with ad A waits at count 1, and a following null call reaches 2 and
     * delivers the list [A].
     */
    protected void onAdLoaded2(AdListener2 result) {
        if(loadCount == null) {
            loadCount = new AtomicInteger(0);
        }
        loadCount.incrementAndGet();
        AdLogger.logDebug(this,  "###### on all ad load, callback load count: " + (loadCount == null ? 0 : loadCount.get())
                + "; callback error count: " + (errorCount == null ? 0 : errorCount.get())
                + "; sdk ad count: " + (sdkAdCount == null ? 0 : sdkAdCount.get())
                + "; ad result count: " + (adResultCount == null ? 0 : adResultCount.get()));
        if(result != null) {
            adResults.add(result);
        }
        // sdkAdCount and adResultCount are set in both constructor branches, so these comparisons
        // never see a null counter.
        if(loadCount.get() >= adResultCount.get()) {
            // Every expected source answered but none supplied an ad, so the listener gets error
            // 100006 and no load callback.
            if(adResults == null || adResults.isEmpty()) {
                if (listener != null) {
                    listener.onError(100006, "广告加载数据为空");
                }
                return;
            }
            if(this.listener == null) {
                return;
            }
            // The checks run in this order and the first matching interface wins. List listeners
            // get the whole list, and the others get element 0 cast to their ad type, which throws
            // ClassCastException if the stored result is of another type.
            if (this.listener instanceof SplashAdListener) {
                ((SplashAdListener)this.listener).onAdLoaded((BiddingResult) adResults.get(0));
            } else if (this.listener instanceof AdLoaderConfig) {
                ((AdLoaderConfig)this.listener).onAdsLoaded(adResults);
            } else if (this.listener instanceof AdLoadCallback) {
                ((AdLoadCallback)this.listener).onAdsLoaded(adResults);
            } else if (this.listener instanceof FeedAdListener) {
                ((FeedAdListener)this.listener).onAdsLoaded(adResults);
            } else if (this.listener instanceof com.seldenix.ssp.ad.api.listener.AdLoadListener) {
                ((com.seldenix.ssp.ad.api.listener.AdLoadListener)this.listener).onAdLoaded((AdCallbackHost) adResults.get(0));
            } else if (this.listener instanceof InterstitialAdListener2) {
                ((InterstitialAdListener2)this.listener).onAdLoaded((AdListenerOwner) adResults.get(0));
            } else if (this.listener instanceof DrawAdListener) {
                ((DrawAdListener)this.listener).onAdLoaded((ExpressAd) adResults.get(0));
            }
        }
    }
    /**
     * regx is compiled as a regular expression on each call, so regex metacharacters in a macro
     * are interpreted. Matcher.quoteReplacement keeps any $ or \ in substitute literal.
     */
    protected String regexReplace(String data, String regx, String substitute) {
        Pattern pattern = Pattern.compile(regx);
        System.out.println("initial String: " + data);
        Matcher matcher = pattern.matcher(data);
        String afterRegexReplace = matcher.replaceAll(Matcher.quoteReplacement(substitute));
        System.out.println("String after replacing 1st Match: " + afterRegexReplace);
        return afterRegexReplace;
    }

    /**
     * Reports a stage with the elapsed time since the request time cached under this ad's
     * crequestid. A start time of 0 is reported as an empty duration instead of a bogus one.
     */
    protected void reportError(int code, String error) {
        if(this.adData == null) {
            return;
        }
        String crequestid = adData.getCrequestid();
        long cTime = System.currentTimeMillis();
        long startTime = AdCacheManager.getRequestTime(crequestid);
        long duration = cTime - startTime;
        AdReporter.getInstance().reportStage(code, sdkId, thirdPosId, sessionId, String.valueOf(cTime), startTime == 0 ? "" : String.valueOf(duration), error, adData);
        // Drops the cached request time once it has been reported.
        AdCacheManager.remove(crequestid);
    }

    /**
     * Shows a confirm dialog for an app-download ad; nothing is shown if the material or the
     * activity is gone.
     */
    private void showDownloadDialog(Material material) {
        if(material == null) {
            return;
        }
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        AdDialog dialog = new AdDialog(activityRef.get());
        dialog.setApkName(material.getApkname());
        dialog.setCancelButton(R.string.nm_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        dialog.setConfirmButton(R.string.nm_download, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The APK is saved under the app's external cache dir in a folder named after the
                // target package, as <apkname>.apk.
                String savePath = activityRef.get().getExternalCacheDir() + "/nmssp_download/" + material.getPackagename();
                String fileName = material.getApkname() + ".apk";

                // On a successful download the same path and file name are handed to the
                // installer; a failed download is silently dropped.
                ApkDownloader.download(material.getLdp(), savePath, fileName, new ApkDownloader.DownloadCallback() {
                    @Override
                    public void onSuccess(String filePath) {
                        DeviceUtil.installApk(activityRef.get(), savePath, fileName);
                    }

                    @Override
                    public void onFailure(Exception e) {
                    }
                });

                // This event is sent right after the download is started, without waiting for it
                // to finish or fail.
                AdReporter.getInstance().reportEvent(8, 3, 0, String.valueOf(System.currentTimeMillis()), adData);
            }
        });
        dialog.show();
    }

    // crequestid of the last reported click, so the same click is reported only once
    static String lastReportedId = "";

    /**
     * Fires every click (ca) tracker URL for this ad, with macros filled in, at most once per
     * crequestid in a row.
     */
    protected void reportCaMonitor(String sdkId, String thirdPosId) {
        AdLogger.logDebug(this, "report ca monitor, sdk id: " + sdkId + "; third pos id: " + thirdPosId + "; data: "+ this.adData);
        if(this.adData == null) {
            return;
        }
        // The check uses a static field shared by all loaders and holds only the last id, so only
        // back-to-back repeats are suppressed. Example: clicks on A, A, B, A report A, B, A. The
        // id is recorded before the monitor check, so an ad without a monitor still takes the
        // slot.
        if (!lastReportedId.equals(adData.crequestid)) {
            lastReportedId = adData.crequestid;
        } else {
            return;
        }
        Log.e("ADallianceLog", "dsp点击上报" + lastReportedId);
        Monitor monitor = adData.getMonitor();
        AdLogger.logDebug(this, "report ca monitor, monitor: " + monitor);
        if(monitor == null) {
            return;
        }
        List<Ca> list = monitor.getCa();
        Iterator iterator = list.iterator();

        while(iterator.hasNext()) {
            Ca tracker = (Ca)iterator.next();
            String url = tracker.getUrl();
            // Trackers without a URL are skipped; others get the shared macros filled in first.
            if (!TextUtils.isEmpty(url)) {
                url = replaceMacros(url);
                // The SDK and tag placeholders are filled only for trackers that carry no sdkid of
                // their own. The URL must contain both placeholders, or neither is replaced.
                if (TextUtils.isEmpty(tracker.getSdkid())) {
                    if (url.contains("__SDKID__") && url.contains("__NTAGID__")) {
                        url = url.replace("__SDKID__", sdkId).replace("__NTAGID__", thirdPosId);
                    }
                }
                // Effectively final copy so the anonymous callback can log the exact URL that was
                // sent.
                String finalUrl = url;
                // Fire-and-forget request; success and failure are only logged and never retried.
                new HttpMonitorRequest(url, new DataCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        AdLogger.logDebug(AdLoader.this, "report ca monitor, success, url: " + finalUrl);
                    }

                    @Override
                    public void onFailed(int code, String error) {
                        AdLogger.logDebug(AdLoader.this, "report ca monitor, failed, url: " + finalUrl
                        + "; code: " + code
                        + "; message: " + error);
                    }
                }).execute();
            }
        }
    }

    /**
     * Opens the in-app web view with the whole ad data as an Intent extra; does nothing if the
     * activity has been collected.
     */
    private void openWebPage() {
        if(activityRef != null && activityRef.get() != null) {
            Intent intent = new Intent(activityRef.get(), SAAllianceWebViewActivity.class);
            intent.putExtra("extra_name_land_page_ad_data", adData);
            activityRef.get().startActivity(intent);
        }
    }

    /**
     * Tries the deep link and falls back to the web page in every case where it cannot be used.
     * That covers an empty link, a link that cannot be parsed, a collected activity, or no app
     * able to handle the link.
     */
    private void openDeepLink(String deeplink) {
        Intent intent = null;
        if (TextUtils.isEmpty(deeplink)) {
            openWebPage();
            return;
        }
        try {
            // Parses as an intent: URI, then adds CATEGORY_BROWSABLE and clears the component and
            // selector. This way the link is matched only through intent filters, not routed to an
            // explicitly named component.
            intent = Intent.parseUri(deeplink, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        Activity activity = activityRef.get();
        if (intent == null || activity == null) {
            openWebPage();
            return;
        }
        PackageManager packageManager = activity.getPackageManager();
        // A null ResolveInfo means no installed activity handles the link, so the web page is used
        // instead.
        ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);
        if (resolveInfo == null) {
            openWebPage();
            return;
        }
        // The deep-link trackers fire only once the link is known to resolve, and with empty SDK
        // and tag ids, so those placeholders become empty strings.
        reportPaMonitor("", "");
        activity.startActivityIfNeeded(intent, -1);
    }

    /**
     * Fires each deep-link (ledp) tracker taken from the monitor's advml block; a null tracker
     * list is skipped.
     */
    protected void reportPaMonitor(String sdkId, String thirdPosId) {
        AdLogger.logDebug(this, "report pa monitor, sdk id: " + sdkId + "; third pos id: " + thirdPosId + "; data: "+ this.adData);
        if(this.adData == null) {
            return;
        }
        Monitor monitor = adData.getMonitor();
        AdLogger.logDebug(this, "report pa monitor, monitor: " + monitor);
        if(monitor == null) {
            return;
        }
        List<Ledp> paList = monitor.getAdvml().getLedp();
        if (paList != null) {
            Iterator iterator = paList.iterator();
            while(iterator.hasNext()) {
                Ledp tracker = (Ledp)iterator.next();
                String url = tracker.getUrl();
                // Same macro and placeholder handling as the click trackers in reportCaMonitor.
                if (!TextUtils.isEmpty(url)) {
                    url = replaceMacros(url);
                    if (TextUtils.isEmpty(tracker.getSdkid())) {
                        if (url.contains("__SDKID__") && url.contains("__NTAGID__")) {
                            url = url.replace("__SDKID__", sdkId).replace("__NTAGID__", thirdPosId);
                        }
                    }
                    String finalUrl = url;
                    new HttpMonitorRequest(url, new DataCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            AdLogger.logDebug(AdLoader.this, "report pa monitor, success, url: " + finalUrl);
                        }

                        @Override
                        public void onFailed(int code, String error) {
                            AdLogger.logDebug(AdLoader.this, "report pa monitor, failed, url: " + finalUrl
                                    + "; code: " + code
                                    + "; message: " + error);
                        }
                    }).execute();
                }
            }
        }
    }

    /**
     * Fires the monitor's pa trackers and stamps the current time into each URL.
     */
    protected void reportPaMonitorWithTimestamp(String sdkId, String thirdPosId) {
        AdLogger.logDebug(this, "report pa monitor, sdk id: " + sdkId + "; third pos id: " + thirdPosId + "; data: "+ this.adData);
        if(this.adData == null) {
            return;
        }
        Monitor monitor = adData.getMonitor();
        AdLogger.logDebug(this, "report pa monitor, monitor: " + monitor);
        if(monitor == null) {
            return;
        }
        List<Pa> list = monitor.getPa();
        Iterator iterator = list.iterator();

        while(iterator.hasNext()) {
            Pa tracker = (Pa)iterator.next();
            String url = tracker.getUrl();
            if (!TextUtils.isEmpty(url)) {
                // Sets the shared event time before each URL, so every tracker gets a fresh
                // timestamp. The new value stays in AdRequestParams for later macro passes.
                AdRequestParams.eventTime = "" + System.currentTimeMillis();
                url = replaceMacros(url);
                if (TextUtils.isEmpty(tracker.getSdkid())) {
                    if (url.contains("__SDKID__") && url.contains("__NTAGID__")) {
                        url = url.replace("__SDKID__", sdkId).replace("__NTAGID__", thirdPosId);
                    }
                }
                String finalUrl = url;
                new HttpMonitorRequest(url, new DataCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        AdLogger.logDebug(AdLoader.this, "report pa monitor, success, url: " + finalUrl);
                    }

                    @Override
                    public void onFailed(int code, String error) {
                        AdLogger.logDebug(AdLoader.this, "report pa monitor, failed, url: " + finalUrl
                                + "; code: " + code
                                + "; message: " + error);
                    }
                }).execute();
            }
        }
    }

    // Replaces the tracking macros in the url with the current values
    private String replaceMacros(String url) {

        // The first pass fills macros whose values come straight from the static AdRequestParams
        // fields.
        url = regexReplace(url, AdRequestParams.eventTimeMacro, AdRequestParams.eventTime);
        url = regexReplace(url, AdRequestParams.adWidthMacro, AdRequestParams.adWidth);
        url = regexReplace(url, AdRequestParams.downXMacro, AdRequestParams.downX);
        url = regexReplace(url, AdRequestParams.downYMacro, AdRequestParams.downY);
        url = regexReplace(url, AdRequestParams.upXMacro, AdRequestParams.upX);
        url = regexReplace(url, AdRequestParams.upYMacro, AdRequestParams.upY);
        url = regexReplace(url, AdRequestParams.adHeightMacro, AdRequestParams.adHeight);
        url = regexReplace(url, AdRequestParams.screenWidthMacro, AdRequestParams.screenWidth);
        url = regexReplace(url, AdRequestParams.screenHeightMacro, AdRequestParams.screenHeight);
        url = regexReplace(url, AdRequestParams.osTypeMacro, AdRequestParams.osType);
        url = regexReplace(url, AdRequestParams.deviceModelMacro, AdRequestParams.deviceModel);
        url = regexReplace(url, AdRequestParams.networkTypeMacro, AdRequestParams.networkType);
        url = regexReplace(url, AdRequestParams.carrierMacro, AdRequestParams.carrier);
        url = regexReplace(url, AdRequestParams.deviceIdMacro, AdRequestParams.deviceId);
        url = regexReplace(url, AdRequestParams.androidIdMacro, AdRequestParams.androidId);
        // Alternate macro spellings for the touch coordinates map to the same down and up values.
        url = regexReplace(url, AdRequestParams.downXAltMacro, AdRequestParams.downX);
        url = regexReplace(url, AdRequestParams.downYAltMacro, AdRequestParams.downY);
        url = regexReplace(url, AdRequestParams.upXAltMacro, AdRequestParams.upX);
        url = regexReplace(url, AdRequestParams.upYAltMacro, AdRequestParams.upY);

        // Derived values are rebuilt from startTime and eventTime on every call. eventTime must
        // hold a decimal millisecond count, or Long.parseLong throws NumberFormatException.
        // Example: startTime 1500 and eventTime "4200" give startTimeSeconds "1", eventTimeSeconds
        // "4" and durationSeconds "3". Each value is truncated to whole seconds before
        // subtracting.
        AdRequestParams.startTimeMillis = "" + AdRequestParams.startTime;
        AdRequestParams.startTimeSeconds = "" + (int)(AdRequestParams.startTime / 1000);
        AdRequestParams.eventTimeMillis = "" + AdRequestParams.eventTime;
        AdRequestParams.durationSeconds = "" + (int)(Long.parseLong(AdRequestParams.eventTime) / 1000 - AdRequestParams.startTime / 1000);
        AdRequestParams.clickDownX = AdRequestParams.downX;
        AdRequestParams.clickDownY = AdRequestParams.downY;
        AdRequestParams.clickUpX = AdRequestParams.upX;
        AdRequestParams.clickUpY = AdRequestParams.upY;
        // Slide track and speed are reset to empty each time, so their macros are always replaced
        // with empty strings.
        AdRequestParams.slideTrack = "";
        AdRequestParams.slideSpeed = "";
        AdRequestParams.eventTimeSeconds = "" + (int)(Long.parseLong(AdRequestParams.eventTime) / 1000);
        // Show duration is the same whole-second difference as durationSeconds.
        AdRequestParams.showDuration = AdRequestParams.durationSeconds;
        AdRequestParams.traceId = AdReporter.traceId;
        // Encoded copies are made with StringUtils.encode; both the raw and the encoded user info
        // have their own macro below.
        AdRequestParams.encodedUserInfo = StringUtils.encode(AdRequestParams.userInfo);
        AdRequestParams.encodedUserAgent = StringUtils.encode(AdRequestParams.userAgent);

        // The second pass uses the derived values computed just above, so it has to follow them.
        url = regexReplace(url, AdRequestParams.startTimeMillisMacro, AdRequestParams.startTimeMillis);
        url = regexReplace(url, AdRequestParams.startTimeSecondsMacro, AdRequestParams.startTimeSeconds);
        url = regexReplace(url, AdRequestParams.eventTimeMillisMacro, AdRequestParams.eventTimeMillis);
        url = regexReplace(url, AdRequestParams.durationSecondsMacro, AdRequestParams.durationSeconds);
        url = regexReplace(url, AdRequestParams.clickDownXMacro, AdRequestParams.clickDownX);
        url = regexReplace(url, AdRequestParams.clickDownYMacro, AdRequestParams.clickDownY);
        url = regexReplace(url, AdRequestParams.clickUpXMacro, AdRequestParams.clickUpX);
        url = regexReplace(url, AdRequestParams.clickUpYMacro, AdRequestParams.clickUpY);
        url = regexReplace(url, AdRequestParams.slideTrackMacro, AdRequestParams.slideTrack);
        url = regexReplace(url, AdRequestParams.slideSpeedMacro, AdRequestParams.slideSpeed);
        url = regexReplace(url, AdRequestParams.eventTimeSecondsMacro, AdRequestParams.eventTimeSeconds);
        url = regexReplace(url, AdRequestParams.showDurationMacro, AdRequestParams.showDuration);
        url = regexReplace(url, AdRequestParams.clickSourceMacro, AdRequestParams.clickSource);
        url = regexReplace(url, AdRequestParams.traceIdMacro, AdRequestParams.traceId);
        url = regexReplace(url, AdRequestParams.appVersionMacro, AdRequestParams.appVersion);
        url = regexReplace(url, AdRequestParams.clickTypeMacro, AdRequestParams.clickType);
        url = regexReplace(url, AdRequestParams.userInfoMacro, AdRequestParams.userInfo);
        url = regexReplace(url, AdRequestParams.encodedUserInfoMacro, AdRequestParams.encodedUserInfo);
        url = regexReplace(url, AdRequestParams.sdkVersionMacro, AdRequestParams.sdkVersion);
        url = regexReplace(url, AdRequestParams.eventTimeMacro, AdRequestParams.eventTime);
        url = regexReplace(url, AdRequestParams.eventTimeMacro, AdRequestParams.eventTime);
        url = regexReplace(url, AdRequestParams.eventTimeMacro, AdRequestParams.eventTime);
        url = regexReplace(url, AdRequestParams.eventTimeMacro, AdRequestParams.eventTime);
        url = regexReplace(url, AdRequestParams.eventTimeMacro, AdRequestParams.eventTime);
        url = regexReplace(url, AdRequestParams.eventTimeMacro, AdRequestParams.eventTime);
        return url;
    }

    /**
     * Click entry point. Both reports are sent before the material is checked, so a click is
     * reported even when the material is null.
     */
    protected void handleAdClick(Material material) {
        reportCaMonitor("", "");
        // Sends the click event to AdReporter, stamped with the current time.
        AdReporter.getInstance().reportEvent(8, 1, 0, String.valueOf(System.currentTimeMillis()), adData);
        if(material == null) {
            return;
        }
        int ldptype = material.getLdptype();

        // Landing type 0 opens the web page, 1 asks to download an app and 2 tries a deep link;
        // any other value only gets the reports above.
        switch (ldptype) {
            case 0:
                openWebPage();
                break;
            case 1:
                showDownloadDialog(material);
                break;
            case 2:
                openDeepLink(material.getDeeplink());
                break;
            default:
                break;
        }
    }

}
