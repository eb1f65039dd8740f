/*
 * Binds the activity_welfare layout, whose only required view is the ObservableScrollView. inflate
 * builds the tree, and bind looks up the scroll view and pairs it with the ConstraintLayout root.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;
import com.raldador.youzi.widget.ObservableScrollView;

public final class ActivityWelfareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ObservableScrollView scrollViewWelfare;

  private ActivityWelfareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ObservableScrollView scrollViewWelfare) {
    this.rootView = rootView;
    this.scrollViewWelfare = scrollViewWelfare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is manual, and attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelfareBinding bind(@NonNull View rootView) {
    // With a single required view, bind throws directly instead of using a labeled block, and the
    // message carries the id's full resource name.
    int id = R.id.scrollViewWelfare;
    ObservableScrollView scrollViewWelfare = rootView.findViewById(id);
    if (scrollViewWelfare == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root is cast to ConstraintLayout, so a layout with a different root type fails here with
    // ClassCastException.
    return new ActivityWelfareBinding((ConstraintLayout) rootView, scrollViewWelfare);
  }
}
