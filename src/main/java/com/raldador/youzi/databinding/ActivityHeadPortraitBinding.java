/*
 * Binds the activity_head_portrait layout to ten typed child fields plus its FrameLayout root.
 * inflate parses the layout and passes the root to bind. bind resolves each child by id, casts it
 * to the declared widget class, and constructs the binding only once all ten are found. Lookups
 * follow the field order, so the first absent id ends the search and is reported by resource name
 * in a NullPointerException. Later ids are never checked.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;
import com.raldador.youzi.widget.ZoomButton;

public final class ActivityHeadPortraitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Field names are camel-cased forms of the snake-case ids looked up in bind; for example,
   * flAvatar comes from R.id.fl_avatar.
   */
  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageFrameTop;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ZoomButton sure;

  @NonNull
  public final TextView textExplain;

  @NonNull
  public final TextView textHeadExplain;

  @NonNull
  public final TextView textRelationship;

  @NonNull
  public final TextView tvTitle;

  private ActivityHeadPortraitBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flAvatar, @NonNull ImageView imageBack,
      @NonNull ImageView imageFrameTop, @NonNull LinearLayout ll,
      @NonNull RecyclerView recyclerView, @NonNull ZoomButton sure, @NonNull TextView textExplain,
      @NonNull TextView textHeadExplain, @NonNull TextView textRelationship,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flAvatar = flAvatar;
    this.imageBack = imageBack;
    this.imageFrameTop = imageFrameTop;
    this.ll = ll;
    this.recyclerView = recyclerView;
    this.sure = sure;
    this.textExplain = textExplain;
    this.textHeadExplain = textHeadExplain;
    this.textRelationship = textRelationship;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeadPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so layout parameters declared on the layout's
    // root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeadPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the returned View is the layout root that bind expects.
    // addView attaches it afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_head_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeadPortraitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if image_frame_top is absent, id was set to R.id.image_frame_top just before its
    // null lookup. The break leaves that value in id, so the message names image_frame_top even if
    // recycler_view is also missing.
    missingId: {
      id = R.id.fl_avatar;
      FrameLayout flAvatar = (FrameLayout) rootView.findViewById(id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = (ImageView) rootView.findViewById(id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_frame_top;
      ImageView imageFrameTop = (ImageView) rootView.findViewById(id);
      if (imageFrameTop == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = (LinearLayout) rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sure;
      // Cast to ZoomButton; a view with this id but of another class fails here with
      // ClassCastException instead of the missing-view message.
      ZoomButton sure = (ZoomButton) rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.text_explain;
      TextView textExplain = (TextView) rootView.findViewById(id);
      if (textExplain == null) {
        break missingId;
      }

      id = R.id.text_head_explain;
      TextView textHeadExplain = (TextView) rootView.findViewById(id);
      if (textHeadExplain == null) {
        break missingId;
      }

      id = R.id.text_relationship;
      TextView textRelationship = (TextView) rootView.findViewById(id);
      if (textRelationship == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself is cast to FrameLayout, so bind only accepts a FrameLayout root.
      return new ActivityHeadPortraitBinding((FrameLayout) rootView, flAvatar, imageBack,
          imageFrameTop, ll, recyclerView, sure, textExplain, textHeadExplain, textRelationship,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
