// Stand-in helper for the Oneway SDK stand-ins (mobi.oneway.export.*), not a class of that SDK:
// the one test switch; the AD box and main-looper
// posting come from AdBox.
package mobi.oneway.export;

import adstandin.AdBox;

public final class OWStandIn extends AdBox {
    /** Set by a test: the next load calls back its error instead of loading. */
    public static boolean failNextLoad;

    /** The message a failed load reports. */
    public static final String ERROR_MSG = "no ad (stand-in)";

    private OWStandIn() {
    }

    /** Reads and clears failNextLoad. */
    public static boolean takeFailure() {
        boolean fail = failNextLoad;
        failNextLoad = false;
        return fail;
    }
}
