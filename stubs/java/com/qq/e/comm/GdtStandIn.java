// Stand-in helper for the GDT SDK stand-ins (com.qq.e.*), not a class of that SDK:
// the test switches (a failing load, a price); the AD box and main-looper
// posting come from AdBox.
package com.qq.e.comm;

import adstandin.AdBox;

import com.qq.e.comm.util.AdError;

public final class GdtStandIn extends AdBox {
    /** A test sets this to make the next load fail; that load clears it. */
    public static boolean failNextLoad;
    /** The price getECPM gives; -1 is no price. Only a test sets it. */
    public static int ecpm = -1;
    /** The price level getECPMLevel gives; null is no price. Only a test sets it. */
    public static String ecpmLevel;

    private GdtStandIn() {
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
