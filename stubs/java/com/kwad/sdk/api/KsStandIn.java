// Stand-in helper for the Kuaishou SDK stand-ins (com.kwad.sdk.api), not a class of that SDK:
// the one test switch; the AD box and main-looper
// posting come from AdBox.
package com.kwad.sdk.api;

import adstandin.AdBox;

public final class KsStandIn extends AdBox {
    /** Set by a test: the next load calls back onError instead of loading. */
    public static boolean failNextLoad;

    private KsStandIn() {
    }

    static boolean takeFailure() {
        boolean fail = failNextLoad;
        failNextLoad = false;
        return fail;
    }
}
