package com.seldenix.ssp.ad.common;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Start time of each engine request by its crequestid, kept until the ad of that request has
 * loaded or failed (or the entry expires), and the session ids of the source loads.
 */
public class AdCacheManager {
    private static final long EXPIRY_MILLIS = 30 * 60 * 1000;
    private static final Map<String, Long> requestTimes = new HashMap<>();

    public static String generateSessionId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static synchronized void putRequestTime(String crequestid, long time) {
        if (crequestid != null) {
            requestTimes.put(crequestid, time);
        }
    }

    /**
     * The start time of the request, or 0 when it is unknown or expired.
     */
    public static synchronized long getRequestTime(String crequestid) {
        Long time = crequestid == null ? null : requestTimes.get(crequestid);
        if (time == null) {
            return 0;
        }
        if (System.currentTimeMillis() - time > EXPIRY_MILLIS) {
            requestTimes.remove(crequestid);
            return 0;
        }
        return time;
    }

    public static synchronized void remove(String crequestid) {
        if (crequestid != null) {
            requestTimes.remove(crequestid);
        }
    }
}
