package com.raldador.youzi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.TestSupport;
import com.raldador.youzi.oc.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BagListActivityTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** The row at the adapter position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // Scrolls first, since only laid-out positions have a view holder; the wait runs layout on
        // the main looper.
        list.scrollToPosition(position);
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void backpackGridOpensTheDetailsWithUsedUnusedExpiredAndReceivedItems() {
        TestSupport.startBackend();
        BagListActivity bag = Robolectric.buildActivity(BagListActivity.class).setup().get();
        RecyclerView grid = bag.findViewById(R.id.recyclerView);
        // Three cells appear once the backpack response is bound.
        TestSupport.waitFor(() -> grid.getChildCount() == 3);
        assertEquals("免广告券 ×2", text(grid.getChildAt(0), R.id.award_name));
        assertEquals(View.GONE, bag.findViewById(R.id.noContentTip).getVisibility());
        grid.getChildAt(2).findViewById(R.id.appContentLayout).performClick();
        Intent toDetails = shadowOf(bag).getNextStartedActivity();
        assertEquals(BagListDetailsActivity.class.getName(), toDetails.getComponent().getClassName());
        // The grid finishes itself when it opens the details.
        assertTrue(bag.isFinishing());

        // Newest first: a used card, unused ones, a received gift, and a card past the server's time.
        BagListDetailsActivity details = Robolectric.buildActivity(BagListDetailsActivity.class, toDetails).setup().get();
        assertEquals("背包详情", text(details.getWindow().getDecorView(), R.id.tvTitle));
        RecyclerView list = details.findViewById(R.id.recyclerView);
        // The adapter is only set once the details response has arrived.
        TestSupport.waitFor(() -> list.getAdapter() != null);
        assertEquals(6, list.getAdapter().getItemCount());
        // Expected state text for each of the six rows, in adapter order.
        String[] states = {"已使用", "未使用", "未使用", "未使用", "已领取", "已过期"};
        for (int k = 0; k < states.length; k++) {
            assertEquals(states[k], text(row(list, k), R.id.state));
        }
        // The overlay shows on the used row 0 but not on the unused row 1.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.award_foreground).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.award_foreground).getVisibility());
        // A received row shows a receipt time, while the expired row 5 shows an expiry time.
        assertTrue(text(row(list, 4), R.id.award_term).startsWith("领取时间："));
        assertTrue(text(row(list, 5), R.id.award_term).startsWith("过期时间："));
        assertEquals(View.GONE, details.findViewById(R.id.noContentTip).getVisibility());
    }
}
