/*
 * Holds typed references to the views of the item_award_area layout. inflate builds the tree and
 * passes its root to bind. bind looks up each required child by id and returns them with the root
 * in one object, or throws, naming the first missing id. parentLayout is the root itself under a
 * second name.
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
import com.raldador.youzi.widget.ZoomButton;

public final class ItemAwardAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ZoomButton details;

  /**
   * The same object as the root returned by getRoot; bind takes it without an id lookup.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView stage;

  @NonNull
  public final TextView state;

  private ItemAwardAreaBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull ZoomButton details, @NonNull ConstraintLayout parentLayout, @NonNull TextView stage,
      @NonNull TextView state) {
    this.rootView = rootView;
    this.date = date;
    this.details = details;
    this.parentLayout = parentLayout;
    this.stage = stage;
    this.state = state;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAwardAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAwardAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent for layout params only; when attachToParent is true the view is added
    // below, so a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_award_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAwardAreaBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // A break leaves the block and goes to the throw after it, with id holding the lookup that
    // failed.
    missingId: {
      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.details;
      ZoomButton details = rootView.findViewById(id);
      if (details == null) {
        break missingId;
      }

      // Cast before the stage and state lookups, so a root that is not a ConstraintLayout throws a
      // ClassCastException even if those views are also missing.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.stage;
      TextView stage = rootView.findViewById(id);
      if (stage == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as parentLayout.
      return new ItemAwardAreaBinding((ConstraintLayout) rootView, date, details, parentLayout,
          stage, state);
    }
    // Turns the failing id into its resource name for the message, for example one ending in
    // id/stage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
