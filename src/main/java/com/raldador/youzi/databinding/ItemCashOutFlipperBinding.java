/*
 * Holds typed references to the item_cash_out_flipper layout: a ConstraintLayout root with one
 * required text view. inflate builds the tree and passes its root to bind. bind finds the text
 * view by id or throws, naming that id.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;

public final class ItemCashOutFlipperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView flipperText;

  private ItemCashOutFlipperBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView flipperText) {
    this.rootView = rootView;
    this.flipperText = flipperText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCashOutFlipperBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root is not added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCashOutFlipperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_cash_out_flipper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashOutFlipperBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Only one lookup runs, so a break always reports flipperText.
    missingId: {
      id = R.id.flipperText;
      TextView flipperText = rootView.findViewById(id);
      if (flipperText == null) {
        break missingId;
      }

      // The root is cast after the lookup succeeds; a root that is not a ConstraintLayout throws a
      // ClassCastException.
      return new ItemCashOutFlipperBinding((ConstraintLayout) rootView, flipperText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
