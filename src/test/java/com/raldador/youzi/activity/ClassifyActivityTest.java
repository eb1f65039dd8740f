/*
 * Drives the category flow end to end under Robolectric. A MainActivity is built against the
 * backend from TestSupport.startBackend, and a search-and-category header is attached to its
 * recommend container. A tap on the first category yields the Intent that builds ClassifyActivity.
 * The test then checks the first page of ten games, the paged load that brings the count to
 * twelve, a tab switch that reloads the list and retitles the screen, and a play button whose
 * Intent carries the Game to WebActivity; each step waits on TestSupport.waitFor because the loads
 * finish asynchronously.
 */
package com.raldador.youzi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.TestSupport;
import com.raldador.youzi.bean.Game;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.view.GLLayout_SearchClassify;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ClassifyActivityTest {

    @After
    public void tearDown() {
        // Stopping the server after every test keeps one test's requests and stored orders from
        // carrying into the next.
        BackendServer.stop();
    }

    @Test
    public void aTappedCategoryOpensAtThatCategoryAndItsGamesPageIn() {
        TestSupport.startBackend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // The search-and-categories header, as MainActivity.addSearchView puts it atop the recommend tab.
        GLLayout_SearchClassify header = new GLLayout_SearchClassify(main);
        ((ViewGroup) main.findViewById(R.id.lyContentRecommend)).addView(header);
        RecyclerView strip = header.findViewById(R.id.classifyRecyclerView);
        // The strip fills only after the categories arrive, and waiting for a laid-out child as
        // well as an adapter ensures findViewHolderForAdapterPosition(0) below returns a holder
        // instead of null.
        TestSupport.waitFor(() -> strip.getAdapter() != null && strip.getChildCount() > 0);
        assertEquals(5, strip.getAdapter().getItemCount());

        // Tapping the first category ("休闲", twelve games) opens ClassifyActivity there.
        shadowOf(main).clearNextStartedActivities();
        strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.classifyName).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ClassifyActivity.class.getName(), open.getComponent().getClassName());
        // Robolectric only records started activities, so the captured Intent is replayed into a
        // freshly built ClassifyActivity to see what the real launch would show.
        ClassifyActivity classify = Robolectric.buildActivity(ClassifyActivity.class, open).setup().get();
        assertEquals("休闲", ((TextView) classify.findViewById(R.id.title)).getText().toString());
        ViewGroup tabs = classify.findViewById(R.id.tabLayout);
        // One tab per category, five like the strip; tab 0 is selected because the tapped category
        // sat at position 0.
        assertEquals(5, tabs.getChildCount());
        assertTrue(tabs.getChildAt(0).isSelected());

        // A page of ten, then the last two at the bottom of the list.
        RecyclerView list = classify.findViewById(R.id.recyclerViewClass);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The fling carries the list to its end so it asks for the next page; idling the main
        // looper for three seconds lets the scroll and any posted callbacks run before the wait
        // for twelve items.
        list.fling(0, 20000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 12);
        // With all twelve loaded, the load-more footer is hidden rather than left showing a
        // spinner for a page that has no games.
        assertEquals(View.GONE, classify.findViewById(R.id.loadMoreLayout).getVisibility());

        // Another tab lists that category's games ("跑酷": three), and a game launches.
        tabs.getChildAt(4).performClick();
        // Clicking tab 4 reuses the same RecyclerView, so the wait is for its adapter to drop from
        // twelve to this category's three.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("跑酷", ((TextView) classify.findViewById(R.id.title)).getText().toString());
        // Idling lets the list lay out the new rows so that position 0 has a holder on the next
        // line.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.appPlayButton).performClick();
        // The launch is read from the ClassifyActivity's shadow, not MainActivity's, because the
        // row belongs to the classify screen.
        Intent launch = shadowOf(classify).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("地铁酷跑", ((Game) launch.getSerializableExtra("game")).getGame().getName());
    }
}
