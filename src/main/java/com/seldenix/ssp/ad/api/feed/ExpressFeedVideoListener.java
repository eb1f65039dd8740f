/*
 * Video playback callbacks of an express feed ad: start, pause, resume, load, error, complete.
 */
package com.seldenix.ssp.ad.api.feed;

public interface ExpressFeedVideoListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoLoad();

    void onVideoError(int code, String msg);

    void onVideoComplete();
}
