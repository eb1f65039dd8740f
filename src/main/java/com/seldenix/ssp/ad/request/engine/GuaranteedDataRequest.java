/*
 * Posts the slot id with the SDK channel and type to engine/guaranteed and parses the answer into
 * SAAllianceEngineGuaranteedData with Gson. Transport failures pass through with their HTTP code,
 * or -1 when no response came; an answer Gson cannot parse fails with -2.
 */
package com.seldenix.ssp.ad.request.engine;

import com.google.gson.Gson;
import com.seldenix.ssp.ad.api.AdRequestParams;

import com.seldenix.ssp.ad.bean.SAAllianceEngineGuaranteedData;
import com.seldenix.ssp.ad.net.AdServer;
import com.seldenix.ssp.ad.net.DataCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the guaranteed (default) ad settings of the slots from the ad server.
 */
public class GuaranteedDataRequest {
    private final AdRequestParams params;
    private final int sdkChannel;
    private final int type;
    private final DataCallback<SAAllianceEngineGuaranteedData> callback;

    public GuaranteedDataRequest(AdRequestParams params, int sdkChannel, int type, DataCallback<SAAllianceEngineGuaranteedData> callback) {
        this.params = params;
        this.sdkChannel = sdkChannel;
        this.type = type;
        this.callback = callback;
    }

    public void execute() {
        JSONObject body = new JSONObject();
        try {
            // Without params the posId value is null, so JSONObject leaves that key out of the
            // body.
            body.put("posId", params == null ? null : params.getPosId());
            body.put("sdkChannel", sdkChannel);
            body.put("type", type);
        } catch (JSONException e) {
            // keys and values are plain
        }

        AdServer.post("engine/guaranteed", body, new DataCallback<String>() {
            @Override
            public void onSuccess(String text) {
                SAAllianceEngineGuaranteedData data;
                try {
                    // An empty answer parses to null and is still passed to onSuccess, so the
                    // caller must handle a null result.
                    data = new Gson().fromJson(text, SAAllianceEngineGuaranteedData.class);
                } catch (Exception e) {
                    callback.onFailed(-2, "bad answer: " + e.getMessage());
                    return;
                }

                callback.onSuccess(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Runs on the main thread, as AdServer delivers it.
                callback.onFailed(code, msg);
            }
        });
    }
}
