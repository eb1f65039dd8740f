package com.raldador.youzi.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.raldador.youzi.TestSupport;
import com.raldador.youzi.api.ApiException;
import com.raldador.youzi.bean.ActDetail;
import com.raldador.youzi.bean.Game;
import com.raldador.youzi.bean.SearchResult;
import com.raldador.youzi.oc.R;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private Application app;

    /** Records what ProgressSubscriber hands to the screen's listener, and on which thread. */
    private static class Recorder<T> implements SubscriberListener<T> {
        /**
         * Each field stays null until its callback runs, so after the wait exactly one of value
         * and error is set.
         */
        T value;
        Throwable error;
        Thread thread;

        @Override
        public void onNext(T t) {
            value = t;
            thread = Thread.currentThread();
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            thread = Thread.currentThread();
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void answerIsDeliveredToTheSubscriberOnTheMainThread() {
        Recorder<SearchResult> result = new Recorder<>();
        ApiClient.getInstance(1).searchGames("大作战", 0, 10,
                new ProgressSubscriber<>(app, result, false, true));
        // The wait polls thread rather than value, because onNext and onError both set it, so it
        // ends on either outcome.
        TestSupport.waitFor(() -> result.thread != null);

        // Comparing against the main looper's thread proves the answer was switched off the
        // network thread before delivery.
        assertSame(Looper.getMainLooper().getThread(), result.thread);
        assertFalse(result.value.getPageList().isEmpty());
        for (Game.GameDTO game : result.value.getPageList()) {
            assertTrue(game.getName(), game.getName().contains("大作战"));
        }
    }

    @Test
    public void serverErrorCodeBecomesApiExceptionWithItsMessage() {
        Recorder<ActDetail> result = new Recorder<>();
        // The backend answers this id with the NO_ACTIVE_BY_ID code, which the subscriber turns
        // into an ApiException and a toast of its message.
        ApiClient.getInstance(4).getActDetail(987654, new ProgressSubscriber<>(app, result, false, true));
        TestSupport.waitFor(() -> result.thread != null);

        ApiException e = (ApiException) result.error;
        assertEquals(ApiException.NO_ACTIVE_BY_ID, e.getResultCode());
        assertEquals("根据id查询活动失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerShowsTheNetworkErrorMessage() throws Exception {
        int closedPort;
        // Binding port 0 makes the system pick a free port; try-with-resources closes the socket,
        // so nothing listens there and the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        ApiClient.baseUrl = "http://127.0.0.1:" + closedPort + "/";
        Recorder<SearchResult> result = new Recorder<>();
        ApiClient.getInstance(1).searchGames("大作战", 0, 10,
                new ProgressSubscriber<>(app, result, false, true));
        TestSupport.waitFor(() -> result.thread != null);

        assertNotNull(result.error);
        // A refused connection has no server code, so the toast is the app's net_exception string
        // rather than a server message.
        assertEquals(app.getString(R.string.net_exception), ShadowToast.getTextOfLatestToast());
    }
}
