/*
 * Drives the message list screen under Robolectric against the BackendServer that TestSupport
 * starts. It checks row titles, the unread marker and where a tap leads. A single test walks one
 * sequence: open the list, tap a plain message into MessageDetailsActivity, tap the debris message
 * into DebrisActivity, then open the list again. The second visit depends on what the first left
 * behind, so the steps cannot be reordered.
 */
package com.raldador.youzi.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.TestSupport;
import com.raldador.youzi.oc.R;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    @After
    public void tearDown() {
        // JUnit runs this even when the test fails, so a started server never carries over into
        // the next test.
        BackendServer.stop();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so
     * callers wait for the holder first; otherwise this throws NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The view found under id must be a TextView, or the cast throws.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void opensATextMessageAndADebrisMessageAndKeepsTheListAcrossVisits() {
        TestSupport.startBackend();
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.messageRecyclerView);
        // Both conditions are needed because the adapter can report twelve items before
        // RecyclerView has bound the rows; row(list, 3) would then hit a null holder.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 12 && list.findViewHolderForAdapterPosition(3) != null);
        // Newest first: 12 (link), 11 (debris), 10 (activity), 9 (text), all unread.
        assertEquals("获得碎片", text(row(list, 1), R.id.titleText));
        // In the newest-first order, position 3 is message 9: 12, 11, 10, 9.
        assertEquals("系统通知 9", text(row(list, 3), R.id.titleText));
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.isNewMessage).getVisibility());

        row(list, 3).performClick();
        // getNextStartedActivity pops the intent recorded by the click. Passing it on gives the
        // details screen the same extras the list sent.
        Intent toDetails = shadowOf(messages).getNextStartedActivity();
        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, toDetails).setup().get();
        assertEquals("系统通知 9", text(details.getWindow().getDecorView(), R.id.tvCashOutResult));
        // The marker hides on the list row itself, not only on the details screen.
        assertEquals(View.GONE, row(list, 3).findViewById(R.id.isNewMessage).getVisibility());

        row(list, 1).performClick();
        Intent toDebris = shadowOf(messages).getNextStartedActivity();
        // The debris message opens DebrisActivity, not the details screen.
        assertEquals(DebrisActivity.class.getName(), toDebris.getComponent().getClassName());
        DebrisActivity debris = Robolectric.buildActivity(DebrisActivity.class, toDebris).setup().get();
        // "2/5" appears only after the debris screen's own load, hence the wait.
        TestSupport.waitFor(() -> text(debris.getWindow().getDecorView(), R.id.debrisNumText).equals("2/5"));

        // The next visit asks only for messages after the newest id: nothing doubles, read stays read.
        // (The answer clears the new-message flag.)
        MMKV.defaultMMKV().encode("hasNewMessage", true);
        // This is a new activity instance, so its rows come from what the first visit kept plus
        // the request for newer messages.
        MessageListActivity again = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        RecyclerView listAgain = again.findViewById(R.id.messageRecyclerView);
        // The default of true means an absent key does not end the wait; only a stored false does.
        TestSupport.waitFor(() -> !MMKV.defaultMMKV().decodeBool("hasNewMessage", true)
                && listAgain.findViewHolderForAdapterPosition(3) != null);
        // Still twelve: no message was appended a second time.
        assertEquals(12, listAgain.getAdapter().getItemCount());
        assertEquals(View.GONE, row(listAgain, 3).findViewById(R.id.isNewMessage).getVisibility());
        // Row 2, message 10, was never opened, so it keeps its marker while row 3 stays read.
        assertEquals(View.VISIBLE, row(listAgain, 2).findViewById(R.id.isNewMessage).getVisibility());
    }
}
