/*
 * Collects the twenty-three views of the activity_award_details layout into one object so screen
 * code can read them as fields. The inflate overloads inflate that layout and pass the root to
 * bind. bind searches for each required ID in a fixed order: the first one missing ends binding
 * with a NullPointerException naming it, and a complete set goes into the private constructor.
 * Resource IDs written with underscores, such as award_content, end up in camelCase fields such as
 * awardContent, while IDs already in camelCase keep their spelling. getRoot hands back the outer
 * LinearLayout, which holds the ConstraintLayout kept in parentLayout.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;
import com.raldador.youzi.widget.ZoomButton;

public final class ActivityAwardDetailsBinding implements ViewBinding {
  /**
   * The layout's top element; every other field was found somewhere beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView award;

  @NonNull
  public final ImageView awardContent;

  @NonNull
  public final TextView awardGet;

  @NonNull
  public final TextView awardStatus;

  @NonNull
  public final ImageView awardbackground;

  /**
   * Held as a plain View, so any view class carrying the bg ID is accepted.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final ImageView btBack;

  @NonNull
  public final TextView cardNumber;

  /**
   * A ConstraintLayout helper rather than a drawn view; its visibility and elevation settings
   * apply to the views it references, so one call here can show or hide several views together.
   */
  @NonNull
  public final Group groupNoTicket;

  @NonNull
  public final RelativeLayout navtop;

  @NonNull
  public final LinearLayout notStart;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView priceNumber;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView result;

  @NonNull
  public final TextView stage;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView tipNoTicket;

  @NonNull
  public final ZoomButton toPlayGame;

  /**
   * Found by the ID toplist; nothing in bind checks where it sits relative to the other views.
   */
  @NonNull
  public final LinearLayout toplist;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView waitStart;

  /**
   * Private and reached only from bind after all twenty-three lookups succeeded, so none of these
   * fields can hold null.
   */
  private ActivityAwardDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView award,
      @NonNull ImageView awardContent, @NonNull TextView awardGet, @NonNull TextView awardStatus,
      @NonNull ImageView awardbackground, @NonNull View bg, @NonNull ImageView btBack,
      @NonNull TextView cardNumber, @NonNull Group groupNoTicket, @NonNull RelativeLayout navtop,
      @NonNull LinearLayout notStart, @NonNull ConstraintLayout parentLayout,
      @NonNull TextView priceNumber, @NonNull RecyclerView recyclerView, @NonNull TextView result,
      @NonNull TextView stage, @NonNull TextView startTime, @NonNull TextView state,
      @NonNull TextView tipNoTicket, @NonNull ZoomButton toPlayGame,
      @NonNull LinearLayout toplist, @NonNull TextView tvTitle, @NonNull TextView waitStart) {
    this.rootView = rootView;
    this.award = award;
    this.awardContent = awardContent;
    this.awardGet = awardGet;
    this.awardStatus = awardStatus;
    this.awardbackground = awardbackground;
    this.bg = bg;
    this.btBack = btBack;
    this.cardNumber = cardNumber;
    this.groupNoTicket = groupNoTicket;
    this.navtop = navtop;
    this.notStart = notStart;
    this.parentLayout = parentLayout;
    this.priceNumber = priceNumber;
    this.recyclerView = recyclerView;
    this.result = result;
    this.stage = stage;
    this.startTime = startTime;
    this.state = state;
    this.tipNoTicket = tipNoTicket;
    this.toPlayGame = toPlayGame;
    this.toplist = toplist;
    this.tvTitle = tvTitle;
    this.waitStart = waitStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAwardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAwardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout root that bind needs, never the
    // parent. When attaching is asked for, addView does it afterwards and requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_award_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAwardDetailsBinding bind(@NonNull View rootView) {
    // Updated before each search so that after a break it still holds the ID that failed.
    int id;
    // Lookups run in declaration order and stop at the first null. For example, if tip_no_ticket
    // is absent, the eighteen earlier lookups succeed, the last four (to_play_game through
    // wait_start) are never tried, and the message names tip_no_ticket. If several IDs are
    // missing, only the earliest one in this order is reported.
    missingId: {
      id = R.id.award;
      TextView award = (TextView) rootView.findViewById(id);
      if (award == null) {
        break missingId;
      }

      id = R.id.award_content;
      ImageView awardContent = (ImageView) rootView.findViewById(id);
      if (awardContent == null) {
        break missingId;
      }

      id = R.id.award_get;
      TextView awardGet = (TextView) rootView.findViewById(id);
      if (awardGet == null) {
        break missingId;
      }

      id = R.id.award_status;
      TextView awardStatus = (TextView) rootView.findViewById(id);
      if (awardStatus == null) {
        break missingId;
      }

      id = R.id.awardbackground;
      ImageView awardbackground = (ImageView) rootView.findViewById(id);
      if (awardbackground == null) {
        break missingId;
      }

      id = R.id.bg;
      // No cast is needed here, so this lookup can only fail by being absent, never by
      // ClassCastException.
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btBack;
      ImageView btBack = (ImageView) rootView.findViewById(id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.card_number;
      TextView cardNumber = (TextView) rootView.findViewById(id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.groupNoTicket;
      // The cast requires the view with this ID to be a ConstraintLayout Group; any other class
      // throws ClassCastException instead of taking the missing-view path.
      Group groupNoTicket = (Group) rootView.findViewById(id);
      if (groupNoTicket == null) {
        break missingId;
      }

      id = R.id.navtop;
      RelativeLayout navtop = (RelativeLayout) rootView.findViewById(id);
      if (navtop == null) {
        break missingId;
      }

      id = R.id.not_start;
      LinearLayout notStart = (LinearLayout) rootView.findViewById(id);
      if (notStart == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      ConstraintLayout parentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.price_number;
      TextView priceNumber = (TextView) rootView.findViewById(id);
      if (priceNumber == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = (TextView) rootView.findViewById(id);
      if (result == null) {
        break missingId;
      }

      id = R.id.stage;
      TextView stage = (TextView) rootView.findViewById(id);
      if (stage == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = (TextView) rootView.findViewById(id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = (TextView) rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      id = R.id.tip_no_ticket;
      TextView tipNoTicket = (TextView) rootView.findViewById(id);
      if (tipNoTicket == null) {
        break missingId;
      }

      id = R.id.to_play_game;
      ZoomButton toPlayGame = (ZoomButton) rootView.findViewById(id);
      if (toPlayGame == null) {
        break missingId;
      }

      id = R.id.toplist;
      LinearLayout toplist = (LinearLayout) rootView.findViewById(id);
      if (toplist == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wait_start;
      TextView waitStart = (TextView) rootView.findViewById(id);
      if (waitStart == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. rootView is cast to LinearLayout, so the
      // layout's top element must be one.
      return new ActivityAwardDetailsBinding((LinearLayout) rootView, award, awardContent, awardGet,
          awardStatus, awardbackground, bg, btBack, cardNumber, groupNoTicket, navtop, notStart,
          parentLayout, priceNumber, recyclerView, result, stage, startTime, state, tipNoTicket,
          toPlayGame, toplist, tvTitle, waitStart);
    }
    // getResourceName turns the failed numeric ID into its full package:type/entry name, and the
    // exception carries it so the absent view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
