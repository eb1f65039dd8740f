/*
 * Binds the activity_foreground_ad layout's RelativeLayout root and its two required children,
 * ivLogo and mSplashContainer, to typed fields. The inflate overloads parse the layout and
 * delegate to bind. bind finds each child by id in that order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;

public final class ActivityForegroundAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RelativeLayout mSplashContainer;

  private ActivityForegroundAdBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogo,
      @NonNull RelativeLayout mSplashContainer) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.mSplashContainer = mSplashContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForegroundAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForegroundAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's root rather than the parent; addView then
    // attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_foreground_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForegroundAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that failed.
    missingId: {
      id = R.id.ivLogo;
      ImageView ivLogo = (ImageView) rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.mSplashContainer;
      RelativeLayout mSplashContainer = (RelativeLayout) rootView.findViewById(id);
      if (mSplashContainer == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ActivityForegroundAdBinding((RelativeLayout) rootView, ivLogo, mSplashContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
