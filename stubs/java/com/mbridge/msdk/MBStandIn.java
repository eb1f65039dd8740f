// Stand-in helper for the Mintegral SDK stand-ins (com.mbridge.msdk.*), not a class of that SDK:
// the test switches; the AD box and main-looper
// posting come from AdBox.
package com.mbridge.msdk;

import adstandin.AdBox;

import java.util.ArrayList;
import java.util.List;

public final class MBStandIn extends AdBox {
    /** Set by a test: the next load or bid calls back its failure instead of succeeding. */
    public static boolean failNextLoad;

    /** The price a bid answers with; "0" (no price) unless a test sets one. */
    public static String bidPrice = "0";

    /** The win and loss notices sent for bids, oldest first: "win <token>" or "loss <token>". */
    public static final List<String> notices = new ArrayList<>();

    /** The message a failed load or bid reports. */
    public static final String ERROR_MSG = "no ad (stand-in)";

    private MBStandIn() {
    }

    /** Reads and clears failNextLoad. */
    public static boolean takeFailure() {
        boolean fail = failNextLoad;
        failNextLoad = false;
        return fail;
    }
}
