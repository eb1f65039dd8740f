/*
 * Binds the views of the activity_follow_list layout to typed fields, so callers can reach them
 * without repeated lookups. Either inflate overload parses the layout and hands its root to bind.
 * bind finds each required child by id, passes the included title view to that layout's own
 * binding, and builds the immutable holder. It can also be called on a view inflated elsewhere.
 * Lookups run in a fixed order and stop at the first child not found, which is reported as a
 * NullPointerException carrying that id's resource name.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;

public final class ActivityFollowListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding that LayoutTitleOfActivityBinding.bind returns for the included view, not
   * the raw View found by id.
   */
  @NonNull
  public final LayoutTitleOfActivityBinding activityTitleLayout;

  @NonNull
  public final ImageView change;

  @NonNull
  public final RecyclerView fansRecycler;

  @NonNull
  public final TextView followText;

  @NonNull
  public final TextView noRecord;

  @NonNull
  public final RecyclerView recommendRecycler;

  @NonNull
  public final TextView tvTitle;

  private ActivityFollowListBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTitleOfActivityBinding activityTitleLayout, @NonNull ImageView change,
      @NonNull RecyclerView fansRecycler, @NonNull TextView followText,
      @NonNull TextView noRecord, @NonNull RecyclerView recommendRecycler,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.activityTitleLayout = activityTitleLayout;
    this.change = change;
    this.fansRecycler = fansRecycler;
    this.followText = followText;
    this.noRecord = noRecord;
    this.recommendRecycler = recommendRecycler;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root rather than the parent, which
    // bind needs. The parent only supplies layout parameters, and attaching is done by addView
    // afterwards when asked.
    View root = inflater.inflate(R.layout.activity_follow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup, so a null result breaks out with id still naming
    // the missing view. Example: with both noRecord and tvTitle absent, the break happens at
    // noRecord and the exception names it.
    missingId: {
      id = R.id.activityTitleLayout;
      View activityTitleLayout = rootView.findViewById(id);
      if (activityTitleLayout == null) {
        break missingId;
      }
      LayoutTitleOfActivityBinding binding_activityTitleLayout = LayoutTitleOfActivityBinding.bind(activityTitleLayout);

      id = R.id.change;
      ImageView change = (ImageView) rootView.findViewById(id);
      if (change == null) {
        break missingId;
      }

      id = R.id.fansRecycler;
      RecyclerView fansRecycler = (RecyclerView) rootView.findViewById(id);
      if (fansRecycler == null) {
        break missingId;
      }

      id = R.id.followText;
      TextView followText = (TextView) rootView.findViewById(id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.noRecord;
      TextView noRecord = (TextView) rootView.findViewById(id);
      if (noRecord == null) {
        break missingId;
      }

      id = R.id.recommendRecycler;
      RecyclerView recommendRecycler = (RecyclerView) rootView.findViewById(id);
      if (recommendRecycler == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout. Any other type makes this cast throw
      // ClassCastException, even when every child was found.
      return new ActivityFollowListBinding((LinearLayout) rootView, binding_activityTitleLayout,
          change, fansRecycler, followText, noRecord, recommendRecycler, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
