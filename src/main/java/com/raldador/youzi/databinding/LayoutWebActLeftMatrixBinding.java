/*
 * Wraps an inflated layout_web_act_left_matrix view tree whose root is a LinearLayout and exposes
 * only that root, with no child views. Both inflate overloads inflate without attaching, add the
 * root to parent when asked, and then pass it to bind, which only casts it.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;

/**
 * Binding for layout_web_act_left_matrix, the side list of recommended games on the game
 * page.
 */
public final class LayoutWebActLeftMatrixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutWebActLeftMatrixBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebActLeftMatrixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebActLeftMatrixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout's own root rather than
    // parent, while parent (when given) still supplies the root's layout params.
    View root = inflater.inflate(R.layout.layout_web_act_left_matrix, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebActLeftMatrixBinding bind(@NonNull View rootView) {
    // Throws ClassCastException when rootView is not a LinearLayout.
    return new LayoutWebActLeftMatrixBinding((LinearLayout) rootView);
  }
}
