/*
 * Binds layout_plate_banner, whose LinearLayout root must contain a Banner view from the
 * com.youth.banner library with id singleBanner. inflate creates the tree, adds it to parent if
 * asked, and hands it to bind. bind either wraps the root and banner or throws
 * NullPointerException naming the id.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;
import com.youth.banner.Banner;

public final class LayoutPlateBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner singleBanner;

  private LayoutPlateBannerBinding(@NonNull LinearLayout rootView,
      @NonNull Banner singleBanner) {
    this.rootView = rootView;
    this.singleBanner = singleBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlateBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlateBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than parent; here parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_plate_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlateBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.singleBanner;
      Banner singleBanner = (Banner) rootView.findViewById(id);
      if (singleBanner == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the banner was found, so a root of another
      // class throws ClassCastException at this point.
      return new LayoutPlateBannerBinding((LinearLayout) rootView, singleBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
