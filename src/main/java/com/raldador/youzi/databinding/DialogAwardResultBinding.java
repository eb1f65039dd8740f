/*
 * Collects the twelve views of the dialog_award_result layout into final fields of one object
 * under its ConstraintLayout root. Both inflate methods inflate that layout and delegate to bind.
 * bind resolves the ids one by one and, at the first view it cannot find, throws
 * NullPointerException with that id's resource name. When every view is found, it passes them in
 * declaration order to the private constructor. bind can also be used on its own with a root
 * inflated elsewhere.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;
import com.raldador.youzi.widget.ZoomButton;

public final class DialogAwardResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background2;

  /**
   * btClose and btShare are both the app's ZoomButton class, so the views at those ids must be of
   * that type.
   */
  @NonNull
  public final ZoomButton btClose;

  @NonNull
  public final ZoomButton btShare;

  @NonNull
  public final FrameLayout framelayout;

  @NonNull
  public final ImageView resultbackground;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text4;

  /**
   * Here this field is an ImageView, while the same id read from the same library R class is a
   * TextView in DialogAddressListBinding; each binding expects the type its own layout declares.
   */
  @NonNull
  public final ImageView title;

  @NonNull
  public final TextView tvDayNum;

  @NonNull
  public final TextView tvOpenDate;

  @NonNull
  public final TextView tvTicketNum;

  @NonNull
  public final TextView tvTip;

  private DialogAwardResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background2, @NonNull ZoomButton btClose, @NonNull ZoomButton btShare,
      @NonNull FrameLayout framelayout, @NonNull ImageView resultbackground, @NonNull TextView text1,
      @NonNull TextView text4, @NonNull ImageView title, @NonNull TextView tvDayNum,
      @NonNull TextView tvOpenDate, @NonNull TextView tvTicketNum, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.background2 = background2;
    this.btClose = btClose;
    this.btShare = btShare;
    this.framelayout = framelayout;
    this.resultbackground = resultbackground;
    this.text1 = text1;
    this.text4 = text4;
    this.title = title;
    this.tvDayNum = tvDayNum;
    this.tvOpenDate = tvOpenDate;
    this.tvTicketNum = tvTicketNum;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAwardResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAwardResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_award_result, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAwardResultBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.background2;
      ImageView background2 = rootView.findViewById(id);
      if (background2 == null) {
        break missingId;
      }

      id = R.id.btClose;
      ZoomButton btClose = rootView.findViewById(id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.btShare;
      ZoomButton btShare = rootView.findViewById(id);
      if (btShare == null) {
        break missingId;
      }

      id = R.id.framelayout;
      FrameLayout framelayout = rootView.findViewById(id);
      if (framelayout == null) {
        break missingId;
      }

      id = R.id.resultbackground;
      ImageView resultbackground = rootView.findViewById(id);
      if (resultbackground == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = rootView.findViewById(id);
      if (text4 == null) {
        break missingId;
      }

      // This id comes from the com.beizi.ad R class, not the app's R, so the lookup finds the view
      // tagged with that library's title id.
      id = com.beizi.ad.R.id.title;
      ImageView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvDayNum;
      TextView tvDayNum = rootView.findViewById(id);
      if (tvDayNum == null) {
        break missingId;
      }

      id = R.id.tvOpenDate;
      TextView tvOpenDate = rootView.findViewById(id);
      if (tvOpenDate == null) {
        break missingId;
      }

      id = R.id.tvTicketNum;
      TextView tvTicketNum = rootView.findViewById(id);
      if (tvTicketNum == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list; several arguments are
      // TextViews, so a swap would still compile but bind the wrong views.
      return new DialogAwardResultBinding((ConstraintLayout) rootView, background2, btClose, btShare,
          framelayout, resultbackground, text1, text4, title, tvDayNum, tvOpenDate, tvTicketNum,
          tvTip);
    }
    // For example, with tvOpenDate missing, every earlier lookup has passed, id holds
    // R.id.tvOpenDate, and the exception message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
