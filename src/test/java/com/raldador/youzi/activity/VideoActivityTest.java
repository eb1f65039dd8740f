/*
 * Opens VideoActivity with the intent a chat preview builds and checks three things: the player is
 * already playing once setup returns, with the load spinner gone; a tap on the player's first
 * child finishes the screen; and driving the controller through pause, stop and destroy leaves the
 * player stopped.
 */
package com.raldador.youzi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.raldador.youzi.oc.R;
import com.yc.video.player.VideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Test
    public void aChatVideoPlaysAndATapClosesIt() {
        // The intent ChatDetailAdapter.previewVideo puts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class);
        intent.putExtra("videoUrl", "files/video/chat_1.mp4");
        intent.setAction("youzi.action.view.OnLineVideo");
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        VideoActivity activity = controller.get();
        VideoPlayer<?> player = activity.findViewById(R.id.videoPlayer);
        assertTrue(player.isPlaying());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBarVideoLoad).getVisibility());

        // The tap goes to the child at index 0 rather than to a view found by id, so the player's
        // tappable surface must stay first among its children.
        player.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
        // Finishing alone runs no lifecycle callbacks here; the controller drives pause, stop and
        // destroy so that the player's state after destruction can be checked.
        controller.pause().stop().destroy();
        assertFalse(player.isPlaying());
    }
}
