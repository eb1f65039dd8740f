package com.raldador.youzi.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.raldador.youzi.TestSupport;
import com.raldador.youzi.bean.TaskInfo;
import com.tencent.mmkv.MMKV;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Subscription;
import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<TaskInfo> posted = new ArrayList<>();
    private final Subscription subscription = RxBus.getInstance().toObservable(TaskInfo.class).subscribe(posted::add);

    @After
    public void tearDown() {
        subscription.unsubscribe();
        BackendServer.stop();
    }

    /** Lets a request to the stopped server fail and its error reach the main looper. */
    private static void failed() throws InterruptedException {
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void retryDelay() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
    }

    @Test
    public void pendingTypesAndTheUnfinishedCountFollowTheTaskList() {
        TestSupport.startBackend();
        TaskManager taskManager = new TaskManager(app);
        taskManager.loadTasks();
        TestSupport.waitFor(() -> posted.size() == 1);
        TaskInfo info = posted.get(0);

        // The first task of the type decides: lottery (3 daily draws, 1 done) is pending, following
        // a player (novice, done) and signing in (today's slot signed) are not, an unknown type never is.
        assertEquals(9, taskManager.getPendingTaskType(info, 9));
        assertEquals(-1, taskManager.getPendingTaskType(info, 13));
        assertEquals(-1, taskManager.getPendingTaskType(info, 2));
        assertEquals(-1, taskManager.getPendingTaskType(info, 99));

        // Daily and novice tasks short of their number, play time (type 0) in whole minutes:
        // 3 of 5 novice and 6 of 8 daily ones (7 minutes played reach 5 but not 10 or 30).
        assertEquals(9, taskManager.countUncompleteTasks(info));
        assertEquals(9, MMKV.defaultMMKV().decodeInt("unCompleteTaskNum", 0));

        // Loading again the same day takes the cached list without asking.
        BackendServer.stop();
        taskManager.loadTasks();
        assertEquals(2, posted.size());
    }

    @Test
    public void aFailedFetchIsRetriedTwiceThreeSecondsApart() throws InterruptedException {
        // The first request and the first retry fail; the second retry reaches the server.
        TestSupport.startBackend();
        BackendServer.stop();
        new TaskManager(app).fetchTasks(true);
        failed();
        retryDelay();
        failed();
        TestSupport.startBackend();
        retryDelay();
        TestSupport.waitFor(() -> posted.size() == 1);

        // With three failures nothing more is asked.
        BackendServer.stop();
        new TaskManager(app).fetchTasks(true);
        failed();
        retryDelay();
        failed();
        retryDelay();
        failed();
        TestSupport.startBackend();
        retryDelay();
        failed();
        assertEquals(1, posted.size());
    }
}
