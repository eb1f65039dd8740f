// Stand-in for the GDT SDK's com.qq.e.comm.listeners.NegativeFeedbackListener.
package com.qq.e.comm.listeners;

public interface NegativeFeedbackListener {
    void onComplainSuccess();
}
