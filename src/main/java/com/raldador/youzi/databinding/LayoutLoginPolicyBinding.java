/*
 * Binds eight views of a ConstraintLayout root: a CheckBox, two ImageViews, three TextViews and
 * two plain Views. Both inflate methods finish in bind. A layout missing any of these views
 * therefore fails at creation, with the first absent id in the message, and a returned binding has
 * all eight fields set.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;

public final class LayoutLoginPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final TextView agreeConfirmTv;

  @NonNull
  public final View bgView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView weChat;

  @NonNull
  public final View wechatBg;

  @NonNull
  public final TextView wechatText;

  private LayoutLoginPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox agreeCheckBox, @NonNull TextView agreeConfirmTv, @NonNull View bgView,
      @NonNull TextView cancelText, @NonNull ImageView ivLogo, @NonNull ImageView weChat,
      @NonNull View wechatBg, @NonNull TextView wechatText) {
    this.rootView = rootView;
    this.agreeCheckBox = agreeCheckBox;
    this.agreeConfirmTv = agreeConfirmTv;
    this.bgView = bgView;
    this.cancelText = cancelText;
    this.ivLogo = ivLogo;
    this.weChat = weChat;
    this.wechatBg = wechatBg;
    this.wechatText = wechatText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // This leaves the root detached, with no parent to generate layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the inflated root rather than the
    // parent. addView below does the attaching and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_login_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginPolicyBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    // Each assignment to id happens before its lookup, so after a break id names the view that was
    // not found. Ids assigned later are never searched.
    missingId: {
      id = R.id.agreeCheckBox;
      CheckBox agreeCheckBox = rootView.findViewById(id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.agreeConfirmTv;
      TextView agreeConfirmTv = rootView.findViewById(id);
      if (agreeConfirmTv == null) {
        break missingId;
      }

      id = R.id.bgView;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.cancelText;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.weChat;
      ImageView weChat = rootView.findViewById(id);
      if (weChat == null) {
        break missingId;
      }

      id = R.id.wechatBg;
      View wechatBg = rootView.findViewById(id);
      if (wechatBg == null) {
        break missingId;
      }

      id = R.id.wechatText;
      TextView wechatText = rootView.findViewById(id);
      if (wechatText == null) {
        break missingId;
      }

      // The cast comes only after all eight lookups. A root that is not a ConstraintLayout but
      // holds every id still fails, with ClassCastException rather than the missing-view message.
      return new LayoutLoginPolicyBinding((ConstraintLayout) rootView, agreeCheckBox,
          agreeConfirmTv, bgView, cancelText, ivLogo, weChat, wechatBg, wechatText);
    }
    // getResourceName gives the package:type/name form, so a missing agreeCheckBox yields a
    // message ending in id/agreeCheckBox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
