/*
 * Posts a slot's request to the server's engine/ad path and parses the JSON answer into
 * SAAllianceEngineData with Gson. Before passing the result on, it records when the request
 * started under each returned ad's crequestid in AdCacheManager. Failures of transport and of
 * parsing both end in the caller's onFailed, parsing ones with code -2.
 */
package com.seldenix.ssp.ad.network.task;

import com.google.gson.Gson;
import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.common.AdCacheManager;
import com.seldenix.ssp.ad.bean.SAAllianceEngineData;
import com.seldenix.ssp.ad.net.AdServer;
import com.seldenix.ssp.ad.net.DataCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the ads of one slot from the ad server's engine.
 */
public class AdFetchTask {
    private final AdRequestParams params;
    private final int adType;
    private final int bizType;
    private final DataCallback<SAAllianceEngineData> callback;

    public AdFetchTask(AdRequestParams params, int adType, int bizType, DataCallback<SAAllianceEngineData> callback) {
        this.params = params;
        this.adType = adType;
        this.bizType = bizType;
        this.callback = callback;
    }

    public void execute() {
        JSONObject body = new JSONObject();
        try {
            // With no params the posId value is null, and JSONObject then leaves the key out of
            // the body.
            body.put("posId", params == null ? null : params.getPosId());
            body.put("adType", adType);
            body.put("bizType", bizType);
        } catch (JSONException e) {
            // keys and values are plain
        }
        // Taken before the post, so the time stored per ad covers the whole server round trip.
        final long startTime = System.currentTimeMillis();
        AdServer.post("engine/ad", body, new DataCallback<String>() {
            @Override
            public void onSuccess(String text) {
                SAAllianceEngineData data;
                try {
                    // Gson returns null for an empty answer, so onSuccess may receive null.
                    data = new Gson().fromJson(text, SAAllianceEngineData.class);
                } catch (Exception e) {
                    callback.onFailed(-2, "bad answer: " + e.getMessage());
                    return;
                }
                if (data != null && data.getData() != null) {
                    for (SAAllianceAdData item : data.getData()) {
                        AdCacheManager.putRequestTime(item.getCrequestid(), startTime);
                    }
                }
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }
        });
    }
}
