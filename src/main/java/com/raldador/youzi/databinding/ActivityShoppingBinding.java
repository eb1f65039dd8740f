/*
 * Binds the shopping screen layout to typed view references. Both inflate overloads build the tree
 * from R.layout.activity_shopping and call bind. bind looks up ten required views by id in a fixed
 * order and passes them, with the root cast to ConstraintLayout, to the private constructor. A
 * returned binding has every field non-null; otherwise bind throws a NullPointerException naming
 * the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;
import com.raldador.youzi.widget.RoundImageView;
import com.raldador.youzi.widget.ZoomButton;

public final class ActivityShoppingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountNum;

  @NonNull
  public final ImageView btBack;

  @NonNull
  public final RecyclerView goodsRecyclerView;

  @NonNull
  public final RecyclerView tabRecyclerView;

  @NonNull
  public final TextView tag;

  @NonNull
  public final ZoomButton taskBtn;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView userBg;

  @NonNull
  public final RoundImageView userHeadImg;

  private ActivityShoppingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountNum, @NonNull ImageView btBack,
      @NonNull RecyclerView goodsRecyclerView, @NonNull RecyclerView tabRecyclerView,
      @NonNull TextView tag, @NonNull ZoomButton taskBtn, @NonNull TextView tvRecord,
      @NonNull TextView tvTitle, @NonNull ImageView userBg, @NonNull RoundImageView userHeadImg) {
    this.rootView = rootView;
    this.accountNum = accountNum;
    this.btBack = btBack;
    this.goodsRecyclerView = goodsRecyclerView;
    this.tabRecyclerView = tabRecyclerView;
    this.tag = tag;
    this.taskBtn = taskBtn;
    this.tvRecord = tvRecord;
    this.tvTitle = tvTitle;
    this.userBg = userBg;
    this.userHeadImg = userHeadImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShoppingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller is responsible for placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout root is returned. A given parent still shapes its
    // layout params.
    View root = inflater.inflate(R.layout.activity_shopping, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException here if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShoppingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If accountNum and btBack are found but goodsRecyclerView is not, the break leaves id at
    // R.id.goodsRecyclerView, and the remaining lookups are skipped.
    missingId: {
      id = R.id.accountNum;
      TextView accountNum = rootView.findViewById(id);
      if (accountNum == null) {
        break missingId;
      }

      id = R.id.btBack;
      ImageView btBack = rootView.findViewById(id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.goodsRecyclerView;
      RecyclerView goodsRecyclerView = rootView.findViewById(id);
      if (goodsRecyclerView == null) {
        break missingId;
      }

      id = R.id.tabRecyclerView;
      RecyclerView tabRecyclerView = rootView.findViewById(id);
      if (tabRecyclerView == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.taskBtn;
      ZoomButton taskBtn = rootView.findViewById(id);
      if (taskBtn == null) {
        break missingId;
      }

      id = R.id.tvRecord;
      TextView tvRecord = rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.userBg;
      ImageView userBg = rootView.findViewById(id);
      if (userBg == null) {
        break missingId;
      }

      id = R.id.userHeadImg;
      // The last required lookup. Only if it succeeds does control reach the constructor call
      // below.
      RoundImageView userHeadImg = rootView.findViewById(id);
      if (userHeadImg == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a ConstraintLayout, even when all
      // ten views were found.
      return new ActivityShoppingBinding((ConstraintLayout) rootView, accountNum, btBack,
          goodsRecyclerView, tabRecyclerView, tag, taskBtn, tvRecord, tvTitle, userBg,
          userHeadImg);
    }
    // Converts the failed numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
