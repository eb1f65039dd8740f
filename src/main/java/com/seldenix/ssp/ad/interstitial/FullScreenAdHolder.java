package com.seldenix.ssp.ad.interstitial;

/**
 * 加载成功后回传的全屏视频广告对象
 */
public class FullScreenAdHolder extends AbstractFullScreenAd {
}
