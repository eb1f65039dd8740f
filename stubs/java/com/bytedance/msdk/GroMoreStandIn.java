// Stand-in helper for the GroMore SDK stand-ins (com.bytedance.msdk), not a class of that SDK:
// the one test switch; the AD box and main-looper
// posting come from AdBox.
package com.bytedance.msdk;

import adstandin.AdBox;

import com.bytedance.msdk.api.AdError;

public final class GroMoreStandIn extends AdBox {
    /** A test sets this to make the next load fail; that load clears it. */
    public static boolean failNextLoad;

    private GroMoreStandIn() {
    }

    /** The error for this load if a test asked it to fail, else null. */
    public static AdError takeFailure() {
        if (!failNextLoad) {
            return null;
        }
        failNextLoad = false;
        return new AdError(-1, "no ad (stand-in)");
    }
}
