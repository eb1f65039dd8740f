/*
 * Callbacks for an express feed ad's show, click, close, rendered view and errors.
 */
package com.seldenix.ssp.ad.api.feed;

import android.view.View;

public interface ExpressFeedAdListener {
    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onRenderSuccess(View view);

    void onAdError(int code, String msg);
}
