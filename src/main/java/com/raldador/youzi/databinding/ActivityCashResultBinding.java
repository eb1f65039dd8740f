/*
 * Binds the activity_cash_result layout. inflate creates the tree and hands it to bind, which
 * finds four direct children by id. bind also finds one included section and wraps it in its own
 * LayoutTitleOfActivityBinding. The returned object keeps the root ConstraintLayout and those five
 * references as final fields, so callers read them directly after one successful bind instead of
 * searching the tree again.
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

public final class ActivityCashResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the other fields, this holds a nested binding rather than a view. The included title
   * section's children are reached through that binding's own fields.
   */
  @NonNull
  public final LayoutTitleOfActivityBinding activityTitleLayout;

  @NonNull
  public final ZoomButton btFinish;

  @NonNull
  public final ImageView ivCashOutResult;

  @NonNull
  public final TextView tvCashOutMessage;

  @NonNull
  public final TextView tvCashOutResult;

  /**
   * Reached only from bind, once the include and all four direct children have been resolved.
   */
  private ActivityCashResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleOfActivityBinding activityTitleLayout, @NonNull ZoomButton btFinish,
      @NonNull ImageView ivCashOutResult, @NonNull TextView tvCashOutMessage,
      @NonNull TextView tvCashOutResult) {
    this.rootView = rootView;
    this.activityTitleLayout = activityTitleLayout;
    this.btFinish = btFinish;
    this.ivCashOutResult = ivCashOutResult;
    this.tvCashOutMessage = tvCashOutMessage;
    this.tvCashOutResult = tvCashOutResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned unattached and without
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true. Attachment happens through
    // addView on the next line, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cash_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The include is located by id first. It is passed to the nested bind only when it exists,
      // so a missing include is reported with this id.
      id = R.id.activityTitleLayout;
      View activityTitleLayout = rootView.findViewById(id);
      if (activityTitleLayout == null) {
        break missingId;
      }
      // This nested bind runs before btFinish and the later views are checked. If it throws, that
      // exception surfaces ahead of any missing-view error from this method.
      LayoutTitleOfActivityBinding binding_activityTitleLayout = LayoutTitleOfActivityBinding.bind(activityTitleLayout);

      id = R.id.btFinish;
      ZoomButton btFinish = rootView.findViewById(id);
      if (btFinish == null) {
        break missingId;
      }

      id = R.id.ivCashOutResult;
      ImageView ivCashOutResult = rootView.findViewById(id);
      if (ivCashOutResult == null) {
        break missingId;
      }

      id = R.id.tvCashOutMessage;
      TextView tvCashOutMessage = rootView.findViewById(id);
      if (tvCashOutMessage == null) {
        break missingId;
      }

      id = R.id.tvCashOutResult;
      TextView tvCashOutResult = rootView.findViewById(id);
      if (tvCashOutResult == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. Binding a tree whose top view is another class fails
      // here with ClassCastException.
      return new ActivityCashResultBinding((ConstraintLayout) rootView, binding_activityTitleLayout,
          btFinish, ivCashOutResult, tvCashOutMessage, tvCashOutResult);
    }
    // Reports only the first absent id in lookup order, because the block is left as soon as one
    // lookup returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
