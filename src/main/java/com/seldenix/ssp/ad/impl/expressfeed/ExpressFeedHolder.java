/*
 * Per-ad state handed to the app as an ExpressFeedAd: the event listener the app sets, a video
 * listener and a feed position. Loaders read the listeners through the protected getters to
 * forward show, click, close and video events to the app.
 */
package com.seldenix.ssp.ad.impl.expressfeed;

import com.seldenix.ssp.ad.api.feed.ExpressFeedAd;
import com.seldenix.ssp.ad.api.feed.ExpressFeedAdListener;
import com.seldenix.ssp.ad.api.feed.ExpressFeedVideoListener;
import com.seldenix.ssp.ad.loader.BaseAdListener;

public abstract class ExpressFeedHolder extends BaseAdListener implements ExpressFeedAd {
    private ExpressFeedAdListener listener = null;
    private ExpressFeedVideoListener callback = null;
    /**
     * Stays -1 until setPosition assigns a place in the feed.
     */
    private int position = -1;

    /**
     * 实现event监听
     * @param listener event listener
     */
    @Override
    public void setListener(ExpressFeedAdListener listener) {
        this.listener = listener;
    }

    public int getPosition() {
        return position;
    }

    protected void onFeedIndex(int feedIndex) {

    }

    protected ExpressFeedAdListener getListener() {
        return listener;
    }

    protected ExpressFeedVideoListener getCallback() {
        return callback;
    }

    protected void setPosition(int position) {
        this.position = position;
    }

}
