package com.raldador.youzi.analysissdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.bytedance.sdk.openadsdk.CsjStandIn;
import com.mbridge.msdk.MBStandIn;
import com.qq.e.comm.GdtStandIn;
import com.raldador.youzi.TestSupport;
import com.seldenix.ssp.ad.activity.NMRewardVideoActivity;
import com.seldenix.ssp.ad.strategy.AdDispatcher;
import com.tencent.mmkv.MMKV;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.AdServerStandIn;

/**
 * FuseAdManager.showRewardVideo on Lemon (the in-tree SDK) as the sign-in, welfare and task screens
 * call it: the caller claims its reward in onAdClose. Each test picks the reward position's next
 * strategy round of the ad server stand-in (see its seed) and plays the video to its end.
 */
@RunWith(RobolectricTestRunner.class)
public class LemonRewardTest {
    private Activity activity;
    private FuseAdManager manager;
    private String posId;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MMKV.defaultMMKV().encode("adPlateServer", FuseAdManager.PLATFORM_LEMON);
        manager = FuseAdManager.getInstance();
        manager.loadPlatformConfig();
        manager.initAdSdk(activity.getApplication());
        posId = manager.posIds.getRewardAd();
        // the SDK's statics outlive a test: forget ads an earlier test's parallel load left cached
        AdDispatcher.ttRewardVideoAd = null;
        AdDispatcher.gdtRewardVideoAd = null;
        AdDispatcher.ksRewardVideoAd = null;
        AdDispatcher.mbRewardVideoHandler = null;
        AdDispatcher.gmRewardAd = null;
        AdDispatcher.rewardVideoAd = null;
        AdDispatcher.beiziRewardVideoAd = null;
        AdDispatcher.onewayRewardedAd = null;
        AdDispatcher.isRewardLoaded = false;
    }

    @After
    public void tearDown() {
        CsjStandIn.failNextLoad = false;
        GdtStandIn.ecpm = -1;
        GdtStandIn.failNextLoad = false;
        MBStandIn.bidPrice = "0";
        AdDispatcher.adSourceId = null;
    }

    /** Round 0 is a waterfall csj, gdt, ks, own: CSJ fails, so GDT plays and the caller is rewarded. */
    @Test
    public void serialFallsThroughAFailingNetwork() {
        CsjStandIn.failNextLoad = true;
        assertEquals(Arrays.asList("show", "close"), watch(0));
        assertEquals(Arrays.asList("10003"), shownNetworks());
    }

    /** Round 4 starts with Mintegral, whose own reward video plays. */
    @Test
    public void mintegralPlays() {
        assertEquals(Arrays.asList("show", "close"), watch(4));
        assertEquals(Arrays.asList("10006"), shownNetworks());
    }

    /** Round 8 loads csj, gdt and ks as one batch of equal prices; the first loaded one plays. */
    @Test
    public void batchShowsTheFirstLoaded() {
        assertEquals(Arrays.asList("show", "close"), watch(8));
        assertEquals(1, shownNetworks().size());
    }

    /**
     * The batch leaves the ads that loaded after the first one cached; the next request plays one
     * of them, and that request's caller (not the first one's) hears its show and close.
     */
    @Test
    public void aCachedAdPlaysForTheNextCaller() {
        assertEquals(Arrays.asList("show", "close"), watch(8));
        assertEquals(Arrays.asList("show", "close"), watch(0));
    }

    /** Round 9 is a parallel strategy (csj, gdt); one of them plays. */
    @Test
    public void parallelShowsOneAd() {
        assertEquals(Arrays.asList("show", "close"), watch(9));
        assertEquals(1, shownNetworks().size());
    }

    /**
     * When both networks of the parallel round fail, the caller hears an error (its screen shows
     * "no ad"), and the next request is not held back.
     */
    @Test
    public void parallelWithEveryNetworkFailingTellsTheCaller() {
        CsjStandIn.failNextLoad = true;
        GdtStandIn.failNextLoad = true;
        assertEquals(Arrays.asList("error 100005"), watch(9));
        assertEquals(Arrays.asList("show", "close"), watch(0));
    }

    /**
     * Round 10 bids gdt, mtg and sigmob (csj does not bid): once every bid has ended, the best one
     * (GDT, whose price the test sets) plays, its price is reported, and the losing Sigmob bid
     * hears its loss notice.
     */
    @Test
    public void biddingShowsTheBestBidWithPriceAndNotices() {
        GdtStandIn.ecpm = 4000;
        assertEquals(Arrays.asList("show", "close"), watch(10));
        List<String> calls = AdServerStandIn.calls();
        // the GDT bidding ad sends no show monitor (its expose sends the ledp monitors), only its price
        assertTrue(calls.toString(), calls.stream().anyMatch(c -> c.startsWith("POST report/price")
                && c.contains("\"sdkId\":\"10003\"") && c.contains("\"price\":\"4000\"")));
        assertTrue(calls.toString(), calls.stream().anyMatch(c -> c.startsWith("GET notice/loss") && c.contains("tagId=sigmob_")));
        assertTrue(calls.toString(), calls.stream().noneMatch(c -> c.startsWith("GET notice/win")));
        // the next request is not held back by the bidding round
        assertEquals(Arrays.asList("show", "close"), watch(0));
    }

    /**
     * The bid prices order the round: Mintegral's bid (10 USD, 68 CNY) beats GDT's 40 and
     * Sigmob's 0.3, so Mintegral plays, its price is reported and Sigmob hears its loss.
     */
    @Test
    public void biddingPricesOrderTheRound() {
        GdtStandIn.ecpm = 4000;
        MBStandIn.bidPrice = "10";
        assertEquals(Arrays.asList("show", "close"), watch(10));
        assertEquals(Arrays.asList("10006"), shownNetworks());
        List<String> calls = AdServerStandIn.calls();
        assertTrue(calls.toString(), calls.stream().anyMatch(c -> c.startsWith("POST report/price") && c.contains("\"price\":\"68.0\"")));
        assertTrue(calls.toString(), calls.stream().anyMatch(c -> c.startsWith("GET notice/loss") && c.contains("tagId=sigmob_")));
    }

    /** Round 11 is own material: NMRewardVideoActivity plays the video; its close button ends it. */
    @Test
    public void ownMaterialPlaysInItsActivity() {
        assertEquals(Arrays.asList("show", "close"), watch(11));
    }

    /** The sdk ids of the show monitors (monitor/pa) sent so far. */
    private static List<String> shownNetworks() {
        return AdServerStandIn.calls().stream()
                .filter(c -> c.startsWith("GET monitor/pa?"))
                .map(c -> c.replaceAll(".*[?&]sdkid=([^&]*).*", "$1"))
                .collect(Collectors.toList());
    }

    /**
     * Asks for a reward video with the given strategy round and runs the main looper until the
     * caller hears the close or an error (or 20 s of looper time pass). An activity the SDK starts
     * (own material) is started as the system would, its video played to the end and closed.
     */
    private List<String> watch(int round) {
        // the reward screens claim the reward in onAdClose; the error is recorded with its code
        AdCallbackRecorder caller = new AdCallbackRecorder() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                events.add("error " + errorCode);
            }
        };
        List<String> events = caller.events;
        AdServerStandIn.nextRound(posId, round);
        manager.showRewardVideo(activity, caller);
        for (int i = 0; i < 200 && !events.contains("close") && events.stream().noneMatch(e -> e.startsWith("error")); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                playOwnVideo(Robolectric.buildActivity(NMRewardVideoActivity.class, started).setup().get());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        System.out.println("LemonRewardTest round " + round + " events=" + events);
        return events;
    }

    /** The video gets ready and plays to its end, then the user taps the close button. */
    private static void playOwnVideo(NMRewardVideoActivity player) {
        ViewGroup root = (ViewGroup) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        VideoView video = (VideoView) root.getChildAt(0);
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        TextView close = (TextView) root.getChildAt(1);
        close.performClick();
    }
}
