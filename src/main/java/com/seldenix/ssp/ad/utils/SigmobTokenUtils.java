/*
 * Sends the Sigmob SDK token and tag id to the server's bid/sigmob path and reports the returned
 * price through PriceCallback. A parsed answer also stores its win and loss urls in the static
 * fields, where they stay until the next answer replaces them.
 */
package com.seldenix.ssp.ad.utils;

import com.seldenix.ssp.ad.net.AdServer;
import com.seldenix.ssp.ad.net.DataCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sigmob header bidding: the ad server prices the Sigmob SDK token. The answer also carries the
 * win and loss notice urls, kept for the bid-result notice.
 */
public class SigmobTokenUtils {
    /**
     * Empty until the first parsed answer; shared by all bids, so each answer overwrites the last.
     */
    public static String winToken = "";
    public static String lossToken = "";

    public interface PriceCallback {
        void onSuccess(String bidId, String price);

        void onFail();
    }

    public static void requestPrice(String tagId, String sdkToken, PriceCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("tagId", tagId);
            body.put("token", sdkToken);
        } catch (JSONException e) {
            // keys and values are plain
        }
        AdServer.post("bid/sigmob", body, new DataCallback<String>() {
            @Override
            public void onSuccess(String text) {
                try {
                    JSONObject answer = new JSONObject(text);
                    // Stored before the price check, so an answer without a price still replaces
                    // both urls.
                    winToken = answer.optString("winUrl", "");
                    lossToken = answer.optString("lossUrl", "");
                    String price = answer.optString("price", "");
                    // A missing or empty price counts as no bid; a bidId missing from the answer
                    // is passed as an empty string.
                    if (price.isEmpty()) {
                        callback.onFail();
                        return;
                    }
                    callback.onSuccess(answer.optString("bidId", ""), price);
                } catch (JSONException e) {
                    callback.onFail();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFail();
            }
        });
    }
}
