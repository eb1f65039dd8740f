/*
 * Binds the activity_input layout's FrameLayout root and its five required children, including the
 * EditText userName, to typed fields. inflate parses the layout and calls bind, which looks each
 * id up in turn. bind either returns a fully populated binding or throws a NullPointerException
 * naming the first id not found.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;
import com.raldador.youzi.widget.ZoomButton;

public final class ActivityInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ZoomButton sure;

  @NonNull
  public final TextView textTipName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final EditText userName;

  private ActivityInputBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageBack,
      @NonNull ZoomButton sure, @NonNull TextView textTipName, @NonNull TextView tvTitle,
      @NonNull EditText userName) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.sure = sure;
    this.textTipName = textTipName;
    this.tvTitle = tvTitle;
    this.userName = userName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own root view. Attachment is a separate
    // addView step, taken only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id holds the id being looked up, and a null result breaks out with it unchanged. The thrown
    // message therefore names that view, for example user_name when only the last lookup fails.
    missingId: {
      id = R.id.image_back;
      ImageView imageBack = (ImageView) rootView.findViewById(id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.sure;
      ZoomButton sure = (ZoomButton) rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.text_tip_name;
      TextView textTipName = (TextView) rootView.findViewById(id);
      if (textTipName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.user_name;
      EditText userName = (EditText) rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // All five children are non-null here. The root is cast to FrameLayout, which throws
      // ClassCastException for any other root type.
      return new ActivityInputBinding((FrameLayout) rootView, imageBack, sure, textTipName, tvTitle,
          userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
