/*
 * Keeps the interaction listener the host sets through BannerAdHandle, so ad classes can fetch it
 * with getListener; it is null until setListener runs, and callers check for that.
 */
package com.seldenix.ssp.ad.banner;

import com.seldenix.ssp.ad.api.listener.BannerAdHandle;
import com.seldenix.ssp.ad.api.listener.BannerAdInteractionListener;
import com.seldenix.ssp.ad.loader.BaseAdListener;

/**
 * Banner广告对象，持有媒体设置的交互监听
 *
 */
public abstract class BannerListenerHolder extends BaseAdListener implements BannerAdHandle
{
    private BannerAdInteractionListener listener = null;

    @Override
    public void setListener(BannerAdInteractionListener listener)
    {
        this.listener = listener;
    }

    public BannerAdInteractionListener getListener()
    {
        return listener;
    }
}
