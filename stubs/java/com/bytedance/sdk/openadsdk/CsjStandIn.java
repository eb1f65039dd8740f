// Stand-in helper for the CSJ SDK stand-ins (com.bytedance.sdk.openadsdk), not a class of that SDK:
// the one test switch; the AD box and main-looper
// posting come from AdBox.
package com.bytedance.sdk.openadsdk;

import adstandin.AdBox;

public final class CsjStandIn extends AdBox {
    /** A test sets this to make the next load fail; that load clears it. */
    public static boolean failNextLoad;
    /** The error code a failed load reports. */
    public static final int ERROR_CODE = -1;
    /** The interaction type the stand-in's ads report: a landing page. */
    static final int INTERACTION_TYPE = 3;

    private CsjStandIn() {
    }

    static boolean takeFailure() {
        boolean fail = failNextLoad;
        failNextLoad = false;
        return fail;
    }
}
