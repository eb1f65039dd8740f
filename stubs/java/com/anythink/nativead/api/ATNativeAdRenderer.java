// Stand-in for the TopOn SDK's com.anythink.nativead.api.ATNativeAdRenderer, the type of the
// renderer passed to NativeAd.renderAdView. The stand-in NativeAd draws a plain AD box itself and
// calls nothing on the renderer, so this declares no method.
package com.anythink.nativead.api;

public interface ATNativeAdRenderer {
}
