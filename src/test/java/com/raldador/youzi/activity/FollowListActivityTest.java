/*
 * Tests FollowListActivity's followed and recommended lists and its path to a player's page. names
 * binds a fresh holder for every adapter position to read all the user names, and
 * FansListActivityTest reuses it. The test pages the recommended list with the change button,
 * follows a recommended player, and checks the toast and row state. It then opens that player's
 * page, sees the follow reflected and launches a game, and reopens the list to show the follow was
 * kept by the backend.
 */
package com.raldador.youzi.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.TestSupport;
import com.raldador.youzi.bean.Game;
import com.raldador.youzi.oc.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FollowListActivityTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** The names the list's rows show, each row bound afresh (a list may show fewer on screen). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static List<String> names(RecyclerView list) {
        // Raw types let one helper serve any adapter regardless of its holder type; an empty
        // adapter yields an empty list.
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A holder is created and bound per position instead of reading laid-out children, so
            // rows off screen are counted too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(R.id.userName)).getText().toString());
        }
        return names;
    }

    @Test
    public void followsARecommendedPlayerAndOpensTheirPageToPlayTheirGame() {
        TestSupport.startBackend();
        FollowListActivity follows = Robolectric.buildActivity(FollowListActivity.class).setup().get();
        RecyclerView followed = follows.findViewById(R.id.fansRecycler);
        RecyclerView recommended = follows.findViewById(R.id.recommendRecycler);
        // Two lists load separately; both counts are awaited before reading either.
        TestSupport.waitFor(() -> followed.getAdapter().getItemCount() == 2 && recommended.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("消消乐达人", "跑酷小王子"), names(followed));
        // The players not followed yet, three a page; "change" turns to the next page.
        assertEquals(Arrays.asList("一笔画高手", "赛车手老王", "甜品师小雅"), names(recommended));
        follows.findViewById(R.id.change).performClick();
        // The change button rebinds the recommended list, so the wait is for position 0 to be laid
        // out again before reading it.
        TestSupport.waitFor(() -> recommended.findViewHolderForAdapterPosition(0) != null);
        assertEquals(Arrays.asList("夜猫子", "弓箭手阿杰", "猫咪店长"), names(recommended));

        View row = recommended.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.follow).performClick();
        // The follow succeeds asynchronously; the row's followed marker turning visible signals
        // the reply, after which the toast is read.
        TestSupport.waitFor(() -> row.findViewById(R.id.alreadyFollow).getVisibility() == View.VISIBLE);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        // The player's page: followed now, with the games they played; one launches.
        row.performClick();
        Intent toPlayer = shadowOf(follows).getNextStartedActivity();
        assertEquals(PlayerInfoActivity.class.getName(), toPlayer.getComponent().getClassName());
        // The recorded Intent is replayed into a new PlayerInfoActivity for the player just
        // followed.
        PlayerInfoActivity player = Robolectric.buildActivity(PlayerInfoActivity.class, toPlayer).setup().get();
        RecyclerView games = player.findViewById(R.id.playerGamesRecycler);
        // Three games must be loaded and position 0 laid out before its play button can be
        // clicked.
        TestSupport.waitFor(() -> games.getAdapter().getItemCount() == 3 && games.findViewHolderForAdapterPosition(0) != null);
        assertEquals("夜猫子", ((TextView) player.findViewById(R.id.playerName)).getText().toString());
        // The cancel button shows and the follow button hides, so the page reads the follow state
        // made moments ago.
        assertEquals(View.VISIBLE, player.findViewById(R.id.btCancelFocus).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.btFocus).getVisibility());
        games.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.appPlayButton).performClick();
        Intent toGame = shadowOf(player).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), toGame.getComponent().getClassName());
        assertEquals(1017, ((Game) toGame.getSerializableExtra("game")).getGameId());

        // The stand-in keeps the follow: the list opened again holds three.
        FollowListActivity again = Robolectric.buildActivity(FollowListActivity.class).setup().get();
        RecyclerView followedAgain = again.findViewById(R.id.fansRecycler);
        TestSupport.waitFor(() -> followedAgain.getAdapter().getItemCount() == 3);
        // The newly followed player is listed after the two followed earlier.
        assertEquals(Arrays.asList("消消乐达人", "跑酷小王子", "夜猫子"), names(followedAgain));
    }
}
