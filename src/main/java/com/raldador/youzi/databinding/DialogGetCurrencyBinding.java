/*
 * Wraps the dialog_get_currency layout in typed fields: two TextViews, a plain View, an ImageView,
 * and the root ConstraintLayout exposed a second time as parent. bind looks up the four children
 * by ID and throws a NullPointerException naming the first missing one. inflate builds the tree
 * from the layout resource and then delegates to bind.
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

public final class DialogGetCurrencyBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as the parent field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView getCurrencyCount;

  /**
   * Typed as a plain View, so bind needs no cast for it and any view type with that ID is
   * accepted.
   */
  @NonNull
  public final View getCurrencyDialogBg;

  @NonNull
  public final TextView getCurrencyReason;

  @NonNull
  public final ImageView imgCurrency;

  /**
   * Holds the same object as rootView, so getRoot() and parent are interchangeable references.
   */
  @NonNull
  public final ConstraintLayout parent;

  /**
   * Only bind calls this constructor, after the four lookups succeed.
   */
  private DialogGetCurrencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView getCurrencyCount, @NonNull View getCurrencyDialogBg,
      @NonNull TextView getCurrencyReason, @NonNull ImageView imgCurrency,
      @NonNull ConstraintLayout parent) {
    this.rootView = rootView;
    this.getCurrencyCount = getCurrencyCount;
    this.getCurrencyDialogBg = getCurrencyDialogBg;
    this.getCurrencyReason = getCurrencyReason;
    this.imgCurrency = imgCurrency;
    this.parent = parent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and leaves the root unattached.
   */
  @NonNull
  public static DialogGetCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching happens only through the explicit addView call, and a null parent with
   * attachToParent set to true throws a NullPointerException there.
   */
  @NonNull
  public static DialogGetCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_get_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Four IDs are looked up in order, and the first one that returns null ends the block.
   */
  @NonNull
  public static DialogGetCurrencyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.getCurrencyCount;
      TextView getCurrencyCount = (TextView) rootView.findViewById(id);
      if (getCurrencyCount == null) {
        break missingId;
      }

      id = R.id.getCurrencyDialogBg;
      View getCurrencyDialogBg = rootView.findViewById(id);
      if (getCurrencyDialogBg == null) {
        break missingId;
      }

      id = R.id.getCurrencyReason;
      TextView getCurrencyReason = (TextView) rootView.findViewById(id);
      if (getCurrencyReason == null) {
        break missingId;
      }

      id = R.id.imgCurrency;
      ImageView imgCurrency = (ImageView) rootView.findViewById(id);
      if (imgCurrency == null) {
        break missingId;
      }

      // The "parent" view is the root layout itself.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      // rootView is cast twice, once for the root and once for parent, and a root that is not a
      // ConstraintLayout fails at the first cast.
      return new DialogGetCurrencyBinding((ConstraintLayout) rootView, getCurrencyCount,
          getCurrencyDialogBg, getCurrencyReason, imgCurrency, parent);
    }
    // The message names the resource entry of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
