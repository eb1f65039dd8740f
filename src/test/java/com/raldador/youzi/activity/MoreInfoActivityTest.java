/*
 * Follows the path from a home-page plate's "more" button to MoreInfoActivity and checks the
 * exposure reports sent once that page is visible. MainActivity is built with READ_PHONE_STATE
 * granted, the recommend tab is selected, and the fifth plate is picked. The intent that the click
 * records is handed to MoreInfoActivity, whose title and list must match the plate. Reports are
 * read from BackendServer.loggedReports, so the server must keep running until both awaited
 * reports arrive.
 */
package com.raldador.youzi.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.TestSupport;
import com.raldador.youzi.oc.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MoreInfoActivityTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void moreOfAHomePlateListsAllItsGamesAndReportsThoseOnScreen() {
        TestSupport.startBackend();
        // The permission is granted before MainActivity is built, so its setup already finds it
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radioButton1).performClick();
        ViewGroup home = main.findViewById(R.id.lyContentRecommend);
        // More than one child only shows that plates have arrived. getChildAt(4) relies on the
        // backend's plate order.
        TestSupport.waitFor(() -> home.getChildCount() > 1);
        // 大家都在玩 (plate 104) shows 5 of its 6 games, so it offers "more".
        View plate = home.getChildAt(4);
        assertEquals("大家都在玩", ((TextView) plate.findViewById(R.id.plateName)).getText().toString());
        plate.findViewById(R.id.btMore).performClick();

        MoreInfoActivity page = Robolectric.buildActivity(MoreInfoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("大家都在玩", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The page lists all six games, while the plate showed five.
        assertEquals(6, list.getAdapter().getItemCount());
        // getChildAt(0) is the first laid-out row, which is position 0 right after setup.
        assertEquals("球球大冒险", ((TextView) list.getChildAt(0).findViewById(R.id.appName)).getText().toString());
        // The plate and the games on the screen are reported.
        TestSupport.waitFor(() -> BackendServer.loggedReports().stream()
                .anyMatch(r -> r.contains("\"ev\":\"exp\"") && r.contains("\"ids\":\"104,\"")));
        // The plate report must be exactly "104," up to the closing quote, so it carries a single
        // id. The game report is matched only on its leading "1012,", so the ids after it may
        // vary.
        TestSupport.waitFor(() -> BackendServer.loggedReports().stream()
                .anyMatch(r -> r.contains("\"ev\":\"exg\"") && r.contains("\"ids\":\"1012,")));
    }
}
