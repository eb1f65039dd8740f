/*
 * Gives typed access to the five views of the dialog_box_over layout: two images, a ZoomButton and
 * two text views under a ConstraintLayout root. The inflate methods inflate the layout and
 * delegate to bind. bind resolves each id in order and either builds the binding from all five
 * views or throws NullPointerException naming the first absent one.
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
import com.raldador.youzi.widget.ZoomButton;

public final class DialogBoxOverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView BoxCloseImg;

  @NonNull
  public final ImageView boxOverTitle;

  /**
   * Must be the app's ZoomButton class at runtime; a view of another class with this id makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ZoomButton knowButton;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView noticeText2;

  private DialogBoxOverBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView BoxCloseImg,
      @NonNull ImageView boxOverTitle, @NonNull ZoomButton knowButton, @NonNull TextView noticeText,
      @NonNull TextView noticeText2) {
    this.rootView = rootView;
    this.BoxCloseImg = BoxCloseImg;
    this.boxOverTitle = boxOverTitle;
    this.knowButton = knowButton;
    this.noticeText = noticeText;
    this.noticeText2 = noticeText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBoxOverBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and the view is left detached
    // for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBoxOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_box_over, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBoxOverBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.BoxCloseImg;
      ImageView BoxCloseImg = rootView.findViewById(id);
      if (BoxCloseImg == null) {
        break missingId;
      }

      id = R.id.boxOverTitle;
      ImageView boxOverTitle = rootView.findViewById(id);
      if (boxOverTitle == null) {
        break missingId;
      }

      id = R.id.knowButton;
      ZoomButton knowButton = rootView.findViewById(id);
      if (knowButton == null) {
        break missingId;
      }

      id = R.id.noticeText;
      TextView noticeText = rootView.findViewById(id);
      if (noticeText == null) {
        break missingId;
      }

      // Checked last, so if noticeText2 is the only missing view, the four earlier views were
      // found and the message names noticeText2's id.
      id = R.id.noticeText2;
      TextView noticeText2 = rootView.findViewById(id);
      if (noticeText2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogBoxOverBinding((ConstraintLayout) rootView, BoxCloseImg, boxOverTitle,
          knowButton, noticeText, noticeText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
