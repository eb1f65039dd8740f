/*
 * Binds the activity_lottery layout to typed fields for its buttons, phase text and web view
 * container. inflate parses the layout and hands the root to bind. bind finds each child by id in
 * declaration order and throws a NullPointerException with the resource name of the first missing
 * one. Unlike the other fields, webRootView is not looked up: it is the root view itself, so
 * webRootView and getRoot() return the same ConstraintLayout.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;
import com.raldador.youzi.widget.ZoomButton;

public final class ActivityLotteryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btAwardArea;

  @NonNull
  public final ImageView btBack;

  @NonNull
  public final ImageView btLotteryRecord;

  @NonNull
  public final ImageView btLotteryRules;

  @NonNull
  public final ZoomButton btShare;

  @NonNull
  public final TextView tvPhase;

  /**
   * Same object as rootView; bind sets it from the root rather than finding it by id.
   */
  @NonNull
  public final ConstraintLayout webRootView;

  @NonNull
  public final RelativeLayout webViewContainer;

  private ActivityLotteryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btAwardArea,
      @NonNull ImageView btBack, @NonNull ImageView btLotteryRecord,
      @NonNull ImageView btLotteryRules, @NonNull ZoomButton btShare, @NonNull TextView tvPhase,
      @NonNull ConstraintLayout webRootView, @NonNull RelativeLayout webViewContainer) {
    this.rootView = rootView;
    this.btAwardArea = btAwardArea;
    this.btBack = btBack;
    this.btLotteryRecord = btLotteryRecord;
    this.btLotteryRules = btLotteryRules;
    this.btShare = btShare;
    this.tvPhase = tvPhase;
    this.webRootView = webRootView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root, not the parent, is returned; addView attaches it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_lottery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLotteryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup first stores its id, so after a break id names the view that was missing. For
    // example, a missing btLotteryRecord stops the search before btLotteryRules is checked.
    missingId: {
      id = R.id.btAwardArea;
      ImageView btAwardArea = (ImageView) rootView.findViewById(id);
      if (btAwardArea == null) {
        break missingId;
      }

      id = R.id.btBack;
      ImageView btBack = (ImageView) rootView.findViewById(id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.btLotteryRecord;
      ImageView btLotteryRecord = (ImageView) rootView.findViewById(id);
      if (btLotteryRecord == null) {
        break missingId;
      }

      id = R.id.btLotteryRules;
      ImageView btLotteryRules = (ImageView) rootView.findViewById(id);
      if (btLotteryRules == null) {
        break missingId;
      }

      id = R.id.btShare;
      ZoomButton btShare = (ZoomButton) rootView.findViewById(id);
      if (btShare == null) {
        break missingId;
      }

      id = R.id.tvPhase;
      TextView tvPhase = (TextView) rootView.findViewById(id);
      if (tvPhase == null) {
        break missingId;
      }

      // No lookup and no null check here because the root is reused. id is left at R.id.tvPhase,
      // and the next step sets it again before its own check.
      ConstraintLayout webRootView = (ConstraintLayout) rootView;

      id = R.id.webViewContainer;
      RelativeLayout webViewContainer = (RelativeLayout) rootView.findViewById(id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The first and eighth arguments are the same rootView cast to ConstraintLayout, so a root
      // of another type throws ClassCastException.
      return new ActivityLotteryBinding((ConstraintLayout) rootView, btAwardArea, btBack, btLotteryRecord, btLotteryRules, btShare, tvPhase, webRootView, webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
