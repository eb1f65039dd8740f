/*
 * Holds typed references to the five views of the dialog_address_list layout under its
 * ConstraintLayout root. The inflate methods inflate the layout and call bind, which looks each
 * view up by id in turn. bind builds the binding only when every view is found; otherwise it
 * throws NullPointerException naming the first missing id. bind also works on a root inflated by
 * other code.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;
import com.raldador.youzi.widget.ZoomButton;

public final class DialogAddressListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView addressRecycler;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final TextView edit;

  /**
   * Declared as the app's own ZoomButton widget, so the view at sure must be that class for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final ZoomButton sure;

  @NonNull
  public final TextView title;

  private DialogAddressListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView addressRecycler, @NonNull ImageView bgImg, @NonNull TextView edit,
      @NonNull ZoomButton sure, @NonNull TextView title) {
    this.rootView = rootView;
    this.addressRecycler = addressRecycler;
    this.bgImg = bgImg;
    this.edit = edit;
    this.sure = sure;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_address_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddressListBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.addressRecycler;
      RecyclerView addressRecycler = rootView.findViewById(id);
      if (addressRecycler == null) {
        break missingId;
      }

      id = R.id.bgImg;
      ImageView bgImg = rootView.findViewById(id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.sure;
      ZoomButton sure = rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      // Unlike the other ids, this one is read from the com.beizi.ad R class rather than the app's
      // R, so the lookup finds whatever view carries that library's title id.
      id = com.beizi.ad.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Cast to ConstraintLayout, so any other root type throws ClassCastException here after all
      // lookups succeed.
      return new DialogAddressListBinding((ConstraintLayout) rootView, addressRecycler, bgImg,
          edit, sure, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
