package com.raldador.youzi.activity;

import static org.junit.Assert.assertEquals;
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
public class AwardAreaActivityTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /**
     * Reads the text of the TextView with that id inside a row or a whole window.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row at the adapter position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // Scrolling comes first because a RecyclerView only holds view holders for laid-out
        // positions; an off-screen position would return null.
        list.scrollToPosition(position);
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Details load asynchronously. The state field starts out showing the lbl_state string, so
     * once it differs the response has been bound.
     */
    private static AwardDetailsActivity openDetails(Intent intent) {
        AwardDetailsActivity details = Robolectric.buildActivity(AwardDetailsActivity.class, intent).setup().get();
        String placeholder = details.getString(R.string.lbl_state);
        TestSupport.waitFor(() -> !text(details.getWindow().getDecorView(), R.id.state).equals(placeholder));
        return details;
    }

    @Test
    public void pastResultsShowTheirBadgesAndAWonActivityOpensItsDetails() {
        TestSupport.startBackend();
        AwardAreaActivity area = Robolectric.buildActivity(AwardAreaActivity.class).setup().get();
        RecyclerView list = area.findViewById(R.id.recyclerView);
        // Two rows appear once the current activities arrive.
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        assertEquals("第13期 游戏机大奖", text(list.getChildAt(0), R.id.stage));
        assertEquals("进行中", text(list.getChildAt(0), R.id.state));
        assertEquals("未开始", text(list.getChildAt(1), R.id.state));

        area.findViewById(R.id.btbefore).performClick();
        // Waits until the first row's title changes, which shows the past list has replaced the
        // current one.
        TestSupport.waitFor(() -> text(list.getChildAt(0), R.id.stage).equals("第12期 现金红包"));
        assertEquals("未中奖", text(list.getChildAt(0), R.id.state));
        assertEquals("已中奖", text(list.getChildAt(1), R.id.state));
        list.getChildAt(1).findViewById(R.id.details).performClick();
        Intent toDetails = shadowOf(area).getNextStartedActivity();
        // The second past row, marked as won, carries actId 11.
        assertEquals(11, toDetails.getIntExtra("actId", 0));

        AwardDetailsActivity details = openDetails(toDetails);
        assertEquals("第11期 手机大奖", text(details.getWindow().getDecorView(), R.id.stage));
        assertEquals("已中奖", text(details.getWindow().getDecorView(), R.id.award_status));
        assertEquals("共3份奖品，3人中奖", text(details.getWindow().getDecorView(), R.id.price_number));
        RecyclerView tickets = details.findViewById(R.id.recyclerView);
        assertEquals(2, tickets.getAdapter().getItemCount());
        // Row 1 is a losing ticket, so its link below is INVISIBLE: hidden but still taking its
        // space.
        assertEquals("未中奖", text(row(tickets, 1), R.id.get_time));
        assertEquals(View.INVISIBLE, row(tickets, 1).findViewById(R.id.look_details).getVisibility());
        View won = row(tickets, 0);
        assertEquals("110003", text(won, R.id.card_number));
        assertEquals("二等奖", text(won, R.id.get_time));
        assertEquals("蓝牙耳机", text(won, R.id.get_type));
        // The no-ticket tip stays GONE because this activity has tickets.
        assertEquals(View.GONE, details.findViewById(R.id.tip_no_ticket).getVisibility());
        // A winning ticket's link leads to the backpack.
        won.findViewById(R.id.look_details).performClick();
        assertEquals(BagListActivity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void runningActivityListsTicketsWithTheirSourceAndOneNotStartedShowsTheTip() {
        TestSupport.startBackend();
        AwardDetailsActivity running = openDetails(new Intent().putExtra("actId", 13));
        assertEquals("待开奖", text(running.getWindow().getDecorView(), R.id.award_status));
        View ticket = row(running.findViewById(R.id.recyclerView), 0);
        assertEquals("130012", text(ticket, R.id.card_number));
        assertEquals("抽奖", text(ticket, R.id.get_type));
        assertEquals(View.GONE, ticket.findViewById(R.id.look_details).getVisibility());
        // For this running activity the prize count line is GONE, and its ticket link above is
        // GONE as well.
        assertEquals(View.GONE, running.findViewById(R.id.price_number).getVisibility());

        // actId 14 has not started: the not-started marker and the no-ticket tip both show.
        AwardDetailsActivity notStarted = openDetails(new Intent().putExtra("actId", 14));
        assertEquals("未开始", text(notStarted.getWindow().getDecorView(), R.id.state));
        assertEquals(View.VISIBLE, notStarted.findViewById(R.id.not_start).getVisibility());
        assertEquals(View.VISIBLE, notStarted.findViewById(R.id.tip_no_ticket).getVisibility());
        assertEquals("活动尚未开奖", text(notStarted.getWindow().getDecorView(), R.id.tip_no_ticket));
    }
}
