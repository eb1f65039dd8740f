package com.raldador.youzi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.raldador.youzi.activity.WebActivity;
import com.raldador.youzi.bean.Game;
import com.raldador.youzi.oc.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class GameTestTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /**
     * Sends a key down and a key up for each code, as a keyboard would. This makes the field's own
     * input filtering apply, which setText would bypass.
     */
    private static void type(TextView field, int... keys) {
        for (int key : keys) {
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
    }

    @Test
    public void aGameByIdAndVersionLaunchesAndAWrongOneIsSaid() {
        TestSupport.startBackend();
        GameTest screen = Robolectric.buildActivity(GameTest.class).setup().get();
        TextView id = screen.findViewById(R.id.editText1);
        TextView version = screen.findViewById(R.id.editText2);
        // Both fields are still empty, so the screen asks for input.
        screen.findViewById(R.id.button1).performClick();
        assertEquals("请输入游戏ID和版本号", ShadowToast.getTextOfLatestToast());

        // The fields take digits only, which the screen reads as numbers.
        type(id, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_X, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_2);
        type(version, KeyEvent.KEYCODE_2);
        // KEYCODE_X was dropped by the field, leaving 1002.
        assertEquals("1002", id.getText().toString());
        screen.findViewById(R.id.button1).performClick();
        // The lookup answers on a background thread, so the main looper is run until the launch
        // intent is queued.
        TestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent launch = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), launch.getComponent().getClassName());
        Game game = (Game) launch.getSerializableExtra("game");
        assertEquals(1002, game.getGameId());
        assertEquals("水果连连看", game.getGame().getName());

        // Game 1002 has no version 3.
        version.setText("3");
        screen.findViewById(R.id.button1).performClick();
        TestSupport.waitFor(() -> "游戏Id或版本号错误".equals(ShadowToast.getTextOfLatestToast()));

        // A number too large for an int is asked for again instead of crashing the screen.
        version.setText("99999999999");
        screen.findViewById(R.id.button1).performClick();
        // Checked right after the click with no wait: the previous toast was the wrong-id message,
        // so this one must come from the input check.
        assertEquals("请输入游戏ID和版本号", ShadowToast.getTextOfLatestToast());
    }
}
