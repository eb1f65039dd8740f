/*
 * Loads and shows a Mintegral splash ad for one slot, and runs the Mintegral header bid whose
 * price and token go into shared static fields on AdDispatcher. The constructor stores the ids and
 * calls requestAd, which reports a load start and calls preloadSplash. preloadSplash builds an
 * MBSplashHandler, attaches load and show listeners, and preloads either plainly or with the bid
 * token it reads from AdDispatcher.extraParamP at that moment, so a bid must finish before the
 * load starts for its token to be used. When config.parallel is false the loaded ad is shown at
 * once and the load strategy is told; when it is true the handler, token and unit id are kept in
 * static fields, and showCachedAd shows them. Every show outcome clears the shared cached handler
 * and the loaded flag.
 */
package com.seldenix.ssp.ad.splash;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.rewardvideo.MtgRewardVideoAd;
import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.SplashAdListener;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.bean.Sdkinfo;
import com.seldenix.ssp.ad.common.AdCacheManager;
import com.seldenix.ssp.ad.common.AdSourceType;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdDispatcher;
import com.seldenix.ssp.ad.strategy.AdReporter;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.seldenix.ssp.ad.utils.GamePrefs;
import com.mbridge.msdk.mbbid.out.BidListennning;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.mbridge.msdk.mbbid.out.SplashBidRequestParams;
import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.MBSplashLoadListener;
import com.mbridge.msdk.out.MBSplashShowListener;
import com.mbridge.msdk.out.MBridgeIds;

import java.lang.ref.WeakReference;

/**
 * Splash ad backed by the Mintegral SDK. In serial mode it shows as soon as it loads; in parallel
 * mode it hands its handler to AdDispatcher as the shown or cached ad. Each instance reports with
 * its own ids.
 */
public class MintegralSplashAd extends BaseSplashAd {
    /**
     * Set to a fixed code in the constructor and passed as the source-code argument of every load
     * and event report this instance sends.
     */
    public String sourceCode;
    public String mediaId;
    public String channelId;
    private MintegralSplashCallbackHolder callbackHolder;
    private MBSplashHandler splashHandler;
    /**
     * Static, so it is shared by all instances: the bid token that belongs to the handler last
     * stored in AdDispatcher.mbSplashHandler. An empty value means that handler was preloaded
     * without a token, and showCachedAd then uses the token-less isReady() and show().
     */
    private static String cachedBidToken = "";
    public String slotId;
    ViewGroup container;
    /**
     * Its parallel flag chooses between the serial path (show at once and notify loadStrategy) and
     * the parallel path (cache in AdDispatcher) in every listener callback below.
     */
    AdRequestParams config;

    public MintegralSplashAd(
        WeakReference<Activity> activityRef,
        String slot,
        String media,
        String channel,
        ViewGroup viewGroup,
        int timeout,
        AdRequestParams adRequestParams,
        SAAllianceAdData data,
        AdRequestInfo adRequestInfo,
        SplashAdListener splashAdListener,
        AdCallback adCallback
    ) {
        super(
            activityRef,
            slot,
            media,
            channel,
            AdSourceType.MINTEGRAL,
            viewGroup,
            timeout,
            adRequestParams,
            data,
            adRequestInfo,
            splashAdListener,
            adCallback
        );
        this.config = adRequestParams;
        sourceCode = "10006";
        slotId = slot;
        mediaId = media;
        channelId = channel;
        container = viewGroup;
        // Loading starts from the constructor, so creating an instance is enough to request an ad.
        // The id fields must be assigned before this call because requestAd and preloadSplash read
        // slotId, mediaId, sourceCode and channelId.
        requestAd(viewGroup);
    }

    /**
     * Starts a header bid and reports its start. Success and failure each count one finished bid
     * toward AdDispatcher.rewardStartCount; the bid that brings the count level triggers
     * dispatchAds.
     */
    public static void requestBid(String slotId, Sdkinfo sdkinfo) {
        // One timestamp serves as both the start and the end time of this report.
        long currentTimeMillis = System.currentTimeMillis();
        AdReporter.getInstance().reportBidResult(2, slotId, sdkinfo.getSdkid(), AdCacheManager.generateSessionId(), String.valueOf(currentTimeMillis), String.valueOf(currentTimeMillis), "", 0, sdkinfo.getOriginid(), sdkinfo.platformId, sdkinfo.groupId, "");
        // slotId must contain at least one "_". The first two parts become the first two arguments
        // of the bid params, and a slot id without "_" throws ArrayIndexOutOfBoundsException here,
        // before any listener is set.
        String[] split = slotId.split("_");
        BidManager bidManager = new BidManager(new SplashBidRequestParams(split[0], split[1], true, 2, 30, 30));

        bidManager.setBidListener(new BidListennning() {
            @Override
            public void onFailed(String msg) {
                Log.e("ADallianceLog", "mtg 竞价失败：" + msg);
                // On failure the response shared with MtgRewardVideoAd and the stored price tokens
                // are cleared. extraParamM becomes "-1", which parses to a value that is not above
                // 0, so onShowSuccessed later skips the price report.
                MtgRewardVideoAd.bidResponse = null;
                GamePrefs.getInstance().clearPriceTokens();
                AdDispatcher.extraParamM = "-1";
                AdDispatcher.rewardEndCount++;
                // Example: with rewardStartCount 2, the first finished bid (success or failure)
                // raises rewardEndCount to 1 and nothing happens; the second raises it to 2 and
                // dispatchAds runs.
                if (AdDispatcher.rewardEndCount >= AdDispatcher.rewardStartCount) {
                    AdDispatcher.instance.dispatchAds();
                }

                long currentTimeMillis = System.currentTimeMillis();
                AdReporter.getInstance().reportBidResult(
                    3,
                    slotId,
                    sdkinfo.getSdkid(),
                    AdCacheManager.generateSessionId(),
                    String.valueOf(currentTimeMillis),
                    String.valueOf(currentTimeMillis),
                    "",
                    1, // 失败！
                    sdkinfo.getOriginid(),
                    sdkinfo.platformId,
                    sdkinfo.groupId,
                    ""
                );
            }

            @Override
            public void onSuccessed(BidResponsed bidResponsed) {
                // The response is also kept where MtgRewardVideoAd reads it, and the token stays
                // in extraParamP until a serial load uses and clears it.
                MtgRewardVideoAd.bidResponse = bidResponsed;
                String price = bidResponsed.getPrice();
                // Mintegral token 保存到 extraParamP
                AdDispatcher.extraParamP = bidResponsed.getBidToken();
                // Mintegral 价格是美金，乘 6.8 转人民币（分）
                double priceM = Double.parseDouble(price) * 6.8 * 100;
                Log.e("ADallianceLog", "mtg_splash_竞价成功获得广告价格：" + priceM + " token=" + AdDispatcher.extraParamP);
                // The converted price is stored as text for the positive-price check in
                // onShowSuccessed. For example, a price of "0.5" gives 0.5 × 6.8 × 100 = 340.0 and
                // is stored as "340.0".
                AdDispatcher.extraParamM = "" + priceM;
                AdDispatcher.rewardEndCount++;
                if (AdDispatcher.rewardEndCount >= AdDispatcher.rewardStartCount) {
                    AdDispatcher.instance.dispatchAds();
                }

                long currentTimeMillis = System.currentTimeMillis();
                // The reported price is 6.8 times the raw price without the ×100 step, so "0.5" is
                // reported as 3.4, not 340.
                AdReporter.getInstance().reportBidResult(
                    3,
                    slotId,
                    sdkinfo.getSdkid(),
                    AdCacheManager.generateSessionId(),
                    String.valueOf(currentTimeMillis),
                    String.valueOf(currentTimeMillis),
                    "",
                    0,
                    sdkinfo.getOriginid(),
                    sdkinfo.platformId,
                    sdkinfo.groupId,
                    "" + (6.8 * Double.parseDouble(price))
                );
            }
        });
        // The listener is attached before bid() so that no result is delivered without it.
        bidManager.bid();
    }

    /**
     * Shows the handler cached in AdDispatcher.mbSplashHandler, so it must only run after that
     * field has been set, as onLoadSuccessed does before calling it. If the handler is not ready,
     * nothing is shown or reported. On a show it reports a show event, then a load start and load
     * end pair timed from this instance's loadStartTime.
     */
    public void showCachedAd(
        String unitId,
        ViewGroup viewGroup,
        String posId,
        String session,
        SAAllianceAdData data,
        Activity activity
    ) {
        String token = cachedBidToken;
        // The readiness check and the show must use the same form. A handler preloaded with a
        // token is checked and shown with that token, and one preloaded without a token uses the
        // plain calls.
        if (token.isEmpty() ? AdDispatcher.mbSplashHandler.isReady() : AdDispatcher.mbSplashHandler.isReady(token)) {
            if (token.isEmpty()) {
                AdDispatcher.mbSplashHandler.show(viewGroup);
            } else {
                AdDispatcher.mbSplashHandler.show(viewGroup, token);
            }

            AdReporter.getInstance().reportEvent(
                7,
                0,
                0,
                unitId,
                posId,
                String.valueOf(System.currentTimeMillis()),
                session,
                "",
                data,
                this.adConfig,
                this.adConfig.originId,
                mediaId,
                sourceCode,
                channelId
            );
            AdReporter.getInstance().reportLoad(
                0,
                unitId,
                posId,
                session,
                String.valueOf(this.loadStartTime),
                "",
                "",
                data,
                this.adConfig,
                0,
                "",
                mediaId,
                sourceCode,
                channelId
            );

            long currentTimeMillis = System.currentTimeMillis();
            // The duration is measured from the start recorded in requestAd. For example, a
            // loadStartTime of 1000 and a current time of 1800 report "800".
            long loadDuration = currentTimeMillis - this.loadStartTime;
            AdReporter.getInstance().reportLoad(
                1,
                unitId,
                posId,
                session,
                String.valueOf(currentTimeMillis),
                String.valueOf(loadDuration),
                "",
                data,
                this.adConfig,
                0,
                this.adConfig.originId,
                mediaId,
                sourceCode,
                channelId
            );

        }
    }

    public void requestAd(ViewGroup viewGroup) {
        // This start time is the base for every load-duration report, both in the listeners and in
        // showCachedAd.
        this.loadStartTime = System.currentTimeMillis();
        AdReporter.getInstance().reportLoad(
            0,
            this.slotId,
            this.thirdPosId,
            this.sessionId,
            String.valueOf(this.loadStartTime),
            "",
            "",
            this.adData,
            this.adConfig,
            0,
            "",
            mediaId,
            sourceCode,
            channelId
        );
        // The load-start report is sent before the preload so that it always comes ahead of the
        // load-end report from the listener.
        preloadSplash(viewGroup);
    }

    public void preloadSplash(final ViewGroup viewGroup) {
        // The same "_" split as in requestBid, so the slot id must have at least two parts here
        // too.
        String[] split = this.slotId.split("_");
        splashHandler = new MBSplashHandler(
            split[0],
            split[1],
            true,
            2
        );
        // The token is captured once. Later changes to extraParamP by another bid do not affect
        // this load, and all listener code below uses this copy.
        final String bidToken = AdDispatcher.extraParamP;
        splashHandler.setSplashLoadListener(
            new MBSplashLoadListener() {
                @Override
                public void onLoadFailed(MBridgeIds mBridgeIds, String message, int code) {
                    Log.e("ADallianceLog", "mtg onLoadFailed " + message + " " + code);
                    // In serial mode a failure goes straight to the strategy. In parallel mode
                    // failures are counted in rewardShowCount against rewardLoadCount, and only
                    // the failure that brings the two level calls onLoadFailed; with
                    // rewardLoadCount 3, only the third failure does.
                    if (MintegralSplashAd.this.loadStrategy != null && !config.parallel) {
                        MintegralSplashAd.this.loadStrategy.onLoadFailed();
                    }
                    if (config.parallel) {
                        AdDispatcher.rewardShowCount++;
                        if (AdDispatcher.rewardShowCount >= AdDispatcher.rewardLoadCount) {
                            loadStrategy.onLoadFailed();
                        }
                    }
                    long currentTimeMillis = System.currentTimeMillis();
                    long loadDuration = currentTimeMillis - MintegralSplashAd.this.loadStartTime;
                    // Reports the load end with result 2 and the SDK error code as text.
                    AdReporter.getInstance().reportLoad(
                        1,
                        MintegralSplashAd.this.slotId,
                        MintegralSplashAd.this.thirdPosId,
                        MintegralSplashAd.this.sessionId,
                        String.valueOf(currentTimeMillis),
                        String.valueOf(loadDuration),
                        String.valueOf(code),
                        MintegralSplashAd.this.adData,
                        MintegralSplashAd.this.adConfig,
                        2,
                        MintegralSplashAd.this.adConfig.originId,
                        mediaId,
                        sourceCode,
                        channelId
                    );
                }

                @Override
                public void onLoadSuccessed(MBridgeIds mBridgeIds, int reqType) {
                    Log.e("ADallianceLog", "mtg onLoadSuccessed " + reqType);
                    if (splashHandler != null) {
                        // A new holder is made for each successful load and handed to the base
                        // class. The show listener reads its listener to pass on click, dismiss,
                        // error and show events.
                        MintegralSplashAd.this.callbackHolder = new MintegralSplashCallbackHolder();
                        MintegralSplashAd.this.onAdLoaded2(MintegralSplashAd.this.callbackHolder);
                        if (MintegralSplashAd.this.loadStrategy != null && !config.parallel) {
                            // Serial path: a load that used a bid token must be checked and shown
                            // with that token. A token-less load uses the plain isReady() and
                            // show().
                            if (!bidToken.isEmpty()) {
                                if (splashHandler.isReady(bidToken)) {
                                    Log.e("ADallianceLog", "mtg token bidding 展示广告");
                                    splashHandler.show(viewGroup, bidToken);

                                    AdReporter.getInstance().reportEvent(
                                        7,
                                        0,
                                        0,
                                        slotId,
                                        thirdPosId,
                                        String.valueOf(System.currentTimeMillis()),
                                        sessionId,
                                        "",
                                        adData,
                                        adConfig,
                                        "",
                                        mediaId,
                                        sourceCode,
                                        channelId
                                    );

                                } else {
                                    Log.e("ADallianceLog", "mtg token bidding not ready");
                                    if (MintegralSplashAd.this.loadStrategy != null) {
                                        if (!config.parallel) {
                                            // If the token load is not ready, the strategy is told
                                            // it failed and the method returns. This skips the
                                            // token clearing, the load-end report and the
                                            // rendered-flag handling below.
                                            MintegralSplashAd.this.loadStrategy.onLoadFailed();
                                            return;
                                        }
                                    }
                                }
                            } else if (splashHandler.isReady()) {
                                splashHandler.show(viewGroup);

                                AdReporter.getInstance().reportEvent(
                                    7,
                                    0,
                                    0,
                                    slotId,
                                    thirdPosId,
                                    String.valueOf(System.currentTimeMillis()),
                                    sessionId,
                                    "",
                                    adData,
                                    adConfig,
                                    "",
                                    mediaId,
                                    sourceCode,
                                    channelId
                                );

                            }
                            // Clears the shared token after the serial show attempt so a later
                            // preloadSplash does not preload with a token that was already used.
                            AdDispatcher.extraParamP = "";
                        } else {
                            // Parallel path: the first ad to load claims isRewardLoaded and is
                            // shown at once through showCachedAd. Any later load only replaces the
                            // cached handler, token and unit id, so the most recent one is kept
                            // for the next showCachedAd.
                            if (!AdDispatcher.isRewardLoaded) {
                                AdDispatcher.isRewardLoaded = true;
                                AdDispatcher.mbSplashHandler = splashHandler;
                                cachedBidToken = bidToken;
                                AdDispatcher.mtgSplashUnitId = slotId;
                                showCachedAd(
                                    AdDispatcher.mtgSplashUnitId,
                                    viewGroup,
                                    thirdPosId,
                                    sessionId,
                                    adData,
                                    activityRef.get()
                                );
                                Log.e("ADallianceLog", "并行策略：首先展示mtg广告");
                            } else {
                                AdDispatcher.mbSplashHandler = splashHandler;
                                cachedBidToken = bidToken;
                                AdDispatcher.mtgSplashUnitId = slotId;
                                Log.e("ADallianceLog", "并行策略：mtg广告加入缓存");
                            }
                        }
                        long currentTimeMillis = System.currentTimeMillis();
                        long loadDuration = currentTimeMillis - MintegralSplashAd.this.loadStartTime;
                        AdReporter.getInstance().reportLoad(
                            1,
                            MintegralSplashAd.this.slotId,
                            MintegralSplashAd.this.thirdPosId,
                            MintegralSplashAd.this.sessionId,
                            String.valueOf(currentTimeMillis),
                            String.valueOf(loadDuration),
                            "",
                            MintegralSplashAd.this.adData,
                            MintegralSplashAd.this.adConfig,
                            0,
                            MintegralSplashAd.this.adConfig.originId,
                            mediaId,
                            sourceCode,
                            channelId
                        );
                        // Removes the cache entry stored under this ad's request id once the load
                        // has succeeded.
                        AdCacheManager.remove(MintegralSplashAd.this.adData.getCrequestid());
                        if (MintegralSplashAd.this.adConfig != null) {
                            // In serial mode only the first ad to mark adConfig as rendered goes
                            // on to onLoadSuccess, and a later one returns here. In parallel mode
                            // the flag is always set, but the strategy is not notified.
                            if (!MintegralSplashAd.this.adConfig.isRendered() || config.parallel) {
                                MintegralSplashAd.this.adConfig.setRendered(true);
                            } else {
                                return;
                            }
                        }
                        if (MintegralSplashAd.this.loadStrategy != null) {
                            if (!config.parallel) {
                                MintegralSplashAd.this.loadStrategy.onLoadSuccess();
                            }
                        }
                    }
                }

                @Override
                public void isSupportZoomOut(
                    MBridgeIds mBridgeIds,
                    boolean support
                ) {
                }

            }
        );

        splashHandler.setSplashShowListener(
            new MBSplashShowListener() {
                @Override
                public void onAdClicked(MBridgeIds mBridgeIds) {
                    // Each show callback releases the cached handler and clears isRewardLoaded, so
                    // the next parallel load is treated as first again and shown directly.
                    if (AdDispatcher.mbSplashHandler != null) {
                        AdDispatcher.mbSplashHandler = null;
                        AdDispatcher.isRewardLoaded = false;
                    }
                    AdDispatcher.isRewardLoaded = false;
                    Log.e("ADallianceLog", "onAdClicked");
                    // Sends the click monitor report tagged with the Mintegral source and this
                    // slot.
                    MintegralSplashAd.this.reportCaMonitor(
                        AdSourceType.MINTEGRAL,
                        MintegralSplashAd.this.slotId
                    );

                    if (callbackHolder != null && callbackHolder.getListener() != null) {
                        callbackHolder.getListener().onAdClick();
                    }

                    // Click and dismiss both report event 8 with subtype 1, and differ only in the
                    // third code (0 here, 1 on dismiss).
                    AdReporter.getInstance().reportEvent(
                        8,
                        1,
                        0,
                        slotId,
                        thirdPosId,
                        String.valueOf(System.currentTimeMillis()),
                        sessionId,
                        "",
                        adData,
                        adConfig,
                        adConfig.originId,
                        mediaId,
                        sourceCode,
                        channelId
                    );
                }

                @Override
                public void onDismiss(MBridgeIds mBridgeIds, int type) {
                    Log.e("ADallianceLog", "onDismiss" + mBridgeIds + " " + type);
                    if (AdDispatcher.mbSplashHandler != null) {
                        AdDispatcher.mbSplashHandler = null;
                        AdDispatcher.isRewardLoaded = false;
                    }
                    AdDispatcher.isRewardLoaded = false;

                    if (callbackHolder != null && callbackHolder.getListener() != null) {
                        // A dismissal is passed to the listener as the ad's time being over.
                        callbackHolder.getListener().onAdTimeOver();
                    }

                    AdReporter.getInstance().reportEvent(
                        8,
                        1,
                        1,
                        slotId,
                        thirdPosId,
                        String.valueOf(System.currentTimeMillis()),
                        sessionId,
                        "",
                        adData,
                        adConfig,
                        adConfig.originId,
                        mediaId,
                        sourceCode,
                        channelId
                    );
                }

                @Override
                public void onShowFailed(MBridgeIds mBridgeIds, String message) {
                    if (AdDispatcher.mbSplashHandler != null) {
                        AdDispatcher.mbSplashHandler = null;
                        AdDispatcher.isRewardLoaded = false;
                    }
                    AdDispatcher.isRewardLoaded = false;
                    Log.e("ADallianceLog", "onShowFailed " + message);
                    // Only serial mode hands a show failure to the strategy. In parallel mode the
                    // strategy is not told, and only the report and the listener below see the
                    // failure.
                    if (loadStrategy != null && !config.parallel) {
                        loadStrategy.onLoadFailed();
                    }
                    // This value becomes the extra argument of the event report below.
                    String splashExtra = adConfig.originId;
                    // In parallel mode the report extra comes from AdDispatcher.splashExtraV
                    // instead of adConfig.originId.
                    if (config.parallel) {
                        splashExtra = AdDispatcher.splashExtraV;
                    }
                    AdReporter.getInstance().reportEvent(
                        7,
                        3,
                        2,
                        slotId,
                        thirdPosId,
                        String.valueOf(System.currentTimeMillis()),
                        sessionId,
                        "",
                        adData,
                        adConfig,
                        splashExtra,
                        mediaId,
                        sourceCode,
                        channelId
                    );

                    if (callbackHolder != null && callbackHolder.getListener() != null) {
                        // The listener gets a fixed error code of -1 whatever message the SDK
                        // gave.
                        callbackHolder.getListener().onAdError(-1);
                    }
                }

                @Override
                public void onShowSuccessed(MBridgeIds mBridgeIds) {
                    // Marks AdDispatcher as loading once an ad is on screen, before the cached
                    // handler is released.
                    AdDispatcher.isLoading = true;
                    if (AdDispatcher.mbSplashHandler != null) {
                        AdDispatcher.mbSplashHandler = null;
                        AdDispatcher.isRewardLoaded = false;
                    }
                    AdDispatcher.isRewardLoaded = false;
                    if (callbackHolder != null && callbackHolder.getListener() != null) {
                        callbackHolder.getListener().onAdShow();
                    }

                    // Records one play for this origin and slot under the "Mintegral" label.
                    AdDispatcher.recordPlayCount(
                        adConfig.originId,
                        "Mintegral",
                        slotId
                    );

                    // Picked the same way as in onShowFailed: AdDispatcher.splashExtraV in
                    // parallel mode, otherwise adConfig.originId.
                    String splashExtra = adConfig.originId;
                    if (config.parallel) {
                        splashExtra = AdDispatcher.splashExtraV;
                    }
                    AdReporter.getInstance().reportEvent(
                        7,
                        1,
                        0,
                        slotId,
                        thirdPosId,
                        String.valueOf(System.currentTimeMillis()),
                        sessionId,
                        "",
                        adData,
                        adConfig,
                        splashExtra,
                        mediaId,
                        sourceCode,
                        channelId
                    );

                    GamePrefs.getInstance().clearPriceTokens();
                    // A price report is sent only for a positive stored price. "340.0" is
                    // reported, while "" is skipped by the empty check and "-1" from a failed bid
                    // is skipped by the comparison with 0.
                    if (!AdDispatcher.extraParamM.isEmpty() && Float.parseFloat(
                        AdDispatcher.extraParamM) > 0
                    ) {
                        AdReporter.getInstance().reportPriceEvent(
                            7,
                            5,
                            0,
                            slotId,
                            thirdPosId,
                            String.valueOf(System.currentTimeMillis()),
                            sessionId,
                            "",
                            adData,
                            adConfig,
                            splashExtra,
                            mediaId,
                            sourceCode,
                            channelId,
                            AdDispatcher.extraParamM
                        );
                        // Cleared after reporting so that a later show does not report the same
                        // bid price again.
                        AdDispatcher.extraParamM = "";
                    }
                }

                @Override
                public void onAdTick(
                    MBridgeIds mBridgeIds,
                    long millisUntilFinished
                ) {
                }

                @Override
                public void onZoomOutPlayFinish(MBridgeIds mBridgeIds) {
                }

                @Override
                public void onZoomOutPlayStart(MBridgeIds mBridgeIds) {
                }
            }
        );
        // With no token the handler does a plain preload. With a token it preloads by that token
        // and then sends a win notice; any exception from the notice is printed and swallowed, so
        // the preload already started is not affected.
        if (bidToken.isEmpty()) {
            splashHandler.preLoad();
        } else {
            splashHandler.preLoadByToken(bidToken);
            try {
                AdDispatcher.sendWinNotice(1, 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
