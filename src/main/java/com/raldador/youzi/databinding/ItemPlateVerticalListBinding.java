/*
 * Wraps one row of the item_plate_vertical_list layout and gives typed, non-null handles to eight
 * child views and to its RelativeLayout root. Either inflate method inflates the layout and hands
 * the root to bind; callers holding an existing row call bind directly. bind looks up each view by
 * ID in field order and stops at the first one missing, so a layout lacking any of them can never
 * produce a binding.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;
import com.raldador.youzi.widget.RoundImageView;
import com.raldador.youzi.widget.ZoomButton;

public final class ItemPlateVerticalListBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot and also stored as itemContentLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appClass;

  @NonNull
  public final RoundImageView appIcon;

  @NonNull
  public final FrameLayout appIconLayout;

  @NonNull
  public final TextView appIntro;

  @NonNull
  public final ImageView appLabel;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ZoomButton appPlayButton;

  @NonNull
  public final TextView appPlayNum;

  /**
   * Filled by casting the root itself rather than by an ID lookup, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout itemContentLayout;

  private ItemPlateVerticalListBinding(@NonNull RelativeLayout rootView, @NonNull TextView appClass,
      @NonNull RoundImageView appIcon, @NonNull FrameLayout appIconLayout,
      @NonNull TextView appIntro, @NonNull ImageView appLabel, @NonNull TextView appName,
      @NonNull ZoomButton appPlayButton, @NonNull TextView appPlayNum,
      @NonNull RelativeLayout itemContentLayout) {
    this.rootView = rootView;
    this.appClass = appClass;
    this.appIcon = appIcon;
    this.appIconLayout = appIconLayout;
    this.appIntro = appIntro;
    this.appLabel = appLabel;
    this.appName = appName;
    this.appPlayButton = appPlayButton;
    this.appPlayNum = appPlayNum;
    this.itemContentLayout = itemContentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlateVerticalListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not resolved against one and the
    // caller must provide layout params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlateVerticalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent affects only layout params; attachToParent true
    // adds the root afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_plate_vertical_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlateVerticalListBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup; a break leaves it pointing at the first missing view.
    // For example, if every view up to appName is found but appPlayButton is not, the message
    // names appPlayButton.
    int id;
    missingId: {
      id = R.id.appClass;
      TextView appClass = rootView.findViewById(id);
      if (appClass == null) {
        break missingId;
      }

      id = R.id.appIcon;
      RoundImageView appIcon = rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.appIconLayout;
      FrameLayout appIconLayout = rootView.findViewById(id);
      if (appIconLayout == null) {
        break missingId;
      }

      id = R.id.appIntro;
      TextView appIntro = rootView.findViewById(id);
      if (appIntro == null) {
        break missingId;
      }

      id = R.id.appLabel;
      ImageView appLabel = rootView.findViewById(id);
      if (appLabel == null) {
        break missingId;
      }

      id = R.id.appName;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.appPlayButton;
      ZoomButton appPlayButton = rootView.findViewById(id);
      if (appPlayButton == null) {
        break missingId;
      }

      id = R.id.appPlayNum;
      TextView appPlayNum = rootView.findViewById(id);
      if (appPlayNum == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException before the
      // binding is built.
      RelativeLayout itemContentLayout = (RelativeLayout) rootView;

      return new ItemPlateVerticalListBinding((RelativeLayout) rootView, appClass, appIcon,
          appIconLayout, appIntro, appLabel, appName, appPlayButton, appPlayNum, itemContentLayout);
    }
    // Only reached via break; it converts the remembered ID to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
