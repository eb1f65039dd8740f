/*
 * Listener holder that NmBannerAd hands to the host, built around the inflated banner view.
 */
package com.seldenix.ssp.ad.banner;

import android.view.View;

/**
 * 网盟Banner广告对象，持有广告View
 *
 */
public class BannerViewHolder extends BannerListenerHolder
{
    private View view = null;
    protected BannerViewHolder(View view)
    {
        this.view =view;

    }
}
