/*
 * Binds the activity_web_com layout. inflate builds the tree and passes its root to bind, which
 * finds the included title layout, the progress bar and the web view container by id. The root is
 * exposed twice, as getRoot() and as webRootView. Instead of returning a partial binding, bind
 * throws a NullPointerException naming the first missing view.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;

public final class ActivityWebComBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutTitleOfActivityBinding activityTitleLayout;

  @NonNull
  public final ProgressBar progressBarWebCom;

  @NonNull
  public final RelativeLayout webRootView;

  @NonNull
  public final RelativeLayout webViewContainer;

  private ActivityWebComBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutTitleOfActivityBinding activityTitleLayout,
      @NonNull ProgressBar progressBarWebCom, @NonNull RelativeLayout webRootView,
      @NonNull RelativeLayout webViewContainer) {
    this.rootView = rootView;
    this.activityTitleLayout = activityTitleLayout;
    this.progressBarWebCom = progressBarWebCom;
    this.webRootView = webRootView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebComBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebComBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and attaching is done by hand so that bind
    // receives the layout root. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_web_com, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebComBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activityTitleLayout;
      View activityTitleLayout = rootView.findViewById(id);
      if (activityTitleLayout == null) {
        break missingId;
      }
      // Wraps the included title layout in its own binding, once its root is known to be non-null.
      LayoutTitleOfActivityBinding binding_activityTitleLayout = LayoutTitleOfActivityBinding.bind(activityTitleLayout);

      id = R.id.progressBarWebCom;
      ProgressBar progressBarWebCom = rootView.findViewById(id);
      if (progressBarWebCom == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so webRootView and rootView are the same
      // RelativeLayout, and a root of another type throws ClassCastException.
      RelativeLayout webRootView = (RelativeLayout) rootView;

      id = R.id.webViewContainer;
      RelativeLayout webViewContainer = rootView.findViewById(id);
      if (webViewContainer == null) {
        break missingId;
      }

      return new ActivityWebComBinding((RelativeLayout) rootView, binding_activityTitleLayout,
          progressBarWebCom, webRootView, webViewContainer);
    }
    // id still holds the lookup that failed, so the message names that view by its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
