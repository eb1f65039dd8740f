// Stand-in for the Fusion SDK's com.leyou.fusionsdk.ads.banner.BannerAdListener.
package com.leyou.fusionsdk.ads.banner;

import android.view.View;

public interface BannerAdListener {
    void onBannerAdLoad(BannerAd bannerAd);

    void onAdShow();

    void onAdClicked(View view);

    void onAdClosed();

    void onError(int adType, int errorCode, String errorMsg);
}
