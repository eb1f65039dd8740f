// Stand-in helper for the Beizi SDK stand-ins (com.beizi.fusion), not a class of that SDK:
// the one test switch; the AD box and main-looper
// posting come from AdBox.
package com.beizi.fusion;

import adstandin.AdBox;

public final class BeiziStandIn extends AdBox {
    /** A test sets this to make the next load fail; that load clears it. */
    public static boolean failNextLoad;
    /** The error code a failed load reports. */
    public static final int ERROR_CODE = -1;

    private BeiziStandIn() {
    }

    static boolean takeFailure() {
        boolean fail = failNextLoad;
        failNextLoad = false;
        return fail;
    }
}
