/*
 * Checks AdDispatcher.dispatchErrorCode, which maps the ad server's codes to the SDK's and reports
 * them through a (code, message) callback. It then checks the same mapping as seen through a
 * splash load against the local backend. A second case checks that AdListBidCallback.onError
 * forwards a failed pre-bid to the listener of its LoadResultCallback.
 */
package com.seldenix.ssp.ad.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.raldador.youzi.TestSupport;
import com.seldenix.ssp.ad.api.AdBidManager;
import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.BiddingResult;
import com.seldenix.ssp.ad.api.listener.SplashAdListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/** The ad server's error codes reach the caller as the SDK's own error codes; other codes go on to the ads. */
@RunWith(RobolectricTestRunner.class)
public class DispatchErrorCodeTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void serverErrorCodesBecomeSdkErrors() {
        AdDispatcher dispatcher = new AdDispatcher(null);
        List<String> errors = new ArrayList<>();
        // Each pair is a server code and the SDK code the callback must receive, from 50000 to
        // 100007 up to 50070 to 100015.
        int[][] mapped = {{50000, 100007}, {50005, 100008}, {50010, 100009}, {50020, 100010}, {50030, 100011},
                {50040, 100012}, {50050, 100013}, {50060, 100014}, {50070, 100015}};
        for (int[] pair : mapped) {
            errors.clear();
            // True means the code was handled as an error, with exactly one callback carrying the
            // mapped code and a message.
            assertTrue(dispatcher.dispatchErrorCode(pair[0], (code, msg) -> errors.add(code + " " + msg)));
            assertEquals(1, errors.size());
            // A six-digit code plus the space takes 7 characters, so a length over 7 means a
            // non-empty message follows, as in "100007 " plus text.
            assertTrue(errors.get(0), errors.get(0).startsWith(pair[1] + " ") && errors.get(0).length() > 7);
        }
        errors.clear();
        // 0, 200 and 50001 are not mapped: each returns false and calls nothing.
        for (int ok : new int[]{0, 200, 50001}) {
            assertFalse(dispatcher.dispatchErrorCode(ok, (code, msg) -> errors.add(code + " " + msg)));
        }
        assertEquals(0, errors.size());
        // A mapped code still returns true when no callback is given.
        assertTrue(dispatcher.dispatchErrorCode(50010, null));

        // As a splash load meets them: an unknown position and a missing one.
        TestSupport.startBackend();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty position comes back as 100008, the mapping of 50005; an unknown one as 100009,
        // the mapping of 50010.
        for (String posId : new String[]{"no_such_position", ""}) {
            AdRequestParams params = new AdRequestParams();
            params.setAdType(1);
            params.setPosId(posId);
            List<Integer> codes = new ArrayList<>();
            // Only onError records anything; the wait below ends at the first error code.
            AdBidManager.getInstance().createLoader(activity).loadSplash(params, null, 3000, new SplashAdListener() {
                @Override
                public void onAdLoaded(BiddingResult result) {
                }

                @Override
                public void onAdTimeout() {
                }

                @Override
                public void onError(int code, String msg) {
                    codes.add(code);
                }
            });
            TestSupport.waitFor(() -> !codes.isEmpty());
            assertEquals(posId.isEmpty() ? 100008 : 100009, (int) codes.get(0));
        }
    }

    /** A pre-bid that fails passes its error to the request's listener, which would wait for ever otherwise. */
    @Test
    public void failedPreBidReachesTheRequestsListener() {
        List<String> errors = new ArrayList<>();
        // The request's listener collects whatever reaches it; the other arguments are bare
        // defaults.
        LoadResultCallback request = new LoadResultCallback(new AdDispatcher(null), (code, msg) -> errors.add(code + " " + msg),
                new AdRequestParams(), 1, 1, null);
        // The pre-bid list is empty, and the pre-bid fails with code 100000.
        new AdListBidCallback(request, new ArrayList<>()).onError(100000, "down");
        assertEquals(1, errors.size());
        // Code and message pass through unchanged.
        assertEquals("100000 down", errors.get(0));
    }
}
