package com.raldador.youzi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.MyApplication;
import com.raldador.youzi.TestSupport;
import com.raldador.youzi.bean.Game;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.util.CommonUtils;
import com.raldador.youzi.view.GLLayout_Recent_Vertical;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** The first view of the type under root, depth first. */
    private static <T extends View> T find(View root, Class<T> type) {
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

    /** MainActivity with its home tab chosen as a user does, the plates loaded and laid out. */
    private static MainActivity openHome() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radioButton1).performClick();
        ViewGroup home = main.findViewById(R.id.lyContentRecommend);
        TestSupport.waitFor(() -> home.getChildCount() > 1);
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

        // The search entry, then one view per plate of the stand-in, in its order (style 778 has no games).
        List<String> views = new ArrayList<>();
        for (int i = 0; i < home.getChildCount(); i++) {
            views.add(home.getChildAt(i).getClass().getSimpleName());
        }
        assertEquals(Arrays.asList("GLLayout_SearchClassify", "GLLayout_Banner", "GLLayout_Gongge_6_Big",
                "GLLayout_Horizontal_One_Big", "GLLayout_SingleLine_5_Small", "GLLayout_Gongge_8_Small",
                "GLLayout_Horizontal_Video", "GLLayout_Gongge4_Big", "GLLayout_Vertical_List_Fixed",
                "GLLayout_BannerAD"), views);
        // Each plate shows its first indexNum entries (an ad slot among them in 6_Big and 4_Big).
        assertEquals(5, find(home.getChildAt(1), Banner.class).getRealCount());
        int[] shown = {6, 5, 5, 8, 4, 4, 6};
        for (int i = 0; i < shown.length; i++) {
            RecyclerView games = find(home.getChildAt(i + 2), RecyclerView.class);
            assertEquals(views.get(i + 2), shown[i], games.getAdapter().getItemCount());
        }

        // A tap on a game launches it and reports the plate and the game; the ad slot launches nothing.
        RecyclerView hot = find(home.getChildAt(2), RecyclerView.class);
        hot.getChildAt(5).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        View first = hot.getChildAt(0);
        assertEquals("水果连连看", ((TextView) first.findViewById(R.id.appName)).getText().toString());
        first.performClick();
        Intent launch = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(1002, ((Game) launch.getSerializableExtra("game")).getGameId());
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
        assertEquals(1, app.getRecentPlayGames().get(29).getGameId());
        hot.getChildAt(0).performClick();
        hot.getChildAt(1).performClick();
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
        recent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        recent.layout(0, 0, 1080, recent.getMeasuredHeight());
        assertEquals("水果连连看", ((TextView) recent.getChildAt(0).findViewById(R.id.appName)).getText().toString());
    }
}
