/*
 * Holds one loaded unified feed ad. Content is set on it: title, description, logo, image urls,
 * mode and interaction type. The view pieces are set next: container, click views and media view.
 * The host's two listeners are kept for later callbacks. Every field is a plain reference or int
 * with no checks, so getters return null or 0 until their setter runs.
 */
package com.seldenix.ssp.ad.feed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.MediaView;
import com.seldenix.ssp.ad.api.feed.ExpressFeedAd;
import com.seldenix.ssp.ad.api.feed.ExpressFeedAdListener;
import com.seldenix.ssp.ad.api.feed.ExpressFeedVideoListener;

import java.util.List;

/**
 * A loaded unified (self-rendered) feed ad: the SDK fills in its content, the host renders it and
 * hands back the container, the click views and (for video) the media view, and sets the
 * listeners.
 */
public class AdViewBase implements ExpressFeedAd {
    private String title;
    private String description;
    private Drawable adLogo;
    private List<String> imageUrls;
    /**
     * adMode and interactionType are raw ints whose values are not defined in this class.
     */
    private int adMode;
    private int interactionType;
    private ViewGroup container;
    private List<View> clickViews;
    /**
     * MediaView comes from the imported com.qq.e native ad library, so only that library's video
     * view fits here.
     */
    private MediaView mediaView;
    private ExpressFeedAdListener listener;
    /**
     * The video listener is set through setCallback, which is not part of ExpressFeedAd, so only a
     * caller holding the AdViewBase type can set it.
     */
    private ExpressFeedVideoListener callback;

    @Override
    public void setListener(ExpressFeedAdListener listener) {
        // Replaces any earlier listener; only the latest one is kept.
        this.listener = listener;
    }

    public ExpressFeedAdListener getListener() {
        return listener;
    }

    public void setCallback(ExpressFeedVideoListener callback) {
        this.callback = callback;
    }

    public ExpressFeedVideoListener getCallback() {
        return callback;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Drawable getAdLogo() {
        return adLogo;
    }

    public void setAdLogo(Drawable adLogo) {
        this.adLogo = adLogo;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    /**
     * Keeps the passed list reference, so later changes to that list show through getImageUrls.
     */
    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public int getAdMode() {
        return adMode;
    }

    public void setAdMode(int adMode) {
        this.adMode = adMode;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public List<View> getClickViews() {
        return clickViews;
    }

    /**
     * Stores the caller's list as is, so later edits by either side are shared.
     */
    public void setClickViews(List<View> clickViews) {
        this.clickViews = clickViews;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }
}
