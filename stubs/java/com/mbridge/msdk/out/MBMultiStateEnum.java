// Stand-in for the Mintegral SDK's state enum com.mbridge.msdk.out.MBMultiStateEnum.
package com.mbridge.msdk.out;

public enum MBMultiStateEnum {
    positive
}
