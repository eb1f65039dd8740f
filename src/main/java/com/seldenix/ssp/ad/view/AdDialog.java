/*
 * Wraps an AlertDialog.Builder so callers set the message and two buttons and then show the
 * dialog. Each setter writes into the builder, so every setter must run before show(), which
 * builds from whatever the builder holds then.
 */
package com.seldenix.ssp.ad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/**
 * Asks whether to download the advertised APK.
 */
public class AdDialog {
    private final AlertDialog.Builder builder;

    public AdDialog(Activity activity) {
        builder = new AlertDialog.Builder(activity);
    }

    public void setApkName(String apkName) {
        builder.setMessage(apkName);
    }

    public void setCancelButton(int textId, View.OnClickListener listener) {
        // The caller's listener receives null as its View, because the dialog click has no view to
        // pass on.
        builder.setNegativeButton(textId, (dialog, which) -> listener.onClick(null));
    }

    public void setConfirmButton(int textId, View.OnClickListener listener) {
        builder.setPositiveButton(textId, (dialog, which) -> listener.onClick(null));
    }

    public void show() {
        builder.show();
    }
}
