/*
 * Wraps an RxJava subscriber around a SubscriberListener, adding a progress dialog and error
 * toasts to a network request. It shows the dialog in onStart when showProgress is set, and hides
 * it on a value, on completion or on error. It does both by posting messages to a ProgressHandler,
 * so the dialog work runs on that handler's thread. When the user cancels the dialog, the
 * handler's dialog calls onCancelProgress, which unsubscribes and stops further delivery.
 */
package com.raldador.youzi.net;

import android.content.Context;
import android.os.Handler;

import com.raldador.youzi.api.ApiException;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.progress.ProgressCancelListener;
import com.raldador.youzi.progress.ProgressHandler;
import com.raldador.youzi.util.CommonUtils;

import rx.Subscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

public class ProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {
    private SubscriberListener listener;
    private boolean showProgress;
    private boolean showErrorToast;
    private ProgressHandler progressHandler;

    /**
     * The shorter constructors default showProgress, showErrorToast and cancelable to true.
     */
    public ProgressSubscriber(Context context,
                              SubscriberListener listener) {
        this(context, listener, true, true);
    }

    public ProgressSubscriber(Context context,
                              SubscriberListener listener,
                              boolean showProgress,
                              boolean showErrorToast) {
        this(context, listener, showProgress, showErrorToast, true);
    }

    public ProgressSubscriber(Context context,
                              SubscriberListener listener,
                              boolean showProgress,
                              boolean showErrorToast,
                              boolean cancelable) {
        this.listener = listener;
        this.showProgress = showProgress;
        this.showErrorToast = showErrorToast;
        // ProgressHandler binds to the calling thread's Looper, so a subscriber must be built on a
        // thread that has one, such as the main thread.
        progressHandler = new ProgressHandler(context, this, cancelable);
    }

    private void showProgressDialog() {
        Handler handler = progressHandler;
        if (handler != null) {
            handler.obtainMessage(1).sendToTarget();
        }
    }

    private void hideProgress() {
        Handler handler = progressHandler;
        if (handler != null) {
            handler.obtainMessage(2).sendToTarget();
        }
    }

    @Override
    public void onStart() {
        if (showProgress) {
            showProgressDialog();
        }
    }

    @Override
    public void onCompleted() {
        hideProgress();
    }

    @Override
    public void onError(Throwable e) {
        CommonUtils.logInfo("ProgressSubscriber","onError: " + e.getMessage());
        hideProgress();
        // The listener is told before any toast, and the toast still appears even when the
        // listener has handled the error.
        if (listener != null) {
            listener.onError(e);
        }

        if (showErrorToast) {
            // Both timeout types share one message. An ApiException shows its own message text,
            // and any other failure falls through to the generic unavailable message.
            if (e instanceof ConnectTimeoutException) {
                CommonUtils.showToast(R.string.net_time_out);
            } else if (e instanceof SocketTimeoutException) {
                CommonUtils.showToast(R.string.net_time_out);
            } else if (e instanceof ConnectException) {
                CommonUtils.showToast(R.string.net_exception);
            } else if (e instanceof ApiException) {
                CommonUtils.showToast(e.getMessage());
            } else {
                CommonUtils.showToast(R.string.net_unAvailable);
            }
        }
    }

    @Override
    public void onNext(T object) {
        // Hiding on each value means that a stream emitting several items hides the dialog at the
        // first one.
        hideProgress();
        if (listener != null) {
            listener.onNext(object);
        }
    }

    @Override
    public void onCancelProgress() {
        // Guarded so that a repeated cancel does not unsubscribe a second time.
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }
}
