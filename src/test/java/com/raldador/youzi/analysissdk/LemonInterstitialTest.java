package com.raldador.youzi.analysissdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.beizi.fusion.BeiziStandIn;
import com.bytedance.sdk.openadsdk.CsjStandIn;
import com.mbridge.msdk.MBStandIn;
import com.qq.e.comm.GdtStandIn;
import com.raldador.youzi.TestSupport;
import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.interstitial.GdtInterstitialAdapter;
import com.seldenix.ssp.ad.interstitial.MbridgeInterstitialAd;
import com.seldenix.ssp.ad.strategy.AdCallback;
import com.seldenix.ssp.ad.strategy.AdDispatcher;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.sigmob.windad.WindStandIn;
import com.tencent.mmkv.MMKV;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.AdServerStandIn;

/**
 * The interstitial on the Lemon platform, called as the app calls it (showInsertAd,
 * showCheckpointInsertAd): the in-tree SDK asks the ad server stand-in for the position's next
 * strategy round (ad-seed.json "interstitial": 0 serial csj-gdt-ks-own, 8 parallel csj+gdt,
 * 9 head bidding gdt+mtg then csj, 10 own material, 11 a batch of beizi+sigmob then gdt) and
 * the network stand-ins load and show.
 */
@RunWith(RobolectricTestRunner.class)
public class LemonInterstitialTest {
    private static final String CSJ = "10001";
    private static final String GDT = "10003";
    private static final String MTG = "10006";

    private Activity activity;
    private FuseAdManager manager;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MMKV.defaultMMKV().encode("adPlateServer", FuseAdManager.PLATFORM_LEMON);
        manager = FuseAdManager.getInstance();
        manager.loadPlatformConfig();
        manager.initAdSdk(activity.getApplication());
    }

    @After
    public void tearDown() {
        GdtStandIn.ecpm = -1;
        MBStandIn.bidPrice = "0";
        MBStandIn.notices.clear();
        AdDispatcher.adTypeFlag = "-1";
    }

    /** Asks for the game-load interstitial with the position's strategy round and waits for a first event. */
    private AdCallbackRecorder showInsertAd(int round) {
        AdServerStandIn.nextRound(manager.posIds.getInsertAdGamaLoadSuccess(), round);
        AdCallbackRecorder caller = new AdCallbackRecorder();
        manager.showInsertAd(activity, caller);
        TestSupport.waitFor(() -> !caller.events.isEmpty());
        return caller;
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The sdk ids of the networks whose ad was shown (show monitors), oldest first. */
    private static List<String> shownNetworks() {
        return AdServerStandIn.calls().stream().filter(c -> c.startsWith("GET monitor/pa"))
                .map(c -> c.replaceAll(".*[?&]sdkid=([^&]*).*", "$1")).collect(Collectors.toList());
    }

    /** Waits for the show monitors, which go out on their own threads, then checks their networks. */
    private static void assertShown(String... networks) {
        TestSupport.waitFor(() -> shownNetworks().size() >= networks.length);
        assertEquals(List.of(networks), shownNetworks());
    }

    /** The full-screen box the last shown network stand-in put over the activity. */
    private View fullScreenBox() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    /** Two GDT and two Mintegral interstitials loading at once each report their load under their own ids. */
    @Test
    public void interstitialsLoadingAtOnceReportUnderTheirOwnIds() {
        WeakReference<Activity> ref = new WeakReference<>(activity);
        AdCallback waterfall = new AdCallback() {
            @Override
            public void onLoadSuccess() {
            }

            @Override
            public void onLoadFailed() {
            }
        };
        for (String id : new String[]{"gdt_first", "gdt_second"}) {
            new GdtInterstitialAdapter(ref, id, "gdt_app", "gdt_group", new AdRequestParams(), new SAAllianceAdData(id), new AdRequestInfo(), null, waterfall);
        }
        for (String id : new String[]{"mtg_first", "mtg_second"}) {
            new MbridgeInterstitialAd(ref, id, "mtg_app", "mtg_slot", new AdRequestParams(), new SAAllianceAdData(id), new AdRequestInfo(), null, waterfall);
        }
        idleFor(GdtStandIn.SHOW_MILLIS);

        // Each ad's data carries its own id as the request id: every load report names the same id twice.
        for (String id : new String[]{"gdt_first", "gdt_second", "mtg_first", "mtg_second"}) {
            TestSupport.waitFor(() -> AdServerStandIn.calls().stream().anyMatch(c -> c.startsWith("POST report/load")
                    && c.contains("\"crequestid\":\"" + id + "\"") && c.contains("\"stage\":1,")));
        }
        for (String call : AdServerStandIn.calls()) {
            if (call.startsWith("POST report/load")) {
                assertEquals(call, call.replaceAll(".*\"crequestid\":\"([^\"]*)\".*", "$1"),
                        call.replaceAll(".*\"thirdPosId\":\"([^\"]*)\".*", "$1"));
            }
        }
    }

    @Test
    public void serialWaterfallFallsThroughAFailingNetworkToTheNext() {
        CsjStandIn.failNextLoad = true;

        AdCallbackRecorder caller = showInsertAd(0);

        assertEquals("show", caller.events.get(0));
        assertShown(GDT);
        fullScreenBox().performClick();
        idleFor(GdtStandIn.SHOW_MILLIS);
        assertEquals(List.of("show", "click", "close"), caller.events);
        // every load start carries its start time (a duration is measured from it)
        assertTrue(AdServerStandIn.calls().stream().filter(c -> c.startsWith("POST report/load") && c.contains("\"stage\":0"))
                .noneMatch(c -> c.contains("\"time\":\"0\"")));
    }

    /** With CSJ and GDT failing, Kuaishou's interstitial is shown and its close is heard once. */
    @Test
    public void kuaishouInterstitialClosesOnce() {
        CsjStandIn.failNextLoad = true;
        GdtStandIn.failNextLoad = true;

        AdCallbackRecorder caller = showInsertAd(0);
        idleFor(CsjStandIn.SHOW_MILLIS);

        assertEquals(List.of("show", "close"), caller.events);
    }

    /** Both networks load; only the first loaded is shown, and the next request is served anew. */
    @Test
    public void parallelShowsTheFirstLoaded() {
        AdCallbackRecorder caller = showInsertAd(8);
        TestSupport.waitFor(() -> AdServerStandIn.calls().stream()
                .filter(c -> c.startsWith("POST report/load") && c.contains("\"stage\":1")).count() >= 2);
        idleFor(CsjStandIn.SHOW_MILLIS);

        assertEquals(List.of("show", "close"), caller.events);
        assertShown(CSJ);

        AdCallbackRecorder next = showInsertAd(0);
        idleFor(CsjStandIn.SHOW_MILLIS);
        assertEquals(List.of("show", "close"), next.events);
    }

    /**
     * With the strategy's interstitial setting (screen "0") the ad a parallel round kept is shown
     * to the caller of the next request, and the request after that is served again.
     */
    @Test
    public void aKeptParallelAdIsShownByTheNextRequest() {
        AdDispatcher.adTypeFlag = "0";
        AdCallbackRecorder caller = showInsertAd(8);
        idleFor(CsjStandIn.SHOW_MILLIS);

        AdCallbackRecorder second = showInsertAd(0);
        idleFor(GdtStandIn.SHOW_MILLIS);
        assertShown(CSJ, GDT);
        assertEquals(List.of("show", "close"), caller.events);
        assertEquals(List.of("show", "close"), second.events);

        AdCallbackRecorder third = showInsertAd(0);
        idleFor(CsjStandIn.SHOW_MILLIS);
        assertEquals(List.of("show", "close"), third.events);
        assertShown(CSJ, GDT, CSJ);
    }

    @Test
    public void biddingShowsTheHighestPriceAndSendsWinAndLossNotices() {
        GdtStandIn.ecpm = 5000; // 50 yuan
        MBStandIn.bidPrice = "1"; // 1 dollar, 6.8 yuan

        AdCallbackRecorder caller = showInsertAd(9);
        idleFor(GdtStandIn.SHOW_MILLIS);

        assertEquals(List.of("show", "close"), caller.events);
        assertShown(GDT);
        assertEquals(List.of("loss bid-token-lemon"), MBStandIn.notices);
        assertNull(AdDispatcher.gdtUnifiedInterstitialAd); // the shown bidding ad is not kept for another show

        MBStandIn.bidPrice = "10"; // 68 yuan
        AdCallbackRecorder second = showInsertAd(9);
        idleFor(MBStandIn.PLAY_MILLIS);

        assertEquals(List.of("show", "close"), second.events);
        assertShown(GDT, MTG);
        assertEquals(List.of("loss bid-token-lemon", "win bid-token-lemon"), MBStandIn.notices);
    }

    @Test
    public void ownMaterialShowsInADialogWhoseClickAndCloseReachTheCaller() {
        AdServerStandIn.nextRound(manager.posIds.getInsetAdGameCheckPoint(), 10);
        AdCallbackRecorder caller = new AdCallbackRecorder();

        manager.showCheckpointInsertAd(activity, caller);
        TestSupport.waitFor(() -> !caller.events.isEmpty());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        dialog.findViewById(com.seldenix.ssp.ad.R.id.iv_nm_interstitial_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals(List.of("show", "click", "close"), caller.events);
    }

    /** A batch whose every network fails goes on down the waterfall (Beizi used to build no loader). */
    @Test
    public void aFailingBatchWithBeiziFallsThroughToTheNextNetwork() {
        BeiziStandIn.failNextLoad = true;
        WindStandIn.failNextLoad = true;

        AdCallbackRecorder caller = showInsertAd(11);
        idleFor(GdtStandIn.SHOW_MILLIS);

        assertEquals(List.of("show", "close"), caller.events);
        assertShown(GDT);
    }
}
