// Stand-in helper for the TopOn SDK stand-ins (com.anythink), not a class of that SDK:
// the one test switch; the AD box and main-looper
// posting come from AdBox.
package com.anythink.core.api;

import adstandin.AdBox;

public final class TopOnStandIn extends AdBox {
    /** A test sets this to make the next load fail; that load clears it. */
    public static boolean failNextLoad;

    private TopOnStandIn() {
    }

    /** The error for this load if a test asked it to fail, else null. */
    public static AdError takeFailure() {
        if (!failNextLoad) {
            return null;
        }
        failNextLoad = false;
        return new AdError("-1", "stand-in load failure");
    }
}
