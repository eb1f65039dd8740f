/*
 * Exposes the six child views of the current-week ranking row: ad count, avatar, points, rank,
 * time count and name. bind checks them one by one in that order and stops at the first absent
 * one, whose resource name goes into the thrown exception; only when all are found is the binding
 * built around the root ConstraintLayout. The four views it shares with the lucky row use the same
 * ids, so both layouts are read through the same R.id entries.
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
 * Binding for layout_my_rank_info2, the player's own row in this week's ranking.
 */
public final class LayoutMyRankInfo2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adNum;

  @NonNull
  public final RoundImageView headImg;

  @NonNull
  public final TextView pointNum;

  @NonNull
  public final TextView rankNum;

  @NonNull
  public final TextView timeNum;

  @NonNull
  public final TextView userName;

  private LayoutMyRankInfo2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView adNum,
      @NonNull RoundImageView headImg, @NonNull TextView pointNum, @NonNull TextView rankNum,
      @NonNull TextView timeNum, @NonNull TextView userName) {
    this.rootView = rootView;
    this.adNum = adNum;
    this.headImg = headImg;
    this.pointNum = pointNum;
    this.rankNum = rankNum;
    this.timeNum = timeNum;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyRankInfo2Binding inflate(@NonNull LayoutInflater inflater) {
    // A parentless inflate: the root's own layout params from XML are dropped, so the caller sets
    // them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyRankInfo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching is the addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_my_rank_info2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyRankInfo2Binding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.adNum;
      TextView adNum = rootView.findViewById(id);
      if (adNum == null) {
        break missingId;
      }

      id = R.id.headImg;
      RoundImageView headImg = rootView.findViewById(id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.pointNum;
      TextView pointNum = rootView.findViewById(id);
      if (pointNum == null) {
        break missingId;
      }

      id = R.id.rankNum;
      TextView rankNum = rootView.findViewById(id);
      if (rankNum == null) {
        break missingId;
      }

      id = R.id.timeNum;
      TextView timeNum = rootView.findViewById(id);
      if (timeNum == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      return new LayoutMyRankInfo2Binding((ConstraintLayout) rootView, adNum, headImg, pointNum,
          rankNum, timeNum, userName);
    }
    // getResourceName gives the full package:type/name form, so a missing timeNum is reported by
    // its name instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
