/*
 * Opens WebComActivity with the privacy policy URL and title that the first-run consent link
 * passes. The title bar must show that title, the activity's webView must have loaded exactly that
 * URL, and the back button must finish the screen. No backend is started, because only the last
 * URL handed to the shadow WebView is read.
 */
package com.raldador.youzi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.raldador.youzi.oc.R;
import com.raldador.youzi.util.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebComActivityTest {

    @Test
    public void showsThePageOfTheUrlUnderItsTitleUntilBack() {
        // As the first-run consent's link opens it.
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, WebComActivity.class);
        intent.putExtra(WebComActivity.PageUrl, CommonUtils.getPrivacyPolicyUrl(app));
        intent.putExtra(WebComActivity.PageTitle, app.getString(R.string.privacy_policy));
        WebComActivity page = Robolectric.buildActivity(WebComActivity.class, intent).setup().get();

        assertEquals(app.getString(R.string.privacy_policy), ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        // Reads the activity's webView field directly; the Robolectric shadow records the URL
        // passed to it without fetching anything.
        assertEquals(CommonUtils.getPrivacyPolicyUrl(app), shadowOf(page.webView).getLastLoadedUrl());
        page.findViewById(R.id.btBack).performClick();
        // isFinishing turns true as soon as finish is called, before any lifecycle step runs.
        assertTrue(page.isFinishing());
    }
}
