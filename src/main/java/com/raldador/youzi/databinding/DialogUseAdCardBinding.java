/*
 * Holds typed references to the views of the dialog_use_ad_card layout. inflate builds the tree
 * and hands its root to bind. bind looks up each required child by id and either returns one
 * object holding them all with the root, or throws, naming the first id it could not find.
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
import com.raldador.youzi.widget.ZoomButton;

public final class DialogUseAdCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZoomButton back;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView coupon;

  /**
   * The same object as the root, exposed a second time under this name; bind takes it from the
   * root without any id lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ZoomButton use;

  private DialogUseAdCardBinding(@NonNull ConstraintLayout rootView, @NonNull ZoomButton back,
      @NonNull ImageView background, @NonNull ImageView coupon, @NonNull ConstraintLayout layout,
      @NonNull TextView title, @NonNull ZoomButton use) {
    this.rootView = rootView;
    this.back = back;
    this.background = background;
    this.coupon = coupon;
    this.layout = layout;
    this.title = title;
    this.use = use;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUseAdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUseAdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately, so attachToParent
    // true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_use_ad_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUseAdCardBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // A break jumps past the return to the throw, and id still names the view that was not found.
    missingId: {
      id = R.id.back;
      ZoomButton back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.coupon;
      ImageView coupon = rootView.findViewById(id);
      if (coupon == null) {
        break missingId;
      }

      // The cast happens before the title and use lookups, so a root that is not a
      // ConstraintLayout throws a ClassCastException even when later views are also missing.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.use;
      ZoomButton use = rootView.findViewById(id);
      if (use == null) {
        break missingId;
      }

      return new DialogUseAdCardBinding((ConstraintLayout) rootView, back, background, coupon,
          layout, title, use);
    }
    // Builds the message from the failing id's resource name, for example one ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
