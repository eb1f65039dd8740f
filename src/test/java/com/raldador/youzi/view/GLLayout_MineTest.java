/*
 * Checks the mine tab that MainActivity builds, once with the local backend answering and once on
 * a later start with the backend stopped. The first case waits for the start-up config and visitor
 * login to reach MMKV. It then reads the user, the fan and follow counts and the tool grid, and
 * clicks tools and entries to see which activity each one queues. The second case writes flags to
 * MMKV directly and shows that a new MainActivity reuses the last counts and drops or badges tools
 * by those flags. openMine and tools are the shared helpers: one clicks the tab and returns its
 * GLLayout_Mine, the other lays out the grid and reads its titles.
 */
package com.raldador.youzi.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.TestSupport;
import com.raldador.youzi.activity.BagListActivity;
import com.raldador.youzi.activity.FansListActivity;
import com.raldador.youzi.activity.MainActivity;
import com.raldador.youzi.activity.UserRankActivity;
import com.raldador.youzi.bean.UserInfo;
import com.raldador.youzi.oc.R;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class GLLayout_MineTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** MainActivity started and its mine tab chosen as a user does. */
    private static GLLayout_Mine openMine(MainActivity main) {
        // After radioButton4 is clicked, the tab's view is the first child of lyContentMine.
        main.findViewById(R.id.radioButton4).performClick();
        return (GLLayout_Mine) ((ViewGroup) main.findViewById(R.id.lyContentMine)).getChildAt(0);
    }

    /** The tool grid laid out, and the titles of its tools. */
    private static List<String> tools(GLLayout_Mine mine) {
        RecyclerView tools = mine.findViewById(R.id.toolsRecycler);
        // Unbounded height lets every tool become a child, so the titles cover the whole grid
        // rather than what a screen would fit.
        tools.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tools.layout(0, 0, 1080, tools.getMeasuredHeight());
        List<String> titles = new ArrayList<>();
        // Titles are read in child order, which the cases compare against a fixed list.
        for (int i = 0; i < tools.getChildCount(); i++) {
            titles.add(((TextView) tools.getChildAt(i).findViewById(R.id.titleText)).getText().toString());
        }
        return titles;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabShowsTheUserAndCountsAndItsToolsAndEntriesOpenTheirPages() {
        TestSupport.startBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The start's config (offer wall on) and visitor login have come back.
        TestSupport.waitFor(() -> MMKV.defaultMMKV().decodeBool("myLingHuaOpen", false)
                && MMKV.defaultMMKV().decodeParcelable("userInfo", UserInfo.class) != null);
        GLLayout_Mine mine = openMine(main);
        // The counts arrive after the tab opens, so the test waits on the fans count before
        // reading the rest.
        TestSupport.waitFor(() -> "4".equals(text(mine, R.id.fansNum)));
        assertEquals("2", text(mine, R.id.followNum));
        assertEquals("游客8848", text(mine, R.id.userName));

        // Six tools while myLingHuaOpen is true; the second case shows the last one goes when it
        // is false.
        assertEquals(Arrays.asList("我的背包", "消息", "我的账户", "检测新版本", "排行榜", "赚零花钱"), tools(mine));
        RecyclerView tools = mine.findViewById(R.id.toolsRecycler);
        // Indices 0, 4 and 5 match the list above: the bag, the ranking and the last tool.
        tools.getChildAt(0).performClick();
        assertEquals(BagListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tools.getChildAt(4).performClick();
        assertEquals(UserRankActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        mine.findViewById(R.id.fansNum).performClick();
        assertEquals(FansListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The offer wall opens (the stand-in's toast) and its click is reported.
        tools.getChildAt(5).performClick();
        // The last tool shows the toast "AD"; its report goes out in the background, so the test
        // waits until the backend's report log holds an expo event carrying 1901000090000000.
        assertEquals("AD", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> BackendServer.loggedReports().stream()
                .anyMatch(r -> r.contains("\"ev\":\"expo\"") && r.contains("1901000090000000")));
    }

    @Test
    public void withoutTheServerTheTabShowsTheLastCountsAndFollowsItsFlags() {
        TestSupport.startBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only the config flag is awaited here; the fans count below still needs its own wait.
        TestSupport.waitFor(() -> MMKV.defaultMMKV().decodeBool("myLingHuaOpen", false));
        GLLayout_Mine mine = openMine(main);
        TestSupport.waitFor(() -> "4".equals(text(mine, R.id.fansNum)));

        // The next start has no server: the counts last seen, no offer wall, a new message's badge.
        BackendServer.stop();
        // Written straight to MMKV after the server stops, so the next start reads these values
        // and no fresh ones.
        MMKV.defaultMMKV().encode("myLingHuaOpen", false);
        MMKV.defaultMMKV().encode("hasNewMessage", true);
        // A second MainActivity built with no server; its tab shows the 4 and 2 that the first
        // start left behind.
        GLLayout_Mine again = openMine(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals("4", text(again, R.id.fansNum));
        assertEquals("2", text(again, R.id.followNum));
        // With myLingHuaOpen false the grid has five tools, without the last.
        assertEquals(Arrays.asList("我的背包", "消息", "我的账户", "检测新版本", "排行榜"), tools(again));
        RecyclerView tools = again.findViewById(R.id.toolsRecycler);
        // With hasNewMessage true, the isClickAward badge shows on the second tool and stays
        // hidden on the first.
        assertEquals(View.VISIBLE, tools.getChildAt(1).findViewById(R.id.isClickAward).getVisibility());
        assertEquals(View.GONE, tools.getChildAt(0).findViewById(R.id.isClickAward).getVisibility());
    }
}
