/*
 * Drives the app's first launch in Robolectric. The launcher activity shows a consent dialog whose
 * two clickable spans each start WebComActivity with a URL from CommonUtils and a title from
 * string resources. Agreeing lets the splash run until it starts MainActivity and finishes. The
 * backend server that TestSupport starts then feeds the discover tab, whose feed must hold the
 * head plus one page of videos. The server is stopped after each test, so the next test must start
 * its own.
 */
package com.raldador.youzi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.TestSupport;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.util.CommonUtils;
import com.raldador.youzi.view.GLLayout_Vertical_VideoList;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void tearDown() {
        // Runs after every test, failed ones included, so a server started in a test does not
        // outlive it.
        BackendServer.stop();
    }

    @Test
    public void firstRunAsksConsentThenCountsDownToTheHomeScreen() throws Exception {
        TestSupport.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        // The launcher is found through the manifest's launch intent rather than a class literal,
        // so the test follows whichever activity the package declares as its entry point.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        // First run: the consent dialog, whose two links open the agreement pages.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        TextView text = consent.findViewById(R.id.privacyPolicyTv);
        // Spans come back in text order, so links[0] must be the user agreement and links[1] the
        // privacy policy, matching the rows of pages.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[][] pages = {
                {CommonUtils.getUserAgreementUrl(app), app.getString(R.string.user_agreement)},
                {CommonUtils.getPrivacyPolicyUrl(app), app.getString(R.string.privacy_policy)}};
        // Each click is checked by taking the next started intent, so each link must start exactly
        // one activity, in this order.
        for (int i = 0; i < 2; i++) {
            links[i].onClick(text);
            Intent page = shadowOf(splash).getNextStartedActivity();
            assertEquals(WebComActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(pages[i][0], page.getStringExtra(WebComActivity.PageUrl));
            assertEquals(pages[i][1], page.getStringExtra(WebComActivity.PageTitle));
        }

        // Agreeing starts the splash: the channel's pre-game, then the count-down to MainActivity.
        consent.findViewById(R.id.agreePrivacyPolicyBt).performClick();
        // Moves the main looper's clock on in 500 ms steps until the splash has started something;
        // delayed count-down messages only run as looper time advances.
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        // getNextStartedActivity removes the intent peeked above; by then the splash must already
        // be finishing.
        Intent toMain = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // MainActivity opens on the discover tab: its plate's first page of videos from the backend
        // stand-in, under the plate's head.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        LinearLayout find = main.findViewById(R.id.lyContentFind);
        TestSupport.waitFor(() -> find.getChildCount() > 0);
        RecyclerView feed = find.findViewById(R.id.swipeRefreshLayout).findViewById(R.id.recyclerView);
        // One row precedes the videos, so a full first page gives pageSize + 1 items; a second
        // page or a missing head changes the count.
        assertEquals(1 + GLLayout_Vertical_VideoList.pageSize, feed.getAdapter().getItemCount());
    }
}
