package com.raldador.youzi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.GameTest;
import com.raldador.youzi.TestSupport;
import com.raldador.youzi.bean.Game;
import com.raldador.youzi.net.ApiClient;
import com.raldador.youzi.oc.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private static WebView webView(View root) {
        if (root instanceof WebView) {
            return (WebView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Launches a game from the GameTest screen and answers the intent it starts. */
    private static Intent launch(GameTest screen, String id, String version) {
        ((TextView) screen.findViewById(R.id.editText1)).setText(id);
        ((TextView) screen.findViewById(R.id.editText2)).setText(version);
        screen.findViewById(R.id.button1).performClick();
        TestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void theGamePageLoadsAndItsClosePanelOpensAnotherRecentGame() {
        TestSupport.startBackend();
        GameTest screen = Robolectric.buildActivity(GameTest.class).setup().get();
        launch(screen, "1002", "1");
        WebActivity page = Robolectric.buildActivity(WebActivity.class, launch(screen, "1003", "2")).setup().get();
        assertEquals(ApiClient.baseUrl + "gc/1003/index.html",
                shadowOf(webView(page.getWindow().getDecorView())).getLastLoadedUrl());

        // Back opens the close panel with the other recent game; a tap opens it in place of this one.
        page.onBackPressed();
        View panel = page.findViewById(R.id.closeUI);
        assertEquals(View.VISIBLE, panel.getVisibility());
        RecyclerView others = panel.findViewById(R.id.recyclerView);
        others.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        others.layout(0, 0, 1080, others.getMeasuredHeight());
        assertEquals(1, others.getChildCount());
        assertEquals("水果连连看", ((TextView) others.getChildAt(0).findViewById(R.id.appName)).getText().toString());
        others.getChildAt(0).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(1002, ((Game) next.getSerializableExtra("game")).getGameId());
        assertEquals(1003, next.getIntExtra("fromGameId", 0));
        assertTrue(page.isFinishing());
    }
}
