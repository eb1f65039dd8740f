/*
 * Listener holder that GdtBannerAd gives the host as its loaded banner.
 */
package com.seldenix.ssp.ad.banner;

import com.qq.e.ads.banner2.UnifiedBannerView;

public class GdtBannerHolder extends BannerListenerHolder
{

    public GdtBannerHolder(UnifiedBannerView unifiedBannerView)
    {
    }
}
