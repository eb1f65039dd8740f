package com.seldenix.ssp.ad.splash;

/**
 * 开屏广告事件代理类。
 */
public class SplashAdDelegate extends AdEventHolder {
}
