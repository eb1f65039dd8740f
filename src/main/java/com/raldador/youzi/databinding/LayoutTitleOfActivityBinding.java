/*
 * Exposes a back button and a title text as typed fields on top of one small layout. inflate goes
 * through bind, which requires both views and throws with the resource name of the first one
 * missing.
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

/**
 * Binding for layout_title_of_activity, the title bar that activity layouts include: a back
 * button and the title text.
 */
public final class LayoutTitleOfActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btBack;

  @NonNull
  public final TextView tvTitle;

  private LayoutTitleOfActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleOfActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleOfActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params but attached only by the addView below, so a
    // null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_title_of_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind casts the very view it is given to ConstraintLayout and searches only that view and its
   * children, so it must be given this layout's own root, not a larger screen root that merely
   * contains it.
   */
  @NonNull
  public static LayoutTitleOfActivityBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btBack;
      ImageView btBack = rootView.findViewById(id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutTitleOfActivityBinding((ConstraintLayout) rootView, btBack, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
