// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served; the app calls it under
// obfuscated names): the options picker's builder. Colours, text size and the number of visible
// items are the platform wheel's own here, so those setters only take their value.
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.d.e_2;

public class a_2 {

    private final Context context;
    private final e_2 listener;
    private int layoutRes;
    private com.bigkoo.pickerview.d.a_2 customListener;
    private String title;
    private String cancelText;
    private String submitText;
    private boolean isDialog;
    private boolean outsideCancelable = true;

    public a_2(Context context, e_2 listener) {
        this.context = context;
        this.listener = listener;
    }

    // build
    public com.bigkoo.pickerview.f.b a() {
        return new com.bigkoo.pickerview.f.b(context, listener, layoutRes, customListener, title,
                cancelText, submitText, isDialog, outsideCancelable);
    }

    // isDialog
    public a_2 b(boolean isDialog) {
        this.isDialog = isDialog;
        return this;
    }

    // setCancelText
    public a_2 c(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    // setContentTextSize
    public a_2 d(int textSize) {
        return this;
    }

    // setDividerColor
    public a_2 e(int dividerColor) {
        return this;
    }

    // setItemVisibleCount
    public a_2 f(int count) {
        return this;
    }

    // setLayoutRes: the layout replaces the default look; customListener wires its views.
    public a_2 g(int layoutRes, com.bigkoo.pickerview.d.a_2 customListener) {
        this.layoutRes = layoutRes;
        this.customListener = customListener;
        return this;
    }

    // setOutSideCancelable
    public a_2 h(boolean outsideCancelable) {
        this.outsideCancelable = outsideCancelable;
        return this;
    }

    // setSubmitText
    public a_2 i(String submitText) {
        this.submitText = submitText;
        return this;
    }

    // setTextColorCenter
    public a_2 j(int textColorCenter) {
        return this;
    }

    // setTitleText
    public a_2 k(String title) {
        this.title = title;
        return this;
    }
}
