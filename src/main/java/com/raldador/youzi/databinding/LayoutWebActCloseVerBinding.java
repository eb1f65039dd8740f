/*
 * Exposes the exit button, a game panel view and a hint text of the portrait close layout as typed
 * fields. inflate hands the new root to bind, which needs all three views and otherwise throws
 * with the resource name of the first absent one. It mirrors the landscape binding except for the
 * panel field, backRecVer, whose id and type differ.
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
import com.raldador.youzi.view.GLLayout_RecMatrix_Back_Ver;

/**
 * Binding for layout_web_act_close_ver, the portrait panel shown when leaving a game: other
 * games to try and the exit button.
 */
public final class LayoutWebActCloseVerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView exitBtn;

  @NonNull
  public final GLLayout_RecMatrix_Back_Ver backRecVer;

  @NonNull
  public final TextView tvLookOtherGame;

  private LayoutWebActCloseVerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView exitBtn,
      @NonNull GLLayout_RecMatrix_Back_Ver backRecVer, @NonNull TextView tvLookOtherGame) {
    this.rootView = rootView;
    this.exitBtn = exitBtn;
    this.backRecVer = backRecVer;
    this.tvLookOtherGame = tvLookOtherGame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebActCloseVerBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate; the root tag's size and margin settings are lost, and the caller's own
    // addView decides the params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebActCloseVerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching happens in the addView call below,
    // which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.layout_web_act_close_ver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebActCloseVerBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.exitBtn;
      TextView exitBtn = rootView.findViewById(id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.backRecVer;
      GLLayout_RecMatrix_Back_Ver backRecVer = rootView.findViewById(id);
      if (backRecVer == null) {
        break missingId;
      }

      id = R.id.tvLookOtherGame;
      TextView tvLookOtherGame = rootView.findViewById(id);
      if (tvLookOtherGame == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root cast to ConstraintLayout is
      // unchecked and throws ClassCastException for another root type.
      return new LayoutWebActCloseVerBinding((ConstraintLayout) rootView, exitBtn, backRecVer,
          tvLookOtherGame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
