package com.raldador.youzi.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A skip button that counts down. startCountDownTime shows "跳过 N" with the seconds left, reports
 * each tick and the end to the CountDownListener, and runs the skip action when tapped.
 */
public class CountDownTimerButton extends Button {

    private CountDownTimer timer;

    public interface CountDownListener {
        /**
         * during is the whole count in seconds, millisUntilFinished the time still left.
         */
        void onTick(int during, int millisUntilFinished);

        void onFinish();
    }

    public CountDownTimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts counting down from during seconds, one tick a second; a running count is stopped
     * first. The skip action only runs on a tap, the timer's end only reaches onFinish.
     */
    public void startCountDownTime(int during, Runnable onSkip, CountDownListener listener) {
        stopTimer();
        setOnClickListener(v -> onSkip.run());
        setText("跳过 " + during);
        timer = new CountDownTimer(during * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so 1999 ms left still shows 2.
                setText("跳过 " + (millisUntilFinished + 999) / 1000);
                listener.onTick(during, (int) millisUntilFinished);
            }

            @Override
            public void onFinish() {
                setText("跳过 0");
                listener.onFinish();
            }
        };
        timer.start();
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
