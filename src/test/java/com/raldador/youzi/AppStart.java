package com.raldador.youzi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.raldador.youzi.oc.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

/**
 * The start: the host's part of running the app. It starts the backend stand-in, launches the
 * manifest's launcher activity and runs the main looper, starting each activity and service the
 * app asks for as the system would, prints each activity reached and writes a PNG of each screen
 * to target/screens/. The only button it presses is the one a person must press on the first run:
 * agreeing to the privacy policy. It stops when no new activity came for 15 s, or after 60 s.
 * Not a test (surefire runs *Test classes); run it by name:
 * mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AppStart {
    private static final long QUIET_MS = 15_000;
    private static final long MAX_MS = 60_000;
    private static final long STEP_MS = 100;

    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final File screens = new File("target/screens");
    private int screenCount;

    @Test
    public void run() throws Exception {
        screens.mkdirs();
        System.out.println("[start] backend stand-in at " + TestSupport.startBackend());
        try {
            start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            long begin = System.currentTimeMillis();
            long lastStart = begin;
            boolean agreed = false;
            while (System.currentTimeMillis() - lastStart < QUIET_MS && System.currentTimeMillis() - begin < MAX_MS) {
                // The main looper's clock moves with the wall clock, so the app's timers run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
                Thread.sleep(STEP_MS);
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (!agreed && dialog != null && dialog.isShowing() && dialog.findViewById(R.id.agreePrivacyPolicyBt) != null) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                    save(top().get());
                    System.out.println("[start] first run: privacy policy dialog; agreeing");
                    dialog.findViewById(R.id.agreePrivacyPolicyBt).performClick();
                    agreed = true;
                }
                Intent service;
                while ((service = shadowOf(app).getNextStartedService()) != null) {
                    startService(service);
                }
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null) {
                    start(next);
                    lastStart = System.currentTimeMillis();
                } else if (!stack.isEmpty() && top().get().isFinishing()) {
                    save(top().get());
                    ActivityController<? extends Activity> finished = stack.pop();
                    finished.pause().stop().destroy();
                    System.out.println("[start] finished " + finished.get().getClass().getSimpleName());
                    if (!stack.isEmpty()) {
                        top().resume();
                    }
                }
            }
            if (!stack.isEmpty()) {
                save(top().get());
            }
        } finally {
            BackendServer.stop();
        }
    }

    private static Activity owner(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private ActivityController<? extends Activity> top() {
        return stack.peek();
    }

    /** Starts the activity the intent names, pausing the one below and ending it if it finished. */
    private void start(Intent intent) throws IOException {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("[start] no activity here for " + intent);
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        ActivityController<? extends Activity> below = top();
        if (below != null) {
            save(below.get());
            below.pause();
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("[start] no class for " + component.getClassName());
            return;
        }
        stack.push(Robolectric.buildActivity(type, intent).setup());
        System.out.println("[start] activity reached: " + type.getName());
        if (below != null) {
            below.stop();
            if (below.get().isFinishing()) {
                below.destroy();
                stack.remove(below);
            }
        }
    }

    private void startService(Intent intent) throws ClassNotFoundException {
        Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
        System.out.println("[start] service started: " + type.getName());
    }

    /** Writes the activity's screen, with the dialog showing over it if there is one, as a PNG. */
    private void save(Activity activity) throws IOException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && (!dialog.isShowing() || owner(dialog.getContext()) != activity)) {
            dialog = null;
        }
        String name = String.format("%02d-%s%s.png", ++screenCount, activity.getClass().getSimpleName(),
                dialog != null ? "-dialog" : "");
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        File file = new File(screens, name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screen written: " + file);
    }
}
