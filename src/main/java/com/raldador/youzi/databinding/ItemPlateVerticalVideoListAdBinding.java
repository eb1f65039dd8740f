/*
 * Binds the item_plate_vertical_video_list_ad layout, exposing a LinearLayout root, title and
 * subtitle texts, a thumbnail image, a background view, a loading progress bar and a VideoPlayer.
 * Both inflate methods end in bind, which finds each view by ID in field order and throws
 * NullPointerException naming the first absent one, so a built binding always holds all six
 * children.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;
import com.yc.video.player.VideoPlayer;

public final class ItemPlateVerticalVideoListAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adSubTitle;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final ImageView adVideoThum;

  /**
   * Typed as plain View, so the lookup accepts whatever view type carries this ID.
   */
  @NonNull
  public final View bottomLayoutBg;

  @NonNull
  public final ProgressBar progressBarVideoLoad;

  /**
   * Player view from the com.yc.video library; bind requires it like every other child, and
   * exposes it without configuring playback.
   */
  @NonNull
  public final VideoPlayer videoPlayer;

  private ItemPlateVerticalVideoListAdBinding(@NonNull LinearLayout rootView,
      @NonNull TextView adSubTitle, @NonNull TextView adTitle, @NonNull ImageView adVideoThum,
      @NonNull View bottomLayoutBg, @NonNull ProgressBar progressBarVideoLoad,
      @NonNull VideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.adSubTitle = adSubTitle;
    this.adTitle = adTitle;
    this.adVideoThum = adVideoThum;
    this.bottomLayoutBg = bottomLayoutBg;
    this.progressBarVideoLoad = progressBarVideoLoad;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlateVerticalVideoListAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller supplies layout params when the root is added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlateVerticalVideoListAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; with attachToParent true the root is added by
    // addView, so parent must be non-null.
    View root = inflater.inflate(R.layout.item_plate_vertical_video_list_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlateVerticalVideoListAdBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so if adTitle is found but adVideoThum is not, the
    // exception reports adVideoThum.
    int id;
    missingId: {
      id = R.id.adSubTitle;
      TextView adSubTitle = rootView.findViewById(id);
      if (adSubTitle == null) {
        break missingId;
      }

      id = R.id.adTitle;
      TextView adTitle = rootView.findViewById(id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.adVideoThum;
      ImageView adVideoThum = rootView.findViewById(id);
      if (adVideoThum == null) {
        break missingId;
      }

      id = R.id.bottomLayoutBg;
      View bottomLayoutBg = rootView.findViewById(id);
      if (bottomLayoutBg == null) {
        break missingId;
      }

      id = R.id.progressBarVideoLoad;
      ProgressBar progressBarVideoLoad = rootView.findViewById(id);
      if (progressBarVideoLoad == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      VideoPlayer videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another type throws ClassCastException here.
      return new ItemPlateVerticalVideoListAdBinding((LinearLayout) rootView, adSubTitle, adTitle,
          adVideoThum, bottomLayoutBg, progressBarVideoLoad, videoPlayer);
    }
    // Converts the remembered ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
