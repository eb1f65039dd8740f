// Stand-in helper for the Fusion SDK stand-ins (com.leyou.fusionsdk), not a class of that SDK:
// the one test switch; the AD box and main-looper
// posting come from AdBox.
package com.leyou.fusionsdk;

import adstandin.AdBox;

public final class FusionStandIn extends AdBox {
    /** A test sets this to make the next load fail; that load clears it. */
    public static boolean failNextLoad;
    /** The error code a failed load reports. */
    public static final int ERROR_CODE = -1;

    private FusionStandIn() {
    }

    static boolean takeFailure() {
        boolean fail = failNextLoad;
        failNextLoad = false;
        return fail;
    }
}
