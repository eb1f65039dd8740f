/*
 * Exercises the goods exchange confirm screen reached from ShoppingActivity. openGoods builds the
 * shop, waits for its four goods rows, clicks one and replays the recorded Intent into
 * ExConfirmActivity. One test fills the four virtual-goods fields, confirms, follows the Intent
 * into ExDetailActivity and checks that ExHistoryActivity lists the new order first. The other
 * walks the physical-goods form through each missing field in turn, checking the toast each time,
 * and ends on the server's short-balance error, which leaves the screen open.
 */
package com.raldador.youzi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import java.util.ArrayList;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ExConfirmActivityTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** Opens ExConfirmActivity as the shop does for the goods item at that place of the first group. */
    private static ExConfirmActivity openGoods(int index) {
        ShoppingActivity shop = Robolectric.buildActivity(ShoppingActivity.class).setup().get();
        RecyclerView goods = shop.findViewById(R.id.goodsRecyclerView);
        // The wait demands exactly four laid-out rows; an index outside 0 to 3 makes getChildAt
        // return null and the click throw.
        TestSupport.waitFor(() -> goods.getChildCount() == 4);
        goods.getChildAt(index).performClick();
        Intent intent = shadowOf(shop).getNextStartedActivity();
        return Robolectric.buildActivity(ExConfirmActivity.class, intent).setup().get();
    }

    /**
     * Sets the text straight on the EditText without key events; an id that is not an EditText
     * fails with ClassCastException.
     */
    private static void type(ExConfirmActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void virtualGoodsExchangeShowsTheOrderAndTheHistoryListsIt() {
        TestSupport.startBackend();
        ExConfirmActivity confirm = openGoods(2);
        assertEquals("游戏礼包 价值30元", ((TextView) confirm.findViewById(R.id.exGoodTitle)).getText().toString());
        type(confirm, R.id.exVirtualEdit0, "13800001111");
        type(confirm, R.id.exVirtualEdit1, "player01");
        type(confirm, R.id.exVirtualEdit2, "一区");
        type(confirm, R.id.exVirtualEdit3, "小柚子");
        confirm.findViewById(R.id.btConfirmEx).performClick();
        // The exchange call is asynchronous; peekNextStartedActivity checks without consuming, so
        // getNextStartedActivity on the next line still returns that Intent.
        TestSupport.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent toDetail = shadowOf(confirm).getNextStartedActivity();
        assertEquals(ExDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        // The confirm screen finishes itself once it hands off to the detail, so Back does not
        // return to a spent form.
        assertTrue(confirm.isFinishing());

        ExDetailActivity detail = Robolectric.buildActivity(ExDetailActivity.class, toDetail).setup().get();
        assertEquals("兑换成功：游戏礼包 价值30元", ((TextView) detail.findViewById(R.id.tvCashOutResult)).getText().toString());
        // Only the start is compared because the message goes on past the order number and the
        // cost.
        assertTrue(((TextView) detail.findViewById(R.id.tvCashOutMessage)).getText().toString()
                .startsWith("订单号：9002　花费：300红包币"));

        // The history: the new order first, then the seeded one; a row opens its detail.
        ExHistoryActivity history = Robolectric.buildActivity(ExHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.serialRecycleView);
        // Two rows: the order just placed and one the backend already held.
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        // The amount spent, 300, shows as a negative entry in the first row, which proves the new
        // order sorts ahead of the older one.
        assertEquals("-300", ((TextView) list.getChildAt(0).findViewById(R.id.serialNum)).getText().toString());
        list.getChildAt(0).performClick();
        Intent again = shadowOf(history).getNextStartedActivity();
        assertEquals(ExDetailActivity.class.getName(), again.getComponent().getClassName());
    }

    @Test
    public void objectFormRefusesEachEmptyFieldThenTheServerRefusesAShortBalance() {
        TestSupport.startBackend();
        ExConfirmActivity confirm = openGoods(3);
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.exObjectGroup).getVisibility());
        String[] toasts = {"请输入收货人姓名", "请输入联系方式", "请选择收货地址", "请输入详细收货地址"};
        // Each round fills one more field before pressing confirm, so toast k names the first
        // field still empty: round 0 has none filled, round 1 the name, round 2 name and contact,
        // round 3 also the address, leaving the detailed address.
        for (int k = 0; k < toasts.length; k++) {
            if (k == 1) {
                type(confirm, R.id.exObjectEdit0, "张三");
            } else if (k == 2) {
                type(confirm, R.id.exObjectEdit1, "13800001111");
            } else if (k == 3) {
                // The address is picked: the picker's submit hands back the first province, city and district.
                confirm.findViewById(R.id.exObjectEdit2).performClick();
                // The latest dialog is the address picker the click just opened; pressing its
                // submit without scrolling takes the first entry at each level.
                Dialog picker = ShadowDialog.getLatestDialog();
                clickText(picker.getWindow().getDecorView(), "确定");
                assertEquals("北京市 北京市 东城区", ((TextView) confirm.findViewById(R.id.exObjectEdit2)).getText().toString());
            }
            confirm.findViewById(R.id.btConfirmEx).performClick();
            assertEquals(toasts[k], ShadowToast.getTextOfLatestToast());
        }
        type(confirm, R.id.exObjectEdit3, "幸福路1号");
        confirm.findViewById(R.id.btConfirmEx).performClick();
        // Building the message from the same error code ties the assertion to ApiException's own
        // text instead of a copy of it.
        String shortBalance = new ApiException(100002).getMessage();
        TestSupport.waitFor(() -> shortBalance.equals(ShadowToast.getTextOfLatestToast()));
        // No detail screen was started and the form stays open, so the user can still change the
        // order after the refusal.
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertFalse(confirm.isFinishing());
    }

    /**
     * findViewsWithText with FIND_VIEWS_WITH_TEXT collects views whose text contains the string;
     * the first match in tree order is clicked, and no match throws IndexOutOfBoundsException.
     */
    private static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }
}
