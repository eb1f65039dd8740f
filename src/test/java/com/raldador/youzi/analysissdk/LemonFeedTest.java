package com.raldador.youzi.analysissdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerView;
import com.bytedance.sdk.openadsdk.CsjStandIn;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.GdtStandIn;
import com.raldador.youzi.TestSupport;
import com.seldenix.ssp.ad.R;
import com.seldenix.ssp.ad.activity.SAAllianceWebViewActivity;
import com.seldenix.ssp.ad.api.AdBidManager;
import com.seldenix.ssp.ad.api.AdErrorListener;
import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.draw.DrawAdListener;
import com.seldenix.ssp.ad.api.draw.ExpressAd;
import com.seldenix.ssp.ad.api.feed.FeedAdListener;
import com.seldenix.ssp.ad.api.listener.AdLoadCallback;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.bean.SAAllianceEngineData;
import com.seldenix.ssp.ad.feed.AdViewBase;
import com.seldenix.ssp.ad.feed.GdtFeedAdView;
import com.seldenix.ssp.ad.feed.GdtUnifiedFeedAd;
import com.seldenix.ssp.ad.impl.expressfeed.ExpressFeedAd;
import com.seldenix.ssp.ad.impl.expressfeed.GdtExpressFeedAd;
import com.seldenix.ssp.ad.net.DataCallback;
import com.seldenix.ssp.ad.network.task.AdFetchTask;
import com.seldenix.ssp.ad.strategy.AdDispatcher;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.tencent.mmkv.MMKV;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.AdServerStandIn;

/**
 * Lemon (the in-tree SDK) banners and native (express feed) ads as the app asks for them through
 * FuseAdManager, each position's strategy round picked on the ad server stand-in; and the unified
 * (self-rendered) feed and the stream ad, which no FuseAdManager call requests, through the SDK's
 * own fetch and dispatch.
 */
@RunWith(RobolectricTestRunner.class)
public class LemonFeedTest {
    private static final String BANNER = "lemon_oc_bannerAdDialogBottom";
    private static final String NATIVE = "lemon_oc_nativeAdChatRoom";
    // banner rounds of ad-seed.json: 0 serial csj, gdt, own; 6 batch csj, gdt (one price), then
    // gromore, own; 7 parallel csj, gdt; 9 serial ks, gdt
    private static final int BANNER_SERIAL = 0;
    private static final int BANNER_BATCH = 6;
    private static final int BANNER_PARALLEL = 7;
    private static final int BANNER_KS = 9;
    // feed rounds: 0 serial csj, gdt, ks, own; 1 serial ks, gromore, sigmob; 3 serial sigmob, mtg,
    // oneway; 7 parallel csj, gdt; 8 own material
    private static final int FEED_SERIAL = 0;
    private static final int FEED_KS = 1;
    private static final int FEED_SIGMOB = 3;
    private static final int FEED_PARALLEL = 7;
    private static final int FEED_OWN = 8;

    /** An express feed's host that only lets the loader draw into the container it was given. */
    private static final AdLoadCallback EXPRESS_HOST = new AdLoadCallback() {
        @Override
        public void onAdsLoaded(List ads) {
        }

        @Override
        public void onError(int code, String msg) {
        }
    };

    private Activity activity;
    private FrameLayout container;
    private FuseAdManager manager;
    /** The caller as SignActivity (banner) and ChatDetailAdapter (native) are: native views go into its container. */
    private AdCallbackRecorder caller;
    private List<String> events;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        caller = new AdCallbackRecorder(container);
        events = caller.events;
        MMKV.defaultMMKV().encode("adPlateServer", FuseAdManager.PLATFORM_LEMON);
        manager = FuseAdManager.getInstance();
        manager.loadPlatformConfig();
        manager.initAdSdk(activity.getApplication());
    }

    @Test
    public void bannerFallsThroughFailingNetworksToOwnMaterial() {
        CsjStandIn.failNextLoad = true;
        GdtStandIn.failNextLoad = true;

        showBanner(BANNER_SERIAL);

        assertEquals(1, container.getChildCount());
        View banner = container.getChildAt(0);
        banner.performClick();
        assertTrue(events.contains("click"));
        banner.findViewById(R.id.iv_nm_banner_close).performClick();
        assertEquals("close", events.get(events.size() - 1));
        assertEquals(0, container.getChildCount());
        TestSupport.waitFor(() -> AdServerStandIn.calls().stream().anyMatch(c -> c.startsWith("GET monitor/ca?crequestid=" + BANNER)));
    }

    @Test
    public void parallelBannerShowsTheFirstLoaded() {
        showBanner(BANNER_PARALLEL);
        settle();

        // GDT answers one main-looper turn before CSJ has rendered
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof UnifiedBannerView);
        assertEquals(1, events.stream().filter("show"::equals).count());
        ((ViewGroup) container.getChildAt(0)).getChildAt(0).performClick();
        assertTrue(events.contains("click"));
    }

    /** The top-priced pair loads as one batch: the first to arrive shows, alone. */
    @Test
    public void bannerBatchShowsTheFirstLoaded() {
        showBanner(BANNER_BATCH);
        settle();

        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof UnifiedBannerView);
        assertEquals(1, events.stream().filter("show"::equals).count());
    }

    /** When the whole batch fails, the waterfall goes on after it (GroMore, built as a CSJ banner). */
    @Test
    public void failedBannerBatchFallsThrough() {
        CsjStandIn.failNextLoad = true;
        GdtStandIn.failNextLoad = true;

        showBanner(BANNER_BATCH);

        assertEquals(1, container.getChildCount());
        assertFalse(container.getChildAt(0) instanceof UnifiedBannerView);
        TestSupport.waitFor(() -> AdServerStandIn.calls().stream().anyMatch(c -> c.startsWith("POST report/load") && c.contains("gromore_" + BANNER)));
    }

    @Test
    public void nativeFallsThroughAFailingNetwork() {
        CsjStandIn.failNextLoad = true;

        showNative(FEED_SERIAL);
        // GDT's express loader puts its view into the container it was given
        TestSupport.waitFor(() -> container.getChildCount() > 0
                && container.getChildAt(0).getClass().getName().equals("com.qq.e.ads.nativ.NativeExpressADView"));
        settle();

        assertEquals(1, container.getChildCount());
        click(container.getChildAt(0));
        assertEquals("click", events.get(events.size() - 1));
        assertFalse(events.stream().anyMatch(e -> e.startsWith("error")));
    }

    @Test
    public void parallelNativeDeliversOneView() {
        showNative(FEED_PARALLEL);
        TestSupport.waitFor(() -> events.contains("loaded"));
        settle();

        assertEquals(1, events.stream().filter("loaded"::equals).count());
        assertEquals(1, container.getChildCount());
        click(container.getChildAt(0));
        assertTrue(events.contains("click"));
    }

    /** An own-material native ad sends one show monitor, though its view is attached again. */
    @Test
    public void ownNativeShowsOnceWhenAttachedAgain() {
        showNative(FEED_OWN);
        TestSupport.waitFor(() -> showMonitors() == 1);

        View ad = container.getChildAt(0);
        container.removeView(ad);
        container.addView(ad);
        settle();
        assertEquals(1, showMonitors());
    }

    private static long showMonitors() {
        return AdServerStandIn.calls().stream().filter(c -> c.startsWith("GET monitor/pa?crequestid=" + NATIVE)).count();
    }

    /** The Kuaishou entry's banner is TopOn's banner view, put into the caller's container. */
    @Test
    public void kuaishouBannerShowsInTheContainer() {
        AdServerStandIn.nextRound(BANNER, BANNER_KS);
        manager.showDialogBannerFirst(activity, container, caller);
        TestSupport.waitFor(() -> AdServerStandIn.calls().stream().anyMatch(c -> c.startsWith("POST report/load") && c.contains("\"stage\":1,")
                && c.contains("\"status\":0,")));

        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof ATBannerView);
    }

    /** The Kuaishou feed hands over a list holding its ad; a click on the ad reaches the caller. */
    @Test
    public void kuaishouNativeClickReachesTheCaller() {
        showNative(FEED_KS);
        TestSupport.waitFor(() -> events.contains("loaded"));
        settle();

        assertTrue(click(container.getChildAt(0)));
        assertEquals("click", events.get(events.size() - 1));
    }

    /** Sigmob's native ad is laid out in the view it hands over. */
    @Test
    public void sigmobNativeLaysOutItsAd() {
        showNative(FEED_SIGMOB);
        TestSupport.waitFor(() -> container.getChildCount() > 0);
        settle();
        container.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, 1080, 600);

        ViewGroup ad = (ViewGroup) container.getChildAt(0);
        assertTrue(ad.getChildAt(0).getWidth() > 0);
    }

    @Test
    public void parallelNativeOfFailingNetworksReportsAnError() {
        CsjStandIn.failNextLoad = true;
        GdtStandIn.failNextLoad = true;

        showNative(FEED_PARALLEL);
        TestSupport.waitFor(() -> events.stream().anyMatch(e -> e.startsWith("error")));
        settle();

        assertEquals(1, events.stream().filter(e -> e.startsWith("error")).count());
        assertFalse(events.contains("loaded"));
    }

    /** Own material of a self-rendered position: the host renders it, and a click opens the landing page. */
    @Test
    public void unifiedFeedOfOwnMaterialOpensTheLandingPage() {
        FrameLayout host = new FrameLayout(activity);
        List<Object> loaded = loadFeed(FEED_OWN, host);

        assertEquals(1, loaded.size());
        AdViewBase ad = (AdViewBase) loaded.get(0);
        assertEquals(NATIVE, ad.getDescription());
        assertEquals(1, ad.getImageUrls().size());
        container.addView(host);
        host.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SAAllianceWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull(started.getSerializableExtra("extra_name_land_page_ad_data"));
        TestSupport.waitFor(() -> AdServerStandIn.calls().stream().anyMatch(c -> c.startsWith("GET monitor/ca?crequestid=" + NATIVE)));
    }

    /** A self-rendered position's network loads its own native ad: shown once rendered, and clicked. */
    @Test
    public void unifiedFeedLoadsFromTheEntrysNetwork() {
        FrameLayout host = new FrameLayout(activity);
        List<Object> loaded = loadFeed(FEED_KS, host);

        assertEquals(1, loaded.size());
        assertEquals("AD", ((AdViewBase) loaded.get(0)).getTitle());
        container.addView(host);
        host.performClick();
        TestSupport.waitFor(() -> AdServerStandIn.calls().stream().filter(c -> c.startsWith("POST report/event")
                && c.contains("\"sdkId\":\"10002\"")).count() == 2);
        assertTrue(AdServerStandIn.calls().stream().anyMatch(c -> c.startsWith("POST report/load") && c.contains("\"sdkId\":\"10002\"")));
    }

    /** A GDT unified ad that arrives after another source of its request has rendered is not handed to the host. */
    @Test
    public void unifiedFeedThatLosesTheRenderIsNotHandedOver() {
        AdRequestInfo request = new AdRequestInfo();
        request.setRendered(true);
        List<Object> loaded = new ArrayList<>();
        new GdtUnifiedFeedAd(new WeakReference<>(activity), "gdt_" + NATIVE, new AdRequestParams(), new SAAllianceAdData(NATIVE), request,
                feedListener(loaded, null), null);
        settle();

        assertTrue(loaded.isEmpty());
    }

    /** Two GDT express feeds loading at once each draw their ad into their own container. */
    @Test
    public void gdtExpressFeedsDrawIntoTheirOwnContainers() {
        FrameLayout first = new FrameLayout(activity);
        FrameLayout second = new FrameLayout(activity);
        AdRequestParams params = new AdRequestParams();
        params.setPosId(NATIVE);
        for (FrameLayout slot : new FrameLayout[]{first, second}) {
            new GdtExpressFeedAd(new WeakReference<>(activity), "gdt_" + NATIVE, NATIVE, "", slot, params, new SAAllianceAdData(NATIVE),
                    new AdRequestInfo(), EXPRESS_HOST, null);
        }
        settle();

        assertEquals(1, first.getChildCount());
        assertEquals(1, second.getChildCount());
    }

    /** Two CSJ express feeds loading at once each report their load under their own code id. */
    @Test
    public void csjExpressFeedsReportUnderTheirOwnIds() {
        AdRequestParams params = new AdRequestParams();
        params.setPosId(NATIVE);
        for (String id : new String[]{"csj_first", "csj_second"}) {
            new ExpressFeedAd(new WeakReference<>(activity), id, "csj_app", NATIVE, params, new SAAllianceAdData(id), new AdRequestInfo(), EXPRESS_HOST, null);
        }
        settle();

        // Each ad's data carries its own code id as the request id: every load report names the same id twice.
        for (String id : new String[]{"csj_first", "csj_second"}) {
            TestSupport.waitFor(() -> AdServerStandIn.calls().stream().anyMatch(c -> c.startsWith("POST report/load")
                    && c.contains("\"crequestid\":\"" + id + "\"") && c.contains("\"stage\":1,")));
        }
        for (String call : AdServerStandIn.calls()) {
            if (call.startsWith("POST report/load") && call.contains("\"crequestid\":\"csj_")) {
                assertEquals(call, call.replaceAll(".*\"crequestid\":\"([^\"]*)\".*", "$1"),
                        call.replaceAll(".*\"thirdPosId\":\"([^\"]*)\".*", "$1"));
            }
        }
    }

    /** A self-rendered position's waterfall passes a failing network on to GDT's unified ad. */
    @Test
    public void unifiedFeedWaterfallReachesGdt() {
        CsjStandIn.failNextLoad = true;
        List<Object> loaded = loadFeed(FEED_SERIAL, null);

        assertEquals(1, loaded.size());
        assertTrue(loaded.get(0) instanceof GdtFeedAdView);
    }

    /** A stream (draw) ad of own material reaches its listener as one ad. */
    @Test
    public void streamAdOfOwnMaterialLoads() {
        List<Object> loaded = new ArrayList<>();
        dispatch(NATIVE, FEED_OWN, 0, 2, new DrawAdListener() {
            @Override
            public void onAdLoaded(ExpressAd ad) {
                loaded.add(ad);
            }

            @Override
            public void onError(int code, String msg) {
                loaded.add("error " + code);
            }
        });

        assertEquals(1, loaded.size());
        assertTrue(loaded.get(0) instanceof ExpressAd);
    }

    /** Asks for the dialog banner with the given round and waits until it is shown. */
    private void showBanner(int round) {
        AdServerStandIn.nextRound(BANNER, round);
        manager.showDialogBannerFirst(activity, container, caller);
        TestSupport.waitFor(() -> events.contains("show"));
    }

    /** Asks for the chat room native ad with the given round. */
    private void showNative(int round) {
        AdServerStandIn.nextRound(NATIVE, round);
        manager.showChatRoomNativeAd(activity, container, caller);
    }

    /**
     * Dispatches the native position's round as a unified feed; returns the ads its listener got, or
     * "error code". The first ad is rendered in host, if given, as it arrives.
     */
    private List<Object> loadFeed(int round, FrameLayout host) {
        List<Object> loaded = new ArrayList<>();
        dispatch(NATIVE, round, 1, 3, feedListener(loaded, host));
        return loaded;
    }

    /** A unified feed's listener that adds the ads it gets, or "error code", to loaded; the first ad renders in host, if given. */
    private static FeedAdListener feedListener(List<Object> loaded, FrameLayout host) {
        return new FeedAdListener() {
            @Override
            public void onAdsLoaded(List ads) {
                loaded.addAll(ads);
                if (host != null) {
                    ((AdViewBase) ads.get(0)).setContainer(host);
                    ((AdViewBase) ads.get(0)).setClickViews(Collections.singletonList(host));
                }
            }

            @Override
            public void onError(int code, String msg) {
                loaded.add("error " + code);
            }
        };
    }

    /**
     * Fetches the position's round with the given render type through the SDK's
     * fetch, as a stream position's answer when spostype is 2 (no position of the seed is one),
     * and hands it to the dispatcher as a finished bid round does.
     */
    private void dispatch(String posId, int round, int bizType, int spostype, AdErrorListener listener) {
        AdServerStandIn.nextRound(posId, round);
        AdRequestParams params = new AdRequestParams();
        params.setAdType(1);
        params.setPosId(posId);
        List<SAAllianceEngineData> answer = new ArrayList<>();
        new AdFetchTask(params, 3, bizType, new DataCallback<SAAllianceEngineData>() {
            @Override
            public void onSuccess(SAAllianceEngineData data) {
                answer.add(data);
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        }).execute();
        TestSupport.waitFor(() -> !answer.isEmpty());
        SAAllianceAdData item = answer.get(0).getData().get(0);
        assertEquals(bizType, item.getLoadtype());
        item.spostype = spostype;

        AdDispatcher dispatcher = (AdDispatcher) AdBidManager.getInstance().createLoader(activity);
        AdDispatcher.requestParams = params;
        AdDispatcher.adDataList = answer.get(0).getData();
        AdDispatcher.adListener = listener;
        dispatcher.dispatchAds();
        settle();
    }

    /** Lets late answers (a second network of a parallel round) arrive. */
    private static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Clicks the first view inside that takes clicks. */
    private static boolean click(View view) {
        if (view.hasOnClickListeners()) {
            view.performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (click(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
