/*
 * Builds a black full-screen layout in code with a VideoView and an "X" label, reads the ad data
 * from the intent and plays its video url, forwarding player and touch events to the ad object
 * taken from the static rewardAd field. Preparation reports load, starts playback and reports
 * show; completion grants the reward; a player error or a missing video closes with an error.
 */
package com.seldenix.ssp.ad.activity;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.bean.Material;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.rewardvideo.NmRewardAd;

/**
 * Plays the video of an own-material reward ad and tells the ad (rewardAd) of load, show, click,
 * reward and close.
 */
public class NMRewardVideoActivity extends Activity {
    /**
     * Set by whoever starts this activity; onCreate copies it into a local once, so later writes
     * to the field do not reach this screen.
     */
    public static NmRewardAd rewardAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final NmRewardAd ad = rewardAd;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        VideoView videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        TextView close = new TextView(this);
        close.setText("X");
        close.setTextColor(Color.WHITE);
        close.setPadding(32, 32, 32, 32);
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        if (ad == null) {
            finish();
            return;
        }

        SAAllianceAdData adData = (SAAllianceAdData) getIntent().getSerializableExtra("extra_name_land_page_ad_data");
        Material material = adData == null ? null : adData.getMaterial();
        if (material == null || material.getVideourl() == null) {
            ad.closeWithError(this);
            return;
        }
        videoView.setOnPreparedListener(mp -> {
            ad.notifyLoaded();
            videoView.start();
            ad.handleAdShow();
        });
        videoView.setOnCompletionListener(mp -> {
            ad.onRewardVerified();
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            ad.closeWithError(this);
            return true;
        });
        // A down event stores the touch point, in view pixels, in the shared gestureX and
        // gestureY; an up event counts as a click. Returning true keeps the whole gesture, which
        // is what lets the up event arrive.
        videoView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                AdRequestParams.gestureX = (int) event.getX();
                AdRequestParams.gestureY = (int) event.getY();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                ad.finishAfterClick(this);
            }
            return true;
        });
        close.setOnClickListener(v -> {
            ad.notifyClosed();
            ad.closeAd(this);
        });
        // Set last, after every listener is in place, so the prepared and error callbacks find
        // them installed.
        videoView.setVideoURI(Uri.parse(material.getVideourl()));
    }
}
