// Stand-in for the Mintegral SDK's network-state receiver com.mbridge.msdk.videocommon.download.NetStateOnReceive
// (the code only constructs it).
package com.mbridge.msdk.videocommon.download;

public class NetStateOnReceive {
}
