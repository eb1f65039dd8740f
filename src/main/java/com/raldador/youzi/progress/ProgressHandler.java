/*
 * Shows and hides one progress dialog fragment on the thread whose Looper this handler was created
 * on, driven by the two message codes ProgressSubscriber posts. The dialog appears only when the
 * context is an AppCompatActivity that is not finishing, restricted or destroyed. It is created
 * lazily and wired to the cancel listener, so cancelling it reaches the subscriber. It is dropped
 * on dismiss, so the next show builds a fresh one.
 */
package com.raldador.youzi.progress;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.raldador.youzi.activity.MyDialogFragment;
import com.raldador.youzi.oc.R;

public class ProgressHandler extends Handler {

    private Context context;
    private ProgressCancelListener subscriber;
    private MyDialogFragment dialog;
    private boolean cancelable;

    public ProgressHandler(Context context,
                           ProgressCancelListener subscriber,
                           boolean cancelable) {
        this.context = context;
        this.subscriber = subscriber;
        this.cancelable = cancelable;
    }

    private void dismissDialog() {
        if (context instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) context;
            // If the activity is already going away, the dismissal is skipped and the dialog
            // reference is kept.
            if (!activity.isFinishing() && !activity.isRestricted() && !activity.isDestroyed()) {
                if (dialog != null) {
                    // dismissAllowingStateLoss does not throw when the activity has already saved
                    // its state.
                    dialog.dismissAllowingStateLoss();
                    dialog = null;
                }
            }
        }
    }

    private void showDialog() {
        if (context instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) context;
            if (!activity.isFinishing() && !activity.isRestricted() && !activity.isDestroyed()) {
                // An existing dialog is reused, so a second show message before a hide shows the
                // same instance again.
                if (dialog == null) {
                    dialog = MyDialogFragment.newInstance(R.layout.my_progress_dialog);
                    dialog.setCancelable(cancelable);
                    dialog.setProgressCancelListener(subscriber);
                }
                dialog.showAllowingStateLoss(((AppCompatActivity) context).getSupportFragmentManager(), "dialog");
            }
        }
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 1: // show the progress dialog
                this.showDialog();
                break;
            case 2: // hide the progress dialog
                this.dismissDialog();
                break;

        }
    }
}
