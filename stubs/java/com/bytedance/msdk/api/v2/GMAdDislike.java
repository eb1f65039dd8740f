// Stand-in for the GroMore SDK's com.bytedance.msdk.api.v2.GMAdDislike: showing the dislike dialog
// shows it and picks the first choice, on the main looper.
package com.bytedance.msdk.api.v2;

import com.bytedance.msdk.GroMoreStandIn;

public class GMAdDislike {
    private GMDislikeCallback callback;

    public GMAdDislike() {
    }

    public void setDislikeCallback(GMDislikeCallback callback) {
        this.callback = callback;
    }

    public void showDislikeDialog() {
        GroMoreStandIn.post(() -> {
            if (callback != null) {
                callback.onShow();
                callback.onSelected(0, "");
            }
        });
    }
}
