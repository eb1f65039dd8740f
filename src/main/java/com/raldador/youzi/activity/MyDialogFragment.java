/*
 * Builds and shows a dialog that is either a titled message box with optional buttons or a bare
 * inflated layout. Callers set title, message, gravity, buttons and the cancel listener through
 * the setters before showing. onCreateDialog reads them once, picking the layout dialog when
 * newInstance stored a layout id and the message dialog otherwise. When cancelable is set,
 * cancelling the dialog is forwarded to the ProgressCancelListener. showAllowingStateLoss adds the
 * fragment through a transaction that may commit after the activity's state is saved.
 */
package com.raldador.youzi.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.raldador.youzi.progress.ProgressCancelListener;
import com.raldador.youzi.widget.MyAlertDialog;

import java.lang.reflect.Field;

public class MyDialogFragment extends DialogFragment {

    /**
     * Read only by normalDialog; the layout dialog ignores it.
     */
    private int gravity = Gravity.CENTER;
    private boolean cancelable;

    private String title;
    private String message;
    /**
     * -1 means no custom layout. It is replaced in onCreateDialog from the arguments, so a
     * fragment created without newInstance keeps -1 and builds the message dialog.
     */
    private int layoutId = -1;

    private View.OnClickListener positiveListener;
    private String positiveText;

    private View.OnClickListener negativeListener;
    private String negativeText;
    /**
     * True only when the arguments held a layout id other than -1; this selects viewDialog over
     * normalDialog.
     */
    private boolean isSetCustomView;
    private ProgressCancelListener mProgressCancelListener;


    /**
     * Does nothing when no ProgressCancelListener has been set; the dialog argument is not used.
     */
    private void notifyProgressCanceled(DialogInterface dialog) {
        if (mProgressCancelListener != null) {
            mProgressCancelListener.onCancelProgress();
        }
    }

    public static MyDialogFragment newInstance(int layoutId) {
        MyDialogFragment myDialogFragment = new MyDialogFragment();

        Bundle args = new Bundle();
        args.putInt("layoutId", layoutId);
        myDialogFragment.setArguments(args);

        return myDialogFragment;
    }

    /**
     * Each button is added only when its listener is set, so text passed with a null listener
     * shows no button. Title and message are handed over as stored, null included.
     */
    private MyAlertDialog normalDialog() {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(getActivity());
        builder.setGravity(gravity);
        builder.setTitle(title);
        builder.setMessage(message);

        if (positiveListener != null) {
            builder.setPositiveButton(positiveText, positiveListener);
        }

        if (negativeListener != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        return builder.create();
    }

    private AlertDialog viewDialog() {
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setCancelable(cancelable)
                .setView(View.inflate(getActivity(), layoutId, null))
                .create();

        // A transparent window background and zero dim leave only the inflated layout visible,
        // with no darkened backdrop behind the dialog.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setDimAmount(0);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Example: newInstance(id) stores id under "layoutId", so isSetCustomView becomes true and
        // viewDialog inflates that layout; with no arguments both fields keep their defaults.
        Bundle args = getArguments();
        if (args != null) {
            layoutId = args.getInt("layoutId", -1);
            isSetCustomView = layoutId != -1;
        }

        Dialog dialog = !isSetCustomView ? normalDialog() : viewDialog();
        // Cancel is reported to the progress listener only for cancelable dialogs; onCancel below
        // checks the same flag.
        if (cancelable)
            dialog.setOnCancelListener(dialogInterface -> notifyProgressCanceled(dialogInterface));
        return dialog;
    }


    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelable)
            notifyProgressCanceled(dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * This also sets DialogFragment's own cancelable flag. The value reaches the layout dialog's
     * builder and decides whether cancels are passed to the progress listener.
     */
    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNegativeListener(String text, View.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
    }

    public void setPositiveListener(String text, View.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
    }

    public void setProgressCancelListener(ProgressCancelListener listener) {
        mProgressCancelListener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Exceptions from either field write are printed and ignored, so the fragment is still added
     * under tag. commitAllowingStateLoss lets the add go through even after the activity saved its
     * state, where a plain commit would throw.
     */
    public void showAllowingStateLoss(FragmentManager mFragmentManager, String tag) {
        // Set DialogFragment's private show-state flags the way show() would
        try {
            Field field = DialogFragment.class.getDeclaredField("mDismissed");
            field.setAccessible(true);
            field.set(this, false);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        try {
            Field field = DialogFragment.class.getDeclaredField("mShownByMe");
            field.setAccessible(true);
            field.set(this, true);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }


}
