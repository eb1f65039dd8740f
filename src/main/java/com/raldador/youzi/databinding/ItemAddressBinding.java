/*
 * Holds typed references to the views of the item_address layout: four text views, one image view
 * and the ConstraintLayout root. inflate builds the tree and passes its root to bind. bind looks
 * up each child by id and returns them in one object, or throws, naming the first id that was not
 * found. Callers reach the root through getRoot.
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

public final class ItemAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView detailAddress;

  @NonNull
  public final TextView phoneNum;

  @NonNull
  public final ImageView select;

  @NonNull
  public final TextView userName;

  /**
   * Private; bind calls it only after every lookup has returned a non-null view, which is what the
   * NonNull annotations on the fields rely on.
   */
  private ItemAddressBinding(@NonNull ConstraintLayout rootView, @NonNull TextView delete,
      @NonNull TextView detailAddress, @NonNull TextView phoneNum, @NonNull ImageView select,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.delete = delete;
    this.detailAddress = detailAddress;
    this.phoneNum = phoneNum;
    this.select = select;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root is not added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true it must be non-null,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // The five lookups run in the order delete, detailAddress, phoneNum, select, userName. A break
    // leaves id at the first one that failed, and the throw below reports it.
    missingId: {
      id = R.id.delete;
      TextView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.detailAddress;
      TextView detailAddress = rootView.findViewById(id);
      if (detailAddress == null) {
        break missingId;
      }

      id = R.id.phoneNum;
      TextView phoneNum = rootView.findViewById(id);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.select;
      ImageView select = rootView.findViewById(id);
      if (select == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups have passed; any other
      // root type throws a ClassCastException here.
      return new ItemAddressBinding((ConstraintLayout) rootView, delete, detailAddress, phoneNum,
          select, userName);
    }
    // Reports the missing view by its resource name, for example one ending in id/phoneNum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
