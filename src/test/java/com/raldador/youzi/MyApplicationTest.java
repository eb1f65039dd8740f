package com.raldador.youzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.TopOnStandIn;
import com.raldador.youzi.activity.ForegroundAdActivity;
import com.raldador.youzi.activity.MainActivity;
import com.raldador.youzi.analysissdk.FuseAdManager;
import com.raldador.youzi.oc.R;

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
public class MyApplicationTest {

    @After
    public void tearDown() {
        BackendServer.stop();
        MyApplication.backgroundTime = 0; // as in a new process: the tests share the class
    }

    /** MainActivity as SplashActivity leaves the app: the ad SDK set up for the stored platform. */
    private static ActivityController<MainActivity> openMain(Application app) {
        // The backend, the phone-state permission and the ad SDK are all in place before setup, so
        // MainActivity starts with them ready.
        TestSupport.startBackend();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        FuseAdManager.getInstance().initAdSdk(app);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static long reports(String ev) {
        // Counts logged report bodies whose JSON carries the given ev. For ev "out", a body must
        // contain "ev":"out".
        return BackendServer.loggedReports().stream().filter(r -> r.contains("\"ev\":\"" + ev + "\"")).count();
    }

    /** As if the app went to the background that many seconds ago (the app reads the wall clock). */
    private static void away(long seconds) {
        // away(181) sets the time to 181 000 ms before now.
        MyApplication.backgroundTime = System.currentTimeMillis() - seconds * 1000;
    }

    @Test
    public void backAfterMoreThanThreeMinutesAwayTheForegroundAdShowsAndClosesItself() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = openMain(app);
        main.pause().stop();
        away(181);
        // The return is noticed on restart and resume, so the ad intent is already queued when
        // this call returns.
        main.restart().resume();

        Intent ad = shadowOf(app).getNextStartedActivity();
        assertEquals(ForegroundAdActivity.class.getName(), ad.getComponent().getClassName());
        ForegroundAdActivity screen = Robolectric.buildActivity(ForegroundAdActivity.class, ad).setup().get();
        // Idling lets the ad load and add its view to the splash container.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.mSplashContainer)).getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TopOnStandIn.SHOW_MILLIS));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void eachStayIsReportedWithItsOnlineSecondsAndThreeMinutesAwayBringsNoAd() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = openMain(app);
        // The first stay's "in" report is sent asynchronously.
        TestSupport.waitFor(() -> reports("in") == 1);

        // In the app for 90 s.
        ((MyApplication) app).onlineStartTime = System.currentTimeMillis() - 90_000;
        // Stopping the activity ends the stay. Its "out" report should carry dr 90, from
        // onlineStartTime set 90 000 ms back.
        main.pause().stop();
        TestSupport.waitFor(() -> reports("out") == 1);
        assertTrue(BackendServer.loggedReports().stream()
                .anyMatch(r -> r.contains("\"ev\":\"out\"") && r.contains("\"dr\":90")));

        // Back after exactly three minutes: a new stay, no ad.
        away(180);
        main.restart().resume();
        // Exactly 180 s is not more than three minutes, so no activity is queued.
        assertNull(shadowOf(app).getNextStartedActivity());
        TestSupport.waitFor(() -> reports("in") == 2);
    }
}
