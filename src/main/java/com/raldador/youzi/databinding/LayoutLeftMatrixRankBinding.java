/*
 * Holds typed references to twenty-one views inside a ConstraintLayout root: image and text views,
 * a RoundImageView, two Groups, two plain Views and a RecyclerView. Callers can inflate the
 * layout, optionally adding it to a parent, or bind a root that is already inflated. Both paths
 * end in bind, which looks up every view in a fixed order. A binding is built only when all
 * lookups succeed, so every public field is non-null once an instance exists; otherwise bind
 * throws, naming the first missing id.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;
import com.raldador.youzi.widget.RoundImageView;

public final class LayoutLeftMatrixRankBinding implements ViewBinding {
  /**
   * This is private and reached only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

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

  @NonNull
  public final ImageView lastWeekBg;

  @NonNull
  public final Group lastWeekGroup;

  @NonNull
  public final View lastWeekLine;

  @NonNull
  public final TextView lastWeekRank;

  @NonNull
  public final Group noRankGroup;

  @NonNull
  public final ImageView noRankImg;

  @NonNull
  public final TextView noRankText;

  @NonNull
  public final TextView operateNotice;

  @NonNull
  public final RecyclerView rankRecyclerView;

  @NonNull
  public final View thisWeekLine;

  @NonNull
  public final TextView thisWeekRank;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   */
  private LayoutLeftMatrixRankBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull ImageView img3, @NonNull ImageView img4,
      @NonNull TextView lastAdNum, @NonNull RoundImageView lastHeadImg,
      @NonNull TextView lastPointNum, @NonNull TextView lastRankNum, @NonNull TextView lastTimeNum,
      @NonNull TextView lastUserName, @NonNull ImageView lastWeekBg, @NonNull Group lastWeekGroup,
      @NonNull View lastWeekLine, @NonNull TextView lastWeekRank, @NonNull Group noRankGroup,
      @NonNull ImageView noRankImg, @NonNull TextView noRankText, @NonNull TextView operateNotice,
      @NonNull RecyclerView rankRecyclerView, @NonNull View thisWeekLine,
      @NonNull TextView thisWeekRank) {
    this.rootView = rootView;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.lastAdNum = lastAdNum;
    this.lastHeadImg = lastHeadImg;
    this.lastPointNum = lastPointNum;
    this.lastRankNum = lastRankNum;
    this.lastTimeNum = lastTimeNum;
    this.lastUserName = lastUserName;
    this.lastWeekBg = lastWeekBg;
    this.lastWeekGroup = lastWeekGroup;
    this.lastWeekLine = lastWeekLine;
    this.lastWeekRank = lastWeekRank;
    this.noRankGroup = noRankGroup;
    this.noRankImg = noRankImg;
    this.noRankText = noRankText;
    this.operateNotice = operateNotice;
    this.rankRecyclerView = rankRecyclerView;
    this.thisWeekLine = thisWeekLine;
    this.thisWeekRank = thisWeekRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeftMatrixRankBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and gets no layout params generated from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLeftMatrixRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the parent, when given, only supplies layout params.
    // Attaching is done separately below, so bind receives the same inflated root either way
    // rather than the parent.
    View root = inflater.inflate(R.layout.layout_left_matrix_rank, parent, false);
    // When attachToParent is true, the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLeftMatrixRankBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    // findViewById checks the root and its descendants, so an id may sit at any depth. Each lookup
    // is tried only after the previous one succeeded.
    missingId: {
      // Lookup order decides which id is reported. If img2 and noRankText were both absent, the
      // break at img2 fires first and noRankText is never searched.
      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = rootView.findViewById(id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      ImageView img4 = rootView.findViewById(id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.lastAdNum;
      TextView lastAdNum = rootView.findViewById(id);
      if (lastAdNum == null) {
        break missingId;
      }

      id = R.id.lastHeadImg;
      // findViewById returns the declared type through a generic cast. A view under this id that
      // is not a RoundImageView therefore fails with ClassCastException instead of being treated
      // as missing.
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

      id = R.id.lastWeekBg;
      ImageView lastWeekBg = rootView.findViewById(id);
      if (lastWeekBg == null) {
        break missingId;
      }

      id = R.id.lastWeekGroup;
      Group lastWeekGroup = rootView.findViewById(id);
      if (lastWeekGroup == null) {
        break missingId;
      }

      id = R.id.lastWeekLine;
      View lastWeekLine = rootView.findViewById(id);
      if (lastWeekLine == null) {
        break missingId;
      }

      id = R.id.lastWeekRank;
      TextView lastWeekRank = rootView.findViewById(id);
      if (lastWeekRank == null) {
        break missingId;
      }

      id = R.id.noRankGroup;
      Group noRankGroup = rootView.findViewById(id);
      if (noRankGroup == null) {
        break missingId;
      }

      id = R.id.noRankImg;
      ImageView noRankImg = rootView.findViewById(id);
      if (noRankImg == null) {
        break missingId;
      }

      id = R.id.noRankText;
      TextView noRankText = rootView.findViewById(id);
      if (noRankText == null) {
        break missingId;
      }

      id = R.id.operateNotice;
      TextView operateNotice = rootView.findViewById(id);
      if (operateNotice == null) {
        break missingId;
      }

      id = R.id.rankRecyclerView;
      RecyclerView rankRecyclerView = rootView.findViewById(id);
      if (rankRecyclerView == null) {
        break missingId;
      }

      id = R.id.thisWeekLine;
      View thisWeekLine = rootView.findViewById(id);
      if (thisWeekLine == null) {
        break missingId;
      }

      id = R.id.thisWeekRank;
      TextView thisWeekRank = rootView.findViewById(id);
      if (thisWeekRank == null) {
        break missingId;
      }

      // The cast assumes the bound root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all twenty-one lookups have passed.
      return new LayoutLeftMatrixRankBinding((ConstraintLayout) rootView, img1, img2, img3, img4,
          lastAdNum, lastHeadImg, lastPointNum, lastRankNum, lastTimeNum, lastUserName, lastWeekBg,
          lastWeekGroup, lastWeekLine, lastWeekRank, noRankGroup, noRankImg, noRankText,
          operateNotice, rankRecyclerView, thisWeekLine, thisWeekRank);
    }
    // This is reached only through a break, when id holds the id that failed. getResourceName
    // turns it into the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding with a null field can exist; the message carries the resource
    // name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
