/*
 * Gives typed access to the fifteen views of the activity_address layout: four background images,
 * a back image, three label-and-edit-field pairs, a ZoomButton and two more text views. The
 * inflate overloads inflate the layout and pass its root to bind. bind checks every required ID in
 * a fixed order and either returns a fully populated instance or throws on the first absent view.
 * Callers then read the public fields directly and use getRoot to place or show the
 * ConstraintLayout.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;
import com.raldador.youzi.widget.ZoomButton;

/**
 * Instances exist only when built by bind, so holding one guarantees every listed view was present
 * in the inflated layout.
 */
public final class ActivityAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final ImageView bgImg1;

  @NonNull
  public final ImageView bgImg2;

  @NonNull
  public final ImageView bgImg3;

  @NonNull
  public final ImageView btBack;

  @NonNull
  public final EditText detailAddressEdit;

  @NonNull
  public final TextView detailAddressText;

  @NonNull
  public final EditText phoneNumEdit;

  @NonNull
  public final TextView phoneNumText;

  /**
   * Typed as the project's own ZoomButton class, so the view with ID sureBtn must be that class or
   * a subclass of it.
   */
  @NonNull
  public final ZoomButton sureBtn;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final EditText userNameEdit;

  @NonNull
  public final TextView userNameText;

  /**
   * Private so that no instance can be created with views that were not all found; bind is the
   * only way in.
   */
  private ActivityAddressBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImg,
      @NonNull ImageView bgImg1, @NonNull ImageView bgImg2, @NonNull ImageView bgImg3,
      @NonNull ImageView btBack, @NonNull EditText detailAddressEdit,
      @NonNull TextView detailAddressText, @NonNull EditText phoneNumEdit,
      @NonNull TextView phoneNumText, @NonNull ZoomButton sureBtn, @NonNull TextView tvMore,
      @NonNull TextView tvTitle, @NonNull EditText userNameEdit, @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.bgImg1 = bgImg1;
    this.bgImg2 = bgImg2;
    this.bgImg3 = bgImg3;
    this.btBack = btBack;
    this.detailAddressEdit = detailAddressEdit;
    this.detailAddressText = detailAddressText;
    this.phoneNumEdit = phoneNumEdit;
    this.phoneNumText = phoneNumText;
    this.sureBtn = sureBtn;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
    this.userNameEdit = userNameEdit;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience for a detached layout; with a null parent the root's own layout_ attributes have
    // no container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the layout root and not the
    // parent. Attaching, if asked for, happens separately through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressBinding bind(@NonNull View rootView) {
    // The labeled block lets any failed lookup jump past the constructor call while keeping the ID
    // it was searching for.
    int id;
    // findViewById searches the root and its descendants, so these views may be nested at any
    // depth. The order of the lookups only decides which ID is reported when more than one is
    // missing: if both tvMore and userNameText are absent, tvMore comes first and is the one
    // named.
    missingId: {
      id = R.id.bgImg;
      ImageView bgImg = (ImageView) rootView.findViewById(id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.bgImg1;
      ImageView bgImg1 = (ImageView) rootView.findViewById(id);
      if (bgImg1 == null) {
        break missingId;
      }

      id = R.id.bgImg2;
      ImageView bgImg2 = (ImageView) rootView.findViewById(id);
      if (bgImg2 == null) {
        break missingId;
      }

      id = R.id.bgImg3;
      ImageView bgImg3 = (ImageView) rootView.findViewById(id);
      if (bgImg3 == null) {
        break missingId;
      }

      id = R.id.btBack;
      ImageView btBack = (ImageView) rootView.findViewById(id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.detailAddressEdit;
      EditText detailAddressEdit = (EditText) rootView.findViewById(id);
      if (detailAddressEdit == null) {
        break missingId;
      }

      id = R.id.detailAddressText;
      TextView detailAddressText = (TextView) rootView.findViewById(id);
      if (detailAddressText == null) {
        break missingId;
      }

      id = R.id.phoneNumEdit;
      EditText phoneNumEdit = (EditText) rootView.findViewById(id);
      if (phoneNumEdit == null) {
        break missingId;
      }

      id = R.id.phoneNumText;
      TextView phoneNumText = (TextView) rootView.findViewById(id);
      if (phoneNumText == null) {
        break missingId;
      }

      id = R.id.sureBtn;
      // A view with this ID that is not a ZoomButton fails with ClassCastException rather than
      // through the missing-view path.
      ZoomButton sureBtn = (ZoomButton) rootView.findViewById(id);
      if (sureBtn == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = (TextView) rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.userNameEdit;
      EditText userNameEdit = (EditText) rootView.findViewById(id);
      if (userNameEdit == null) {
        break missingId;
      }

      id = R.id.userNameText;
      TextView userNameText = (TextView) rootView.findViewById(id);
      if (userNameText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null; the root itself is cast, so the
      // layout's top element must be a ConstraintLayout.
      return new ActivityAddressBinding((ConstraintLayout) rootView, bgImg, bgImg1, bgImg2, bgImg3,
          btBack, detailAddressEdit, detailAddressText, phoneNumEdit, phoneNumText, sureBtn, tvMore,
          tvTitle, userNameEdit, userNameText);
    }
    // Builds the error from the last ID tried, turning a missing view into a NullPointerException
    // whose message names the resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
