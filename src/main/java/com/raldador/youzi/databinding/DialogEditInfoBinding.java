/*
 * Wraps the dialog_edit_info layout, whose root is a LinearLayout, in typed fields for an
 * EditText, an ImageView, a RoundImageView, a ConstraintLayout, three TextViews and a ZoomButton.
 * inflate creates the tree and passes it to bind. bind finds each view by ID and either constructs
 * the binding or throws a NullPointerException naming the first missing ID.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;
import com.raldador.youzi.widget.RoundImageView;
import com.raldador.youzi.widget.ZoomButton;

public final class DialogEditInfoBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout, so a layout with a different root type throws
   * a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText UserName;

  @NonNull
  public final ImageView editImg;

  @NonNull
  public final RoundImageView headImg;

  /**
   * This is a child found by ID, not the root. The root is cast to LinearLayout, so a view
   * matching this ID only works here if it is a ConstraintLayout below it.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView setNickName;

  @NonNull
  public final TextView skipText;

  @NonNull
  public final ZoomButton sure;

  @NonNull
  public final TextView tips;

  /**
   * Private; bind calls it only after all eight views are known to be non-null.
   */
  private DialogEditInfoBinding(@NonNull LinearLayout rootView, @NonNull EditText UserName,
      @NonNull ImageView editImg, @NonNull RoundImageView headImg,
      @NonNull ConstraintLayout parentLayout, @NonNull TextView setNickName,
      @NonNull TextView skipText, @NonNull ZoomButton sure, @NonNull TextView tips) {
    this.rootView = rootView;
    this.UserName = UserName;
    this.editImg = editImg;
    this.headImg = headImg;
    this.parentLayout = parentLayout;
    this.setNickName = setNickName;
    this.skipText = skipText;
    this.sure = sure;
    this.tips = tips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment.
   */
  @NonNull
  public static DialogEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, and this method calls addView itself when attachToParent is true.
   * In that case parent must be non-null.
   */
  @NonNull
  public static DialogEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order UserName, editImg, headImg, parentLayout, setNickName, skipText,
   * sure, tips, and only the first missing one is reported.
   */
  @NonNull
  public static DialogEditInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is overwritten before every lookup, so when the block is left early it holds the failing
    // ID.
    missingId: {
      id = R.id.UserName;
      EditText UserName = (EditText) rootView.findViewById(id);
      if (UserName == null) {
        break missingId;
      }

      id = R.id.editImg;
      ImageView editImg = (ImageView) rootView.findViewById(id);
      if (editImg == null) {
        break missingId;
      }

      id = R.id.headImg;
      RoundImageView headImg = (RoundImageView) rootView.findViewById(id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      ConstraintLayout parentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.setNickName;
      TextView setNickName = (TextView) rootView.findViewById(id);
      if (setNickName == null) {
        break missingId;
      }

      id = R.id.skipText;
      TextView skipText = (TextView) rootView.findViewById(id);
      if (skipText == null) {
        break missingId;
      }

      id = R.id.sure;
      ZoomButton sure = (ZoomButton) rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = (TextView) rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      // Reaching this line means every lookup succeeded, and the root passes through the same
      // LinearLayout cast.
      return new DialogEditInfoBinding((LinearLayout) rootView, UserName, editImg, headImg,
          parentLayout, setNickName, skipText, sure, tips);
    }
    // The failing numeric ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
