/*
 * Wraps the dialog_get_debris layout, whose root is a ConstraintLayout, in typed fields for two
 * TextViews, a plain View and an ImageView. inflate builds the tree and calls bind. bind looks
 * each child up by ID and throws a NullPointerException naming the first one that is missing.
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

public final class DialogGetDebrisBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts it to ConstraintLayout, so any other root type throws a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addDebrisNum;

  /**
   * Kept as a plain View, so bind performs no cast on it.
   */
  @NonNull
  public final View getDebrisDialogBg;

  @NonNull
  public final ImageView imgDebris;

  @NonNull
  public final TextView tvGetDebris;

  /**
   * Private and called only from bind, once all four views exist.
   */
  private DialogGetDebrisBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addDebrisNum, @NonNull View getDebrisDialogBg,
      @NonNull ImageView imgDebris, @NonNull TextView tvGetDebris) {
    this.rootView = rootView;
    this.addDebrisNum = addDebrisNum;
    this.getDebrisDialogBg = getDebrisDialogBg;
    this.imgDebris = imgDebris;
    this.tvGetDebris = tvGetDebris;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the tree without a parent container.
   */
  @NonNull
  public static DialogGetDebrisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and addView then attaches the root only when asked.
   * parent must be non-null if attachToParent is true.
   */
  @NonNull
  public static DialogGetDebrisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_get_debris, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks addDebrisNum, getDebrisDialogBg, imgDebris and tvGetDebris in that order and reports
   * only the first one missing.
   */
  @NonNull
  public static DialogGetDebrisBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.addDebrisNum;
      TextView addDebrisNum = (TextView) rootView.findViewById(id);
      if (addDebrisNum == null) {
        break missingId;
      }

      id = R.id.getDebrisDialogBg;
      View getDebrisDialogBg = rootView.findViewById(id);
      if (getDebrisDialogBg == null) {
        break missingId;
      }

      id = R.id.imgDebris;
      ImageView imgDebris = (ImageView) rootView.findViewById(id);
      if (imgDebris == null) {
        break missingId;
      }

      id = R.id.tvGetDebris;
      TextView tvGetDebris = (TextView) rootView.findViewById(id);
      if (tvGetDebris == null) {
        break missingId;
      }

      // Reaching this line means all four lookups returned views.
      return new DialogGetDebrisBinding((ConstraintLayout) rootView, addDebrisNum,
          getDebrisDialogBg, imgDebris, tvGetDebris);
    }
    // The failing ID is converted to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
