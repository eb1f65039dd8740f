// Stand-in for the GDT SDK's com.qq.e.ads.nativ.ADSize: the size asked for an express ad (the
// stand-in's views size themselves).
package com.qq.e.ads.nativ;

public class ADSize {
    public ADSize(int width, int height) {
    }
}
