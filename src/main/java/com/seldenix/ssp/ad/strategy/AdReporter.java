/*
 * Builds a JSON body per report kind and posts it without a callback to "report/" plus the kind on
 * the ad server, so no answer or failure comes back. Reports tied to an ad start from the ad's
 * crequestid and spostype, plus the request's originId, when those objects are given; the bid,
 * request and bid-status reports start empty. Each pair of arguments becomes a key, with null
 * values written as JSON null, and send adds the run's traceId last.
 */
package com.seldenix.ssp.ad.strategy;

import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.net.AdServer;
import com.seldenix.ssp.ad.utils.AdLogger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Sends the SDK's reports to the ad server ("report/" + kind), one method per report.
 */
public class AdReporter {
    /** Id of this run, sent with every report and put into the tracking urls. */
    public static String traceId = UUID.randomUUID().toString();

    /**
     * Created on first getInstance; the object holds no state of its own.
     */
    private static AdReporter instance;

    public static synchronized AdReporter getInstance() {
        if (instance == null) {
            instance = new AdReporter();
        }
        return instance;
    }

    /**
     * Load / show stage of one SDK source: stage 0 start, 1 end; status 0 ok, 1 error, 2 failed,
     * 3 timeout.
     */
    public void reportLoad(int stage, String thirdPosId, String sdkId, String sessionId, String time, String duration,
                           String errorCode, SAAllianceAdData adData, AdRequestInfo requestInfo, int status,
                           String originId, String appId, String platformId, String groupId) {
        // requestInfo only adds its originId as requestOriginId; the originId argument below is
        // sent separately under "originId".
        JSONObject body = ad(adData, requestInfo);
        put(body, "stage", stage, "sdkId", sdkId, "thirdPosId", thirdPosId, "sessionId", sessionId, "time", time,
                "duration", duration, "errorCode", errorCode, "status", status, "originId", originId, "appId", appId,
                "platformId", platformId, "groupId", groupId);
        send("load", body);
    }

    /**
     * Behaviour event of an SDK ad: event 7 show, 8 click.
     */
    public void reportEvent(int event, int action, int status, String thirdPosId, String sdkId, String time,
                            String sessionId, String extra, SAAllianceAdData adData, AdRequestInfo requestInfo,
                            String originId, String appId, String platformId, String groupId) {
        JSONObject body = ad(adData, requestInfo);
        put(body, "event", event, "action", action, "status", status, "sdkId", sdkId, "thirdPosId", thirdPosId,
                "time", time, "sessionId", sessionId, "extra", extra, "originId", originId, "appId", appId,
                "platformId", platformId, "groupId", groupId);
        send("event", body);
    }

    /**
     * Behaviour event of an own-material ad: event 7 show, 8 click.
     */
    public void reportEvent(int event, int action, int status, String time, SAAllianceAdData adData) {
        // No request info here, so the body carries only the ad's ids when adData is given, plus
        // event, action, status and time.
        JSONObject body = ad(adData, null);
        put(body, "event", event, "action", action, "status", status, "time", time);
        send("event", body);
    }

    /**
     * Behaviour event that carries the winning bid price.
     */
    public void reportPriceEvent(int event, int action, int status, String thirdPosId, String sdkId, String time,
                                 String sessionId, String extra, SAAllianceAdData adData, AdRequestInfo requestInfo,
                                 String originId, String appId, String platformId, String groupId, String price) {
        JSONObject body = ad(adData, requestInfo);
        put(body, "event", event, "action", action, "status", status, "sdkId", sdkId, "thirdPosId", thirdPosId,
                "time", time, "sessionId", sessionId, "extra", extra, "originId", originId, "appId", appId,
                "platformId", platformId, "groupId", groupId, "price", price);
        // Same fields as the SDK reportEvent plus price, but posted under report/price rather than
        // report/event.
        send("price", body);
    }

    /**
     * Header-bidding result of one source: stage 2 start, 3 end; status 0 priced, 1 failed.
     */
    public void reportBidResult(int stage, String ntagId, String sdkId, String sessionId, String startTime,
                                String endTime, String errorCode, int status, String originId, String platformId,
                                String groupId, String price) {
        // Not tied to an ad: no crequestid, spostype or requestOriginId.
        JSONObject body = new JSONObject();
        put(body, "stage", stage, "ntagId", ntagId, "sdkId", sdkId, "sessionId", sessionId, "startTime", startTime,
                "endTime", endTime, "errorCode", errorCode, "status", status, "originId", originId,
                "platformId", platformId, "groupId", groupId, "price", price);
        send("bid", body);
    }

    /**
     * Stage of a load without strategy data (own material, status reports, errors).
     */
    public void reportStage(int stage, String thirdPosId, String sdkId, String sessionId, String time,
                            String duration, String message, SAAllianceAdData adData) {
        // Like reportLoad but without request info, and with a free-text message in place of error
        // code and status.
        JSONObject body = ad(adData, null);
        put(body, "stage", stage, "sdkId", sdkId, "thirdPosId", thirdPosId, "sessionId", sessionId, "time", time,
                "duration", duration, "message", message);
        send("stage", body);
    }

    /**
     * Engine request of the dispatcher: stage 0 start, 1 end; status 2 failed, 3 error told.
     */
    public void reportRequestStatus(int stage, int status, String tag, String originId, int adType, int position,
                                    String time, String extra) {
        JSONObject body = new JSONObject();
        put(body, "stage", stage, "status", status, "tag", tag, "originId", originId, "adType", adType,
                "position", position, "time", time, "extra", extra);
        send("request", body);
    }

    /**
     * Pre-bid round: stage 0 start, 1 end; status 2 error, 3 finished.
     */
    public void reportBidStatus(int stage, int status, String tag, String extra) {
        JSONObject body = new JSONObject();
        put(body, "stage", stage, "status", status, "tag", tag, "extra", extra);
        send("bidstatus", body);
    }

    /**
     * Either argument may be null; with both null the body starts empty.
     */
    private static JSONObject ad(SAAllianceAdData adData, AdRequestInfo requestInfo) {
        JSONObject body = new JSONObject();
        if (adData != null) {
            put(body, "crequestid", adData.getCrequestid(), "spostype", adData.getSpostype());
        }
        if (requestInfo != null) {
            put(body, "requestOriginId", requestInfo.originId);
        }
        return body;
    }

    /**
     * Takes alternating key, value arguments; e.g. put(body, "stage", 1, "tag", null) gives
     * {"stage":1,"tag":null}. A repeated key keeps its last value.
     */
    private static void put(JSONObject body, Object... pairs) {
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                // Null values map to JSONObject.NULL, since a plain null would remove the key
                // instead of sending it as null.
                body.put((String) pairs[i], pairs[i + 1] == null ? JSONObject.NULL : pairs[i + 1]);
            }
        } catch (JSONException e) {
            // keys are plain strings
        }
    }

    private void send(String kind, JSONObject body) {
        // Added last, so it replaces any traceId key already in the body.
        put(body, "traceId", traceId);
        AdLogger.logDebug(this, "report " + kind + ": " + body);
        // The null callback makes AdServer drop the answer, so a failed report is neither retried
        // nor logged here.
        AdServer.post("report/" + kind, body, null);
    }
}
