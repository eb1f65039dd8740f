/*
 * Binds the record-result screen layout to typed view references. Both inflate overloads build the
 * tree from R.layout.activity_record_result and pass it to bind. bind looks up ten required views
 * by id under the root, and the private constructor stores them with the root in final fields.
 * Every path that yields an instance goes through bind, which either returns a fully populated
 * binding or throws, so no field of a returned binding is null.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;
import com.raldador.youzi.widget.ZoomButton;

public final class ActivityRecordResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btBack;

  @NonNull
  public final ImageView btPlay;

  @NonNull
  public final ZoomButton btToUpload;

  @NonNull
  public final View ivPreviewFg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Group progressBarGroup;

  @NonNull
  public final View progressBg;

  @NonNull
  public final ImageView recordResultImage;

  @NonNull
  public final TextView recordResultText;

  @NonNull
  public final TextView recordTip;

  private ActivityRecordResultBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btBack,
      @NonNull ImageView btPlay, @NonNull ZoomButton btToUpload, @NonNull View ivPreviewFg,
      @NonNull ProgressBar progressBar, @NonNull Group progressBarGroup, @NonNull View progressBg,
      @NonNull ImageView recordResultImage, @NonNull TextView recordResultText,
      @NonNull TextView recordTip) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.btPlay = btPlay;
    this.btToUpload = btToUpload;
    this.ivPreviewFg = ivPreviewFg;
    this.progressBar = progressBar;
    this.progressBarGroup = progressBarGroup;
    this.progressBg = progressBg;
    this.recordResultImage = recordResultImage;
    this.recordResultText = recordResultText;
    this.recordTip = recordTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no parent-derived layout params, and
    // the caller must place it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. Passing parent still lets it build layout params suited to that parent.
    View root = inflater.inflate(R.layout.activity_record_result, parent, false);
    if (attachToParent) {
      // Attachment is done by hand after inflation. Passing attachToParent true with a null parent
      // throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before searching, so on a failed check id names that view. If btBack and
    // btPlay exist but btToUpload does not, the block exits with id equal to R.id.btToUpload, and
    // the views after it are never searched.
    missingId: {
      id = R.id.btBack;
      TextView btBack = rootView.findViewById(id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.btPlay;
      ImageView btPlay = rootView.findViewById(id);
      if (btPlay == null) {
        break missingId;
      }

      id = R.id.btToUpload;
      ZoomButton btToUpload = rootView.findViewById(id);
      if (btToUpload == null) {
        break missingId;
      }

      id = R.id.ivPreviewFg;
      View ivPreviewFg = rootView.findViewById(id);
      if (ivPreviewFg == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarGroup;
      Group progressBarGroup = rootView.findViewById(id);
      if (progressBarGroup == null) {
        break missingId;
      }

      id = R.id.progressBg;
      View progressBg = rootView.findViewById(id);
      if (progressBg == null) {
        break missingId;
      }

      id = R.id.recordResultImage;
      ImageView recordResultImage = rootView.findViewById(id);
      if (recordResultImage == null) {
        break missingId;
      }

      id = R.id.recordResultText;
      TextView recordResultText = rootView.findViewById(id);
      if (recordResultText == null) {
        break missingId;
      }

      id = R.id.recordTip;
      TextView recordTip = rootView.findViewById(id);
      if (recordTip == null) {
        break missingId;
      }

      return new ActivityRecordResultBinding((ConstraintLayout) rootView, btBack, btPlay,
          btToUpload, ivPreviewFg, progressBar, progressBarGroup, progressBg, recordResultImage,
          recordResultText, recordTip);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // text names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
