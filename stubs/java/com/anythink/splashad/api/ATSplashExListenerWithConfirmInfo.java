// Stand-in for the TopOn SDK's com.anythink.splashad.api.ATSplashExListenerWithConfirmInfo. Its one
// implementer (AnythinkSplashAdapter) overrides no method, so it declares none and hears nothing.
package com.anythink.splashad.api;

public interface ATSplashExListenerWithConfirmInfo {
}
