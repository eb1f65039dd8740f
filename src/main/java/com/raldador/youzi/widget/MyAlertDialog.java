package com.raldador.youzi.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A plain dialog made by its Builder. Its content is one vertical LinearLayout holding, in this
 * order and each only when set, the title, the message, the caller's view and a row with the
 * negative and positive buttons. A caller's view therefore sits in a LinearLayout and may take
 * LinearLayout.LayoutParams.
 */
public class MyAlertDialog extends Dialog {

    private MyAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {

        private final Context context;
        private final int themeResId;

        private String title;
        private String message;
        private View view;
        private int gravity = Gravity.CENTER;
        private boolean cancelable = true;

        private String positiveText;
        private View.OnClickListener positiveListener;
        private String negativeText;
        private View.OnClickListener negativeListener;

        public Builder(Context context) {
            this(context, 0);
        }

        /**
         * themeResId 0 takes the context theme's dialog theme.
         */
        public Builder(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * Where the window sits on the screen, a Gravity value. CENTER unless set.
         */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * false keeps back and outside taps from closing the dialog. true unless set.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * A tap dismisses the dialog, then calls the listener when there is one. Setting it again
         * replaces text and listener.
         */
        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * Builds a new dialog from the values set so far; it is not shown yet.
         */
        public MyAlertDialog create() {
            MyAlertDialog dialog = new MyAlertDialog(context, themeResId);
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(18);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setPadding(padding, padding, padding, 0);
                content.addView(titleView);
            }
            if (message != null) {
                TextView messageView = new TextView(context);
                messageView.setText(message);
                messageView.setTextSize(16);
                messageView.setPadding(padding, padding, padding, padding);
                content.addView(messageView);
            }
            if (view != null) {
                content.addView(view);
            }
            if (positiveText != null || negativeText != null) {
                LinearLayout buttons = new LinearLayout(context);
                buttons.setGravity(Gravity.END);
                buttons.setPadding(padding, 0, padding, padding);
                if (negativeText != null) {
                    buttons.addView(createButton(dialog, negativeText, negativeListener));
                }
                if (positiveText != null) {
                    buttons.addView(createButton(dialog, positiveText, positiveListener));
                }
                content.addView(buttons);
            }

            dialog.setContentView(content);
            dialog.setCancelable(cancelable);
            dialog.getWindow().setGravity(gravity);
            // The dialog theme gives no minimum width, so a wrapping window would shrink to its
            // widest short line and cut the rest off; it takes the screen's width less the insets.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return dialog;
        }

        private Button createButton(MyAlertDialog dialog, String text, View.OnClickListener listener) {
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            });
            return button;
        }
    }
}
