/*
 * Wraps an inflated layout_web_act_load tree: a ConstraintLayout root and four required child
 * views found by id. The inflate overloads inflate without attaching, optionally add the root to
 * parent, and hand it to bind. bind looks the views up in a fixed order and stops at the first one
 * missing. It then throws with that view's resource name, so a binding is only ever built with all
 * four views present.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;

/**
 * Binding for layout_web_act_load, the cover shown while a game page loads: progress, and the
 * error text with a retry button when loading fails.
 */
public final class LayoutWebActLoadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final TextView tvLoadingError;

  @NonNull
  public final TextView tvRetry;

  private LayoutWebActLoadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView progressTv,
      @NonNull TextView tvLoadingError, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressTv = progressTv;
    this.tvLoadingError = tvLoadingError;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebActLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebActLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the returned view as the layout root; parent only lends its
    // layout params here.
    View root = inflater.inflate(R.layout.layout_web_act_load, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebActLoadBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets a missing view skip the constructor call, so control falls through to
    // the error only on a failed lookup. id then still holds the id that failed: if progressBar is
    // found but progressTv is not, the message names progressTv, and tvLoadingError and tvRetry
    // are never looked up.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressTv;
      TextView progressTv = rootView.findViewById(id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.tvLoadingError;
      TextView tvLoadingError = rootView.findViewById(id);
      if (tvLoadingError == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = rootView.findViewById(id);
      if (tvRetry == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new LayoutWebActLoadBinding((ConstraintLayout) rootView, progressBar, progressTv,
          tvLoadingError, tvRetry);
    }
    // getResourceName gives the full "package:type/entry" name, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
