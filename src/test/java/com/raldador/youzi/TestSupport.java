package com.raldador.youzi;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.raldador.youzi.net.ApiClient;
import com.seldenix.ssp.ad.net.AdServer;

import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/** Shared by the tests: the backend stand-in, and waiting on work that comes back on the main looper. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the backend stand-in with fresh state and points the app and the ad SDK at it. */
    public static String startBackend() {
        String url = BackendServer.start();
        ApiClient.baseUrl = url;
        AdServer.baseUrl = url + "ssp/";
        return url;
    }

    /** Runs the main looper until the condition holds; requests answer on background threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
