/*
 * Binds the dialog_receive_reward layout: inflate builds the view tree and passes it to bind,
 * which looks up six required children by id. bind then hands them, with the ConstraintLayout
 * root, to the private constructor. Public final fields give callers direct typed access,
 * including the ZoomButton playAd and the CardView adContainerHonBaoDialog. A missing child stops
 * binding with an exception, so no partly filled object is ever returned.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;
import com.raldador.youzi.widget.ZoomButton;

public final class DialogReceiveRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView adContainerHonBaoDialog;

  /**
   * Typed as plain View, so bind applies no cast to it and any view class carrying this id is
   * accepted.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView hongbao;

  @NonNull
  public final ZoomButton playAd;

  @NonNull
  public final TextView rewardParameterText;

  private DialogReceiveRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView adContainerHonBaoDialog, @NonNull View bgView,
      @NonNull ImageView closeBtn, @NonNull ImageView hongbao, @NonNull ZoomButton playAd,
      @NonNull TextView rewardParameterText) {
    this.rootView = rootView;
    this.adContainerHonBaoDialog = adContainerHonBaoDialog;
    this.bgView = bgView;
    this.closeBtn = closeBtn;
    this.hongbao = hongbao;
    this.playAd = playAd;
    this.rewardParameterText = rewardParameterText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReceiveRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceiveRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always created unattached, so attaching and binding are handled in this method
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.dialog_receive_reward, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceiveRewardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order; a miss at closeBtn, for instance, exits before hongbao, playAd
    // and rewardParameterText are searched.
    missingId: {
      id = R.id.adContainerHonBaoDialog;
      CardView adContainerHonBaoDialog = (CardView) rootView.findViewById(id);
      if (adContainerHonBaoDialog == null) {
        break missingId;
      }

      id = R.id.bgView;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = (ImageView) rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.hongbao;
      ImageView hongbao = (ImageView) rootView.findViewById(id);
      if (hongbao == null) {
        break missingId;
      }

      id = R.id.playAd;
      // The null check only covers absence; a view with this id that is not a ZoomButton makes the
      // cast throw ClassCastException.
      ZoomButton playAd = (ZoomButton) rootView.findViewById(id);
      if (playAd == null) {
        break missingId;
      }

      id = R.id.rewardParameterText;
      TextView rewardParameterText = (TextView) rootView.findViewById(id);
      if (rewardParameterText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root cast fails if the layout's root is
      // not a ConstraintLayout.
      return new DialogReceiveRewardBinding((ConstraintLayout) rootView, adContainerHonBaoDialog,
          bgView, closeBtn, hongbao, playAd, rewardParameterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names the first missing view by its full resource name, taken from the id left
    // by the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
