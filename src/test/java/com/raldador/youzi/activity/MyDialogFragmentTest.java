/*
 * Shows MyDialogFragment on a bare FragmentActivity and checks that each of its two buttons
 * carries its own label and listener. After showAllowingStateLoss the main looper is idled, so the
 * fragment transaction commits and the dialog exists before ShadowDialog is queried.
 */
package com.raldador.youzi.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyDialogFragmentTest {

    @Test
    public void textDialogShowsBothButtonsEachWithItsOwnListener() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> tapped = new ArrayList<>();
        MyDialogFragment dialog = MyDialogFragment.newInstance(-1);
        dialog.setTitle("网络异常");
        dialog.setPositiveListener("重试", v -> tapped.add("重试"));
        dialog.setNegativeListener("取消", v -> tapped.add("取消"));
        dialog.showAllowingStateLoss(host.getSupportFragmentManager(), "dialog");
        // Without idling, getLatestDialog could still be null.
        shadowOf(Looper.getMainLooper()).idle();

        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String text : new String[]{"取消", "重试"}) {
            ArrayList<View> found = new ArrayList<>();
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            // Exactly one view per label is required, so the same text appearing in the title or a
            // second button would fail here.
            assertEquals(text, 1, found.size());
            found.get(0).performClick();
        }
        // The recorded order, "取消" then "重试", matches the click order. This shows each listener
        // fired once, from its own button.
        assertEquals(List.of("取消", "重试"), tapped);
    }
}
