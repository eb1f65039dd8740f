// Stand-in for the GDT SDK's com.qq.e.comm.pi.AdData: the data bound to an express ad view.
package com.qq.e.comm.pi;

public class AdData {
    /** Pattern 1: an image ad, not a video (2). */
    public int getAdPatternType() {
        return 1;
    }
}
