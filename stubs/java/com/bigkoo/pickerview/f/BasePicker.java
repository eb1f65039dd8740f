// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): what the options and time
// pickers share. A picker is shown in a Dialog, at the bottom across the screen unless it is asked
// to be a dialog, which sits in the middle.
package com.bigkoo.pickerview.f;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.contrarywind.view.WheelView;

abstract class BasePicker {

    final Context context;
    private Dialog dialog;

    BasePicker(Context context) {
        this.context = context;
    }

    // A custom layout names its wheels with these ids, as the library's own layouts do.
    WheelView wheel(View root, String idName) {
        return root.findViewById(context.getResources().getIdentifier(idName, "id", context.getPackageName()));
    }

    void setContent(View root, boolean isDialog, boolean outsideCancelable) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(outsideCancelable);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (!isDialog) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    // show
    public void u() {
        dialog.show();
    }

    // dismiss
    public void f() {
        dialog.dismiss();
    }
}
