/*
 * Posts the slot id, SDK channel and type to engine/strategy and turns the JSON answer into
 * SAAllianceEngineStartegyData with Gson, passing it on through the caller's callback on the main
 * thread. Unparseable answers fail with -2; HTTP and connection failures keep the code from
 * AdServer, -1 when no response came.
 */
package com.seldenix.ssp.ad.request.engine;

import com.google.gson.Gson;
import com.seldenix.ssp.ad.api.AdRequestParams;

import com.seldenix.ssp.ad.bean.SAAllianceEngineStartegyData;
import com.seldenix.ssp.ad.net.AdServer;
import com.seldenix.ssp.ad.net.DataCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the slot strategies (waterfall units) from the ad server.
 */
public class StrategyDataRequest {
    private final AdRequestParams params;
    private final int sdkChannel;
    private final int type;
    private final DataCallback<SAAllianceEngineStartegyData> callback;

    public StrategyDataRequest(AdRequestParams params, int sdkChannel, int type, DataCallback<SAAllianceEngineStartegyData> callback) {
        this.params = params;
        this.sdkChannel = sdkChannel;
        this.type = type;
        this.callback = callback;
    }

    public void execute() {
        JSONObject body = new JSONObject();
        try {
            // A null params gives a null posId, which JSONObject drops, so the body then has only
            // sdkChannel and type.
            body.put("posId", params == null ? null : params.getPosId());
            body.put("sdkChannel", sdkChannel);
            body.put("type", type);
        } catch (JSONException e) {
            // keys and values are plain
        }

        AdServer.post("engine/strategy", body, new DataCallback<String>() {
            @Override
            public void onSuccess(String text) {
                SAAllianceEngineStartegyData data;
                try {
                    // Gson gives null for an empty body, which reaches onSuccess unchanged.
                    data = new Gson().fromJson(text, SAAllianceEngineStartegyData.class);
                } catch (Exception e) {
                    callback.onFailed(-2, "bad answer: " + e.getMessage());
                    return;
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
