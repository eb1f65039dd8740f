/*
 * Tests MainActivity's tabs, home plates, recent games, startup work and error handling against
 * the test backend. open sets the ad SDK up as the splash screen would, and openHome also selects
 * the home tab and lays it out at 1080 pixels wide so plate rows have children to click. find
 * walks the view tree for the first view of a type. rooms, store and stored seed and read
 * chat-room maps in MMKV. reported, retryDialogs and retry read the backend's event log and the
 * network-error dialogs. Each test waits on TestSupport.waitFor for asynchronous loads before
 * asserting.
 */
package com.raldador.youzi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.MyApplication;
import com.raldador.youzi.TestSupport;
import com.raldador.youzi.analysissdk.FuseAdManager;
import com.raldador.youzi.bean.ChetRoomsIdMap;
import com.raldador.youzi.bean.Game;
import com.raldador.youzi.bean.UserInfo;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.util.CommonUtils;
import com.raldador.youzi.view.GLLayout_Recent_Vertical;
import com.tencent.mmkv.MMKV;
import com.youth.banner.Banner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** The first view of the type under root, depth first. */
    private static <T extends View> T find(View root, Class<T> type) {
        // Checks the root itself before its children, so a view of the type nested inside another
        // is found only if no earlier match exists; no match returns null.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** MainActivity as SplashActivity opens it: the ad SDK set up for the platform stored so far. */
    private static MainActivity open() {
        // Permission is granted and the platform config loaded before initAdSdk, the order in
        // which the SDK setup reads them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        FuseAdManager.getInstance().loadPlatformConfig();
        FuseAdManager.getInstance().initAdSdk(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** MainActivity with its home tab chosen as a user does, the plates loaded and laid out. */
    private static MainActivity openHome() {
        MainActivity main = open();
        main.findViewById(R.id.radioButton1).performClick();
        ViewGroup home = main.findViewById(R.id.lyContentRecommend);
        // More than one child means the plates arrived, not just the search header added first.
        TestSupport.waitFor(() -> home.getChildCount() > 1);
        // Exact width and unspecified height let every plate measure at full length, and layout
        // then gives their RecyclerViews laid-out children for getChildAt.
        home.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        home.layout(0, 0, 1080, home.getMeasuredHeight());
        return main;
    }

    @Test
    public void theHomeTabShowsEveryPlateWithItsGamesAndATapLaunchesAndReportsTheGame() {
        TestSupport.startBackend();
        MainActivity main = openHome();
        ViewGroup home = main.findViewById(R.id.lyContentRecommend);

        // The search entry, then one view per plate of the stand-in, in its order.
        List<String> views = new ArrayList<>();
        for (int i = 0; i < home.getChildCount(); i++) {
            views.add(home.getChildAt(i).getClass().getSimpleName());
        }
        assertEquals(Arrays.asList("GLLayout_SearchClassify", "GLLayout_Banner", "GLLayout_Gongge_6_Big",
                "GLLayout_Horizontal_One_Big", "GLLayout_SingleLine_5_Small", "GLLayout_Gongge_8_Small",
                "GLLayout_Horizontal_Video", "GLLayout_Gongge4_Big", "GLLayout_Vertical_List_Fixed",
                "GLLayout_XianWan", "GLLayout_BannerAD"), views);
        // The plates are asked for with the device id as appFl.
        assertFalse(MyApplication.getDid().isEmpty());
        // The plate request for page 0 must carry the device id as its appFl parameter.
        assertTrue(BackendServer.requests().stream()
                .anyMatch(r -> r.startsWith("GET product/v2/list/0?") && r.contains("appFl=" + MyApplication.getDid())));
        // Each plate shows its first indexNum entries (an ad slot among them in 6_Big and 4_Big).
        assertEquals(5, find(home.getChildAt(1), Banner.class).getRealCount());
        // Item counts for children 2 to 8 in the order listed above; the view's name is the
        // failure message so a wrong plate is named.
        int[] shown = {6, 5, 5, 8, 4, 4, 6};
        for (int i = 0; i < shown.length; i++) {
            RecyclerView games = find(home.getChildAt(i + 2), RecyclerView.class);
            assertEquals(views.get(i + 2), shown[i], games.getAdapter().getItemCount());
        }

        // A tap on a game launches it and reports the plate and the game; the ad slot launches nothing.
        RecyclerView hot = find(home.getChildAt(2), RecyclerView.class);
        // Position 5 of the six-item plate is the ad slot, and clicking it starts no activity.
        hot.getChildAt(5).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        View first = hot.getChildAt(0);
        assertEquals("水果连连看", ((TextView) first.findViewById(R.id.appName)).getText().toString());
        first.performClick();
        Intent launch = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(1002, ((Game) launch.getSerializableExtra("game")).getGameId());
        // The report is sent asynchronously, so the log is polled for an exgo event naming plate
        // 102 and game 1002.
        TestSupport.waitFor(() -> BackendServer.loggedReports().stream()
                .anyMatch(r -> r.contains("\"exgo\"") && r.contains("\"pid\":\"102\"") && r.contains("\"gid\":\"1002\"")));
    }

    @Test
    public void launchedGamesLeadTheRecentListOfThirtyKeptAcrossARestartAndShownOnTheMineTab() {
        TestSupport.startBackend();
        MainActivity main = openHome();
        RecyclerView hot = find(((ViewGroup) main.findViewById(R.id.lyContentRecommend)).getChildAt(2), RecyclerView.class);
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        hot.getChildAt(0).performClick();
        assertEquals(1002, app.getRecentPlayGames().get(0).getGameId());
        // Thirty other launches push it out; the list keeps the thirty newest.
        for (int id = 1; id <= 30; id++) {
            Game game = new Game();
            game.setGameId(id);
            game.setGame(app.getRecentPlayGames().get(0).getGame());
            CommonUtils.startGame(main, -1, game);
        }
        assertEquals(30, app.getRecentPlayGames().size());
        // With the cap of thirty, id 1 is the oldest left, at the last index 29.
        assertEquals(1, app.getRecentPlayGames().get(29).getGameId());
        hot.getChildAt(0).performClick();
        hot.getChildAt(1).performClick();
        // Trace: 1002 enters and pushes id 1 out, 1003 enters and pushes id 2 out, then 1002 moves
        // to the front, giving 1002, 1003, 30 and so on.
        hot.getChildAt(0).performClick();
        // Played again, a game moves to the front instead of coming in twice.
        assertEquals(30, app.getRecentPlayGames().size());
        assertEquals(1002, app.getRecentPlayGames().get(0).getGameId());
        assertEquals(1003, app.getRecentPlayGames().get(1).getGameId());
        assertEquals(30, app.getRecentPlayGames().get(2).getGameId());

        // A restart reads the saved list; the mine tab shows it.
        app.getRecentPlayGames().clear();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.findViewById(R.id.radioButton4).performClick();
        RecyclerView recent = find(find(again.findViewById(R.id.lyContentMine), GLLayout_Recent_Vertical.class),
                RecyclerView.class);
        assertEquals(30, recent.getAdapter().getItemCount());
        // The recent list is laid out so its first row exists to read.
        recent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        recent.layout(0, 0, 1080, recent.getMeasuredHeight());
        assertEquals("水果连连看", ((TextView) recent.getChildAt(0).findViewById(R.id.appName)).getText().toString());
    }

    // ---- J2: the shell around the tabs ----

    private static HashMap<Integer, Long> rooms(long... idsAndValues) {
        // Arguments alternate room id and value; an odd count throws
        // ArrayIndexOutOfBoundsException on the missing value.
        HashMap<Integer, Long> map = new HashMap<>();
        for (int i = 0; i < idsAndValues.length; i += 2) {
            map.put((int) idsAndValues[i], idsAndValues[i + 1]);
        }
        return map;
    }

    private static void store(String key, HashMap<Integer, Long> map) {
        ChetRoomsIdMap bean = new ChetRoomsIdMap();
        bean.setRoomsIdMap(map);
        MMKV.defaultMMKV().encode(key, bean);
    }

    private static HashMap<Integer, Long> stored(String key) {
        ChetRoomsIdMap bean = MMKV.defaultMMKV().decodeParcelable(key, ChetRoomsIdMap.class);
        // A key never stored gives null, not an empty map.
        return bean == null ? null : bean.getRoomsIdMap();
    }

    @Test
    public void openingFetchesTheConfigLogsTheVisitorInAndSyncsTheChatRoomIds() {
        TestSupport.startBackend();
        // Seen before: room 1 (last message 5, notify only @) and room 99, which the server no longer has.
        store("ChetRoomsIdMap", rooms(1, 5, 99, 7));
        store("chetRoomsIdMap1", rooms(1, 2, 99, 1));
        open();

        // The default channel's config names TopOn, the platform already set up: it stays.
        TestSupport.waitFor(() -> MMKV.defaultMMKV().decodeInt("adPlateServer", -1) == FuseAdManager.PLATFORM_TOPON);
        assertEquals(FuseAdManager.PLATFORM_TOPON, FuseAdManager.platform);
        assertTrue(MMKV.defaultMMKV().decodeBool("insertAdOpen", false));
        assertTrue(MMKV.defaultMMKV().decodeBool("myLingHuaOpen", false));

        TestSupport.waitFor(() -> MMKV.defaultMMKV().decodeParcelable("userInfo", UserInfo.class) != null);
        assertEquals("游客8848", MMKV.defaultMMKV().decodeParcelable("userInfo", UserInfo.class).getNickName());
        // A positive app flag shows the visitor login finished.
        assertTrue(MyApplication.getAppFlag() > 0);

        // The server's rooms are 1, 2 and 3: room 99 goes, room 1 keeps its values, the new ones start at 0.
        TestSupport.waitFor(() -> stored("ChetRoomsIdMap").size() == 3);
        // Trace: room 1 keeps 5, room 99 is dropped, rooms 2 and 3 are added with 0; the second
        // map keeps room 1's 2 the same way.
        assertEquals(rooms(1, 5, 2, 0, 3, 0), stored("ChetRoomsIdMap"));
        assertEquals(rooms(1, 2, 2, 0, 3, 0), stored("chetRoomsIdMap1"));
    }

    @Test
    public void aChannelWhoseConfigNamesAnotherPlatformSwitchesTheAdSdkToIt() {
        TestSupport.startBackend();
        // The sub-channel is stored before open so the config request is made for it.
        MMKV.defaultMMKV().encode("subChannel", "g1001");
        open();
        TestSupport.waitFor(() -> FuseAdManager.platform == FuseAdManager.PLATFORM_LEMON);
        // The splash position id now comes from the switched platform's set.
        assertEquals("lemon_oc_splashAd", FuseAdManager.getInstance().posIds.getSplashAd());
        assertFalse(MMKV.defaultMMKV().decodeBool("insertAdOpen", true));
        assertFalse(MMKV.defaultMMKV().decodeBool("myLingHuaOpen", true));
    }

    @Test
    public void eachTabShowsOnlyItsOwnPageWhichIsBuiltOnce() {
        TestSupport.startBackend();
        MainActivity main = open();
        // The arrays line up by index: tabs[t] selects content[t], and pages[t] is the view whose
        // visibility is toggled, a scroll view for the mine and home tabs.
        int[] pages = {R.id.lyContentFind, R.id.lyContentGameForum, R.id.scrollViewMine, R.id.scrollViewRecommend};
        int[] tabs = {R.id.radioButton3, R.id.radioButton7, R.id.radioButton4, R.id.radioButton1};
        int[] content = {R.id.lyContentFind, R.id.lyContentGameForum, R.id.lyContentMine, R.id.lyContentRecommend};
        // Round 0 records each page's child count; round 1 requires the same count, which would
        // grow if a page were built again.
        int[] built = new int[4];
        for (int round = 0; round < 2; round++) {
            for (int t = 0; t < tabs.length; t++) {
                main.findViewById(tabs[t]).performClick();
                ViewGroup page = main.findViewById(content[t]);
                TestSupport.waitFor(() -> page.getChildCount() > 0);
                for (int p = 0; p < pages.length; p++) {
                    // Hidden pages are INVISIBLE rather than GONE, and only the selected one is
                    // VISIBLE.
                    assertEquals(p == t ? View.VISIBLE : View.INVISIBLE, main.findViewById(pages[p]).getVisibility());
                }
                if (round == 0) {
                    built[t] = page.getChildCount();
                } else {
                    assertEquals(built[t], page.getChildCount());
                }
            }
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        TestSupport.startBackend();
        MainActivity main = open();
        // The first Back only warns; no time passes before the second, so it falls within two
        // seconds and finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private static boolean reported(String ev, String ids) {
        // An event matches when its ev and ids fields both appear in the same logged report.
        return BackendServer.loggedReports().stream()
                .anyMatch(r -> r.contains("\"ev\":\"" + ev + "\"") && r.contains("\"ids\":\"" + ids + "\""));
    }

    @Test
    public void theHomePlatesInViewAndTheirGamesAreReportedAsSeenAndAgainAfterAScroll() {
        TestSupport.startBackend();
        MainActivity main = open();
        main.findViewById(R.id.radioButton1).performClick();
        ViewGroup home = main.findViewById(R.id.lyContentRecommend);
        TestSupport.waitFor(() -> home.getChildCount() > 1);
        // Idling lets the window lay out the plates so their on-screen share can be measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the window lays the plates out

        // Two seconds after loading: of the plates in the window, only the banner is on screen
        // enough, with the page it shows.
        TestSupport.waitFor(() -> reported("exp", "101,") && reported("exg", "1001,"));

        // Scrolled to the plates 103 and 104, which are reported once the scroll has stopped for two seconds.
        main.findViewById(R.id.scrollViewRecommend).scrollTo(0, home.getChildAt(3).getTop());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSupport.waitFor(() -> reported("exp", "103,104,"));
    }

    private static List<Dialog> retryDialogs() {
        // Only dialogs still showing and holding the error title count, so a dismissed one drops
        // out once its retry succeeds.
        List<Dialog> found = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ArrayList<View> title = new ArrayList<>();
            dialog.getWindow().getDecorView().findViewsWithText(title, "网络异常", View.FIND_VIEWS_WITH_TEXT);
            if (dialog.isShowing() && !title.isEmpty()) {
                found.add(dialog);
            }
        }
        return found;
    }

    private static void retry(Dialog dialog) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, "重试", View.FIND_VIEWS_WITH_TEXT);
        found.get(found.size() - 1).performClick(); // the button, after the message that names it
    }

    @Test
    public void aNetworkErrorOffersARetryThatLoadsTheTabOnceTheNetworkIsBack() {
        TestSupport.startBackend();
        // The server is stopped before open, so the first tab's requests fail and bring up a retry
        // dialog.
        BackendServer.stop();
        MainActivity main = open();
        TestSupport.waitFor(() -> retryDialogs().size() == 1); // the discover tab it opens on
        main.findViewById(R.id.radioButton1).performClick();
        TestSupport.waitFor(() -> retryDialogs().size() == 2); // then the home tab
        // Dialogs are listed in the order shown: index 0 for discover, index 1 for home.
        List<Dialog> dialogs = retryDialogs();

        TestSupport.startBackend();
        ViewGroup find = main.findViewById(R.id.lyContentFind);
        ViewGroup home = main.findViewById(R.id.lyContentRecommend);
        // Retrying the home dialog loads only the home tab; the discover page stays empty until
        // its own dialog is retried.
        retry(dialogs.get(1));
        TestSupport.waitFor(() -> home.getChildCount() > 1);
        assertEquals(0, find.getChildCount());
        retry(dialogs.get(0));
        TestSupport.waitFor(() -> find.getChildCount() > 0);
        // Both successful retries dismissed their dialogs.
        assertTrue(retryDialogs().isEmpty());
    }
}
