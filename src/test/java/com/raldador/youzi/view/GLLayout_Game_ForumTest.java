/*
 * Exercises the home screen's game forum tab against the local backend. Each case opens the tab
 * through openForum, which returns only once the first page of posts is loaded. The case then
 * drives the UI, building each screen MainActivity starts (PostActivity, UserRankActivity,
 * ChatDetailActivity) by hand from the queued intent, since Robolectric records started activities
 * without launching them. The cases cover writing and commenting on a post, following top players
 * and opening the ranking, resorting posts and answering interactions, paging in on scroll, and
 * the chat room list filled by ChetRoomsInfoService. The fields carry the activity, its controller
 * and the post list from openForum into the assertions.
 */
package com.raldador.youzi.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.TestSupport;
import com.raldador.youzi.activity.ChatDetailActivity;
import com.raldador.youzi.activity.MainActivity;
import com.raldador.youzi.activity.PostActivity;
import com.raldador.youzi.activity.UserRankActivity;
import com.raldador.youzi.bean.ChetRoomsInfo;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.service.ChetRoomsInfoService;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class GLLayout_Game_ForumTest {

    /**
     * Kept so a new intent can be delivered to the same live activity when a written post returns
     * to the home screen.
     */
    private ActivityController<MainActivity> mainController;
    private MainActivity main;
    private RecyclerView posts;

    /**
     * Stops the backend that openForum started, after each case whether it passed or not.
     */
    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** The home screen's forum tab, its first page of posts loaded from the stand-in. */
    private void openForum() {
        TestSupport.startBackend();
        // Granted already: the home screen asks for no phone permission, whose request would
        // come before the screens that these cases wait for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // setup() runs the activity through create, start, resume and visible, so its start-up
        // requests are already sent before the tab is chosen.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        // Clicking radioButton7 brings up the tab that holds lyContentGameForum.
        main.findViewById(R.id.radioButton7).performClick();
        ViewGroup square = main.findViewById(R.id.lyContentGameForum).findViewById(R.id.squareLayout);
        // The post list is reached as the first child of squareLayout, not by an id.
        posts = (RecyclerView) square.getChildAt(0);
        // Returns only once the adapter has rows, so every case starts from a loaded first page.
        TestSupport.waitFor(() -> posts.getAdapter().getItemCount() > 0);
    }

    /** The row as the list shows it, laid out on a tall screen. */
    private View row(int position) {
        // A 1080 by 4000 pixel layout leaves room for the rows the cases read, so
        // findViewHolderForAdapterPosition returns a holder for them rather than null.
        posts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        posts.layout(0, 0, 1080, 4000);
        return posts.findViewHolderForAdapterPosition(position).itemView;
    }

    private String rowText(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    @Test
    public void writeAPostThenCommentOnItFromTheForum() {
        openForum();
        // The first page, latest reply first.
        assertEquals(10, posts.getAdapter().getItemCount());
        assertEquals("猫咪餐厅的新菜谱", rowText(0, R.id.postTitle));

        // Write a post: it comes back to the home screen and tops the square.
        main.findViewById(R.id.writePostBtn).performClick();
        // Robolectric only records this intent; the writer screen is built from it by hand on the
        // next line.
        Intent write = shadowOf(main).getNextStartedActivity();
        PostActivity writer = Robolectric.buildActivity(PostActivity.class, write).setup().get();
        ((EditText) writer.findViewById(R.id.replyContent)).setText("今晚一起开黑");
        writer.findViewById(R.id.send).performClick();
        // Sending waits for the backend, after which the writer starts the home screen again with
        // an intent.
        TestSupport.waitFor(() -> shadowOf(writer).peekNextStartedActivity() != null);
        // newIntent hands that intent to the existing MainActivity, which puts the new post first;
        // the count goes from 10 to 11.
        mainController.newIntent(shadowOf(writer).getNextStartedActivity());
        assertEquals(11, posts.getAdapter().getItemCount());
        assertEquals("今晚一起开黑", rowText(0, R.id.postContent));

        // Open it and comment: the forum row shows the new comment count on return.
        row(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        PostActivity post = Robolectric.buildActivity(PostActivity.class, detail).setup().get();
        RecyclerView comments = post.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> comments.getAdapter().getItemCount() == 1);
        ((EditText) post.findViewById(R.id.replyContent)).setText("我来了");
        post.findViewById(R.id.send).performClick();
        TestSupport.waitFor(() -> comments.getAdapter().getItemCount() == 2);
        assertEquals("评论(1)", ((TextView) post.findViewById(R.id.tvTitle)).getText().toString());
        // The result is not delivered by itself here, so receiveResult passes the detail screen's
        // result code and intent to MainActivity, which then refreshes the row's counts.
        post.finish();
        shadowOf(main).receiveResult(detail, shadowOf(post).getResultCode(), shadowOf(post).getResultIntent());
        assertEquals("赞 0  评论 1", rowText(0, R.id.postCounts));
    }

    @Test
    public void topPlayersCanBeFollowedAndUnfollowedAndTheFullRankingOpens() {
        openForum();
        ViewGroup header = main.findViewById(R.id.lyContentGameForum).findViewById(R.id.appbar);
        // The header shows the top players; the first one's name comes from the backend.
        assertEquals("一笔画高手", ((TextView) header.findViewById(R.id.firstUserName)).getText().toString());
        View follow = header.findViewById(R.id.followFirst);
        View following = header.findViewById(R.id.alreadyFollowFirst);
        assertEquals(View.VISIBLE, follow.getVisibility());
        // Following goes through the backend, so the test waits for the two views to swap rather
        // than asserting right after the click.
        follow.performClick();
        TestSupport.waitFor(() -> following.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, follow.getVisibility());
        following.performClick();
        TestSupport.waitFor(() -> follow.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, following.getVisibility());

        // The full ranking: every player by points, the user's own place on top.
        header.findViewById(R.id.btMore).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(UserRankActivity.class.getName(), more.getComponent().getClassName());
        UserRankActivity rank = Robolectric.buildActivity(UserRankActivity.class, more).setup().get();
        RecyclerView rows = rank.findViewById(R.id.rankRecyclerView);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        // 13 rows in the full ranking; the info layout shows the user's own place, 10.
        assertEquals(13, rows.getAdapter().getItemCount());
        assertEquals("10", ((TextView) rank.findViewById(R.id.infoLayout).findViewById(R.id.rankNum)).getText().toString());
    }

    @Test
    public void postsResortAndTheUserSeesAndAnswersInteractionsOnOwnPosts() {
        openForum();
        // Sorted by likes (recommended), the most liked post comes first.
        main.findViewById(R.id.lyContentGameForum).findViewById(R.id.appbar).findViewById(R.id.postSort).performClick();
        // The sort menu is a PopupWindow, and Robolectric's application shadow keeps the latest
        // one shown.
        PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sort.getContentView().findViewById(R.id.newRecommend).performClick();
        // The order changes only when the re-sorted page comes back, so the test waits for the new
        // first title.
        TestSupport.waitFor(() -> rowText(0, R.id.postTitle).equals("求组队一起玩"));

        // Interactions: the likes and comments others left on the user's posts, newest first.
        main.findViewById(R.id.lyContentGameForum).findViewById(R.id.appbar).findViewById(R.id.interaction).performClick();
        // The interaction button in the header comes first; then clicking interactionTitle in the
        // main layout starts PostActivity with the interactions list.
        main.findViewById(R.id.interactionTitle).performClick();
        PostActivity interactions = Robolectric.buildActivity(PostActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView events = interactions.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> events.getAdapter().getItemCount() > 0);
        // 8 likes and comments that others left on the user's posts.
        assertEquals(8, events.getAdapter().getItemCount());
        events.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        events.layout(0, 0, 1080, 4000);
        View first = events.findViewHolderForAdapterPosition(0).itemView;
        // Only the end of the first child's text is compared, so whatever comes before it is not
        // fixed by the test.
        assertTrue(((TextView) ((ViewGroup) first).getChildAt(0)).getText().toString()
                .endsWith("猫咪店长 赞了你的帖子《周末有活动吗》"));

        // The row opens the post, where a like counts once.
        first.performClick();
        // The interactions screen queues the post's intent on itself, not on MainActivity.
        PostActivity post = Robolectric.buildActivity(PostActivity.class,
                shadowOf(interactions).getNextStartedActivity()).setup().get();
        RecyclerView rows = post.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        // Row 0 is the post; its second child is the like label.
        TextView like = (TextView) ((ViewGroup) rows.findViewHolderForAdapterPosition(0).itemView).getChildAt(1);
        assertEquals("赞 3", like.getText().toString());
        like.performClick();
        // One click raises 3 to 4 and switches to the liked label once the backend answers.
        TestSupport.waitFor(() -> like.getText().toString().equals("已赞 4"));
    }

    @Test
    public void scrollingToTheEndOfTheSquareLoadsTheNextPage() {
        openForum();
        assertEquals(10, posts.getAdapter().getItemCount());
        // A long fling reaches the end of the list; idling the main looper for 3 s lets the scroll
        // settle and the next-page request go out.
        posts.fling(0, 20000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The next page: the last 4 of the stand-in's 14 posts.
        TestSupport.waitFor(() -> posts.getAdapter().getItemCount() == 14);
    }

    @Test
    public void theChatRoomTabListsTheSyncedRoomsAndEachOpensItsRoom() {
        openForum();
        // The sync MainActivity starts on resume, run as the system would.
        Robolectric.buildService(ChetRoomsInfoService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        // The tab's rows come from the rooms the service run above synced; the test waits until
        // there are three.
        main.findViewById(R.id.chatRoomTab).performClick();
        ViewGroup rooms = main.findViewById(R.id.chatRoomLayout);
        TestSupport.waitFor(() -> rooms.getChildCount() == 3);
        // Nothing read yet: every message in room 1 is unread.
        assertEquals("休闲游戏交流  未读 26", ((TextView) rooms.getChildAt(0)).getText().toString());
        // Each row's click queues an intent carrying its room as the ChatRootsBean parcelable; the
        // chat screen built from it is titled with that room's name, and the row's text starts
        // with the same name.
        for (int i = 0; i < 3; i++) {
            rooms.getChildAt(i).performClick();
            Intent open = shadowOf(main).getNextStartedActivity();
            ChetRoomsInfo.ChatRootsBean room = open.getParcelableExtra("ChatRootsBean");
            ChatDetailActivity chat = Robolectric.buildActivity(ChatDetailActivity.class, open).setup().get();
            assertEquals(room.getName(), ((TextView) chat.findViewById(R.id.tvTitle)).getText().toString());
            assertTrue(((TextView) rooms.getChildAt(i)).getText().toString().startsWith(room.getName()));
        }
    }
}
