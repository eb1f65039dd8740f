/*
 * Holds typed references to the three text views of the item_account_serial layout and its
 * ConstraintLayout root. inflate builds the tree and passes the root to bind. bind finds each view
 * by id in a fixed order and either returns the object or throws, naming the first missing id.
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

public final class ItemAccountSerialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView serialNum;

  @NonNull
  public final TextView serialTime;

  @NonNull
  public final TextView serialTitle;

  /**
   * Private, so bind is the only way to get an instance with all three views checked as present.
   */
  private ItemAccountSerialBinding(@NonNull ConstraintLayout rootView, @NonNull TextView serialNum,
      @NonNull TextView serialTime, @NonNull TextView serialTitle) {
    this.rootView = rootView;
    this.serialNum = serialNum;
    this.serialTime = serialTime;
    this.serialTitle = serialTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountSerialBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountSerialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the view is added afterwards when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_account_serial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountSerialBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in the order serialNum, serialTime, serialTitle. If several are missing, only
    // the first one in this order is reported.
    missingId: {
      id = R.id.serialNum;
      TextView serialNum = rootView.findViewById(id);
      if (serialNum == null) {
        break missingId;
      }

      id = R.id.serialTime;
      TextView serialTime = rootView.findViewById(id);
      if (serialTime == null) {
        break missingId;
      }

      id = R.id.serialTitle;
      TextView serialTitle = rootView.findViewById(id);
      if (serialTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException after all
      // three lookups have passed.
      return new ItemAccountSerialBinding((ConstraintLayout) rootView, serialNum, serialTime,
          serialTitle);
    }
    // Converts the failing id to its resource name so the exception message is readable, for
    // example one ending in id/serialTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
