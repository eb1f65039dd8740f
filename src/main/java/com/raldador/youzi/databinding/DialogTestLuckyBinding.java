/*
 * Binds the dialog_test_lucky layout, exposing its ConstraintLayout root and five children as
 * typed final fields. inflate produces an unattached tree, optionally adds it to a parent, and
 * hands it to bind. bind looks up each child by id in order, and throws on the first one absent.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;
import com.raldador.youzi.widget.ZoomButton;

public final class DialogTestLuckyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View type, so bind accepts any view class with this id without a cast.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView closeAwardImg;

  @NonNull
  public final TextView content;

  @NonNull
  public final ZoomButton gotoChatRoom;

  @NonNull
  public final ImageView title;

  private DialogTestLuckyBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull ImageView closeAwardImg, @NonNull TextView content,
      @NonNull ZoomButton gotoChatRoom, @NonNull ImageView title) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.closeAwardImg = closeAwardImg;
    this.content = content;
    this.gotoChatRoom = gotoChatRoom;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTestLuckyBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching; the root keeps no LayoutParams from its layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTestLuckyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams; actual attachment is decided by the flag
    // below.
    View root = inflater.inflate(R.layout.dialog_test_lucky, parent, false);
    if (attachToParent) {
      // parent must not be null here, or NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTestLuckyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every step records its id before searching, so the exception path knows which view failed.
    missingId: {
      id = R.id.bgView;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.closeAwardImg;
      ImageView closeAwardImg = (ImageView) rootView.findViewById(id);
      if (closeAwardImg == null) {
        break missingId;
      }

      // This id is read from another package's R class, not the app's own, so the lookup matches
      // whichever view in this tree carries that id value.
      id = com.kwad.sdk.R.id.content;
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.gotoChatRoom;
      ZoomButton gotoChatRoom = (ZoomButton) rootView.findViewById(id);
      if (gotoChatRoom == null) {
        break missingId;
      }

      // Also an id from another package's R class; the view found must be an ImageView, or the
      // cast throws ClassCastException.
      id = com.beizi.ad.R.id.title;
      ImageView title = (ImageView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if this layout's root is not a ConstraintLayout.
      return new DialogTestLuckyBinding((ConstraintLayout) rootView, bgView, closeAwardImg, content,
          gotoChatRoom, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the resource name of the id left by the last step, even when that id is
    // from another package.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
