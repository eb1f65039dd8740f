/*
 * Base for the app's screens. It fixes the order in which a subclass's layout, early setup and
 * view setup run, and it relays pause, resume, stop and destroy to registered callbacks. onCreate
 * applies dark status bar text, sets the layout from getContentId, then calls initViewBefore and
 * initView in that order. Full-screen mode is opt-in: setFullScreen only records the flag and the
 * cutout mode, and the immersive flags are applied each time the window gains focus.
 */
package com.raldador.youzi.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.raldador.youzi.view.LifecycleCallback;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Callbacks run in registration order and null entries are skipped. Nothing is ever removed,
     * so a callback registered twice runs twice for each event.
     */
    private final List<LifecycleCallback> mLifecycleCallbacks = new ArrayList<>();
    /**
     * 是否全屏显示(隐藏状态栏等)
     */
    private boolean fullScreen;


    /**
     * A value of 0 or less skips setContentView, which leaves the subclass to set its own content.
     */
    public abstract int getContentId();

    public abstract void initViewBefore();

    public abstract void initView();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called before the layout is set; it replaces every system UI flag, not only the light
        // status bar one.
        setStatusTextColorDark(true);
        int layoutResId = getContentId();
        if (layoutResId > 0) {
            setContentView(layoutResId);
        }
        // Runs after the layout is set but before initView, so it can find views but cannot use
        // fields that initView assigns.
        initViewBefore();

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops Glide's in-memory image cache whenever any screen is destroyed.
        Glide.get(this).clearMemory();
        for (LifecycleCallback callback : mLifecycleCallbacks) {
            if (callback != null) {
                callback.onDestroy();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (LifecycleCallback callback : mLifecycleCallbacks) {
            if (callback != null) {
                callback.onPause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (LifecycleCallback callback : mLifecycleCallbacks) {
            if (callback != null) {
                callback.onResume();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (LifecycleCallback callback : mLifecycleCallbacks) {
            if (callback != null) {
                callback.onStop();
            }
        }
    }

    public void registerActivityLifecycleCallbacks(LifecycleCallback callback) {
        mLifecycleCallbacks.add(callback);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // While full-screen is set, the immersive flags are reapplied each time the window regains
        // focus.
        if (fullScreen && hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * 全屏显示
     */
    protected void setFullScreen() {
        fullScreen = true;
        // Short-edges mode lets content extend into the display cutout; this attribute exists from
        // Android P onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
    }

    /**
     * 设置状态栏文字颜色
     *
     * @param dark 状态栏暗色还是亮色
     */
    protected void setStatusTextColorDark(boolean dark) {
        // A light status bar needs API 23. On older versions, or when dark is false, all system UI
        // flags are cleared to 0.
        if (dark && Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(0);
        }
    }

    public void startActivity(Class activity) {
        startActivity(new Intent(this, activity));
    }

    public void startActivity(Class activity, Bundle bundle) {
        Intent intent = new Intent(this, activity);
        // The bundle's entries are copied into the new intent's extras.
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
