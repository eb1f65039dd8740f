/*
 * Walks the profile screen through five edits on one activity: nickname, gender, birthday, city
 * and head. Edits made on another activity (InputActivity, HeadPortraitActivity) are followed by
 * controller.pause().resume(), after which the new value shows. Edits made in a dialog update the
 * screen directly. Each step waits on a visible text or on getUserInfo rather than asserting at
 * once, because saves complete asynchronously.
 */
package com.raldador.youzi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.TestSupport;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.widget.PickerHelper;

import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalInformationActivityTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /**
     * The id must name a TextView in the activity, or the cast throws.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void editsNameGenderBirthdayCityAndHeadThroughTheStandIn() {
        TestSupport.startBackend();
        // The controller is kept so the test can pause and resume this same instance later.
        ActivityController<PersonalInformationActivity> controller = Robolectric.buildActivity(PersonalInformationActivity.class).setup();
        PersonalInformationActivity profile = controller.get();
        // "游客8848" is the name the backend serves. The gender and birthday rows still show their
        // prompt text because neither is set yet.
        TestSupport.waitFor(() -> text(profile, R.id.text_name).equals("游客8848"));
        assertEquals("设置我的性别", text(profile, R.id.text_sex));
        assertEquals("设置我的生日", text(profile, R.id.text_birthday));

        // The nickname is edited on InputActivity; the profile shows it when fetched again on resume.
        profile.findViewById(R.id.fl_name).performClick();
        Intent toInput = shadowOf(profile).getNextStartedActivity();
        // The current name travels as the "value" extra, so InputActivity starts from it.
        assertEquals("游客8848", toInput.getStringExtra("value"));
        InputActivity input = Robolectric.buildActivity(InputActivity.class, toInput).setup().get();
        ((EditText) input.findViewById(R.id.user_name)).setText("柚子玩家");
        input.findViewById(R.id.sure).performClick();
        // The profile is resumed only after InputActivity has finished following the confirm.
        TestSupport.waitFor(input::isFinishing);
        controller.pause().resume();
        TestSupport.waitFor(() -> text(profile, R.id.text_name).equals("柚子玩家"));

        profile.findViewById(R.id.fl_sex).performClick();
        // The latest dialog is the gender picker that the tap just opened.
        Dialog gender = ShadowDialog.getLatestDialog();
        gender.findViewById(R.id.text_female).performClick();
        // Tapping female only selects it; the confirm button applies it.
        gender.findViewById(R.id.zoom_button_sure).performClick();
        TestSupport.waitFor(() -> text(profile, R.id.text_sex).equals("女"));

        // The birthday picker opens on today; confirming saves the date with its constellation.
        profile.findViewById(R.id.fl_birthday).performClick();
        Dialog birthday = ShadowDialog.getLatestDialog();
        // The sign is read from the picker before confirming, because it depends on today's date.
        // The profile must then show that same text, and only its "座" ending is fixed.
        String constellation = ((TextView) birthday.findViewById(R.id.text_constellation)).getText().toString();
        birthday.findViewById(R.id.zoom_button_sure).performClick();
        // The constellation is awaited as the sign that the birthday save has landed in
        // getUserInfo.
        TestSupport.waitFor(() -> profile.getUserInfo().getConstellation() != null);
        assertEquals(PickerHelper.formatDate(new Date()), profile.getUserInfo().getBirthday());
        assertEquals(constellation, text(profile, R.id.text_constellation));
        assertTrue(constellation.endsWith("座"));

        profile.findViewById(R.id.fl_city).performClick();
        // Confirming the city picker untouched saves its default selection, which shows as "北京市
        // 北京市 东城区".
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        TestSupport.waitFor(() -> profile.getUserInfo().getCity() != null);
        assertEquals("北京市 北京市 东城区", text(profile, R.id.text_city));

        // A system head picked on HeadPortraitActivity is saved and shown on return.
        String head = profile.getUserInfo().getHead();
        profile.findViewById(R.id.fl_head_portrait).performClick();
        HeadPortraitActivity heads = Robolectric.buildActivity(HeadPortraitActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        RecyclerView grid = heads.findViewById(R.id.recycler_view);
        // Position 2 is the third head, and the saved path ends in head_3.png.
        TestSupport.waitFor(() -> grid.findViewHolderForAdapterPosition(2) != null);
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.userHeadImg).performClick();
        heads.findViewById(R.id.sure).performClick();
        TestSupport.waitFor(heads::isFinishing);
        controller.pause().resume();
        // Comparing with the head from before the pick keeps the wait from passing on the
        // unchanged value.
        TestSupport.waitFor(() -> !profile.getUserInfo().getHead().equals(head));
        assertTrue(profile.getUserInfo().getHead().endsWith("files/head/head_3.png"));
    }
}
