// Stand-in helper for the Sigmob SDK stand-ins (com.sigmob.windad.*), not a class of that SDK:
// the one test switch; the AD box and main-looper
// posting come from AdBox.
package com.sigmob.windad;

import adstandin.AdBox;

public final class WindStandIn extends AdBox {
    /** Set by a test: the next load calls back its load error instead of loading. */
    public static boolean failNextLoad;

    private WindStandIn() {
    }

    /** Reads and clears failNextLoad: the error the next load reports, or null. */
    public static WindAdError takeFailure() {
        if (!failNextLoad) {
            return null;
        }
        failNextLoad = false;
        return new WindAdError(-1, "no ad (stand-in)");
    }
}
