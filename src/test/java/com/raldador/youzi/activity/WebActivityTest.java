/*
 * Walks a game page end to end. GameTest turns the id and version typed into its fields into the
 * intent that starts WebActivity, which loads the game's index.html under ApiClient.baseUrl. The
 * page fills its left matrix from the backend with banner, float, in-screen and ranking plates, in
 * that order. Back shows a close panel. A game tapped there, or on the float banner, starts with
 * fromGameId set to the current game. The backend server is stopped after each test.
 */
package com.raldador.youzi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.GameTest;
import com.raldador.youzi.TestSupport;
import com.raldador.youzi.bean.Game;
import com.raldador.youzi.net.ApiClient;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.view.GLLayout_Ranking;
import com.raldador.youzi.view.GLLayout_RecMatrix_Banner;
import com.raldador.youzi.view.GLLayout_RecMatrix_Float;
import com.raldador.youzi.view.GLLayout_RecMatrix_InScreen;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /**
     * Depth-first search for the first WebView under root, taking children in index order, and
     * null if there is none; the test needs no view id for the page's WebView.
     */
    private static WebView webView(View root) {
        if (root instanceof WebView) {
            return (WebView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Launches a game from the GameTest screen and answers the intent it starts. */
    private static Intent launch(GameTest screen, String id, String version) {
        ((TextView) screen.findViewById(R.id.editText1)).setText(id);
        ((TextView) screen.findViewById(R.id.editText2)).setText(version);
        screen.findViewById(R.id.button1).performClick();
        // The click may start its activity only after a backend round trip, so the helper polls
        // until an intent is queued before it takes it.
        TestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void theGamePageShowsItsMatchingPlatesAndOpensAGameFromThem() {
        TestSupport.startBackend();
        GameTest screen = Robolectric.buildActivity(GameTest.class).setup().get();
        // launch consumes the intent GameTest queued; building WebActivity from it is what loads
        // the page.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, launch(screen, "1003", "2")).setup().get();
        assertEquals(ApiClient.baseUrl + "gc/1003/index.html",
                shadowOf(webView(page.getWindow().getDecorView())).getLastLoadedUrl());

        // The plates matching the game: banner, float and in-screen above the ranking in the left
        // matrix, the back plate in the close panel.
        ViewGroup leftMatrix = page.findViewById(R.id.lyContentLeftMatrix);
        // Plates arrive asynchronously, so children are read by index only once the matrix has
        // any; the four instanceof checks then fix their order.
        TestSupport.waitFor(() -> leftMatrix.getChildCount() > 0);
        assertTrue(leftMatrix.getChildAt(0) instanceof GLLayout_RecMatrix_Banner);
        assertTrue(leftMatrix.getChildAt(1) instanceof GLLayout_RecMatrix_Float);
        assertTrue(leftMatrix.getChildAt(2) instanceof GLLayout_RecMatrix_InScreen);
        assertTrue(leftMatrix.getChildAt(3) instanceof GLLayout_Ranking);
        // A tab of the ranking shows its plate, and the scroll back to the top ends quietly.
        TabLayout tabs = leftMatrix.getChildAt(3).findViewById(R.id.tabLayout);
        // Selects the last tab. Three seconds of looper time let the tab switch and its scroll run
        // before the selection is read back.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(tabs.getTabCount() - 1, tabs.getSelectedTabPosition());

        // Back opens the close panel; a tap on a game there opens it, from this one.
        page.onBackPressed();
        View panel = page.findViewById(R.id.closeUI);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("甜品物语", ((TextView) panel.findViewById(R.id.app1Name)).getText().toString());
        panel.findViewById(R.id.app1PlayButton).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        // The next game travels as a serialized Game extra. fromGameId must be 1003, the id typed
        // into GameTest; 0 is only the default if that extra were missing.
        assertEquals(1005, ((Game) next.getSerializableExtra("game")).getGameId());
        assertEquals(1003, next.getIntExtra("fromGameId", 0));
        assertTrue(page.isFinishing());

        // The float view, behind the "more games" switch, shows a game per page; a tap on its icon
        // opens that game, from this one.
        ((CompoundButton) page.findViewById(R.id.recMatrixSwitch)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        Banner<?, ?> banner = leftMatrix.getChildAt(1).findViewById(R.id.gameBanner);
        // ViewPager2 holds its pages in an internal RecyclerView as its first child, which is
        // where the page view holders live.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        View shown = pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView;
        // A width above zero shows that the page holder is laid out, not just created.
        assertTrue(shown.getWidth() > 0);
        shown.findViewById(R.id.appIcon).performClick();
        // getCurrentItem is a position in the banner's adapter; getRealPosition maps it to an
        // index into the data, so the compared game is the one on the shown page.
        Game shownGame = (Game) banner.getAdapter().getData(banner.getAdapter().getRealPosition(banner.getCurrentItem()));
        next = shadowOf(page).getNextStartedActivity();
        assertEquals(shownGame.getGameId(), ((Game) next.getSerializableExtra("game")).getGameId());
        assertEquals(1003, next.getIntExtra("fromGameId", 0));
    }
}
