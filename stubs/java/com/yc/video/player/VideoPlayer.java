// Stand-in for the yc video player view (com.yc.video, not served). Nothing is decoded here: the
// view shows its controller (cover image and buttons) and keeps the play state the callers ask for.
package com.yc.video.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yc.kernel.c.a_2;

public class VideoPlayer<P extends a_2> extends FrameLayout {

    private View controller;
    private String url;
    private boolean playing;

    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The controller is a view laid over the whole player.
    public void setController(View controller) {
        if (controller == this.controller) {
            return;
        }
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            if (controller.getParent() != null) {
                ((ViewGroup) controller.getParent()).removeView(controller);
            }
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    // Scale type, looping and mute change only the picture and sound, which the stand-in has none of.
    public void setScreenScaleType(int screenScaleType) {
    }

    public void setLooping(boolean looping) {
    }

    public void setMute(boolean mute) {
    }

    public void start() {
        playing = url != null;
    }

    public boolean isPlaying() {
        return playing;
    }

    // Release: stops and forgets the URL.
    public void t() {
        playing = false;
        url = null;
    }
}
