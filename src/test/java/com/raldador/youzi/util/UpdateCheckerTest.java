/*
 * Drives the update check through MainActivity under Robolectric with the local backend running.
 * One case starts the check from the mine tab's tool grid and accepts the offered version. It then
 * checks that an install intent follows, and that ZipUtils.unzip extracts the downloaded file but
 * refuses an entry that leaves its folder. The other case calls UpdateChecker.checkUpdate
 * directly: an ignored version is offered again only when the first argument is true, and a
 * download with the backend stopped leaves the dialog usable. Update dialogs are told apart from
 * other dialogs by holding an R.id.updateMessage view.
 */
package com.raldador.youzi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.TestSupport;
import com.raldador.youzi.activity.MainActivity;
import com.raldador.youzi.oc.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    /**
     * Runs after each case, pass or fail, so the backend started by startMain does not outlive its
     * case.
     */
    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /**
     * The backend is started before the activity so MainActivity's start-up requests can be
     * answered; READ_PHONE_STATE is granted before setup() runs the activity through its
     * lifecycle.
     */
    private static MainActivity startMain() {
        TestSupport.startBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Waits for an update dialog other than the one given and answers it. */
    private static Dialog nextUpdateDialog(Dialog previous) {
        // A one-element array lets the lambda given to waitFor hand the match back, since a lambda
        // cannot assign a local variable.
        Dialog[] found = new Dialog[1];
        // Among dialogs still showing that hold an update message view, reduce keeps the last in
        // shown order, the newest; skipping previous lets a second check's dialog be found while
        // the first is still on record.
        TestSupport.waitFor(() -> (found[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d != previous && d.isShowing() && d.findViewById(R.id.updateMessage) != null)
                .reduce((first, last) -> last).orElse(null)) != null);
        return found[0];
    }

    private static long updateDialogsShown() {
        // Counts every update dialog Robolectric has recorded, showing or already dismissed, so
        // the count only grows.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.updateMessage) != null).count();
    }

    @Test
    public void theMineTabsCheckOffersTheNewVersionWhoseDownloadOpensTheInstallerAndUnzips() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.radioButton4).performClick();
        RecyclerView tools = main.findViewById(R.id.toolsRecycler);
        // Laid out 1080 pixels wide with unbounded height so every tool row exists as a child;
        // child 3 is the fourth tool.
        tools.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tools.layout(0, 0, 1080, tools.getMeasuredHeight());
        assertEquals("检测新版本", ((TextView) tools.getChildAt(3).findViewById(R.id.titleText)).getText().toString());
        tools.getChildAt(3).performClick();
        // With null as previous, any update dialog is accepted.
        Dialog dialog = nextUpdateDialog(null);
        assertEquals("新增游戏分类与论坛话题", ((TextView) dialog.findViewById(R.id.updateMessage)).getText().toString());

        // Accepting starts the download; waiting for a queued activity means the download has
        // ended and the installer intent was sent.
        dialog.findViewById(R.id.btYes).performClick();
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertFalse(dialog.isShowing());

        // The downloaded file unzips; an entry that would leave the target folder is refused.
        File out = new File(main.getCacheDir(), "unzipped");
        // unzip takes the target folder first and the archive second; the downloaded
        // update_120.apk in the external cache is a zip holding files/info.txt.
        assertTrue(ZipUtils.unzip(out.getPath(), new File(main.getExternalCacheDir(), "update_120.apk").getPath()));
        assertEquals("name=update.zip\n", new String(Files.readAllBytes(new File(out, "files/info.txt").toPath())));
        File evil = new File(main.getCacheDir(), "evil.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(evil))) {
            // An entry name starting with ../ resolves to the cache folder itself, one level above
            // the unzipped folder.
            zip.putNextEntry(new ZipEntry("../outside.txt"));
            zip.write(1);
            zip.closeEntry();
        }
        // unzip returns false on that entry, and the next line confirms nothing was written
        // outside.
        assertFalse(ZipUtils.unzip(out.getPath(), evil.getPath()));
        assertFalse(new File(main.getCacheDir(), "outside.txt").exists());

        // The home screen's own check, 3 s after it opened, offers the version as well.
        TestSupport.waitFor(() -> updateDialogsShown() == 2);
    }

    @Test
    public void anIgnoredVersionIsOfferedOnlyOnRequestAndAFailedDownloadCanBeRetried() {
        MainActivity main = startMain();
        // The start's own check offers to ignore the version.
        new UpdateChecker(main).checkUpdate(false, null, null);
        // The false call acts as the start-up check, so its dialog shows the ignore checkbox.
        Dialog offered = nextUpdateDialog(null);
        assertEquals(View.VISIBLE, offered.findViewById(R.id.notifyCheckBox).getVisibility());
        // Ticking the checkbox and then closing marks this version as ignored for later start-up
        // checks.
        offered.findViewById(R.id.notifyCheckBox).performClick();
        offered.findViewById(R.id.closeBtn).performClick();
        assertFalse(offered.isShowing());

        // Ignored, the next start's check stays silent; the user's own check offers it again.
        long shown = updateDialogsShown();
        // A false check for an ignored version shows nothing, so the only new dialog comes from
        // the true check on the next line.
        new UpdateChecker(main).checkUpdate(false, null, null);
        new UpdateChecker(main).checkUpdate(true, null, null);
        // Passing the closed dialog as previous keeps nextUpdateDialog from returning it.
        Dialog asked = nextUpdateDialog(offered);
        // Waits half a second more, so a late dialog from the false check would have time to show
        // and raise the count checked below.
        long end = System.currentTimeMillis() + 500;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
        // A check the user asked for hides the ignore checkbox.
        assertEquals(View.GONE, asked.findViewById(R.id.notifyCheckBox).getVisibility());
        // Exactly one dialog more than before: the false check showed none.
        assertEquals(shown + 1, updateDialogsShown());

        // Without the server the download fails, said so, and the button works again.
        BackendServer.stop();
        // With the backend stopped, the download request fails.
        asked.findViewById(R.id.btYes).performClick();
        TestSupport.waitFor(() -> "下载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the button is enabled again, the progress bar is hidden and the dialog
        // stays open, so the user can retry.
        assertTrue(asked.findViewById(R.id.btYes).isEnabled());
        assertEquals(View.GONE, asked.findViewById(R.id.progressBarUpdate).getVisibility());
        assertTrue(asked.isShowing());
    }
}
