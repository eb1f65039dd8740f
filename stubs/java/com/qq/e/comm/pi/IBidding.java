// Stand-in for the GDT SDK's com.qq.e.comm.pi.IBidding: the type of the ads a bidding result is
// sent for (SplashAD, RewardVideoAD, UnifiedInterstitialAD); the project calls none of its methods.
package com.qq.e.comm.pi;

public interface IBidding {
}
