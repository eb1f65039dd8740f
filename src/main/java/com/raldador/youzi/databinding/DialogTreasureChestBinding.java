/*
 * Binds the dialog_treasure_chest layout: a ConstraintLayout root holding a ZoomButton and two
 * images. inflate creates the tree unattached, adds it to a parent only on request, and passes it
 * to bind. bind finds all three children by id and builds the binding, or throws naming the first
 * missing view.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;
import com.raldador.youzi.widget.ZoomButton;

public final class DialogTreasureChestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The cast in bind throws ClassCastException unless this view is the app's ZoomButton.
   */
  @NonNull
  public final ZoomButton openButton;

  @NonNull
  public final ImageView treasureChestImg;

  @NonNull
  public final ImageView winTreasureChestImg;

  private DialogTreasureChestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZoomButton openButton, @NonNull ImageView treasureChestImg,
      @NonNull ImageView winTreasureChestImg) {
    this.rootView = rootView;
    this.openButton = openButton;
    this.treasureChestImg = treasureChestImg;
    this.winTreasureChestImg = winTreasureChestImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTreasureChestBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTreasureChestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so that the flag below alone decides whether the root joins the parent.
    View root = inflater.inflate(R.layout.dialog_treasure_chest, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTreasureChestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in field order; for instance, if treasureChestImg is absent, winTreasureChestImg
    // is never searched.
    missingId: {
      id = R.id.openButton;
      ZoomButton openButton = (ZoomButton) rootView.findViewById(id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.treasureChestImg;
      ImageView treasureChestImg = (ImageView) rootView.findViewById(id);
      if (treasureChestImg == null) {
        break missingId;
      }

      id = R.id.winTreasureChestImg;
      ImageView winTreasureChestImg = (ImageView) rootView.findViewById(id);
      if (winTreasureChestImg == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root itself must be a ConstraintLayout.
      return new DialogTreasureChestBinding((ConstraintLayout) rootView, openButton,
          treasureChestImg, winTreasureChestImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, with the missing view's full resource name
    // appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
