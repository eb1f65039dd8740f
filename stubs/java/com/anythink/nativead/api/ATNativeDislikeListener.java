// Stand-in for the TopOn SDK's com.anythink.nativead.api.ATNativeDislikeListener.
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public interface ATNativeDislikeListener {
    void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo adInfo);
}
