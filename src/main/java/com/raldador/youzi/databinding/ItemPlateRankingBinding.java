/*
 * Wraps one row of the item_plate_ranking layout and gives typed, non-null handles to its child
 * views and its RelativeLayout root. Callers either inflate the layout through one of the two
 * inflate methods or pass an existing view to bind. Both paths end in bind, which looks up each
 * required view by ID and throws if any is absent. After construction, every field points into the
 * same view tree and is never reassigned.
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

public final class ItemPlateRankingBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot; bind sets it to the same object as parentLayout.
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
  public final ImageView appRankIcon;

  @NonNull
  public final TextView appRankTextView;

  /**
   * This field does not come from an ID lookup: bind casts the root itself into it, so it and
   * getRoot return one view.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  private ItemPlateRankingBinding(@NonNull RelativeLayout rootView, @NonNull TextView appClass,
      @NonNull RoundImageView appIcon, @NonNull FrameLayout appIconLayout,
      @NonNull TextView appIntro, @NonNull ImageView appLabel, @NonNull TextView appName,
      @NonNull ZoomButton appPlayButton, @NonNull ImageView appRankIcon,
      @NonNull TextView appRankTextView, @NonNull RelativeLayout parentLayout) {
    this.rootView = rootView;
    this.appClass = appClass;
    this.appIcon = appIcon;
    this.appIconLayout = appIconLayout;
    this.appIntro = appIntro;
    this.appLabel = appLabel;
    this.appName = appName;
    this.appPlayButton = appPlayButton;
    this.appRankIcon = appRankIcon;
    this.appRankTextView = appRankTextView;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlateRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to resolve against, so the
    // caller must supply layout params when adding the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlateRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attachToRoot, so the parent only shapes the root's layout
    // params. A true attachToParent then adds the root explicitly, and calls addView on parent, so
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_plate_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlateRankingBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup. When a lookup returns null and the block is left, the
    // message below names that first missing view. Lookups run in field order, so if appClass is
    // found and appIcon is not, the error names appIcon.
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

      id = R.id.appRankIcon;
      ImageView appRankIcon = rootView.findViewById(id);
      if (appRankIcon == null) {
        break missingId;
      }

      id = R.id.appRankTextView;
      TextView appRankTextView = rootView.findViewById(id);
      if (appRankTextView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; this cast and the one in the constructor call throw
      // ClassCastException for any other root type.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      return new ItemPlateRankingBinding((RelativeLayout) rootView, appClass, appIcon, appIconLayout,
          appIntro, appLabel, appName, appPlayButton, appRankIcon, appRankTextView, parentLayout);
    }
    // Reached only through a break; it turns the failed numeric ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
