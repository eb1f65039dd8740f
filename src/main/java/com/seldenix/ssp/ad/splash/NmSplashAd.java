/*
 * Renders a first-party splash ad from the ad data's material, either as an image (tempid 1 or 2)
 * or as a muted video (tempid 3 or 4), inside the host container. The constructor runs
 * loadSplashAd. It validates the material, inflates the layout and hands a SplashViewHolder to
 * onAdLoaded2. It then wires the touch, attach, click and skip handlers before it starts the image
 * load or prepares the video. Once the media is ready, the view goes into the container,
 * applyLayoutForType switches visibility, and a handler-driven countdown ticks until it reports
 * time-over. Ad size, position and timing are written into static AdRequestParams fields, which
 * the click handler later reads back.
 */
package com.seldenix.ssp.ad.splash;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.seldenix.ssp.ad.R;
import com.seldenix.ssp.ad.api.AdRequestParams;
import com.seldenix.ssp.ad.api.listener.SplashAdListener;
import com.seldenix.ssp.ad.bean.Material;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.common.AdResTypeChecker;
import com.seldenix.ssp.ad.image.ImageLoader;
import com.seldenix.ssp.ad.strategy.AdReporter;
import com.seldenix.ssp.ad.strategy.AdRequestInfo;
import com.seldenix.ssp.ad.utils.AdLogger;
import com.seldenix.ssp.ad.utils.GestureListener;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

public class NmSplashAd extends BaseSplashAd {

    private ImageView contentImage = null;
    private RelativeLayout videoContainer = null;
    private VideoView videoView = null;
    private TextView countDownText = null;
    private ImageView audioSwitch = null;
    private ImageView logoImage = null;
    /**
     * Null until validation passes; every callback checks it and its listener before notifying the
     * host.
     */
    private SplashViewHolder viewHolder = null;

    /**
     * Flipped together with the player volume by both the audio switch and the content click.
     */
    private boolean audioOn = false;
    /**
     * Set in onPrepared and cleared by a content click after muting, so later clicks skip the mute
     * step.
     */
    private MediaPlayer mediaPlayer = null;

    /**
     * Seconds left on screen, starting at 5. Each tick shows the value and then decrements it, so
     * the text reads 5, 4, 3, 2, 1, 0, and time-over fires on the tick that shows 0.
     */
    private volatile AtomicInteger countDown = new AtomicInteger(5);

    /**
     * Lets the video path start the countdown chain only once, even if onPrepared runs again.
     */
    private boolean countDownStarted = false;

    /**
     * Runs one countdown tick per message and reschedules itself one second later until the count
     * reaches zero. Removing its messages, as the skip button does, stops the chain.
     */
    private Handler countDownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (countDownText != null) {
                // The text is the remaining seconds followed by the localized skip hint. It
                // dereferences the activity reference, so each tick needs the activity to still be
                // alive.
                countDownText.setText(countDown.get() + " " +
                        activityRef.get().getResources().getString(R.string.nm_skip_tip));
            }
            // At zero it reports time-over and returns without rescheduling, which ends the chain.
            if (countDown.get() == 0) {
                if (viewHolder != null && viewHolder.getListener() != null) {
                    viewHolder.getListener().onAdTimeOver();
                }
                return;
            }
            countDown.decrementAndGet();
            countDownHandler.sendEmptyMessageDelayed(0, 1000);
        }
    };

    public NmSplashAd(WeakReference<Activity> activityRef, ViewGroup container,
                      int timeout, AdRequestParams adParams, SAAllianceAdData adData,
                      AdRequestInfo adRequestInfo, SplashAdListener listener) {
        // This source passes empty ids and a null load strategy to the base class. loadSplashAd
        // runs after the field initializers, so countDownHandler and countDown already exist.
        super(activityRef, "", "", "", "", container, timeout,
                adParams, adData, adRequestInfo, listener, null);
        loadSplashAd(adParams);
    }

    /**
     * Returns null for an empty tempid, which loadSplashAd treats as a failed load. Otherwise it
     * inflates a fresh layout and caches its child views in fields for the later handlers.
     */
    private View inflateSplashView(String tempid, int resType) {
        if (TextUtils.isEmpty(tempid)) {
            return null;
        }
        LayoutInflater inflater = LayoutInflater.from(activityRef.get());
        View layout = inflater.inflate(R.layout.layout_nmssp_splash, null, false);
        contentImage = layout.findViewById(R.id.iv_nm_splash_content);
        videoContainer = layout.findViewById(R.id.layout_nm_splash_video);
        videoView = layout.findViewById(R.id.vv_nm_splash_video);
        countDownText = layout.findViewById(R.id.tv_nm_splash_count_down);
        logoImage = layout.findViewById(R.id.iv_nm_logo);
        audioSwitch = layout.findViewById(R.id.iv_nm_splash_audio_switch);
        // The badge image depends on the resource type; for any other type the layout's own logo
        // drawable stays.
        if (AdResTypeChecker.isTextAd(resType)) {
            logoImage.setImageResource(R.drawable.nmadssp_text_ad);
        } else if (AdResTypeChecker.isLogoAd(resType)) {
            logoImage.setImageResource(R.drawable.nmadssp_logo_ad);
        }
        return layout;
    }

    private void loadSplashAd(AdRequestParams params) {
        AdLogger.logDebug(this, "load nm splash ad, params: " + params + "; third pos id: " + sdkId);
        // Missing params or a missing container fail the load at once through onAdError2, and
        // nothing is inflated.
        if (params == null || container == null) {
            onAdError2(-1, "nm splash ad params or container is null");
            return;
        }
        int adType = adData.getRestype();
        final Material material = adData.getMaterial();
        String tempid = material.getTempid();
        // Inflation rejects an empty tempid, so tempid is non-null by the time the equals checks
        // below run.
        final View contentView = inflateSplashView(tempid, adType);
        if (contentView == null) {
            onAdError2(-1, "nm splash ad view is null");
            return;
        }
        // Only tempids 1 through 4 are accepted; anything else fails even though the layout was
        // already inflated.
        if (!(tempid.equals("4") || tempid.equals("2") || tempid.equals("1") || tempid.equals("3"))) {
            onAdError2(-1, "nm splash ad tempid is wrong");
            return;
        }
        // adm is required for every tempid, although only the image path loads from it; the video
        // path reads the video URL instead.
        String adm = material.getAdm();
        if (adm == null || adm.equals("")) {
            onAdError2(-1, "nm splash ad adm is null");
            return;
        }

        // The holder reaches the base class before any media loads or any show, click or timer
        // event can fire.
        viewHolder = new SplashViewHolder(contentView);
        onAdLoaded2(viewHolder);

        // Touches feed the gesture detector and return false, so the event still reaches the click
        // listener below.
        final GestureDetector gestureDetector = new GestureDetector(new GestureListener());
        contentView.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                gestureDetector.onTouchEvent(motionEvent);
                return false;
            }
        });
        // Show is counted when the view reaches a window, which happens once a media path adds it
        // to the container.
        contentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                if (viewHolder != null && viewHolder.getListener() != null) {
                    viewHolder.getListener().onAdShow();
                }
                reportPaMonitorWithTimestamp("", "");
                // Reported as event 7 with the current time; the skip button reports event 8
                // instead.
                AdReporter.getInstance().reportEvent(7, 1, 0,
                        String.valueOf(System.currentTimeMillis()), adData);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click mutes any playing video, resets the switch icon and drops the player
                // reference, so this block runs at most once per prepared player.
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(0, 0);
                    audioSwitch.setImageResource(R.drawable.nmadssp_audio_off);
                    audioOn = false;
                    mediaPlayer = null;
                }
                if (viewHolder != null && viewHolder.getListener() != null) {
                    viewHolder.getListener().onAdClick();
                }
                long currentTime = System.currentTimeMillis();
                // eventTime and durationSeconds are static and use the startTime set when the
                // media was shown. For example, a startTime of 10000 and a click at 13500 give
                // 3500 / 1000 = 3 seconds.
                AdRequestParams.eventTime = ""+currentTime;
                AdRequestParams.durationSeconds = ""+((int)((currentTime-AdRequestParams.startTime)/1000));
                handleAdClick(material);
            }
        });
        // Stage 0 is reported once the handlers are in place and before any media load starts.
        AdReporter.getInstance().reportStage(0,
                sdkId, thirdPosId, sessionId,
                String.valueOf(System.currentTimeMillis()), "", "", adData);

        if ("1".equalsIgnoreCase(tempid) || "2".equalsIgnoreCase(tempid)) {
            // On the image path the bitmap comes from adm, and the view is added to the container
            // only after it decodes, so a failed download shows nothing.
            ImageLoader.getInstance().loadImage(material.getAdm(), new ImageLoader.ImageLoadCallback() {
                @Override
                public void onSuccess(String url, Bitmap bitmap) {
                    contentImage.setImageBitmap(bitmap);
                    if (container != null) {
                        container.removeAllViews();
                        container.addView(contentView);

                        // Size is the drawable's intrinsic size, and the position is the content
                        // view's top-left corner in window coordinates.
                        int[] location = new int[2];
                        contentView.getLocationInWindow(location);
                        int fromScreenX = location[0];
                        int fromScreenY = location[1];
                        AdRequestParams.adWidth = ""+contentImage.getDrawable().getIntrinsicWidth();
                        AdRequestParams.adHeight = ""+contentImage.getDrawable().getIntrinsicHeight();
                        AdRequestParams.downX = ""+fromScreenX;
                        AdRequestParams.downY = ""+fromScreenY;
                        // startTime is reset here so click durations count from when the image is
                        // shown.
                        AdRequestParams.startTime = System.currentTimeMillis();
                        Log.e("myGestureListenerAdPara",AdRequestParams.adWidth+"   "+AdRequestParams.adHeight);
                        Log.e("myGestureListenerAdPara",AdRequestParams.downX+"   "+AdRequestParams.downY);
                    }
                    // Visibility is switched and the countdown begins only after a successful
                    // decode.
                    applyLayoutForType(tempid);
                    countDownHandler.sendEmptyMessageAtTime(0, 1000L);
                    // Both media paths report code 1 on success and code 2 on failure.
                    reportError(1, "");
                }

                @Override
                public void onError(String url, Exception e) {
                    // A failed image fails the whole ad; no other material is tried.
                    onAdError2(-1, "nm splash ad image failed ...");
                    reportError(2, "");
                }
            });
        } else if ("3".equalsIgnoreCase(tempid) || "4".equalsIgnoreCase(tempid)) {
            // On the video path the view is added to the container right away, and the video is
            // prepared from the material's video URL, not from adm.
            videoView.setVideoURI(Uri.parse(material.getVideourl()));
            // These parameters pin the video to all four sides of its parent, so it covers the
            // container.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            videoView.setLayoutParams(layoutParams);
            videoView.setBackgroundColor(0);
            // No media controller is attached, so playback has no on-screen controls.
            videoView.setMediaController(null);
            videoView.requestFocus();
            if (container != null) {
                container.removeAllViews();
                container.addView(contentView);
                // startTime is set here and set again in onPrepared, so durations end up counting
                // from the start of playback.
                AdRequestParams.startTime = System.currentTimeMillis();
            }
            applyLayoutForType(tempid);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The player is kept so the content click can mute it.
                    mediaPlayer = mp;
                    // Scale-to-fit-with-cropping fills the view while keeping the aspect ratio and
                    // trims the overflow.
                    mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                    // A one-millisecond alpha animation reveals the video container.
                    videoContainer.animate().setDuration(1);
                    videoContainer.animate().alpha(1);
                    int[] location = new int[2];
                    contentView.getLocationInWindow(location);
                    int fromScreenX = location[0];
                    int fromScreenY = location[1];
                    AdRequestParams.adWidth = ""+videoView.getWidth();
                    AdRequestParams.adHeight = ""+videoView.getHeight();
                    AdRequestParams.downX = ""+fromScreenX;
                    AdRequestParams.downY = ""+fromScreenY;
                    AdRequestParams.startTime = System.currentTimeMillis();
                    Log.e("myGestureListenerAdPara",AdRequestParams.adWidth+"   "+AdRequestParams.adHeight);
                    Log.e("myGestureListenerAdPara",AdRequestParams.downX+"   "+AdRequestParams.downY);
                    videoView.start();
                    if (!countDownStarted) {
                        countDownStarted = true;
                        countDownHandler.sendEmptyMessageAtTime(0, 1000L);
                    }
                    // Playback always starts muted, and the switch state is reset to match.
                    mediaPlayer.setVolume(0, 0);
                    audioOn = false;
                    // The switch toggles the volume between 0 and 1 on the callback's own player,
                    // not on the mediaPlayer field, so it keeps working after a content click
                    // clears the field.
                    audioSwitch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (audioOn) {
                                mp.setVolume(0, 0);
                                audioSwitch.setImageResource(R.drawable.nmadssp_audio_off);
                                audioOn = false;
                            } else {
                                mp.setVolume(1, 1);
                                audioSwitch.setImageResource(R.drawable.nmadssp_audio_on);
                                audioOn = true;
                            }
                        }
                    });
                    reportError(1, "");
                }
            });
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    onAdError2(-1,
                            "nm splash ad video failed, what: " + what + "; extra: " + extra);
                    reportError(2, "");
                    // Returning true marks the error as handled, so VideoView does not show its
                    // own error dialog.
                    return true;
                }
            });
        }

        // Skip first clears every pending countdown message, so onAdTimeOver never follows a skip;
        // it then notifies the host and reports event 8.
        countDownText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countDownHandler.removeCallbacksAndMessages(null);
                if (viewHolder != null && viewHolder.getListener() != null) {
                    viewHolder.getListener().onAdSkip();
                }
                AdReporter.getInstance().reportEvent(8, 1, 1,
                        String.valueOf(System.currentTimeMillis()), adData);
            }
        });
    }

    /**
     * Image types hide the video container and the audio switch, and video types do the reverse.
     * The countdown and logo are shown for both, and any exception is printed and swallowed.
     */
    private void applyLayoutForType(String tempid) {
        try {
            if ("1".equalsIgnoreCase(tempid) || "2".equalsIgnoreCase(tempid)) {
                audioSwitch.setVisibility(View.GONE);
                videoContainer.setVisibility(View.GONE);
                contentImage.setVisibility(View.VISIBLE);
            } else if ("3".equalsIgnoreCase(tempid) || "4".equalsIgnoreCase(tempid)) {
                contentImage.setVisibility(View.GONE);
                videoContainer.setVisibility(View.VISIBLE);
                audioSwitch.setVisibility(View.VISIBLE);
            }
            countDownText.setVisibility(View.VISIBLE);
            logoImage.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
