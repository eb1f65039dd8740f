/*
 * Holds direct references to the views of the layout_plate_singleline_4_big layout, so callers can
 * reach them without their own lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind finds each of the twelve child views by ID and only then calls the private
 * constructor, so every public field is non-null once an instance exists. A root that is not a
 * ConstraintLayout, or a tree lacking any of the IDs, makes bind throw instead of returning a
 * partial binding. All fields are final, so a binding stays tied to the one tree it was built
 * from.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;

public final class LayoutPlateSingleline4BigBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; typed as ConstraintLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgBoxView;

  @NonNull
  public final ImageView boxImg;

  @NonNull
  public final ImageView btMessage;

  @NonNull
  public final ImageView btSearch;

  @NonNull
  public final ImageView isNewMessage;

  @NonNull
  public final ImageView ivDaily;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPopTipHand;

  @NonNull
  public final TextView receive;

  @NonNull
  public final LinearLayout recentPlayCont;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView withdrawText;

  /**
   * Only bind calls this, after every lookup has returned non-null, so the constructor does no
   * checks of its own.
   */
  private LayoutPlateSingleline4BigBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgBoxView, @NonNull ImageView boxImg, @NonNull ImageView btMessage,
      @NonNull ImageView btSearch, @NonNull ImageView isNewMessage, @NonNull ImageView ivDaily,
      @NonNull ImageView ivLogo, @NonNull ImageView ivPopTipHand, @NonNull TextView receive,
      @NonNull LinearLayout recentPlayCont, @NonNull RecyclerView recyclerView,
      @NonNull TextView withdrawText) {
    this.rootView = rootView;
    this.bgBoxView = bgBoxView;
    this.boxImg = boxImg;
    this.btMessage = btMessage;
    this.btSearch = btSearch;
    this.isNewMessage = isNewMessage;
    this.ivDaily = ivDaily;
    this.ivLogo = ivLogo;
    this.ivPopTipHand = ivPopTipHand;
    this.receive = receive;
    this.recentPlayCont = recentPlayCont;
    this.recyclerView = recyclerView;
    this.withdrawText = withdrawText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater ignores the root's layout_ attributes; use the
   * three-argument form when the root needs layout params from a container.
   */
  @NonNull
  public static LayoutPlateSingleline4BigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlateSingleline4BigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that match parent while
    // leaving attachment to the next step.
    View root = inflater.inflate(R.layout.layout_plate_singleline_4_big, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlateSingleline4BigBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing breaks out with its ID.
    int id;
    missingId: {
      id = R.id.bgBoxView;
      View bgBoxView = rootView.findViewById(id);
      if (bgBoxView == null) {
        break missingId;
      }

      id = R.id.boxImg;
      ImageView boxImg = rootView.findViewById(id);
      if (boxImg == null) {
        break missingId;
      }

      id = R.id.btMessage;
      ImageView btMessage = rootView.findViewById(id);
      if (btMessage == null) {
        break missingId;
      }

      id = R.id.btSearch;
      ImageView btSearch = rootView.findViewById(id);
      if (btSearch == null) {
        break missingId;
      }

      id = R.id.isNewMessage;
      ImageView isNewMessage = rootView.findViewById(id);
      if (isNewMessage == null) {
        break missingId;
      }

      id = R.id.ivDaily;
      ImageView ivDaily = rootView.findViewById(id);
      if (ivDaily == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivPopTipHand;
      ImageView ivPopTipHand = rootView.findViewById(id);
      if (ivPopTipHand == null) {
        break missingId;
      }

      id = R.id.receive;
      TextView receive = rootView.findViewById(id);
      if (receive == null) {
        break missingId;
      }

      id = R.id.recentPlayCont;
      LinearLayout recentPlayCont = rootView.findViewById(id);
      if (recentPlayCont == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.withdrawText;
      TextView withdrawText = rootView.findViewById(id);
      if (withdrawText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is some other ViewGroup, even when all
      // twelve IDs were found.
      return new LayoutPlateSingleline4BigBinding((ConstraintLayout) rootView, bgBoxView, boxImg,
          btMessage, btSearch, isNewMessage, ivDaily, ivLogo, ivPopTipHand, receive,
          recentPlayCont, recyclerView, withdrawText);
    }
    // Here id still holds the ID that failed: if only withdrawText is absent, the eleven earlier
    // lookups pass, id is R.id.withdrawText, and getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
