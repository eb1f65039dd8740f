// Stand-in for the CSJ SDK's com.bytedance.sdk.openadsdk.TTAdDislike: only its callback type is used.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
