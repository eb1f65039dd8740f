package com.raldador.youzi.video;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The cover laid over a video player: a thumbnail filling the whole view. A tap anywhere on it is
 * reported to the OnSingleTapListener, the last one set.
 */
public class MyVideoController extends FrameLayout {

    private final ImageView thumb;
    private OnSingleTapListener onSingleTapListener;

    public interface OnSingleTapListener {
        void onSingleTap();
    }

    public MyVideoController(Context context) {
        super(context);
        thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (onSingleTapListener != null) {
                onSingleTapListener.onSingleTap();
            }
        });
    }

    public ImageView getThumb() {
        return thumb;
    }

    public void setOnSingleTapListener(OnSingleTapListener onSingleTapListener) {
        this.onSingleTapListener = onSingleTapListener;
    }
}
