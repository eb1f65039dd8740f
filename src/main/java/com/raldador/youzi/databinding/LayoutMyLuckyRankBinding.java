/*
 * Exposes the four child views of the lucky-ranking row as typed fields: avatar, points, rank and
 * name, with no ad or time count as the weekly rows have. inflate delegates to bind, which looks
 * the four views up in order and either builds the binding or throws naming the first id that is
 * absent.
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
 * Binding for layout_my_lucky_rank, the player's own row in the lucky ranking.
 */
public final class LayoutMyLuckyRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView headImg;

  @NonNull
  public final TextView pointNum;

  @NonNull
  public final TextView rankNum;

  @NonNull
  public final TextView userName;

  private LayoutMyLuckyRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView headImg, @NonNull TextView pointNum, @NonNull TextView rankNum,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.headImg = headImg;
    this.pointNum = pointNum;
    this.rankNum = rankNum;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyLuckyRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout_width, layout_height and margins on the root tag are
    // not applied; the caller has to supply params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyLuckyRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by a separate addView call; a true flag with a null parent fails
    // there with NullPointerException.
    View root = inflater.inflate(R.layout.layout_my_lucky_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyLuckyRankBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.headImg;
      // findViewById is generic, so the result is cast to RoundImageView at this assignment; a
      // view of another type under this id throws ClassCastException rather than reaching the null
      // check.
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

      id = R.id.userName;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      return new LayoutMyLuckyRankBinding((ConstraintLayout) rootView, headImg, pointNum, rankNum,
          userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
