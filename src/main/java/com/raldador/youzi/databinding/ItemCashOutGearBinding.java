/*
 * Holds typed references to the views of the item_cash_out_gear layout. inflate builds the tree
 * and passes its root to bind. bind looks up three children by id or throws, naming the first
 * missing one. The top-level view is kept as rootLayout, because rootView here names a child view.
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

public final class ItemCashOutGearBinding implements ViewBinding {
  /**
   * The actual top-level view, returned by getRoot. It is named rootLayout because the field
   * rootView holds the child with id rootView.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView gearNum;

  @NonNull
  public final TextView labText;

  /**
   * The child with id rootView, not the layout root. Code needing the top-level view should call
   * getRoot.
   */
  @NonNull
  public final View rootView;

  private ItemCashOutGearBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView gearNum,
      @NonNull TextView labText, @NonNull View rootView) {
    this.rootLayout = rootLayout;
    this.gearNum = gearNum;
    this.labText = labText;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemCashOutGearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCashOutGearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent for layout params only; when attachToParent is true the parent must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_cash_out_gear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashOutGearBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run as gearNum, labText, rootView; a break leaves id at the first failure.
    missingId: {
      id = R.id.gearNum;
      TextView gearNum = rootView.findViewById(id);
      if (gearNum == null) {
        break missingId;
      }

      id = R.id.labText;
      TextView labText = rootView.findViewById(id);
      if (labText == null) {
        break missingId;
      }

      id = R.id.rootView;
      // Named rootView_ because the parameter rootView is already the layout root being searched.
      View rootView_ = rootView.findViewById(id);
      if (rootView_ == null) {
        break missingId;
      }

      // The parameter is cast to become rootLayout, and the found child becomes the rootView
      // field. A root that is not a ConstraintLayout throws a ClassCastException.
      return new ItemCashOutGearBinding((ConstraintLayout) rootView, gearNum, labText, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
