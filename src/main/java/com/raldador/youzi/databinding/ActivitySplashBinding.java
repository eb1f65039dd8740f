/*
 * Binds the views of the activity_splash layout to three typed fields under a RelativeLayout root.
 * inflate builds the layout and passes its root to bind. bind looks up each ID in turn and throws
 * naming the first one absent; otherwise it hands the views to the private constructor, and the
 * fields never change afterwards.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;
import com.raldador.youzi.widget.CountDownTimerButton;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CountDownTimerButton btJumpToMain;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final FrameLayout mSplashContainer;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull CountDownTimerButton btJumpToMain, @NonNull ImageView ivLogo,
      @NonNull FrameLayout mSplashContainer) {
    this.rootView = rootView;
    this.btJumpToMain = btJumpToMain;
    this.ivLogo = ivLogo;
    this.mSplashContainer = mSplashContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the layout root, not the parent, comes back; an
    // attachToParent of true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btJumpToMain;
      // CountDownTimerButton is the app's own class; a view under this ID of another class fails
      // the cast with a ClassCastException.
      CountDownTimerButton btJumpToMain = rootView.findViewById(id);
      if (btJumpToMain == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.mSplashContainer;
      FrameLayout mSplashContainer = rootView.findViewById(id);
      if (mSplashContainer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three lookups have passed.
      return new ActivitySplashBinding((RelativeLayout) rootView, btJumpToMain, ivLogo,
          mSplashContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
