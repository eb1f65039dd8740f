/*
 * Binds the inflated layout_web_act_float_bt layout to typed references, so callers reach its
 * buttons, labels, backgrounds and ConstraintLayout groups without looking each one up again. Both
 * inflate methods end in bind, and callers that already have the view tree can call bind directly.
 * bind resolves every required id before it calls the private constructor, so a returned instance
 * holds no null fields. The instance keeps only final references, and its root is the same
 * ConstraintLayout object that the gamemenuBackground field points to.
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

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every field is
 * assigned once in the constructor and never changed.
 */
public final class LayoutWebActFloatBtBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind sets it to the top-level view it was given,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btGameForum;

  @NonNull
  public final ImageView btStartCapture;

  @NonNull
  public final ImageView btStartRecord;

  @NonNull
  public final ImageView btStopRecord;

  @NonNull
  public final ImageView exitbtn;

  @NonNull
  public final ImageView favorite2;

  @NonNull
  public final View favoriteBack;

  @NonNull
  public final View favoriteMidline;

  /**
   * A ConstraintLayout Group applies visibility changes to the views it references, so toggling
   * this field or any of the other Group fields shows or hides several views at once.
   */
  @NonNull
  public final Group gameMenu;

  /**
   * Not found by id: bind fills it with the root view itself, so it and getRoot return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout gamemenuBackground;

  @NonNull
  public final Group groupHongbao1;

  @NonNull
  public final ImageView hongbao1;

  @NonNull
  public final View hongbao1Bg;

  @NonNull
  public final ImageView newMessage;

  @NonNull
  public final Group privacyMenu;

  @NonNull
  public final ImageView privacyPolicyIcon;

  @NonNull
  public final View recordBtBg;

  @NonNull
  public final Group recordBtGroup;

  @NonNull
  public final View recordTimeBg;

  @NonNull
  public final Group recordTimeGroup;

  @NonNull
  public final View recordTipBg;

  @NonNull
  public final ImageView recordTipImg;

  @NonNull
  public final TextView recordTipTv;

  @NonNull
  public final TextView tvGameForum;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvStartCapture;

  @NonNull
  public final TextView tvStartRecord;

  @NonNull
  public final ImageView userPolicyIcon;

  /**
   * Private so that only bind creates instances, after every lookup has succeeded; many
   * neighbouring parameters share a type, so the argument order in bind must match this list
   * exactly, because swapping two ImageViews would still compile.
   */
  private LayoutWebActFloatBtBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btGameForum, @NonNull ImageView btStartCapture,
      @NonNull ImageView btStartRecord, @NonNull ImageView btStopRecord,
      @NonNull ImageView exitbtn, @NonNull ImageView favorite2, @NonNull View favoriteBack,
      @NonNull View favoriteMidline, @NonNull Group gameMenu,
      @NonNull ConstraintLayout gamemenuBackground, @NonNull Group groupHongbao1,
      @NonNull ImageView hongbao1, @NonNull View hongbao1Bg, @NonNull ImageView newMessage,
      @NonNull Group privacyMenu, @NonNull ImageView privacyPolicyIcon, @NonNull View recordBtBg,
      @NonNull Group recordBtGroup, @NonNull View recordTimeBg, @NonNull Group recordTimeGroup,
      @NonNull View recordTipBg, @NonNull ImageView recordTipImg, @NonNull TextView recordTipTv,
      @NonNull TextView tvGameForum, @NonNull TextView tvRecordTime,
      @NonNull TextView tvStartCapture, @NonNull TextView tvStartRecord,
      @NonNull ImageView userPolicyIcon) {
    this.rootView = rootView;
    this.btGameForum = btGameForum;
    this.btStartCapture = btStartCapture;
    this.btStartRecord = btStartRecord;
    this.btStopRecord = btStopRecord;
    this.exitbtn = exitbtn;
    this.favorite2 = favorite2;
    this.favoriteBack = favoriteBack;
    this.favoriteMidline = favoriteMidline;
    this.gameMenu = gameMenu;
    this.gamemenuBackground = gamemenuBackground;
    this.groupHongbao1 = groupHongbao1;
    this.hongbao1 = hongbao1;
    this.hongbao1Bg = hongbao1Bg;
    this.newMessage = newMessage;
    this.privacyMenu = privacyMenu;
    this.privacyPolicyIcon = privacyPolicyIcon;
    this.recordBtBg = recordBtBg;
    this.recordBtGroup = recordBtGroup;
    this.recordTimeBg = recordTimeBg;
    this.recordTimeGroup = recordTimeGroup;
    this.recordTipBg = recordTipBg;
    this.recordTipImg = recordTipImg;
    this.recordTipTv = recordTipTv;
    this.tvGameForum = tvGameForum;
    this.tvRecordTime = tvRecordTime;
    this.tvStartCapture = tvStartCapture;
    this.tvStartRecord = tvStartRecord;
    this.userPolicyIcon = userPolicyIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that bind received as rootView.
    return rootView;
  }

  @NonNull
  public static LayoutWebActFloatBtBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes produce no LayoutParams until the root is
    // added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebActFloatBtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when a parent is given: the parent still supplies LayoutParams for the
    // root, and attaching is done below so that bind receives the inflated root and not the
    // parent, which inflate would return if it attached.
    View root = inflater.inflate(R.layout.layout_web_act_float_bt, parent, false);
    // If attachToParent is true and parent is null, this throws NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebActFloatBtBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order, and reaching the return at the end means all 27 looked-up ids
    // resolved.
    missingId: {
      // id is set before each lookup so that, on a break, it already names the view that failed;
      // for example, if btStopRecord is absent, the first three lookups pass and the error names
      // R.id.btStopRecord.
      id = R.id.btGameForum;
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // type on assignment, so a view with this id but another class raises ClassCastException
      // instead of the missing-view error.
      ImageView btGameForum = rootView.findViewById(id);
      if (btGameForum == null) {
        break missingId;
      }

      id = R.id.btStartCapture;
      ImageView btStartCapture = rootView.findViewById(id);
      if (btStartCapture == null) {
        break missingId;
      }

      id = R.id.btStartRecord;
      ImageView btStartRecord = rootView.findViewById(id);
      if (btStartRecord == null) {
        break missingId;
      }

      id = R.id.btStopRecord;
      ImageView btStopRecord = rootView.findViewById(id);
      if (btStopRecord == null) {
        break missingId;
      }

      id = R.id.exitbtn;
      ImageView exitbtn = rootView.findViewById(id);
      if (exitbtn == null) {
        break missingId;
      }

      id = R.id.favorite2;
      ImageView favorite2 = rootView.findViewById(id);
      if (favorite2 == null) {
        break missingId;
      }

      // The resource id is favorite_back while the field is favoriteBack; only the R.id name has
      // to match the layout.
      id = R.id.favorite_back;
      View favoriteBack = rootView.findViewById(id);
      if (favoriteBack == null) {
        break missingId;
      }

      id = R.id.favorite_midline;
      View favoriteMidline = rootView.findViewById(id);
      if (favoriteMidline == null) {
        break missingId;
      }

      id = R.id.gameMenu;
      Group gameMenu = rootView.findViewById(id);
      if (gameMenu == null) {
        break missingId;
      }

      // Not a lookup, so no missing-view check applies: a root that is not a ConstraintLayout
      // fails here with ClassCastException, after the first nine lookups have passed.
      ConstraintLayout gamemenuBackground = (ConstraintLayout) rootView;

      id = R.id.groupHongbao1;
      Group groupHongbao1 = rootView.findViewById(id);
      if (groupHongbao1 == null) {
        break missingId;
      }

      id = R.id.hongbao1;
      ImageView hongbao1 = rootView.findViewById(id);
      if (hongbao1 == null) {
        break missingId;
      }

      id = R.id.hongbao1_bg;
      View hongbao1Bg = rootView.findViewById(id);
      if (hongbao1Bg == null) {
        break missingId;
      }

      id = R.id.newMessage;
      ImageView newMessage = rootView.findViewById(id);
      if (newMessage == null) {
        break missingId;
      }

      id = R.id.privacyMenu;
      Group privacyMenu = rootView.findViewById(id);
      if (privacyMenu == null) {
        break missingId;
      }

      id = R.id.privacyPolicyIcon;
      ImageView privacyPolicyIcon = rootView.findViewById(id);
      if (privacyPolicyIcon == null) {
        break missingId;
      }

      id = R.id.recordBtBg;
      View recordBtBg = rootView.findViewById(id);
      if (recordBtBg == null) {
        break missingId;
      }

      id = R.id.recordBtGroup;
      Group recordBtGroup = rootView.findViewById(id);
      if (recordBtGroup == null) {
        break missingId;
      }

      id = R.id.recordTimeBg;
      View recordTimeBg = rootView.findViewById(id);
      if (recordTimeBg == null) {
        break missingId;
      }

      id = R.id.recordTimeGroup;
      Group recordTimeGroup = rootView.findViewById(id);
      if (recordTimeGroup == null) {
        break missingId;
      }

      id = R.id.record_tip_bg;
      View recordTipBg = rootView.findViewById(id);
      if (recordTipBg == null) {
        break missingId;
      }

      id = R.id.record_tip_img;
      ImageView recordTipImg = rootView.findViewById(id);
      if (recordTipImg == null) {
        break missingId;
      }

      id = R.id.record_tip_tv;
      TextView recordTipTv = rootView.findViewById(id);
      if (recordTipTv == null) {
        break missingId;
      }

      id = R.id.tvGameForum;
      TextView tvGameForum = rootView.findViewById(id);
      if (tvGameForum == null) {
        break missingId;
      }

      id = R.id.tvRecordTime;
      TextView tvRecordTime = rootView.findViewById(id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tvStartCapture;
      TextView tvStartCapture = rootView.findViewById(id);
      if (tvStartCapture == null) {
        break missingId;
      }

      id = R.id.tvStartRecord;
      TextView tvStartRecord = rootView.findViewById(id);
      if (tvStartRecord == null) {
        break missingId;
      }

      id = R.id.userPolicyIcon;
      ImageView userPolicyIcon = rootView.findViewById(id);
      if (userPolicyIcon == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and gamemenuBackground refer to
      // the same object.
      return new LayoutWebActFloatBtBinding((ConstraintLayout) rootView, btGameForum,
          btStartCapture, btStartRecord, btStopRecord, exitbtn, favorite2, favoriteBack,
          favoriteMidline, gameMenu, gamemenuBackground, groupHongbao1, hongbao1, hongbao1Bg,
          newMessage, privacyMenu, privacyPolicyIcon, recordBtBg, recordBtGroup, recordTimeBg,
          recordTimeGroup, recordTipBg, recordTipImg, recordTipTv, tvGameForum, tvRecordTime,
          tvStartCapture, tvStartRecord, userPolicyIcon);
    }
    // Turns the numeric id left by the break into its full resource name in package:type/entry
    // form, so the message names the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any required view therefore fails at bind time, instead of leaving a
    // null field to fail later at some use site.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
