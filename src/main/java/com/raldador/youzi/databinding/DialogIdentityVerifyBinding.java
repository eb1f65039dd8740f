/*
 * Wraps the dialog_identity_verify layout in typed fields: two ZoomButtons, a plain View and two
 * TextViews under a ConstraintLayout root. inflate builds the tree from the layout resource and
 * hands it to bind. bind looks up each child by ID and throws a NullPointerException naming the
 * first missing one, so a returned binding never holds a null view.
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
import com.raldador.youzi.widget.ZoomButton;

public final class DialogIdentityVerifyBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to ConstraintLayout, so other root types
   * throw a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZoomButton btNo;

  @NonNull
  public final ZoomButton btYes;

  /**
   * Stored as a plain View, so any view type with this ID is accepted without a cast.
   */
  @NonNull
  public final View identityVerifyBg;

  @NonNull
  public final TextView verifyMessage;

  @NonNull
  public final TextView verifyTitle;

  /**
   * Private; bind reaches it only after all five views have been found.
   */
  private DialogIdentityVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZoomButton btNo, @NonNull ZoomButton btYes, @NonNull View identityVerifyBg,
      @NonNull TextView verifyMessage, @NonNull TextView verifyTitle) {
    this.rootView = rootView;
    this.btNo = btNo;
    this.btYes = btYes;
    this.identityVerifyBg = identityVerifyBg;
    this.verifyMessage = verifyMessage;
    this.verifyTitle = verifyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout detached and with no parent.
   */
  @NonNull
  public static DialogIdentityVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and this method adds the root itself when
   * attachToParent is true. Passing a null parent then throws a NullPointerException.
   */
  @NonNull
  public static DialogIdentityVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_identity_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run btNo, btYes, identityVerifyBg, verifyMessage, verifyTitle. If btYes were missing,
   * the later three would not be checked at all.
   */
  @NonNull
  public static DialogIdentityVerifyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is set before each lookup, so after a break it holds the ID that was not found.
    missingId: {
      id = R.id.btNo;
      ZoomButton btNo = (ZoomButton) rootView.findViewById(id);
      if (btNo == null) {
        break missingId;
      }

      id = R.id.btYes;
      ZoomButton btYes = (ZoomButton) rootView.findViewById(id);
      if (btYes == null) {
        break missingId;
      }

      id = R.id.identityVerifyBg;
      View identityVerifyBg = rootView.findViewById(id);
      if (identityVerifyBg == null) {
        break missingId;
      }

      id = R.id.verifyMessage;
      TextView verifyMessage = (TextView) rootView.findViewById(id);
      if (verifyMessage == null) {
        break missingId;
      }

      id = R.id.verifyTitle;
      TextView verifyTitle = (TextView) rootView.findViewById(id);
      if (verifyTitle == null) {
        break missingId;
      }

      // Reaching this line means all five lookups succeeded.
      return new DialogIdentityVerifyBinding((ConstraintLayout) rootView, btNo, btYes,
          identityVerifyBg, verifyMessage, verifyTitle);
    }
    // The numeric ID is turned into its resource name to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
