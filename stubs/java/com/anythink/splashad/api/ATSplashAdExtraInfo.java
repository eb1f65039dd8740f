// Stand-in for the TopOn SDK's com.anythink.splashad.api.ATSplashAdExtraInfo (a type in a callback).
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
