package com.raldador.youzi.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.TestSupport;
import com.raldador.youzi.bean.Game;
import com.raldador.youzi.oc.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private static RecyclerView results(SearchActivity activity) {
        return activity.findViewById(R.id.resultRecyclerView);
    }

    private static void search(SearchActivity activity, String keyword) {
        ((EditText) activity.findViewById(R.id.searchContentEdit)).setText(keyword);
        activity.findViewById(R.id.searchText).performClick();
    }

    /** Flings the result list to its end; the list comes to rest (idle) at the bottom. */
    private static void scrollToBottom(SearchActivity activity) {
        results(activity).fling(0, 20000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static SearchActivity open() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ViewGroup hot = activity.findViewById(R.id.hotSearchLayout);
        TestSupport.waitFor(() -> hot.getChildCount() > 0);
        return activity;
    }

    @Test
    public void hotSearchesKeywordSearchWithPagingHistoryChipsAndALaunch() {
        SearchActivity activity = open();
        // The stand-in's hot-search plate: six chips and the same six in the recommendation grid.
        ViewGroup hot = activity.findViewById(R.id.hotSearchLayout);
        assertEquals(6, hot.getChildCount());
        assertEquals("开心消消乐园", ((TextView) hot.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals(6, ((RecyclerView) activity.findViewById(R.id.recommendRecyclerView)).getAdapter().getItemCount());

        // An empty keyword is refused before any request.
        search(activity, "  ");
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.beforeSearchGroup).getVisibility());

        // "休闲" is the category of twelve games: a page of ten, then the last two.
        search(activity, "休闲");
        RecyclerView list = results(activity);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(View.VISIBLE, list.getVisibility());
        scrollToBottom(activity);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 12);

        // Back to the history; the chip runs the search again.
        activity.onBackPressed();
        ViewGroup history = activity.findViewById(R.id.historyLayout);
        assertEquals(1, history.getChildCount());
        TextView chip = history.getChildAt(0).findViewById(R.id.tv_content);
        assertEquals("休闲", chip.getText().toString());
        chip.performClick();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10 && list.getVisibility() == View.VISIBLE);

        // A result launches its game.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.itemContentLayout).performClick();
        Intent launch = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(((TextView) row.findViewById(R.id.appName)).getText().toString(),
                ((Game) launch.getSerializableExtra("game")).getGame().getName());
    }

    @Test
    public void fewOrNoHitsShowTheRecommendationsAndHistoryKeepsTheEightNewest() {
        SearchActivity activity = open();
        RecyclerView list = results(activity);
        search(activity, "象棋");
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recommendGroup).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.nullResultGroup).getVisibility());
        search(activity, "无此游戏");
        TestSupport.waitFor(() -> activity.findViewById(R.id.nullResultGroup).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recommendGroup).getVisibility());

        // Eight are kept, newest first; a repeated keyword moves to the front. They outlive the screen.
        for (String keyword : new String[] {"a", "b", "c", "d", "e", "f", "g", "象棋"}) {
            search(activity, keyword);
        }
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup history = open().findViewById(R.id.historyLayout);
        assertEquals(8, history.getChildCount());
        assertEquals("象棋", ((TextView) history.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("a", ((TextView) history.getChildAt(7).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void aFailedOrEmptyPageHidesTheIndicatorAndPagingGoesOn() {
        SearchActivity activity = open();
        RecyclerView list = results(activity);
        View indicator = activity.findViewById(R.id.findBottomLayout);
        search(activity, "休闲");
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);

        // The server is gone: the page fails, the indicator goes, and the same page is asked again.
        BackendServer.stop();
        scrollToBottom(activity);
        TestSupport.waitFor(() -> indicator.getVisibility() == View.GONE);
        TestSupport.startBackend();
        scrollToBottom(activity);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 12);

        // The page counter is shared by every search screen: another one has paged on, so this
        // one's next page comes back empty. The indicator goes and paging is not stuck.
        SearchActivity other = open();
        search(other, "休闲");
        TestSupport.waitFor(() -> results(other).getAdapter().getItemCount() == 10);
        search(activity, "休闲");
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        scrollToBottom(other);
        TestSupport.waitFor(() -> results(other).getAdapter().getItemCount() == 12);
        scrollToBottom(activity);
        TestSupport.waitFor(() -> SearchActivity.pageNum == 1 && indicator.getVisibility() == View.GONE);
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
