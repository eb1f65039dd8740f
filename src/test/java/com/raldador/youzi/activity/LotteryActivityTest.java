/*
 * Checks the lottery screen's JavaScript bridge and its dialogs. callFromPage reaches the object
 * the page registers as "admanager" through Robolectric's WebView shadow and calls a named method
 * on a separate thread, as a WebView would. Answers back to the page are read as the last
 * javascript: URL the WebView loaded. One test draws a ticket, checks its dialog, the record list
 * and the award button; the other shows no draw is made before the draw count is known and an
 * error once three draws are spent.
 */
package com.raldador.youzi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Handler;
import android.os.HandlerThread;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.TestSupport;
import com.raldador.youzi.api.ApiException;
import com.raldador.youzi.oc.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LotteryActivityTest {

    /**
     * Created on first use in a test and quit in tearDown; JUnit makes a new instance per test, so
     * each test gets its own thread.
     */
    private HandlerThread bridge;

    @After
    public void tearDown() {
        BackendServer.stop();
        if (bridge != null) {
            bridge.quitSafely();
        }
    }

    /** Calls the page's bridge method as WebView does: on its own JavaBridge thread. */
    private void callFromPage(LotteryActivity lottery, String method) throws Exception {
        if (bridge == null) {
            bridge = new HandlerThread("JavaBridge");
            bridge.start();
        }
        // The shadow keeps the objects passed to addJavascriptInterface, so the test reaches the
        // same instance the page would call.
        Object admanager = shadowOf((android.webkit.WebView) lottery.webView.getView()).getJavascriptInterface("admanager");
        CountDownLatch done = new CountDownLatch(1);
        Throwable[] failure = new Throwable[1];
        // Posting to the bridge thread makes the app code run off the main thread, the condition
        // under which its bridge methods must post any UI work back.
        new Handler(bridge.getLooper()).post(() -> {
            try {
                // Only public methods with no parameters can be called this way; getMethod throws
                // NoSuchMethodException otherwise, which is caught below.
                admanager.getClass().getMethod(method).invoke(admanager);
            } catch (InvocationTargetException e) {
                // The reflective wrapper is unwrapped so the failure reported is the app method's
                // own exception.
                failure[0] = e.getCause();
            } catch (ReflectiveOperationException e) {
                failure[0] = e;
            }
            done.countDown();
        });
        // Blocks the test thread until the call finishes, for at most ten seconds.
        done.await(10, TimeUnit.SECONDS);
        if (failure[0] != null) {
            // An exception thrown on the bridge thread would not fail the test by itself, so it is
            // rethrown here on the test thread.
            throw new AssertionError(failure[0]);
        }
    }

    private static String lastUrl(LotteryActivity lottery) {
        return shadowOf((android.webkit.WebView) lottery.webView.getView()).getLastLoadedUrl();
    }

    @Test
    public void pageGetsTheDrawsThenDrawsATicketWhichTheRecordsList() throws Exception {
        TestSupport.startBackend();
        LotteryActivity lottery = Robolectric.buildActivity(LotteryActivity.class).setup().get();
        callFromPage(lottery, "getClickNum");
        // getClickNum answers by loading a javascript: URL; three draws are left at the start.
        TestSupport.waitFor(() -> "javascript:setClickNum(3)".equals(lastUrl(lottery)));
        assertEquals("第13期 游戏机大奖", lottery.tvPhase.getText().toString());

        // The latest dialog is kept so a new ticket dialog can be told apart from one shown
        // earlier.
        Dialog before = ShadowDialog.getLatestDialog();
        callFromPage(lottery, "onLottery");
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != before);
        Dialog ticket = ShadowDialog.getLatestDialog();
        assertEquals("130019", ((TextView) ticket.findViewById(R.id.tvTicketNum)).getText().toString());
        assertEquals("23小时后", ((TextView) ticket.findViewById(R.id.tvDayNum)).getText().toString());
        // One draw used: the count sent to the page drops from 3 to 2.
        assertEquals("javascript:setClickNum(2)", lastUrl(lottery));
        ticket.findViewById(R.id.btClose).performClick();

        lottery.findViewById(R.id.btLotteryRecord).performClick();
        RecyclerView records = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> records.getChildCount() == 2);
        // The new ticket is the second of the two records.
        assertEquals("130019", ((TextView) records.getChildAt(1).findViewById(R.id.number_plate)).getText().toString());

        lottery.findViewById(R.id.btAwardArea).performClick();
        assertEquals(AwardAreaActivity.class.getName(),
                shadowOf(lottery).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noDrawBeforeTheActivityIsKnownAndNoneOnceTheDrawsAreUsedUp() throws Exception {
        TestSupport.startBackend();
        LotteryActivity lottery = Robolectric.buildActivity(LotteryActivity.class).setup().get();
        Dialog before = ShadowDialog.getLatestDialog();
        // The page may ask for a draw before the current activity has come back.
        callFromPage(lottery, "onLottery");
        lottery.findViewById(R.id.btLotteryRecord).performClick();
        assertEquals("未查询到活动信息", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());

        callFromPage(lottery, "getClickNum");
        TestSupport.waitFor(() -> "javascript:setClickNum(3)".equals(lastUrl(lottery)));
        // Three draws, each awaited until the page is told 2, then 1, then 0 are left.
        for (int left = 2; left >= 0; left--) {
            String count = "javascript:setClickNum(" + left + ")";
            Thread.sleep(2);
            callFromPage(lottery, "onLottery");
            TestSupport.waitFor(() -> count.equals(lastUrl(lottery)));
        }
        callFromPage(lottery, "onLottery");
        // The message for error code 70000 is the one expected once the draws are used up; the
        // count stays at 0.
        String none = new ApiException(70000).getMessage();
        TestSupport.waitFor(() -> none.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("javascript:setClickNum(0)", lastUrl(lottery));
    }
}
