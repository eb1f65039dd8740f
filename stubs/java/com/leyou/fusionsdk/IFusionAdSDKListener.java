// Stand-in for the Fusion SDK's com.leyou.fusionsdk.IFusionAdSDKListener.
package com.leyou.fusionsdk;

public interface IFusionAdSDKListener {
    void onSdkInitSuccess();

    void onSdkInitFail();
}
