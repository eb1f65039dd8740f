/*
 * Drives the daily sign-in screen through the automatic sign-in reward, turning the calendar
 * reminder on, the rewarded video, and turning the reminder off; a second test covers refused
 * calendar permissions. setUp starts the backend and initialises the ad SDK through FuseAdManager
 * before any SignActivity is built. tearDown destroys the activity held in controller, so each
 * test assigns it. Reward dialogs are found by their reason text among every dialog shown so far,
 * not just the latest. Calendar rows are faked in the content resolver, and permission results are
 * passed to onRequestPermissionsResult by hand.
 */
package com.raldador.youzi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.TopOnStandIn;
import com.raldador.youzi.TestSupport;
import com.raldador.youzi.analysissdk.FuseAdManager;
import com.raldador.youzi.oc.R;
import com.tencent.mmkv.MMKV;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    /**
     * This application's content resolver and permission shadow are the ones the screen under test
     * uses.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each test assigns this, so tearDown destroys the same instance the test built.
     */
    private ActivityController<SignActivity> controller;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        // As SplashActivity does before any screen shows an ad.
        FuseAdManager.getInstance().initAdSdk(app);
    }

    @After
    public void tearDown() {
        // A destroyed screen leaves the app-wide RxBus.
        controller.destroy();
        BackendServer.stop();
    }

    /** The TaskManager currency dialog shown with this reason, or null. */
    private static Dialog currencyDialog(String reason) {
        // getShownDialogs holds every dialog shown so far, including dismissed ones. Matching by
        // reason finds a given reward's dialog even after later dialogs have opened.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(R.id.getCurrencyReason);
            // A dialog without the reason view yields null here and is skipped.
            if (text != null && reason.equals(text.getText().toString())) {
                return dialog;
            }
        }
        // Null lets callers wait for a dialog to appear, or assert that it never did.
        return null;
    }

    private static String count(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.getCurrencyCount)).getText().toString();
    }

    /**
     * Searches depth-first for the first TextView whose text equals label exactly, in child order.
     */
    private static View button(ViewGroup root, String label) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof TextView && label.equals(((TextView) child).getText().toString())) {
                return child;
            }
            // A matching subtree is searched twice, once to test it and once to return the match;
            // the result is the same view both times.
            if (child instanceof ViewGroup && button((ViewGroup) child, label) != null) {
                return button((ViewGroup) child, label);
            }
        }
        return null;
    }

    /**
     * There is one result per requested permission, matching the two-entry request that this test
     * answers.
     */
    private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};

    @Test
    public void signsInThenTurnsOnTheReminderAndWatchesTheVideoForMore() throws InterruptedException {
        // The device has one calendar.
        RoboCursor calendars = new RoboCursor();
        // One _ID column with a single row, 1L, gives the screen exactly one calendar to write
        // into.
        calendars.setColumnNames(Collections.singletonList(CalendarContract.Calendars._ID));
        calendars.setResults(new Object[][]{{1L}});
        // Queries on the Calendars content URI now return this cursor.
        shadowOf(app.getContentResolver()).setCursor(CalendarContract.Calendars.CONTENT_URI, calendars);
        controller = Robolectric.buildActivity(SignActivity.class).setup();
        SignActivity sign = controller.get();
        TextView completeBtn = sign.findViewById(R.id.completeBtn);
        View calendarView = sign.findViewById(R.id.calendarView);

        // Today's sign-in is the fourth slot: its prize in the dialog and on the screen.
        TestSupport.waitFor(() -> currencyDialog("签到奖励") != null);
        // The fourth slot's prize, +25, appears both in the dialog and on the screen.
        assertEquals("+25", count(currencyDialog("签到奖励")));
        assertEquals("+25", ((TextView) sign.findViewById(R.id.singCurrencyCount)).getText().toString());
        assertEquals("今日已签", ((TextView) sign.findViewById(R.id.prizeDay4)).getText().toString());
        assertEquals("打开签到提醒+30红包币", completeBtn.getText().toString());

        // The reminder asks for the calendar permissions, then writes the event and pays the once task.
        completeBtn.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(sign).getLastRequestedPermission();
        // 201 is the request code SignActivity used, and the same code is passed back below.
        assertEquals(201, request.requestCode);
        // Robolectric does not answer the request itself. The test grants the permissions and then
        // calls onRequestPermissionsResult directly.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        sign.onRequestPermissionsResult(201, request.requestedPermissions, GRANTED);
        TestSupport.waitFor(() -> currencyDialog("开启签到提醒") != null);
        assertEquals("+30", count(currencyDialog("开启签到提醒")));
        assertTrue(calendarView.isSelected());
        // The event title is the app label wrapped in 【】. The same string is later expected as the
        // delete's selection argument.
        String title = "【" + app.getString(app.getApplicationInfo().labelRes) + "】";
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().stream().anyMatch(insert ->
                insert.getUri().equals(CalendarContract.Events.CONTENT_URI)
                        && title.equals(insert.getContentValues().getAsString(CalendarContract.Events.TITLE))));

        // The next once task is the video; closing it pays the extra reward.
        assertEquals("看视频再领20红包币", completeBtn.getText().toString());
        completeBtn.performClick();
        // Idling the main looper for SHOW_MILLIS plus one second lets the shown video run out, so
        // its close is delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TopOnStandIn.SHOW_MILLIS + 1000));
        TestSupport.waitFor(() -> currencyDialog("观看广告视频") != null);
        assertEquals("+20", count(currencyDialog("观看广告视频")));
        // With both once tasks paid, the button only reads "好的".
        assertEquals("好的", completeBtn.getText().toString());

        // Turning the reminder off is confirmed first, then the event is deleted. Taps on the
        // reminder within a second of the last are ignored.
        Thread.sleep(1000);
        // The sleep just before this puts a full second of real time between the last reminder tap
        // and this one.
        calendarView.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog's button is found by its label, "关闭".
        button((ViewGroup) confirm.getWindow().getDecorView(), "关闭").performClick();
        assertEquals("签到提醒已关闭", ShadowToast.getTextOfLatestToast());
        assertFalse(calendarView.isSelected());
        // The default of true means only a stored false passes.
        assertFalse(MMKV.defaultMMKV().decodeBool("hasOpenCalendar", true));
        ShadowContentResolver.DeleteStatement delete = shadowOf(app.getContentResolver()).getDeleteStatements().get(0);
        assertEquals(CalendarContract.Events.CONTENT_URI, delete.getUri());
        // The event is deleted by its title, which is the first selection argument.
        assertEquals(title, delete.getSelectionArgs()[0]);
    }

    @Test
    public void deniedCalendarPermissionsTurnNothingOn() {
        // No calendar cursor is registered here, since the denied path never writes an event.
        controller = Robolectric.buildActivity(SignActivity.class).setup();
        SignActivity sign = controller.get();
        TestSupport.waitFor(() -> currencyDialog("签到奖励") != null);
        sign.findViewById(R.id.completeBtn).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(sign).getLastRequestedPermission();
        // The request code comes from the recorded request rather than the literal 201.
        sign.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        TestSupport.waitFor(() -> true);
        assertEquals("请开启权限", ShadowToast.getTextOfLatestToast());
        assertFalse(sign.findViewById(R.id.calendarView).isSelected());
        assertNull(currencyDialog("开启签到提醒"));
        // The button text is unchanged, so the reminder task is still on offer.
        assertEquals("打开签到提醒+30红包币", ((TextView) sign.findViewById(R.id.completeBtn)).getText().toString());
    }
}
