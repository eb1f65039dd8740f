/*
 * Exercises the welfare screen against the backend server. setUp starts the server and initialises
 * the ad SDK through FuseAdManager. open waits until the daily list has rows and the balance reads
 * 1280. Tests then claim task prizes, open the treasure box, and follow the links to the shop,
 * account-record and debris screens, checking the balance and the dialogs at each step. Every
 * screen is built through one helper that records its controller, so tearDown can destroy each
 * before stopping the server.
 */
package com.raldador.youzi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.anythink.core.api.TopOnStandIn;
import com.raldador.youzi.MyApplication;
import com.raldador.youzi.TestSupport;
import com.raldador.youzi.analysissdk.FuseAdManager;
import com.raldador.youzi.oc.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WelfareActivityTest {

    private WelfareActivity welfare;
    /**
     * Every controller built through open(Class, Intent), in build order, for tearDown.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.startBackend();
        // As SplashActivity does before any screen shows an ad.
        FuseAdManager.getInstance().initAdSdk(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Destroyed screens leave the app-wide RxBus.
        opened.forEach(ActivityController::destroy);
        BackendServer.stop();
    }

    private void open() {
        welfare = open(WelfareActivity.class, new Intent(RuntimeEnvironment.getApplication(), WelfareActivity.class));
        RecyclerView daily = welfare.findViewById(R.id.dailyRecyclerView);
        // Waits on both conditions so that the task request and the account request have both
        // answered before a test compares balances against 1280.
        TestSupport.waitFor(() -> daily.getAdapter().getItemCount() > 0 && currency().equals("1280"));
    }

    /**
     * setup takes the screen through create, start and resume; keeping the controller lets
     * tearDown destroy it.
     */
    private <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private String currency() {
        return text(welfare.findViewById(R.id.currencyText));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The row at position, bound as the list binds it (the list lays out only what fits the screen). */
    private static View row(RecyclerView list, int position) {
        // A fresh holder, created and bound for the position, gives a row even past the laid-out
        // area, where findViewHolderForAdapterPosition would return null; a click on it runs
        // whatever listener the adapter's bind set.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The latest dialog shown holding a view with this id, or null. */
    private static Dialog dialogWith(int id) {
        // Overwrites found while walking the shown dialogs in the order they were shown, so the
        // last match wins; null when no dialog has the id.
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(id) != null) {
                found = dialog;
            }
        }
        return found;
    }

    /** How many video-offer reward dialogs were shown. */
    private static long offers() {
        // Counts every dialog ever shown with a playAd view, closed ones included, so the count
        // never falls during a test.
        return ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog.findViewById(R.id.playAd) != null).count();
    }

    @Test
    public void completedTasksPayIntoTheAccountWithAVideoForTheExtra() {
        MyApplication.setFirstRunTime(1_700_000_000_000L); // 2023-11-14
        open();
        RecyclerView novice = welfare.findViewById(R.id.noviceRecyclerView);
        RecyclerView daily = welfare.findViewById(R.id.dailyRecyclerView);
        // Five novice and six daily rows, as the backend's task data sets them.
        assertEquals(5, novice.getAdapter().getItemCount());
        assertEquals(6, daily.getAdapter().getItemCount());
        assertEquals("(2/5)", text(welfare.findViewById(R.id.progressText)));
        assertEquals("限2023-11-14—2023-11-20期间", text(welfare.findViewById(R.id.limitedTime)));
        assertEquals("观看视频(2/5)", text(row(daily, 0).findViewById(R.id.taskTitle)));

        // "玩3款游戏" is reached: its prize, then the offer of its extra prize for a video.
        row(daily, 4).performClick();
        // Daily row 4 pays 30, taking the balance from 1280 to 1310; the video then pays another
        // 30, from 1310 to 1340.
        TestSupport.waitFor(() -> currency().equals("1310"));
        Dialog reward = dialogWith(R.id.playAd);
        assertEquals("+30 红包币", text(reward.findViewById(R.id.rewardParameterText)));
        assertEquals("看视频再领30红包币", text(reward.findViewById(R.id.playAd)));
        reward.findViewById(R.id.playAd).performClick();
        // Looper time past SHOW_MILLIS lets the ad close by itself; the extra prize is only
        // expected after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TopOnStandIn.SHOW_MILLIS + 1000));
        TestSupport.waitFor(() -> currency().equals("1340"));
        // The extra prize comes in the plain dialog, with no second video offer.
        assertEquals(1, offers());
        assertEquals("+30", text(dialogWith(R.id.getCurrencyReason).findViewById(R.id.getCurrencyCount)));

        // A novice task without an extra prize ("关注一位玩家") pays in the plain dialog too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        row(novice, 1).performClick();
        // Novice row 1 pays 50, from 1340 to 1390, and adds no offer.
        TestSupport.waitFor(() -> currency().equals("1390"));
        assertEquals(1, offers());
        assertEquals("+50", text(dialogWith(R.id.getCurrencyReason).findViewById(R.id.getCurrencyCount)));
    }

    @Test
    public void theTreasureChestOpensOnceDirectlyThenAfterAVideo() {
        open();
        // The first box is paid at once.
        welfare.findViewById(R.id.boxImg).performClick();
        // The first box pays 20 without a video, from 1280 to 1300.
        TestSupport.waitFor(() -> currency().equals("1300"));
        Dialog box = dialogWith(R.id.currencyText);
        assertEquals("+20", text(box.findViewById(R.id.currencyText)));
        // After three seconds of looper time the box dialog must have dismissed itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(box.isShowing());

        // The next one after a video; another tap within 3 s gets only a toast.
        welfare.findViewById(R.id.boxImg).performClick();
        // The second tap plays a video; after it closes, the box pays 30, from 1300 to 1330.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TopOnStandIn.SHOW_MILLIS + 1000));
        TestSupport.waitFor(() -> currency().equals("1330"));
        assertEquals("+30", text(dialogWith(R.id.currencyText).findViewById(R.id.currencyText)));
        // Tapped again without advancing the clock, so the toast is read straight away.
        welfare.findViewById(R.id.boxImg).performClick();
        assertEquals("已点过广告啦，请稍后再试~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shopSerialAndDebrisOpenWithTheServersData() {
        open();
        // The welfare screen's own goods list holds 4 items, the same count the shop waits for
        // below.
        assertEquals(4, ((RecyclerView) welfare.findViewById(R.id.goodsRecyclerView)).getAdapter().getItemCount());

        welfare.findViewById(R.id.shoppingBg).performClick();
        // Each link is checked by taking the intent it queued; the screen is then built from that
        // intent, standing in for the system start.
        Intent toShop = shadowOf(welfare).getNextStartedActivity();
        assertEquals(ShoppingActivity.class.getName(), toShop.getComponent().getClassName());
        ShoppingActivity shop = open(ShoppingActivity.class, toShop);
        RecyclerView goods = shop.findViewById(R.id.goodsRecyclerView);
        TestSupport.waitFor(() -> goods.getAdapter().getItemCount() == 4);
        // The shop and record screens load the balance themselves and must show the same 1280.
        assertEquals("1280", text(shop.findViewById(R.id.accountNum)));
        assertEquals("10元话费", text(row(goods, 0).findViewById(R.id.appName)));

        welfare.findViewById(R.id.serialText).performClick();
        Intent toSerial = shadowOf(welfare).getNextStartedActivity();
        assertEquals(AccountSerialActivity.class.getName(), toSerial.getComponent().getClassName());
        AccountSerialActivity serial = open(AccountSerialActivity.class, toSerial);
        RecyclerView records = serial.findViewById(R.id.serialRecycleView);
        // The record list fills asynchronously, so its count is polled before the first row is
        // read.
        TestSupport.waitFor(() -> records.getAdapter().getItemCount() == 8);
        assertEquals("1280", text(serial.findViewById(R.id.tvMyCash)));
        assertEquals("签到奖励", text(row(records, 0).findViewById(R.id.serialTitle)));
        assertEquals("+20", text(row(records, 0).findViewById(R.id.serialNum)));

        welfare.findViewById(R.id.debrisBtn).performClick();
        Intent toDebris = shadowOf(welfare).getNextStartedActivity();
        assertEquals(DebrisActivity.class.getName(), toDebris.getComponent().getClassName());
        DebrisActivity debris = open(DebrisActivity.class, toDebris);
        TextView pieces = debris.findViewById(R.id.debrisNumText);
        // The debris text fills asynchronously, so the fraction is polled before the description
        // is compared.
        TestSupport.waitFor(() -> pieces.getText().toString().equals("2/5"));
        assertEquals("第13期 游戏机大奖 碎片（可抽奖 3 次）", text(debris.findViewById(R.id.debrisText)));
    }
}
