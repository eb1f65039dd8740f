package com.raldador.youzi.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.TestSupport;
import com.raldador.youzi.activity.MainActivity;
import com.raldador.youzi.analysissdk.FuseAdManager;
import com.raldador.youzi.oc.R;

import com.tencent.mmkv.MMKV;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class GLLayout_Vertical_VideoListTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void discoverFeedPlaysTheVideoInViewStopsOnTheBroadcastShowsFeedAdsAndPagesIn() {
        TestSupport.startBackend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // MainActivity opens on the discover tab: the header row and the first ten videos.
        ViewGroup find = main.findViewById(R.id.lyContentFind);
        TestSupport.waitFor(() -> find.getChildCount() > 0);
        GLLayout_Vertical_VideoList feed = (GLLayout_Vertical_VideoList) find.getChildAt(0);
        RecyclerView list = feed.recyclerView;
        assertEquals(11, list.getAdapter().getItemCount());

        // Scrolled up, the header goes and the first video fully in view plays.
        list.fling(0, 3000);
        idle(3000);
        TestSupport.waitFor(() -> {
            idle(200);
            return feed.playingPosition > 0;
        });
        idle(3000); // the exposure check after the scroll stops plays it again
        int playing = feed.playingPosition;
        GLLayout_Vertical_VideoList.VideoAdapter.VideoViewHolder holder =
                (GLLayout_Vertical_VideoList.VideoAdapter.VideoViewHolder) list.findViewHolderForAdapterPosition(playing);
        assertTrue(holder.videoPlayer.isPlaying());
        assertTrue(holder.videoPlayer.getUrl().matches("http://cdn\\.video\\.example/video/video_5\\d+\\.mp4"));

        // The broadcast MainActivity sends when it leaves the tab stops it.
        main.sendBroadcast(new Intent("com.raldador.youzi.action.StopVerticalVideoPlay"));
        idle(100);
        assertEquals(-1, feed.playingPosition);
        assertFalse(holder.videoPlayer.isPlaying());

        // Video 510 is a feed-ad slot (item 10): FuseAdManager.loadFlowAd fills its card once the
        // ad SDK is set up, as the splash does before MainActivity:
        MMKV.defaultMMKV().encode("adPlateServer", FuseAdManager.PLATFORM_TOPON);
        FuseAdManager.getInstance().loadPlatformConfig();
        FuseAdManager.getInstance().initAdSdk(main.getApplication());
        list.scrollToPosition(10);
        idle(100);
        GLLayout_Vertical_VideoList.VideoAdapter.AdFlowViewHolder ad =
                (GLLayout_Vertical_VideoList.VideoAdapter.AdFlowViewHolder) list.findViewHolderForAdapterPosition(10);
        TestSupport.waitFor(() -> ad.adContainer.getChildCount() > 0);

        // At the bottom the next page is appended: ten rows inserted after the eleven.
        int[] inserted = new int[2];
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] = positionStart;
                inserted[1] = itemCount;
            }
        });
        list.fling(0, 20000);
        idle(3000);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 21);
        assertArrayEquals(new int[] {11, 10}, inserted);
    }
}
