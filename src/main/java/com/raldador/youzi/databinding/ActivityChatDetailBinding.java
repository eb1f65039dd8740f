/*
 * Ties the activity_chat_detail layout to eleven typed fields: an ImageView back button, TextViews
 * named chatTab, rankTab and tvTitle, a ViewPager, an ImageView moreImg, and five plain Views.
 * bind searches the root for each id in a fixed order. It either returns a fully populated object
 * or throws, naming the first id it could not find. Both inflate overloads end in that same bind
 * call, so the rules enforced there apply however the binding is created.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.raldador.youzi.oc.R;

public final class ActivityChatDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btBack;

  /**
   * Typed as a plain View, like chatView, rankLine, rankView and titleBg, so only View methods are
   * available through these fields without a cast.
   */
  @NonNull
  public final View chatLine;

  @NonNull
  public final TextView chatTab;

  @NonNull
  public final View chatView;

  /**
   * This is the androidx.viewpager ViewPager class. A child with this id of any other class makes
   * the assignment in bind throw ClassCastException rather than take the null path.
   */
  @NonNull
  public final ViewPager chatViewPager;

  @NonNull
  public final ImageView moreImg;

  @NonNull
  public final View rankLine;

  @NonNull
  public final TextView rankTab;

  @NonNull
  public final View rankView;

  @NonNull
  public final View titleBg;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has checked every argument first.
   */
  private ActivityChatDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btBack,
      @NonNull View chatLine, @NonNull TextView chatTab, @NonNull View chatView,
      @NonNull ViewPager chatViewPager, @NonNull ImageView moreImg, @NonNull View rankLine,
      @NonNull TextView rankTab, @NonNull View rankView, @NonNull View titleBg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.chatLine = chatLine;
    this.chatTab = chatTab;
    this.chatView = chatView;
    this.chatViewPager = chatViewPager;
    this.moreImg = moreImg;
    this.rankLine = rankLine;
    this.rankTab = rankTab;
    this.rankView = rankView;
    this.titleBg = titleBg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the root pick up layout params from parent without
    // being added to it. Adding is left to the explicit step that follows.
    View root = inflater.inflate(R.layout.activity_chat_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of these checks decides which name appears in the error. With both chatTab and
    // tvTitle absent, chatTab is the one reported.
    missingId: {
      id = R.id.btBack;
      ImageView btBack = rootView.findViewById(id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.chatLine;
      View chatLine = rootView.findViewById(id);
      if (chatLine == null) {
        break missingId;
      }

      id = R.id.chatTab;
      TextView chatTab = rootView.findViewById(id);
      if (chatTab == null) {
        break missingId;
      }

      id = R.id.chatView;
      View chatView = rootView.findViewById(id);
      if (chatView == null) {
        break missingId;
      }

      id = R.id.chatViewPager;
      ViewPager chatViewPager = rootView.findViewById(id);
      if (chatViewPager == null) {
        break missingId;
      }

      id = R.id.moreImg;
      ImageView moreImg = rootView.findViewById(id);
      if (moreImg == null) {
        break missingId;
      }

      id = R.id.rankLine;
      View rankLine = rootView.findViewById(id);
      if (rankLine == null) {
        break missingId;
      }

      id = R.id.rankTab;
      TextView rankTab = rootView.findViewById(id);
      if (rankTab == null) {
        break missingId;
      }

      id = R.id.rankView;
      View rankView = rootView.findViewById(id);
      if (rankView == null) {
        break missingId;
      }

      id = R.id.titleBg;
      View titleBg = rootView.findViewById(id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout for this cast to succeed. Lookups alone do not
      // check its class.
      return new ActivityChatDetailBinding((ConstraintLayout) rootView, btBack, chatLine, chatTab,
          chatView, chatViewPager, moreImg, rankLine, rankTab, rankView, titleBg, tvTitle);
    }
    // getResourceName resolves the failing id through the root's Resources, so the message shows
    // its resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
