/*
 * Runs FuseAdManager through each ad slot the app uses, first with TopOn and then with Fusion
 * selected, inside a bare activity whose content is one FrameLayout. switchTo stores the server's
 * platform in MMKV, reloads the platform config and initialises the SDK again. After that, each
 * show call must record the position id made of the platform's prefix and the slot key, put an
 * "AD" view on screen, and report to an AdCallbackRecorder. Its view must be gone after
 * SHOW_MILLIS or once the container is cleared. A forced load failure must reach the caller only
 * as "error".
 */
package com.raldador.youzi.analysissdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.TopOnStandIn;
import com.leyou.fusionsdk.FusionStandIn;
import com.tencent.mmkv.MMKV;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * FuseAdManager as the app calls it, on TopOn and on Fusion (their stand-ins), in the app package
 * com.raldador.youzi.oc. FuseAdManager and the Fusion reward preloader are singletons that outlive a
 * test, so only the reward test touches the Fusion reward slot.
 */
@RunWith(RobolectricTestRunner.class)
public class FuseAdManagerTest {
    /**
     * Local shorthands for FuseAdManager's platform codes, used both to select a platform and to
     * pick id prefixes, failure flags and show times.
     */
    private static final int TOPON = FuseAdManager.PLATFORM_TOPON;
    private static final int FUSION = FuseAdManager.PLATFORM_FUSION;

    /**
     * A fresh activity and container per test; the singleton manager itself is not reset between
     * tests.
     */
    private Activity activity;
    private FrameLayout container;

    /** One of the app's ad slots: the key of its position id in ad_fuse_ids.json and its show call. */
    private static final class Slot {
        final String idKey;
        final Show show;

        Slot(String idKey, Show show) {
            this.idKey = idKey;
            this.show = show;
        }
    }

    /**
     * One signature for every slot's show call; slots whose call takes no container ignore the
     * ViewGroup argument.
     */
    private interface Show {
        void call(FuseAdManager manager, Activity activity, ViewGroup container, FuseAdManager.AdCallback callback);
    }

    /** The slots besides splash and reward, each called as its screen calls it. */
    private static final List<Slot> SLOTS = Arrays.asList(
            new Slot("insertAdGamaLoadSuccess", (m, a, c, cb) -> m.showInsertAd(a, cb)),
            new Slot("insetAdGameCheckPoint", (m, a, c, cb) -> m.showCheckpointInsertAd(a, cb)),
            new Slot("bannerAdDialogBottom", (m, a, c, cb) -> m.showDialogBannerFirst(a, c, cb)),
            new Slot("bannerAdDialogBottom", (m, a, c, cb) -> m.showDialogBannerSecond(a, c, cb)),
            new Slot("bannerAdDialogBottom", (m, a, c, cb) -> m.showDialogBannerThird(a, c, cb)),
            new Slot("bannerAdDialogBottom", (m, a, c, cb) -> m.showDialogBannerFourth(a, c, cb)),
            new Slot("bannerAdDialogBottom", (m, a, c, cb) -> m.showDialogBannerFifth(a, c, cb)),
            new Slot("nativeAdChatRoom", (m, a, c, cb) -> m.showChatRoomNativeAd(a, c, cb)),
            new Slot("nativeAdFindPage", (m, a, c, cb) -> m.showFindPageNativeAd(a, c, cb)),
            new Slot("nativeAdForumSquare", (m, a, c, cb) -> m.showForumNativeAd(a, c, cb)),
            new Slot("nativeAdGameLoading", (m, a, c, cb) -> m.showGameLoadingNativeAd(a, c, cb)),
            new Slot("nativeAdFlow", (m, a, c, cb) -> m.loadFlowAd(a, c, cb)),
            new Slot("nativeAdContainer", (m, a, c, cb) -> m.showAdInContainer(a, c, cb)));

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        // The container becomes the whole content view, so an ad placed in it is on screen and
        // reachable from the decor view.
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        // Static flags: a forced failure that a test never consumed would otherwise fail the next
        // test's first load.
        TopOnStandIn.failNextLoad = false;
        FusionStandIn.failNextLoad = false;
    }

    /** As MainActivity does when the server names the platform. */
    private FuseAdManager switchTo(int platform) {
        // Writes the key the manager reads as the server's choice; the last test shows it outranks
        // "adPlateWalle".
        MMKV.defaultMMKV().encode("adPlateServer", platform);
        FuseAdManager manager = FuseAdManager.getInstance();
        manager.loadPlatformConfig();
        manager.initAdSdk(activity.getApplication());
        return manager;
    }

    /** The position id initAdSdk must find for this package: "topon_oc_splashAd", "fusion_bjly_splashAd". */
    private static String posId(int platform, String idKey) {
        // For example, posId(FUSION, "rewardAd") gives "fusion_bjly_rewardAd" and posId(TOPON,
        // "splashAd") gives "topon_oc_splashAd".
        return (platform == TOPON ? "topon_oc_" : "fusion_bjly_") + idKey;
    }

    private static void failNextLoad(int platform) {
        if (platform == TOPON) {
            // Set right before each call that must fail; in the reward test the calls after it
            // succeed, so one flag covers one failed load.
            TopOnStandIn.failNextLoad = true;
        } else {
            FusionStandIn.failNextLoad = true;
        }
    }

    private static long showMillis(int platform) {
        return platform == TOPON ? TopOnStandIn.SHOW_MILLIS : FusionStandIn.SHOW_MILLIS;
    }

    private static void idle() {
        // idle runs only messages already due; idleFor also moves the clock, which is what lets
        // timed ad closes fire.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Whether an ad box (the stand-ins' view with the word AD) is on screen under root. */
    private static boolean showsAd(View root) {
        // An "AD" text counts only when isShown, so a view that stays in the tree but is hidden
        // does not count.
        if (root instanceof TextView && "AD".contentEquals(((TextView) root).getText()) && root.isShown()) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsAd(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean screenShowsAd() {
        return showsAd(activity.getWindow().getDecorView());
    }

    @Test
    public void splashIsShownInItsContainerUntilItClosesOnEachPlatform() {
        for (int platform : new int[]{TOPON, FUSION}) {
            FuseAdManager manager = switchTo(platform);
            AdCallbackRecorder caller = new AdCallbackRecorder(container);

            manager.showSplashAd(activity, container, caller);
            idle();

            // currentPosId is FuseAdManager's static record of the position id the last show call
            // used.
            assertEquals(posId(platform, "splashAd"), FuseAdManager.currentPosId);
            assertTrue("platform " + platform, showsAd(container));
            assertTrue(caller.events.contains("show"));
            assertFalse(caller.events.contains("close"));

            // Advancing the clock by exactly SHOW_MILLIS must be enough for the ad to close and
            // take its view away.
            idleFor(showMillis(platform));

            assertFalse(showsAd(container));
            // "close" must be the last event heard, after "show".
            assertEquals("close", caller.events.get(caller.events.size() - 1));
            assertFalse(caller.events.contains("error"));
        }
    }

    /**
     * The app claims the reward in onAdClose. On Fusion the first ad is loaded live (a failed load
     * preloads nothing) and its close preloads the next, which the second call shows.
     */
    @Test
    public void rewardVideoReachesTheCallerOrReportsAFailedLoadOnEachPlatform() {
        for (int platform : new int[]{TOPON, FUSION}) {
            FuseAdManager manager = switchTo(platform);
            // Each platform's first reward call fails: its only event is "error", and no ad view
            // appears.
            failNextLoad(platform);
            AdCallbackRecorder failed = new AdCallbackRecorder(container);

            manager.showRewardVideo(activity, failed);
            idle();

            assertEquals(Arrays.asList("error"), failed.events);
            assertFalse(screenShowsAd());

            // Two rounds, so a show that follows a close is checked as well as the first one.
            for (int round = 1; round <= 2; round++) {
                String where = "platform " + platform + " round " + round;
                AdCallbackRecorder caller = new AdCallbackRecorder(container);

                manager.showRewardVideo(activity, caller);
                idle();

                assertEquals(where, posId(platform, "rewardAd"), FuseAdManager.currentPosId);
                assertTrue(where, screenShowsAd());
                assertTrue(where, caller.events.contains("show"));
                assertFalse(where, caller.events.contains("close"));

                idleFor(showMillis(platform));

                assertFalse(where, screenShowsAd());
                assertEquals(where, "close", caller.events.get(caller.events.size() - 1));
                assertFalse(where, caller.events.contains("error"));
            }
        }
    }

    @Test
    public void everySlotShowsItsAdOnEachPlatform() {
        for (int platform : new int[]{TOPON, FUSION}) {
            FuseAdManager manager = switchTo(platform);
            for (Slot slot : SLOTS) {
                String where = "platform " + platform + " " + slot.idKey;
                AdCallbackRecorder caller = new AdCallbackRecorder(container);

                slot.show.call(manager, activity, container, caller);
                idle();

                assertEquals(where, posId(platform, slot.idKey), FuseAdManager.currentPosId);
                assertTrue(where, screenShowsAd());
                // Either event is accepted, because a slot may report only "loaded" and leave its
                // view for the recorder to place in the container.
                assertTrue(where, caller.events.contains("show") || caller.events.contains("loaded"));
                assertFalse(where, caller.events.contains("error"));

                // Full-screen ads close themselves; the others leave with their container.
                idleFor(showMillis(platform));
                // Cleared by hand, as a screen leaving would clear it; full-screen ads must
                // already be gone by the time of the check.
                container.removeAllViews();
                assertFalse(where, screenShowsAd());
            }
        }
    }

    @Test
    public void failedLoadReachesOnErrorInEverySlotOnEachPlatform() {
        // Copies SLOTS before adding the splash slot, so the shared list is left unchanged for the
        // other tests.
        List<Slot> slots = new ArrayList<>(SLOTS);
        slots.add(new Slot("splashAd", (m, a, c, cb) -> m.showSplashAd(a, c, cb)));
        for (int platform : new int[]{TOPON, FUSION}) {
            FuseAdManager manager = switchTo(platform);
            for (Slot slot : slots) {
                String where = "platform " + platform + " " + slot.idKey;
                failNextLoad(platform);
                AdCallbackRecorder caller = new AdCallbackRecorder(container);

                slot.show.call(manager, activity, container, caller);
                idle();

                // "error" must be the only event: no "show", "loaded" or "close" may come with a
                // failed load.
                assertEquals(where, Arrays.asList("error"), caller.events);
                assertFalse(where, screenShowsAd());
                // Clears anything left in the container before the next slot is called.
                container.removeAllViews();
            }
        }
    }

    @Test
    public void serverPlatformWinsOverChannelPlatformWhichWinsOverTopOn() {
        FuseAdManager manager = FuseAdManager.getInstance();

        // With neither platform key stored, the manager falls back to TopOn.
        manager.loadPlatformConfig();
        assertEquals(TOPON, FuseAdManager.platform);

        // SplashActivity stores the channel's platform, MainActivity the server's.
        MMKV.defaultMMKV().encode("adPlateWalle", FUSION);
        manager.loadPlatformConfig();
        assertEquals(FUSION, FuseAdManager.platform);
        // initAdSdk follows each switch; the show call then proves that the id prefix follows the
        // new platform.
        manager.initAdSdk(activity.getApplication());
        manager.showSplashAd(activity, container, new AdCallbackRecorder(container));
        assertEquals(posId(FUSION, "splashAd"), FuseAdManager.currentPosId);

        // The server key wins even though "adPlateWalle" still holds Fusion.
        MMKV.defaultMMKV().encode("adPlateServer", TOPON);
        manager.loadPlatformConfig();
        assertEquals(TOPON, FuseAdManager.platform);
        manager.initAdSdk(activity.getApplication());
        manager.showSplashAd(activity, container, new AdCallbackRecorder(container));
        assertEquals(posId(TOPON, "splashAd"), FuseAdManager.currentPosId);
    }
}
