package com.raldador.youzi.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.raldador.youzi.databinding.ActivityVideoBinding;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.util.CommonUtils;
import com.raldador.youzi.video.MyVideoController;

import d.f.a.s.c_2;

/**
 * Plays one video full screen, looping, under the cover controller; a tap on the video closes the
 * page. Extra "videoUrl": with the action ACTION_ONLINE_VIDEO it is a path on the video host (as
 * chat messages carry it), otherwise the address to play as it is.
 */
public class VideoActivity extends BaseActivity {

    public static final String ACTION_ONLINE_VIDEO = "youzi.action.view.OnLineVideo";

    private ActivityVideoBinding binding;
    private MyVideoController videoController;
    private String videoUrl;

    @Override
    public int getContentId() {
        return R.layout.activity_video;
    }

    @Override
    public void initViewBefore() {
        setFullScreen();
        Intent intent = getIntent();
        videoUrl = intent.getStringExtra("videoUrl");
        if (ACTION_ONLINE_VIDEO.equals(intent.getAction())) {
            videoUrl = c_2.a(this).j("http://cdn.example/" + videoUrl);
        }
    }

    @Override
    public void initView() {
        binding = ActivityVideoBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        videoController = new MyVideoController(this);
        CommonUtils.loadImage(this, videoUrl, videoController.getThumb());
        videoController.setOnSingleTapListener(this::finish);
        binding.videoPlayer.setController(videoController);
        binding.videoPlayer.setUrl(videoUrl);
        binding.videoPlayer.setLooping(true);
        binding.videoPlayer.start();
        binding.progressBarVideoLoad.setVisibility(binding.videoPlayer.isPlaying() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            // 释放播放器
            binding.videoPlayer.t();
        }
    }
}
