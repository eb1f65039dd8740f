/*
 * Binds the inflated layout_web_act_fudai layout to typed references, covering four numbered sets
 * of image, ZoomButton and Group plus several labels and backgrounds. Both inflate methods end in
 * bind, which checks each required id in a fixed order. Only when all of them resolve does bind
 * call the private constructor, so an instance never carries a null field. The root
 * ConstraintLayout is stored twice, as rootView and as fudaiRootLayout.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;
import com.raldador.youzi.widget.ZoomButton;

/**
 * Implements ViewBinding; all fields are final and set only by the private constructor.
 */
public final class LayoutWebActFudaiBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same R.id names btGameForum, btStartCapture and btStartRecord are bound as ImageView in
   * LayoutWebActFloatBtBinding; each binding checks only against its own layout, so the types can
   * differ.
   */
  @NonNull
  public final TextView btGameForum;

  @NonNull
  public final TextView btStartCapture;

  @NonNull
  public final TextView btStartRecord;

  @NonNull
  public final ImageView diandian1;

  @NonNull
  public final ImageView diandian2;

  @NonNull
  public final ImageView diandian3;

  @NonNull
  public final ImageView fudai0;

  /**
   * bind requires the view with this id to be assignable to ZoomButton, otherwise the assignment
   * throws ClassCastException.
   */
  @NonNull
  public final ZoomButton fudai0Button;

  /**
   * A Group applies its visibility to the views it references, so hiding this field or any of the
   * other Group fields hides its whole set at once.
   */
  @NonNull
  public final Group fudai0Group;

  @NonNull
  public final ImageView fudai1;

  @NonNull
  public final ZoomButton fudai1Button;

  @NonNull
  public final Group fudai1Group;

  @NonNull
  public final ImageView fudai2;

  @NonNull
  public final ZoomButton fudai2Button;

  @NonNull
  public final Group fudai2Group;

  @NonNull
  public final ImageView fudai3;

  @NonNull
  public final ZoomButton fudai3Button;

  @NonNull
  public final Group fudai3Group;

  @NonNull
  public final View fudaiBg;

  /**
   * Filled with the root view itself rather than found by id, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout fudaiRootLayout;

  @NonNull
  public final Group groupHongbao2;

  @NonNull
  public final ImageView hongbao2;

  @NonNull
  public final View hongbao2Bg;

  @NonNull
  public final TextView hongbao2Tv;

  /**
   * Callable only from bind; the argument list in bind must keep this exact order, because several
   * adjacent parameters share a type and a swap would still compile.
   */
  private LayoutWebActFudaiBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btGameForum, @NonNull TextView btStartCapture,
      @NonNull TextView btStartRecord, @NonNull ImageView diandian1, @NonNull ImageView diandian2,
      @NonNull ImageView diandian3, @NonNull ImageView fudai0, @NonNull ZoomButton fudai0Button,
      @NonNull Group fudai0Group, @NonNull ImageView fudai1, @NonNull ZoomButton fudai1Button,
      @NonNull Group fudai1Group, @NonNull ImageView fudai2, @NonNull ZoomButton fudai2Button,
      @NonNull Group fudai2Group, @NonNull ImageView fudai3, @NonNull ZoomButton fudai3Button,
      @NonNull Group fudai3Group, @NonNull View fudaiBg,
      @NonNull ConstraintLayout fudaiRootLayout, @NonNull Group groupHongbao2,
      @NonNull ImageView hongbao2, @NonNull View hongbao2Bg, @NonNull TextView hongbao2Tv) {
    this.rootView = rootView;
    this.btGameForum = btGameForum;
    this.btStartCapture = btStartCapture;
    this.btStartRecord = btStartRecord;
    this.diandian1 = diandian1;
    this.diandian2 = diandian2;
    this.diandian3 = diandian3;
    this.fudai0 = fudai0;
    this.fudai0Button = fudai0Button;
    this.fudai0Group = fudai0Group;
    this.fudai1 = fudai1;
    this.fudai1Button = fudai1Button;
    this.fudai1Group = fudai1Group;
    this.fudai2 = fudai2;
    this.fudai2Button = fudai2Button;
    this.fudai2Group = fudai2Group;
    this.fudai3 = fudai3;
    this.fudai3Button = fudai3Button;
    this.fudai3Group = fudai3Group;
    this.fudaiBg = fudaiBg;
    this.fudaiRootLayout = fudaiRootLayout;
    this.groupHongbao2 = groupHongbao2;
    this.hongbao2 = hongbao2;
    this.hongbao2Bg = hongbao2Bg;
    this.hongbao2Tv = hongbao2Tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebActFudaiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes produce no LayoutParams until the root is
    // added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebActFudaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the parent only supplies LayoutParams, and inflate returns the layout's
    // own root for bind instead of the parent.
    View root = inflater.inflate(R.layout.layout_web_act_fudai, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebActFudaiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Reaching the return at the end means all 23 looked-up ids resolved.
    missingId: {
      // id is updated before every lookup so that a break leaves the failing view's id in it; for
      // example, a missing diandian2 stops the scan after four lookups with id equal to
      // R.id.diandian2.
      id = R.id.btGameForum;
      TextView btGameForum = rootView.findViewById(id);
      if (btGameForum == null) {
        break missingId;
      }

      id = R.id.btStartCapture;
      TextView btStartCapture = rootView.findViewById(id);
      if (btStartCapture == null) {
        break missingId;
      }

      id = R.id.btStartRecord;
      TextView btStartRecord = rootView.findViewById(id);
      if (btStartRecord == null) {
        break missingId;
      }

      id = R.id.diandian1;
      ImageView diandian1 = rootView.findViewById(id);
      if (diandian1 == null) {
        break missingId;
      }

      id = R.id.diandian2;
      ImageView diandian2 = rootView.findViewById(id);
      if (diandian2 == null) {
        break missingId;
      }

      id = R.id.diandian3;
      ImageView diandian3 = rootView.findViewById(id);
      if (diandian3 == null) {
        break missingId;
      }

      id = R.id.fudai0;
      ImageView fudai0 = rootView.findViewById(id);
      if (fudai0 == null) {
        break missingId;
      }

      id = R.id.fudai0Button;
      // The result of findViewById is cast to ZoomButton on assignment; a view with this id but
      // another class fails with ClassCastException, not with the missing-view error.
      ZoomButton fudai0Button = rootView.findViewById(id);
      if (fudai0Button == null) {
        break missingId;
      }

      id = R.id.fudai0Group;
      Group fudai0Group = rootView.findViewById(id);
      if (fudai0Group == null) {
        break missingId;
      }

      id = R.id.fudai1;
      ImageView fudai1 = rootView.findViewById(id);
      if (fudai1 == null) {
        break missingId;
      }

      id = R.id.fudai1Button;
      ZoomButton fudai1Button = rootView.findViewById(id);
      if (fudai1Button == null) {
        break missingId;
      }

      id = R.id.fudai1Group;
      Group fudai1Group = rootView.findViewById(id);
      if (fudai1Group == null) {
        break missingId;
      }

      id = R.id.fudai2;
      ImageView fudai2 = rootView.findViewById(id);
      if (fudai2 == null) {
        break missingId;
      }

      id = R.id.fudai2Button;
      ZoomButton fudai2Button = rootView.findViewById(id);
      if (fudai2Button == null) {
        break missingId;
      }

      id = R.id.fudai2Group;
      Group fudai2Group = rootView.findViewById(id);
      if (fudai2Group == null) {
        break missingId;
      }

      id = R.id.fudai3;
      ImageView fudai3 = rootView.findViewById(id);
      if (fudai3 == null) {
        break missingId;
      }

      id = R.id.fudai3Button;
      ZoomButton fudai3Button = rootView.findViewById(id);
      if (fudai3Button == null) {
        break missingId;
      }

      id = R.id.fudai3Group;
      Group fudai3Group = rootView.findViewById(id);
      if (fudai3Group == null) {
        break missingId;
      }

      id = R.id.fudaiBg;
      View fudaiBg = rootView.findViewById(id);
      if (fudaiBg == null) {
        break missingId;
      }

      // No lookup and no null check: a root that is not a ConstraintLayout fails here with
      // ClassCastException, after the first nineteen lookups have passed.
      ConstraintLayout fudaiRootLayout = (ConstraintLayout) rootView;

      id = R.id.groupHongbao2;
      Group groupHongbao2 = rootView.findViewById(id);
      if (groupHongbao2 == null) {
        break missingId;
      }

      id = R.id.hongbao2;
      ImageView hongbao2 = rootView.findViewById(id);
      if (hongbao2 == null) {
        break missingId;
      }

      id = R.id.hongbao2_bg;
      View hongbao2Bg = rootView.findViewById(id);
      if (hongbao2Bg == null) {
        break missingId;
      }

      id = R.id.hongbao2Tv;
      TextView hongbao2Tv = rootView.findViewById(id);
      if (hongbao2Tv == null) {
        break missingId;
      }

      // rootView is cast once more, so rootView and fudaiRootLayout hold the same object.
      return new LayoutWebActFudaiBinding((ConstraintLayout) rootView, btGameForum, btStartCapture,
          btStartRecord, diandian1, diandian2, diandian3, fudai0, fudai0Button, fudai0Group,
          fudai1, fudai1Button, fudai1Group, fudai2, fudai2Button, fudai2Group, fudai3,
          fudai3Button, fudai3Group, fudaiBg, fudaiRootLayout, groupHongbao2, hongbao2, hongbao2Bg,
          hongbao2Tv);
    }
    // Converts the id left by the break into its package:type/entry resource name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception surfaces at bind time, before any caller could reach a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
