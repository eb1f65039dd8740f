/*
 * Exposes the six child views of one ranking-row layout as typed fields so callers need not look
 * them up by id. Both inflate methods end in bind, which finds each required view, builds the
 * binding only when all six are present and otherwise throws naming the missing id. The layout's
 * root must be a ConstraintLayout, because bind casts it to that type for getRoot.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;
import com.raldador.youzi.widget.RoundImageView;

/**
 * Binding for layout_my_last_rank, the player's own row in last week's ranking.
 */
public final class LayoutMyLastRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lastAdNum;

  @NonNull
  public final RoundImageView lastHeadImg;

  @NonNull
  public final TextView lastPointNum;

  @NonNull
  public final TextView lastRankNum;

  @NonNull
  public final TextView lastTimeNum;

  @NonNull
  public final TextView lastUserName;

  private LayoutMyLastRankBinding(@NonNull ConstraintLayout rootView, @NonNull TextView lastAdNum,
      @NonNull RoundImageView lastHeadImg, @NonNull TextView lastPointNum,
      @NonNull TextView lastRankNum, @NonNull TextView lastTimeNum,
      @NonNull TextView lastUserName) {
    this.rootView = rootView;
    this.lastAdNum = lastAdNum;
    this.lastHeadImg = lastHeadImg;
    this.lastPointNum = lastPointNum;
    this.lastRankNum = lastRankNum;
    this.lastTimeNum = lastTimeNum;
    this.lastUserName = lastUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyLastRankBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the size and
    // margins set on the layout's root tag are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyLastRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the root get layout params fitted to that
    // parent; attaching is then done by hand, and with attachToParent true but a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_my_last_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyLastRankBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so only the first absent view is
    // reported even if several are missing.
    missingId: {
      id = R.id.lastAdNum;
      TextView lastAdNum = rootView.findViewById(id);
      if (lastAdNum == null) {
        break missingId;
      }

      id = R.id.lastHeadImg;
      RoundImageView lastHeadImg = rootView.findViewById(id);
      if (lastHeadImg == null) {
        break missingId;
      }

      id = R.id.lastPointNum;
      TextView lastPointNum = rootView.findViewById(id);
      if (lastPointNum == null) {
        break missingId;
      }

      id = R.id.lastRankNum;
      TextView lastRankNum = rootView.findViewById(id);
      if (lastRankNum == null) {
        break missingId;
      }

      id = R.id.lastTimeNum;
      TextView lastTimeNum = rootView.findViewById(id);
      if (lastTimeNum == null) {
        break missingId;
      }

      id = R.id.lastUserName;
      TextView lastUserName = rootView.findViewById(id);
      if (lastUserName == null) {
        break missingId;
      }

      // The cast is unchecked; a root of any other type throws ClassCastException here instead of
      // the missing-view message.
      return new LayoutMyLastRankBinding((ConstraintLayout) rootView, lastAdNum, lastHeadImg,
          lastPointNum, lastRankNum, lastTimeNum, lastUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
