// Stand-in for the TopOn SDK's com.anythink.core.api.ATNetworkConfirmInfo (a type in a callback).
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
