/*
 * Holds typed references to the views of the item_award_details layout, whose root is a
 * LinearLayout. inflate builds the tree and hands its root to bind. bind looks up each child by
 * its underscored id and stores it under a camel-case field, so card_number becomes cardNumber. It
 * either returns the filled object or throws, naming the first id it could not find.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;

public final class ItemAwardDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final TextView getTime;

  @NonNull
  public final TextView getType;

  /**
   * A LinearLayout found by id look_details, distinct from parentLayout, which is the root.
   */
  @NonNull
  public final LinearLayout lookDetails;

  /**
   * The same object as the root; bind assigns it from the root without a lookup.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView publishTime;

  private ItemAwardDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView cardNumber,
      @NonNull TextView getTime, @NonNull TextView getType, @NonNull LinearLayout lookDetails,
      @NonNull LinearLayout parentLayout, @NonNull TextView publishTime) {
    this.rootView = rootView;
    this.cardNumber = cardNumber;
    this.getTime = getTime;
    this.getType = getType;
    this.lookDetails = lookDetails;
    this.parentLayout = parentLayout;
    this.publishTime = publishTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAwardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAwardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent for layout params only. The view is added below when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_award_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAwardDetailsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Each break skips the return and reaches the throw with id still set to the view that was
    // missing.
    missingId: {
      id = R.id.card_number;
      TextView cardNumber = rootView.findViewById(id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.get_time;
      TextView getTime = rootView.findViewById(id);
      if (getTime == null) {
        break missingId;
      }

      id = R.id.get_type;
      TextView getType = rootView.findViewById(id);
      if (getType == null) {
        break missingId;
      }

      id = R.id.look_details;
      LinearLayout lookDetails = rootView.findViewById(id);
      if (lookDetails == null) {
        break missingId;
      }

      // Cast before the publish_time lookup, so a root that is not a LinearLayout throws a
      // ClassCastException even when publish_time is also missing.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.publish_time;
      TextView publishTime = rootView.findViewById(id);
      if (publishTime == null) {
        break missingId;
      }

      // The root appears twice here, as rootView and as parentLayout.
      return new ItemAwardDetailsBinding((LinearLayout) rootView, cardNumber, getTime, getType,
          lookDetails, parentLayout, publishTime);
    }
    // Reports the failing view by resource name, for example one ending in id/get_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
