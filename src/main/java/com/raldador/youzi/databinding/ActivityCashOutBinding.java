/*
 * Connects the activity_cash_out layout to typed fields. The inflate overloads build the view tree
 * and pass it to bind. bind looks up each required child by id, and the private constructor stores
 * the children, so every public field is final and non-null once bind returns. A caller can either
 * inflate through this class or call bind on a tree it already has, then reach the top
 * ConstraintLayout through getRoot. If any child is absent, bind throws and no object is returned.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;
import com.raldador.youzi.widget.ZoomButton;

public final class ActivityCashOutBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. It is typed as ConstraintLayout because bind
   * casts the root it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btBack;

  @NonNull
  public final ZoomButton btCashOut;

  @NonNull
  public final TextView btCashOutRecord;

  @NonNull
  public final RecyclerView cashOutGearRecycleView;

  @NonNull
  public final View cashOutTopBg;

  @NonNull
  public final ViewFlipper cashOutViewFlipper;

  @NonNull
  public final ImageView shoppingEntrance;

  @NonNull
  public final TextView tvMyCash;

  @NonNull
  public final TextView tvTitleCashOut;

  @NonNull
  public final TextView tvWeChatCashOut;

  /**
   * Only bind calls this, and only after every lookup has succeeded. That is what allows all ten
   * child fields to be final and marked non-null.
   */
  private ActivityCashOutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btBack,
      @NonNull ZoomButton btCashOut, @NonNull TextView btCashOutRecord,
      @NonNull RecyclerView cashOutGearRecycleView, @NonNull View cashOutTopBg,
      @NonNull ViewFlipper cashOutViewFlipper, @NonNull ImageView shoppingEntrance,
      @NonNull TextView tvMyCash, @NonNull TextView tvTitleCashOut,
      @NonNull TextView tvWeChatCashOut) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.btCashOut = btCashOut;
    this.btCashOutRecord = btCashOutRecord;
    this.cashOutGearRecycleView = cashOutGearRecycleView;
    this.cashOutTopBg = cashOutTopBg;
    this.cashOutViewFlipper = cashOutViewFlipper;
    this.shoppingEntrance = shoppingEntrance;
    this.tvMyCash = tvMyCash;
    this.tvTitleCashOut = tvTitleCashOut;
    this.tvWeChatCashOut = tvWeChatCashOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent. The root gets no layout params from a container and
    // stays detached until the caller attaches it, for example with
    // setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater. When a parent is given, it only supplies layout
    // params for the root, and attaching is done as a separate step below.
    View root = inflater.inflate(R.layout.activity_cash_out, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashOutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order. When btBack and tvMyCash are both absent, only btBack is named
    // in the exception.
    missingId: {
      id = R.id.btBack;
      ImageView btBack = rootView.findViewById(id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.btCashOut;
      ZoomButton btCashOut = rootView.findViewById(id);
      if (btCashOut == null) {
        break missingId;
      }

      id = R.id.btCashOutRecord;
      TextView btCashOutRecord = rootView.findViewById(id);
      if (btCashOutRecord == null) {
        break missingId;
      }

      id = R.id.cashOutGearRecycleView;
      RecyclerView cashOutGearRecycleView = rootView.findViewById(id);
      if (cashOutGearRecycleView == null) {
        break missingId;
      }

      id = R.id.cashOutTopBg;
      // Looked up as a plain View, so a child of any view class carrying this id passes the check.
      View cashOutTopBg = rootView.findViewById(id);
      if (cashOutTopBg == null) {
        break missingId;
      }

      id = R.id.cashOutViewFlipper;
      ViewFlipper cashOutViewFlipper = rootView.findViewById(id);
      if (cashOutViewFlipper == null) {
        break missingId;
      }

      id = R.id.shoppingEntrance;
      ImageView shoppingEntrance = rootView.findViewById(id);
      if (shoppingEntrance == null) {
        break missingId;
      }

      id = R.id.tvMyCash;
      TextView tvMyCash = rootView.findViewById(id);
      if (tvMyCash == null) {
        break missingId;
      }

      id = R.id.tvTitleCashOut;
      TextView tvTitleCashOut = rootView.findViewById(id);
      if (tvTitleCashOut == null) {
        break missingId;
      }

      id = R.id.tvWeChatCashOut;
      TextView tvWeChatCashOut = rootView.findViewById(id);
      if (tvWeChatCashOut == null) {
        break missingId;
      }

      // Even with all ten children found, this cast throws ClassCastException if the view handed
      // to bind is not a ConstraintLayout.
      return new ActivityCashOutBinding((ConstraintLayout) rootView, btBack, btCashOut,
          btCashOutRecord, cashOutGearRecycleView, cashOutTopBg, cashOutViewFlipper,
          shoppingEntrance, tvMyCash, tvTitleCashOut, tvWeChatCashOut);
    }
    // id still holds the value whose lookup failed. getResourceName turns it into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
