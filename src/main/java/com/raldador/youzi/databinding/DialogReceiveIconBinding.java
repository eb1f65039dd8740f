/*
 * Wraps an inflated dialog_receive_icon layout and exposes its five child views as typed final
 * fields. Callers get an instance either through inflate, which builds the view tree and then
 * delegates to bind, or through bind on a tree they already hold. Since bind is the only caller of
 * the private constructor, every instance it returns has all fields non-null.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;

public final class DialogReceiveIconBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind requires it to be a ConstraintLayout, and getRoot hands it back.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btClose;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgIconDialogBg;

  @NonNull
  public final ImageView imgYouGet;

  @NonNull
  public final TextView tvIconDes;

  private DialogReceiveIconBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btClose,
      @NonNull ImageView imgIcon, @NonNull ImageView imgIconDialogBg,
      @NonNull ImageView imgYouGet, @NonNull TextView tvIconDes) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.imgIcon = imgIcon;
    this.imgIconDialogBg = imgIconDialogBg;
    this.imgYouGet = imgYouGet;
    this.tvIconDes = tvIconDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReceiveIconBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no LayoutParams, so a caller
    // adding this view somewhere else must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceiveIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater here; when a parent is given, it only serves to
    // build the root's LayoutParams.
    View root = inflater.inflate(R.layout.dialog_receive_icon, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceiveIconBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before searching, so after a break id still names the view that was not
    // found; checks stop at the first miss.
    missingId: {
      id = R.id.btClose;
      ImageView btClose = (ImageView) rootView.findViewById(id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = (ImageView) rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.imgIconDialogBg;
      ImageView imgIconDialogBg = (ImageView) rootView.findViewById(id);
      if (imgIconDialogBg == null) {
        break missingId;
      }

      id = R.id.imgYouGet;
      ImageView imgYouGet = (ImageView) rootView.findViewById(id);
      if (imgYouGet == null) {
        break missingId;
      }

      id = R.id.tvIconDes;
      TextView tvIconDes = (TextView) rootView.findViewById(id);
      if (tvIconDes == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new DialogReceiveIconBinding((ConstraintLayout) rootView, btClose, imgIcon,
          imgIconDialogBg, imgYouGet, tvIconDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a tree lacking imgIcon breaks with id equal to R.id.imgIcon, and the message
    // carries that view's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
