package com.raldador.youzi.analysissdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CsjStandIn;
import com.mbridge.msdk.MBStandIn;
import com.qq.e.comm.GdtStandIn;
import com.raldador.youzi.TestSupport;
import com.raldador.youzi.activity.ForegroundAdActivity;
import com.raldador.youzi.oc.R;
import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.splash.OnewaySplashAd;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.tencent.mmkv.MMKV;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.AdServerStandIn;

/**
 * The app's splash on Lemon: FuseAdManager.showSplashAd asks the in-tree SDK, which takes the
 * splash strategy round the ad server stand-in serves (AdServerStandIn.nextRound picks it) and
 * shows the ad of the network stand-ins in the container. Each test leaves no loaded ad behind,
 * since the SDK shows a left-over parallel ad at the next request.
 */
@RunWith(RobolectricTestRunner.class)
public class LemonSplashTest {
    private static final String POS_ID = "lemon_oc_splashAd";

    private Activity activity;
    private FrameLayout container;
    private final AdCallbackRecorder caller = new AdCallbackRecorder();
    private final List<String> events = caller.events;

    /** Started once: a click is monitored once per request id, and a restarted server reuses them. */
    private static boolean backendStarted;

    @Before
    public void setUp() {
        if (!backendStarted) {
            TestSupport.startBackend();
            backendStarted = true;
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        MMKV.defaultMMKV().encode("adPlateServer", FuseAdManager.PLATFORM_LEMON);
        FuseAdManager manager = FuseAdManager.getInstance();
        manager.loadPlatformConfig();
        manager.initAdSdk(activity.getApplication());
    }

    @After
    public void tearDown() {
        CsjStandIn.failNextLoad = false;
        GdtStandIn.ecpm = -1;
        MBStandIn.bidPrice = "0";
        MBStandIn.notices.clear();
    }

    /**
     * Shows the splash with the given strategy round, taps the ad once it is shown (Sigmob shows
     * its splash outside the container) and runs the main looper until the ad has ended; returns
     * the calls the ad server got meanwhile.
     */
    private List<String> showSplash(int round) throws InterruptedException {
        events.clear();
        container.removeAllViews();
        AdServerStandIn.nextRound(POS_ID, round);
        int before = AdServerStandIn.calls().size();
        FuseAdManager.getInstance().showSplashAd(activity, container, caller);
        TestSupport.waitFor(() -> events.contains("show"));
        if (container.getChildCount() > 0) {
            container.getChildAt(0).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GdtStandIn.SHOW_MILLIS + 500));
        // Reports and monitors arrive on their own threads: wait until none has come for 300 ms.
        int count;
        do {
            count = AdServerStandIn.calls().size();
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
        } while (AdServerStandIn.calls().size() != count);
        List<String> calls = AdServerStandIn.calls();
        return calls.subList(before, calls.size());
    }

    /**
     * The network whose show or click monitors the ad server got, as its sdk id and the network's
     * position id ("10003 gdt_lemon_oc_splashAd"); fails unless they all name one network.
     */
    private static String shownNetwork(List<String> calls) {
        Set<String> shown = new HashSet<>();
        for (String call : calls) {
            if (call.startsWith("GET monitor/pa?") || call.startsWith("GET monitor/ca?")) {
                shown.add(call.replaceAll(".*[?&]sdkid=([^&]*).*", "$1") + " " + call.replaceAll(".*[?&]ntagid=([^&]*).*", "$1"));
            }
        }
        assertEquals("monitored: " + shown + " in " + calls, 1, shown.size());
        return shown.iterator().next();
    }

    private static String shownSdkId(List<String> calls) {
        return shownNetwork(calls).split(" ")[0];
    }

    /** The bodies of the ad server's report/<kind> calls. */
    private static List<JSONObject> reports(List<String> calls, String kind) throws Exception {
        List<JSONObject> bodies = new ArrayList<>();
        for (String call : calls) {
            if (call.startsWith("POST report/" + kind + " ")) {
                bodies.add(new JSONObject(call.substring(call.indexOf('{'))));
            }
        }
        return bodies;
    }

    /** A splash that loads after another source of its request has rendered is not shown too (Oneway's, in a waterfall). */
    @Test
    public void lateSplashOfARenderedRequestIsNotShown() {
        AdRequestInfo request = new AdRequestInfo();
        request.setRendered(true);
        List<String> strategy = new ArrayList<>();
        new OnewaySplashAd(new WeakReference<>(activity), "oneway_" + POS_ID, "", "", container, 3000, new AdRequestParams(),
                new SAAllianceAdData(POS_ID), request, null, new AdCallback() {
            @Override
            public void onLoadSuccess() {
                strategy.add("success");
            }

            @Override
            public void onLoadFailed() {
                strategy.add("failed");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, container.getChildCount());
        assertTrue(strategy.isEmpty());
    }

    /** On the foreground ad screen, a splash that ends through the SDK's can-jump gate (Oneway's) closes it. */
    @Test
    public void foregroundScreenClosesWhenItsSplashEnds() {
        AdServerStandIn.nextRound(POS_ID, 6);
        ForegroundAdActivity screen = Robolectric.buildActivity(ForegroundAdActivity.class).setup().get();
        ViewGroup splash = screen.findViewById(R.id.mSplashContainer);
        TestSupport.waitFor(() -> splash.getChildCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GdtStandIn.SHOW_MILLIS));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void serialFallsThroughAFailingNetworkToTheNext() throws Exception {
        // Round 0: csj:30, gdt:25, ks:20, ... in one waterfall; CSJ has no ad.
        CsjStandIn.failNextLoad = true;
        List<String> calls = showSplash(0);

        assertEquals("show", events.get(0));
        assertTrue(events.contains("click"));
        assertFalse(events.contains("error"));
        assertEquals(1, container.getChildCount());
        assertEquals("10003", shownSdkId(calls));
        // Each load report names the network by its sdk id and its position by the network's id.
        assertTrue(reports(calls, "load").stream().anyMatch(load -> load.optString("sdkId").equals("10001")
                && load.optString("thirdPosId").equals("csj_" + POS_ID) && load.optInt("status") == 2));
        for (JSONObject stage : reports(calls, "stage")) {
            assertEquals("10003", stage.getString("sdkId"));
            assertNotEquals(stage.getString("time"), stage.getString("duration"));
        }
    }

    @Test
    public void everyNetworkOfTheWaterfallShowsItsSplash() throws Exception {
        // Rounds 1 to 6 start with KS, GroMore, Sigmob, Mintegral, Beizi and Oneway.
        String[] sdkIds = {"10002", "10004", "10007", "10006", "10009", "10010"};
        for (int round = 1; round <= 6; round++) {
            List<String> calls = showSplash(round);
            String sdkId = sdkIds[round - 1];
            assertEquals("round " + round + ": " + events, "show", events.get(0));
            String[] network = shownNetwork(calls).split(" ");
            assertEquals(sdkId, network[0]);
            for (JSONObject load : reports(calls, "load")) {
                assertEquals(sdkId, load.getString("sdkId"));
                assertEquals(network[1], load.getString("thirdPosId"));
            }
        }
    }

    @Test
    public void parallelShowsTheFirstLoaded() throws Exception {
        // Round 9: csj:30 and gdt:25 loaded at once; CSJ has no ad, so GDT's arrives first.
        CsjStandIn.failNextLoad = true;
        List<String> calls = showSplash(9);

        assertEquals("show", events.get(0));
        assertTrue(events.contains("click"));
        assertEquals(1, container.getChildCount());
        assertEquals("10003", shownSdkId(calls));
    }

    @Test
    public void batchShowsTheFirstLoadedAndTheNextSplashesShowTheOthers() throws Exception {
        // Round 8: csj:30, gdt:30 and ks:30 share the top price and load as one batch. CSJ's ad
        // arrives first and shows; GDT's and KS's wait for the next two splash requests, which
        // show them before loading anything.
        assertEquals("10001", shownSdkId(showSplash(8)));
        assertEquals("show", events.get(0));
        assertEquals("10003", shownSdkId(showSplash(0)));
        assertEquals("show", events.get(0));
        assertEquals("10002", shownSdkId(showSplash(0)));
        assertEquals("show", events.get(0));
    }

    @Test
    public void biddingShowsTheHighestPriceAndSendsNotices() throws Exception {
        // Round 10: gdt:40:bid, mtg:35:bid, csj:20, own:10. Mintegral bids 10 USD (68 yuan), GDT 30 yuan.
        GdtStandIn.ecpm = 3000;
        MBStandIn.bidPrice = "10";
        List<String> calls = showSplash(10);

        assertEquals("show", events.get(0));
        assertTrue(events.contains("click"));
        assertEquals("10006", shownSdkId(calls));
        assertEquals("[win bid-token-lemon]", MBStandIn.notices.toString());
        assertEquals(2, reports(calls, "bid").stream().filter(b -> b.optInt("stage") == 3).count());

        // GDT at 90 yuan beats Mintegral's 1 USD, which hears it lost.
        MBStandIn.notices.clear();
        GdtStandIn.ecpm = 9000;
        MBStandIn.bidPrice = "1";
        calls = showSplash(10);

        assertEquals("show", events.get(0));
        assertTrue(events.contains("click"));
        assertEquals("10003", shownSdkId(calls));
        assertEquals("[loss bid-token-lemon]", MBStandIn.notices.toString());
    }

    @Test
    public void ownMaterialSplashShowsAndOpensOnClick() throws Exception {
        // Round 11: the engine answers with the position's own material, no network.
        List<String> calls = showSplash(11);

        assertEquals("show", events.get(0));
        assertTrue(events.contains("click"));
        assertEquals(1, container.getChildCount());
        assertTrue(calls.toString(), calls.stream().anyMatch(c -> c.startsWith("GET monitor/ca?crequestid=" + POS_ID)));
    }
}
