/*
 * Gives typed access to the views of the activity_web layout. inflate builds the tree and hands
 * its root to bind, which finds each required view by id and wraps the five included sub-layouts
 * in their own binding classes. webRootView is not looked up; it is the root itself cast to
 * FrameLayout, so it and getRoot() refer to the same view. Any missing view stops bind with a
 * NullPointerException naming it, so an instance always has every field set.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;
import com.raldador.youzi.widget.BubbleTextView;
import com.raldador.youzi.widget.FrameLayoutTouchable;
import com.raldador.youzi.widget.RoundProgressBar;
import com.raldador.youzi.widget.ShakeRedPoint;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * closeUI and closeUIHor are separate bindings over two distinct ids, and bind fails unless both
   * included layouts are present.
   */
  @NonNull
  public final LayoutWebActCloseVerBinding closeUI;

  @NonNull
  public final LayoutWebActCloseHorBinding closeUIHor;

  @NonNull
  public final FrameLayout expressContainer;

  @NonNull
  public final BubbleTextView fuDaiDoneNumTv;

  @NonNull
  public final RoundProgressBar fuDaiProgressBar;

  @NonNull
  public final LayoutWebActFloatBtBinding gamemenuBackground;

  @NonNull
  public final FrameLayoutTouchable layoutNewHongBao;

  @NonNull
  public final LayoutWebActLoadBinding loadingUI;

  @NonNull
  public final TextView newHongbaoNum;

  @NonNull
  public final View recMatrixBgView;

  @NonNull
  public final LayoutWebActLeftMatrixBinding recMatrixContainer;

  @NonNull
  public final CheckBox recMatrixSwitch;

  @NonNull
  public final FrameLayoutTouchable recMatrixSwitchLayout;

  @NonNull
  public final ShakeRedPoint shakeRedPoint;

  /**
   * The same object as rootView, since bind assigns the cast root here instead of searching by id.
   */
  @NonNull
  public final FrameLayout webRootView;

  @NonNull
  public final RelativeLayout webViewContainer;

  /**
   * Private; instances come only from bind, after every argument has passed its null check.
   */
  private ActivityWebBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutWebActCloseVerBinding closeUI,
      @NonNull LayoutWebActCloseHorBinding closeUIHor, @NonNull FrameLayout expressContainer,
      @NonNull BubbleTextView fuDaiDoneNumTv, @NonNull RoundProgressBar fuDaiProgressBar,
      @NonNull LayoutWebActFloatBtBinding gamemenuBackground,
      @NonNull FrameLayoutTouchable layoutNewHongBao, @NonNull LayoutWebActLoadBinding loadingUI,
      @NonNull TextView newHongbaoNum, @NonNull View recMatrixBgView,
      @NonNull LayoutWebActLeftMatrixBinding recMatrixContainer, @NonNull CheckBox recMatrixSwitch,
      @NonNull FrameLayoutTouchable recMatrixSwitchLayout, @NonNull ShakeRedPoint shakeRedPoint,
      @NonNull FrameLayout webRootView, @NonNull RelativeLayout webViewContainer) {
    this.rootView = rootView;
    this.closeUI = closeUI;
    this.closeUIHor = closeUIHor;
    this.expressContainer = expressContainer;
    this.fuDaiDoneNumTv = fuDaiDoneNumTv;
    this.fuDaiProgressBar = fuDaiProgressBar;
    this.gamemenuBackground = gamemenuBackground;
    this.layoutNewHongBao = layoutNewHongBao;
    this.loadingUI = loadingUI;
    this.newHongbaoNum = newHongbaoNum;
    this.recMatrixBgView = recMatrixBgView;
    this.recMatrixContainer = recMatrixContainer;
    this.recMatrixSwitch = recMatrixSwitch;
    this.recMatrixSwitchLayout = recMatrixSwitchLayout;
    this.shakeRedPoint = shakeRedPoint;
    this.webRootView = webRootView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither given a container's layout parameters nor
    // attached; the caller places it, for example through setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. attachToRoot stays false so that bind gets the
    // layout root, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break leaves it on the first view that was not found.
    int id;
    missingId: {
      // Lookups run in a fixed order and the first failure ends the block, so only that view is
      // reported even when several are missing.
      id = R.id.closeUI;
      View closeUI = rootView.findViewById(id);
      if (closeUI == null) {
        break missingId;
      }
      // The included layout's binding is built only after its root has passed the null check, so
      // the nested bind never receives null.
      LayoutWebActCloseVerBinding binding_closeUI = LayoutWebActCloseVerBinding.bind(closeUI);

      // The id constant keeps the underscore (closeUI_hor) while the field drops it (closeUIHor),
      // so renaming the id in the layout means changing this constant, not the field.
      id = R.id.closeUI_hor;
      View closeUIHor = rootView.findViewById(id);
      if (closeUIHor == null) {
        break missingId;
      }
      LayoutWebActCloseHorBinding binding_closeUIHor = LayoutWebActCloseHorBinding.bind(closeUIHor);

      id = R.id.express_container;
      FrameLayout expressContainer = rootView.findViewById(id);
      if (expressContainer == null) {
        break missingId;
      }

      id = R.id.fuDaiDoneNumTv;
      BubbleTextView fuDaiDoneNumTv = rootView.findViewById(id);
      if (fuDaiDoneNumTv == null) {
        break missingId;
      }

      id = R.id.fuDaiProgressBar;
      RoundProgressBar fuDaiProgressBar = rootView.findViewById(id);
      if (fuDaiProgressBar == null) {
        break missingId;
      }

      id = R.id.gamemenuBackground;
      View gamemenuBackground = rootView.findViewById(id);
      if (gamemenuBackground == null) {
        break missingId;
      }
      LayoutWebActFloatBtBinding binding_gamemenuBackground = LayoutWebActFloatBtBinding.bind(gamemenuBackground);

      id = R.id.layoutNewHongBao;
      FrameLayoutTouchable layoutNewHongBao = rootView.findViewById(id);
      if (layoutNewHongBao == null) {
        break missingId;
      }

      id = R.id.loadingUI;
      View loadingUI = rootView.findViewById(id);
      if (loadingUI == null) {
        break missingId;
      }
      LayoutWebActLoadBinding binding_loadingUI = LayoutWebActLoadBinding.bind(loadingUI);

      id = R.id.newHongbaoNum;
      TextView newHongbaoNum = rootView.findViewById(id);
      if (newHongbaoNum == null) {
        break missingId;
      }

      id = R.id.recMatrixBgView;
      View recMatrixBgView = rootView.findViewById(id);
      if (recMatrixBgView == null) {
        break missingId;
      }

      id = R.id.recMatrixContainer;
      View recMatrixContainer = rootView.findViewById(id);
      if (recMatrixContainer == null) {
        break missingId;
      }
      LayoutWebActLeftMatrixBinding binding_recMatrixContainer = LayoutWebActLeftMatrixBinding.bind(recMatrixContainer);

      id = R.id.recMatrixSwitch;
      CheckBox recMatrixSwitch = rootView.findViewById(id);
      if (recMatrixSwitch == null) {
        break missingId;
      }

      id = R.id.recMatrixSwitchLayout;
      FrameLayoutTouchable recMatrixSwitchLayout = rootView.findViewById(id);
      if (recMatrixSwitchLayout == null) {
        break missingId;
      }

      id = R.id.shakeRedPoint;
      ShakeRedPoint shakeRedPoint = rootView.findViewById(id);
      if (shakeRedPoint == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root is the passed view itself; the cast
      // throws ClassCastException if the layout root is not a FrameLayout.
      FrameLayout webRootView = (FrameLayout) rootView;

      id = R.id.webViewContainer;
      RelativeLayout webViewContainer = rootView.findViewById(id);
      if (webViewContainer == null) {
        break missingId;
      }

      return new ActivityWebBinding((FrameLayout) rootView, binding_closeUI, binding_closeUIHor,
          expressContainer, fuDaiDoneNumTv, fuDaiProgressBar, binding_gamemenuBackground,
          layoutNewHongBao, binding_loadingUI, newHongbaoNum, recMatrixBgView,
          binding_recMatrixContainer, recMatrixSwitch, recMatrixSwitchLayout, shakeRedPoint,
          webRootView, webViewContainer);
    }
    // getResourceName turns the last attempted id into its full package:type/entry name, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
