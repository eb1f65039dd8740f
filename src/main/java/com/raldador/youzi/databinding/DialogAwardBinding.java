/*
 * Exposes the six views of the dialog_award layout, three images and three text views, as final
 * fields of one object. inflate builds the view tree from the layout and forwards its root to
 * bind. bind resolves each id in a fixed order and, at the first absent view, stops and throws
 * NullPointerException with that view's resource name. Only a fully resolved set of views reaches
 * the private constructor.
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

public final class DialogAwardBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout, matching the cast that bind applies to whatever root it is given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView awardImg;

  @NonNull
  public final TextView awardText;

  @NonNull
  public final TextView awardText2;

  @NonNull
  public final TextView awardText3;

  @NonNull
  public final ImageView closeAwardImg;

  @NonNull
  public final ImageView winAwardImg;

  private DialogAwardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView awardImg,
      @NonNull TextView awardText, @NonNull TextView awardText2, @NonNull TextView awardText3,
      @NonNull ImageView closeAwardImg, @NonNull ImageView winAwardImg) {
    this.rootView = rootView;
    this.awardImg = awardImg;
    this.awardText = awardText;
    this.awardText2 = awardText2;
    this.awardText3 = awardText3;
    this.closeAwardImg = closeAwardImg;
    this.winAwardImg = winAwardImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAwardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes in the XML are not applied and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so that layout_ attributes on the root become
    // params for that parent; attaching is then done by addView alone.
    View root = inflater.inflate(R.layout.dialog_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAwardBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.awardImg;
      ImageView awardImg = rootView.findViewById(id);
      if (awardImg == null) {
        break missingId;
      }

      id = R.id.awardText;
      TextView awardText = rootView.findViewById(id);
      if (awardText == null) {
        break missingId;
      }

      id = R.id.awardText2;
      TextView awardText2 = rootView.findViewById(id);
      if (awardText2 == null) {
        break missingId;
      }

      // For example, if awardText3 is missing, awardImg, awardText and awardText2 were already
      // found, id now holds R.id.awardText3, and the thrown message names that id.
      id = R.id.awardText3;
      TextView awardText3 = rootView.findViewById(id);
      if (awardText3 == null) {
        break missingId;
      }

      id = R.id.closeAwardImg;
      ImageView closeAwardImg = rootView.findViewById(id);
      if (closeAwardImg == null) {
        break missingId;
      }

      id = R.id.winAwardImg;
      ImageView winAwardImg = rootView.findViewById(id);
      if (winAwardImg == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the cast throws ClassCastException for a
      // root that is not a ConstraintLayout.
      return new DialogAwardBinding((ConstraintLayout) rootView, awardImg, awardText, awardText2,
          awardText3, closeAwardImg, winAwardImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
