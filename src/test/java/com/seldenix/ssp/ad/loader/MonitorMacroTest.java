/*
 * Builds an AdLoader around ad data parsed with Gson, whose monitor lists hold one click url and
 * one show url on the ad server's monitor path. It then calls the two report methods to see how
 * macros in those urls are filled. The static AdRequestParams fields supply width, height, OS and
 * event time, and the loader's sdk id and tag fill __SDKID__ and __NTAGID__. AdServerStandIn
 * records each GET it serves, and the test reads them back.
 */
package com.seldenix.ssp.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.raldador.youzi.TestSupport;
import com.seldenix.ssp.ad.api.AdErrorListener;
import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.net.AdServer;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.AdServerStandIn;
import stubs.backend.BackendServer;

/**
 * Monitor urls are called with their macros replaced: the request's values, the time of the
 * event, and the network and tag of the ad that was loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitorMacroTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void monitorUrlsCarryTheValuesOfTheirMacros() {
        TestSupport.startBackend();
        // Each checked macro appears once; plain=1 has no macro and must come back untouched.
        String query = "?sdk=__SDKID__&tag=__NTAGID__&w=__WIDTH__&h=__HEIGHT__&t=__EVENT_TIME__&os=__OS__&plain=1";
        String base = AdServer.baseUrl + "monitor/";
        // Gson reads this lenient JSON with unquoted names and single quotes; sdkid is empty in
        // both monitor entries.
        SAAllianceAdData data = new Gson().fromJson("{crequestid:'r1',spostype:1,restype:5,monitor:{"
                + "ca:[{url:'" + base + "ca" + query + "',sdkid:''}],pa:[{url:'" + base + "pa" + query + "',sdkid:''}],"
                + "advml:{ledp:[]}}}", SAAllianceAdData.class);
        // These are static fields shared by every user of AdRequestParams in the process, set
        // before the loader reports.
        AdRequestParams.adWidth = "720";
        AdRequestParams.adHeight = "1280";
        AdRequestParams.osType = "android";
        AdRequestParams.eventTime = "1700000000000";
        // 10003 and gdt_tag are the values expected in place of __SDKID__ and __NTAGID__.
        AdLoader<AdErrorListener> loader = new AdLoader<>(null, "10003", "pos", "", "gdt_tag", null, data,
                new AdRequestInfo(), null, null);

        // A click: the event time set so far; reported once for the same ad.
        loader.reportCaMonitor("10003", "gdt_tag");
        // The repeated click report sends nothing, which the count of 2 below confirms.
        loader.reportCaMonitor("10003", "gdt_tag");
        // A show stamps its own event time.
        long before = System.currentTimeMillis();
        // The show report uses the current time rather than AdRequestParams.eventTime, so its
        // stamp must fall between before and after.
        loader.reportPaMonitorWithTimestamp("10003", "gdt_tag");
        long after = System.currentTimeMillis();
        // Reports go out in the background; the wait ends once two calls are recorded.
        TestSupport.waitFor(() -> AdServerStandIn.calls().size() >= 2);

        List<String> calls = AdServerStandIn.calls();
        assertEquals(2, calls.size());
        assertTrue(calls.contains("GET monitor/ca?sdk=10003&tag=gdt_tag&w=720&h=1280&t=1700000000000&os=android&plain=1"));
        // The two calls can arrive in either order, so the show call is picked out by its path.
        String show = calls.get(calls.get(0).startsWith("GET monitor/pa") ? 0 : 1);
        String prefix = "GET monitor/pa?sdk=10003&tag=gdt_tag&w=720&h=1280&t=";
        assertTrue(show, show.startsWith(prefix) && show.endsWith("&os=android&plain=1"));
        // The stamp is the text between the t= prefix and &os=, parsed as milliseconds.
        long stamp = Long.parseLong(show.substring(prefix.length(), show.indexOf("&os=")));
        assertTrue(stamp >= before && stamp <= after);
    }
}
