/*
 * Covers the fans list's follow and unfollow paths and their link to a pending follow task. The
 * first test seeds a cached task list in MMKV, unfollows then refollows a fan, and reads the
 * backend's request log to show that only the follow is followed by a task claim. The second
 * checks which fans show the followed group, confirms an unfollow through its dialog, and follows
 * a player on PlayerInfoActivity. It then feeds that page's result back into FansListActivity so
 * the row flips. Rows are read through bound view holders, so each step waits until the needed
 * position is laid out.
 */
package com.raldador.youzi.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.raldador.youzi.TestSupport;
import com.raldador.youzi.bean.TaskInfo;
import com.raldador.youzi.oc.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.tencent.mmkv.MMKV;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FansListActivityTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private static View row(RecyclerView list, int position) {
        // Holders exist only for laid-out positions; a position not yet bound gives a null holder
        // and a NullPointerException here, which is why the waits check the holder first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void confirmUnfollow() {
        ArrayList<View> confirm = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(confirm, "确认", View.FIND_VIEWS_WITH_TEXT);
        // The confirm dialog's question text also contains the searched word and comes first, so
        // the last match is taken as the button.
        confirm.get(confirm.size() - 1).performClick();
    }

    /** With the follow task pending, following claims its reward; unfollowing claims none. */
    @Test
    public void onlyAFollowClaimsThePendingFollowTaskReward() {
        TestSupport.startBackend();
        // The cached task list is seeded, stamped with the current time, so the activity reads a
        // pending task from storage; the JSON nests taskVos twice to match TaskInfo's shape.
        MMKV.defaultMMKV().encode("TaskInfo3", new Gson().fromJson(
                "{\"tasks\":[{\"taskVos\":[{\"taskVos\":[{\"type\":13,\"step\":0,\"number\":1}]}]}]}", TaskInfo.class));
        MMKV.defaultMMKV().encode("getTaskTime", System.currentTimeMillis());
        FansListActivity fans = Robolectric.buildActivity(FansListActivity.class).setup().get();
        RecyclerView list = fans.findViewById(R.id.fansRecycler);
        // Four items and a holder at position 3 means every row is bound before any is clicked.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4 && list.findViewHolderForAdapterPosition(3) != null);

        row(list, 2).findViewById(R.id.alreadyFollowText).performClick();
        confirmUnfollow();
        // After the unfollow, row 2 is rebound and may briefly have no holder, so the wait checks
        // the holder before reading the view's visibility.
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(2) != null
                && row(list, 2).findViewById(R.id.followEachOther).getVisibility() == View.VISIBLE);
        row(list, 2).findViewById(R.id.followEachOther).performClick();
        // The claim is sent after the follow, so the test waits until the request log holds a
        // task/receive line.
        TestSupport.waitFor(() -> BackendServer.requests().stream().anyMatch(r -> r.contains("task/receive")));

        // The unfollow sends no claim; the follow after it sends one.
        assertEquals(List.of("fans/click", "fans/click", "task/receive"), BackendServer.requests().stream()
                .map(r -> r.replaceAll("^\\w+ /?([^?]*).*", "$1"))
                .filter(path -> path.equals("fans/click") || path.equals("task/receive")).collect(Collectors.toList()));
    }

    @Test
    public void unfollowsAfterConfirmingAndFollowsBackFromThePlayerPage() {
        TestSupport.startBackend();
        FansListActivity fans = Robolectric.buildActivity(FansListActivity.class).setup().get();
        RecyclerView list = fans.findViewById(R.id.fansRecycler);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4 && list.findViewHolderForAdapterPosition(3) != null);
        // names binds every position afresh, so all four are read even if fewer are laid out.
        assertEquals(Arrays.asList("快乐的小熊", "风一样的少年", "跑酷小王子", "猫咪店长"), FollowListActivityTest.names(list));
        // Only the fan followed back shows the "followed" group.
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.alreadyFollowText).getVisibility());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.followEachOther).getVisibility());
        // Row 0 shows the follow-back group because that fan is not followed yet, which makes it
        // the one the player page follows later.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.followEachOther).getVisibility());

        // Unfollowing asks first.
        row(list, 2).findViewById(R.id.alreadyFollowText).performClick();
        ArrayList<View> confirm = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(confirm, "确认", View.FIND_VIEWS_WITH_TEXT);
        // The first match is the dialog's question, which confirms the unfollow asks before
        // acting.
        assertEquals("确认不再关注？", ((android.widget.TextView) confirm.get(0)).getText().toString());
        confirm.get(confirm.size() - 1).performClick();
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(2) != null
                && row(list, 2).findViewById(R.id.followEachOther).getVisibility() == View.VISIBLE);

        // Following on the player's page comes back as a result that flips the fan's row.
        row(list, 0).performClick();
        Intent toPlayer = shadowOf(fans).getNextStartedActivity();
        PlayerInfoActivity player = Robolectric.buildActivity(PlayerInfoActivity.class, toPlayer).setup().get();
        TestSupport.waitFor(() -> player.findViewById(R.id.btFocus).getVisibility() == View.VISIBLE);
        player.findViewById(R.id.btFocus).performClick();
        TestSupport.waitFor(() -> player.findViewById(R.id.btCancelFocus).getVisibility() == View.VISIBLE);
        player.findViewById(R.id.btBack).performClick();
        // Leaving the player page sets a result naming which player changed, so the list can
        // update one row.
        assertEquals("p01", shadowOf(player).getResultIntent().getStringExtra("playerId"));
        // receiveResult delivers the player page's result to FansListActivity as onActivityResult
        // would, keyed on the same Intent that started it.
        shadowOf(fans).receiveResult(toPlayer, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.alreadyFollowText).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.followEachOther).getVisibility());
    }
}
