/*
 * Holds typed references to the views of the activity_account_serial layout so callers need no
 * lookups of their own. Either inflate overload inflates that layout and hands the resulting root
 * to bind. bind looks up each required ID under that root and throws at the first one not found;
 * otherwise it builds the object through the private constructor. The title area is an included
 * layout that bind wraps in its own LayoutTitleOfActivityBinding, and getRoot returns the
 * ConstraintLayout under which every view was found.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;

public final class ActivityAccountSerialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a binding object, not a view, so the included title layout's own views are reached
   * through it rather than through rootView.
   */
  @NonNull
  public final LayoutTitleOfActivityBinding activityTitleLayout;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView noRecord;

  @NonNull
  public final LinearLayout postBottomLayout;

  @NonNull
  public final ProgressBar postBottomProgressBar;

  @NonNull
  public final TextView postBottomTvLoadMore;

  @NonNull
  public final RecyclerView serialRecycleView;

  @NonNull
  public final TextView serialTitle;

  @NonNull
  public final TextView tvMyCash;

  /**
   * Within this class only bind calls this, and only after every lookup has succeeded, so each
   * field is non-null for the object's whole lifetime.
   */
  private ActivityAccountSerialBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleOfActivityBinding activityTitleLayout, @NonNull TextView label,
      @NonNull TextView noRecord, @NonNull LinearLayout postBottomLayout,
      @NonNull ProgressBar postBottomProgressBar, @NonNull TextView postBottomTvLoadMore,
      @NonNull RecyclerView serialRecycleView, @NonNull TextView serialTitle,
      @NonNull TextView tvMyCash) {
    this.rootView = rootView;
    this.activityTitleLayout = activityTitleLayout;
    this.label = label;
    this.noRecord = noRecord;
    this.postBottomLayout = postBottomLayout;
    this.postBottomProgressBar = postBottomProgressBar;
    this.postBottomTvLoadMore = postBottomTvLoadMore;
    this.serialRecycleView = serialRecycleView;
    this.serialTitle = serialTitle;
    this.tvMyCash = tvMyCash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSerialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no container to produce layout
    // params from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSerialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind always receives the layout's own root rather than the
    // parent; a given parent only supplies layout params, and attaching is left to addView below.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_account_serial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSerialBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here before searching. After a break it therefore names the view
    // that was missing: if serialRecycleView is absent, the lookups up to postBottomTvLoadMore
    // succeed, id holds R.id.serialRecycleView, and the message carries that resource's name.
    int id;
    missingId: {
      id = R.id.activityTitleLayout;
      View activityTitleLayout = rootView.findViewById(id);
      if (activityTitleLayout == null) {
        break missingId;
      }
      // Reached only after the included root was found, so the nested bind always gets a non-null
      // view.
      LayoutTitleOfActivityBinding binding_activityTitleLayout = LayoutTitleOfActivityBinding.bind(activityTitleLayout);

      id = R.id.label;
      TextView label = (TextView) rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.noRecord;
      TextView noRecord = (TextView) rootView.findViewById(id);
      if (noRecord == null) {
        break missingId;
      }

      id = R.id.postBottomLayout;
      LinearLayout postBottomLayout = (LinearLayout) rootView.findViewById(id);
      if (postBottomLayout == null) {
        break missingId;
      }

      id = R.id.postBottomProgressBar;
      ProgressBar postBottomProgressBar = (ProgressBar) rootView.findViewById(id);
      if (postBottomProgressBar == null) {
        break missingId;
      }

      id = R.id.postBottomTvLoadMore;
      TextView postBottomTvLoadMore = (TextView) rootView.findViewById(id);
      if (postBottomTvLoadMore == null) {
        break missingId;
      }

      id = R.id.serialRecycleView;
      RecyclerView serialRecycleView = (RecyclerView) rootView.findViewById(id);
      if (serialRecycleView == null) {
        break missingId;
      }

      id = R.id.serialTitle;
      TextView serialTitle = (TextView) rootView.findViewById(id);
      if (serialTitle == null) {
        break missingId;
      }

      id = R.id.tvMyCash;
      TextView tvMyCash = (TextView) rootView.findViewById(id);
      if (tvMyCash == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityAccountSerialBinding((ConstraintLayout) rootView, binding_activityTitleLayout,
          label, noRecord, postBottomLayout, postBottomProgressBar, postBottomTvLoadMore,
          serialRecycleView, serialTitle, tvMyCash);
    }
    // getResourceName yields the full package:type/entry name of the failed ID, so a missing view
    // ends in a NullPointerException with that name rather than a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
