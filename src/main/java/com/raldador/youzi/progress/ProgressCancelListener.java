package com.raldador.youzi.progress;

/**
 * Told when the user cancels the progress dialog (MyDialogFragment), so the request behind it
 * can stop.
 */
public interface ProgressCancelListener {
    void onCancelProgress();
}
