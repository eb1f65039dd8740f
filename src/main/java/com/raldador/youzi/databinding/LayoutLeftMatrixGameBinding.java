/*
 * Exposes two views of a layout that is inflated straight into a caller-supplied parent: a nested
 * LayoutWebActFudaiBinding and a LinearLayout. inflate attaches the layout's content to the parent
 * and then binds the parent itself, so the parent becomes the root and both lookups search its
 * whole subtree. bind either returns a complete binding or throws, naming the first absent id.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;

public final class LayoutLeftMatrixGameBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LayoutWebActFudaiBinding fudaiRootLayout;

  @NonNull
  public final LinearLayout lyContentLeftMatrix;

  private LayoutLeftMatrixGameBinding(@NonNull View rootView,
      @NonNull LayoutWebActFudaiBinding fudaiRootLayout,
      @NonNull LinearLayout lyContentLeftMatrix) {
    this.rootView = rootView;
    this.fudaiRootLayout = fudaiRootLayout;
    this.lyContentLeftMatrix = lyContentLeftMatrix;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeftMatrixGameBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.fudaiRootLayout;
      View fudaiRootLayout = rootView.findViewById(id);
      if (fudaiRootLayout == null) {
        break missingId;
      }
      // This is built before the LinearLayout lookup, so an exception from the nested bind escapes
      // here and that lookup never runs.
      LayoutWebActFudaiBinding binding_fudaiRootLayout = LayoutWebActFudaiBinding.bind(fudaiRootLayout);

      id = R.id.lyContentLeftMatrix;
      LinearLayout lyContentLeftMatrix = rootView.findViewById(id);
      if (lyContentLeftMatrix == null) {
        break missingId;
      }

      return new LayoutLeftMatrixGameBinding(rootView, binding_fudaiRootLayout,
          lyContentLeftMatrix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutLeftMatrixGameBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations aren't checked at run time, and without a parent there is nothing to inflate
    // into or bind, so null is refused up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_left_matrix_game, parent);
    return bind(parent);
  }
}
