/*
 * Holds typed references to the 38 required child views of layout_plate_game_forum under a
 * CoordinatorLayout root. Among them are a CollapsingToolbarLayout, three ConstraintLayout groups,
 * sort controls and several widgets from the app's own widget package. inflate creates the tree
 * and forwards it to bind. bind resolves the child ids one after another and builds the binding
 * only when every one is found; otherwise it throws NullPointerException naming the first missing
 * id. The fields are public and final, so callers read views directly instead of repeating
 * findViewById, and the references never change after construction.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;
import com.raldador.youzi.widget.RoundImageView;
import com.raldador.youzi.widget.ShakeRedPoint;
import com.raldador.youzi.widget.ZoomButton;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class LayoutPlateGameForumBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. bind casts the passed view to CoordinatorLayout only
   * at the end, so a root of another class passes all child lookups and then fails with
   * ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View alphaView;

  /**
   * bind casts the view with id appbar to CollapsingToolbarLayout from the Material library, so
   * the layout must declare that class or a subclass under this id.
   */
  @NonNull
  public final CollapsingToolbarLayout appbar;

  @NonNull
  public final TextView backToTop;

  @NonNull
  public final View bgBoxView;

  @NonNull
  public final View bgBrowse;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView boxImg;

  @NonNull
  public final ImageView btAllRead;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references. chatGroup,
   * sortGroup and squareGroup therefore show or hide their referenced views together rather than
   * one by one.
   */
  @NonNull
  public final Group chatGroup;

  @NonNull
  public final LinearLayout chatRoomLayout;

  @NonNull
  public final View chatRoomLine;

  @NonNull
  public final TextView chatRoomTab;

  @NonNull
  public final View chatRoomView;

  @NonNull
  public final LinearLayout compactSquareLayout;

  @NonNull
  public final ConstraintLayout hongbaoLayout;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout interactionLayout;

  @NonNull
  public final View interactionLine;

  @NonNull
  public final TextView interactionTab;

  @NonNull
  public final TextView interactionTitle;

  @NonNull
  public final View interactionView;

  @NonNull
  public final View postSort;

  @NonNull
  public final TextView receive;

  /**
   * ShakeRedPoint here, and ZoomButton and RoundImageView below, come from
   * com.raldador.youzi.widget. The casts in bind require the layout to declare those exact classes
   * or subclasses.
   */
  @NonNull
  public final ShakeRedPoint redPoint;

  @NonNull
  public final ImageView sortDown;

  @NonNull
  public final Group sortGroup;

  @NonNull
  public final ImageView sortImg;

  @NonNull
  public final Group squareGroup;

  @NonNull
  public final LinearLayout squareLayout;

  @NonNull
  public final View squareLine;

  @NonNull
  public final ImageView squareStyle;

  @NonNull
  public final TextView squareTab;

  @NonNull
  public final TextView squareTitle;

  @NonNull
  public final View squareView;

  @NonNull
  public final ZoomButton startRecent;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final RoundImageView writePostBtn;

  /**
   * Private and reached only from bind, after all 38 lookups have returned non-null views. The
   * parameters follow the same alphabetical order as the fields, so adding a view means changing
   * this signature, the assignments and the call in bind together.
   */
  private LayoutPlateGameForumBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View alphaView, @NonNull CollapsingToolbarLayout appbar,
      @NonNull TextView backToTop, @NonNull View bgBoxView, @NonNull View bgBrowse,
      @NonNull View bgView, @NonNull ImageView boxImg, @NonNull ImageView btAllRead,
      @NonNull Group chatGroup, @NonNull LinearLayout chatRoomLayout, @NonNull View chatRoomLine,
      @NonNull TextView chatRoomTab, @NonNull View chatRoomView,
      @NonNull LinearLayout compactSquareLayout, @NonNull ConstraintLayout hongbaoLayout,
      @NonNull ImageView img, @NonNull LinearLayout interactionLayout,
      @NonNull View interactionLine, @NonNull TextView interactionTab,
      @NonNull TextView interactionTitle, @NonNull View interactionView, @NonNull View postSort,
      @NonNull TextView receive, @NonNull ShakeRedPoint redPoint, @NonNull ImageView sortDown,
      @NonNull Group sortGroup, @NonNull ImageView sortImg, @NonNull Group squareGroup,
      @NonNull LinearLayout squareLayout, @NonNull View squareLine,
      @NonNull ImageView squareStyle, @NonNull TextView squareTab,
      @NonNull TextView squareTitle, @NonNull View squareView,
      @NonNull ZoomButton startRecent, @NonNull TextView text, @NonNull TextView title,
      @NonNull RoundImageView writePostBtn) {
    this.rootView = rootView;
    this.alphaView = alphaView;
    this.appbar = appbar;
    this.backToTop = backToTop;
    this.bgBoxView = bgBoxView;
    this.bgBrowse = bgBrowse;
    this.bgView = bgView;
    this.boxImg = boxImg;
    this.btAllRead = btAllRead;
    this.chatGroup = chatGroup;
    this.chatRoomLayout = chatRoomLayout;
    this.chatRoomLine = chatRoomLine;
    this.chatRoomTab = chatRoomTab;
    this.chatRoomView = chatRoomView;
    this.compactSquareLayout = compactSquareLayout;
    this.hongbaoLayout = hongbaoLayout;
    this.img = img;
    this.interactionLayout = interactionLayout;
    this.interactionLine = interactionLine;
    this.interactionTab = interactionTab;
    this.interactionTitle = interactionTitle;
    this.interactionView = interactionView;
    this.postSort = postSort;
    this.receive = receive;
    this.redPoint = redPoint;
    this.sortDown = sortDown;
    this.sortGroup = sortGroup;
    this.sortImg = sortImg;
    this.squareGroup = squareGroup;
    this.squareLayout = squareLayout;
    this.squareLine = squareLine;
    this.squareStyle = squareStyle;
    this.squareTab = squareTab;
    this.squareTitle = squareTitle;
    this.squareView = squareView;
    this.startRecent = startRecent;
    this.text = text;
    this.title = title;
    this.writePostBtn = writePostBtn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the exact view that was passed to bind; every public field was found by searching
    // this view's subtree.
    return rootView;
  }

  @NonNull
  public static LayoutPlateGameForumBinding inflate(@NonNull LayoutInflater inflater) {
    // Form for the no-parent case: the root is neither attached nor given layout params from a
    // parent, so its layout_ attributes have nothing to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlateGameForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout root instead of parent, which
    // is what bind expects. A non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.layout_plate_game_forum, parent, false);
    // Attaching is done by hand after inflation. With attachToParent true and parent null, this
    // addView call throws NullPointerException, so callers must pass a parent whenever they ask
    // for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlateGameForumBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so when a lookup fails and breaks out of the labeled block it
    // still holds the missing id. The code after the block relies on this to build its message.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, so one call reports at most one
      // missing id even if several are absent.
      id = R.id.alphaView;
      // Plain View lookups such as alphaView, bgView and postSort need no cast, so a view of any
      // class with these ids is accepted.
      View alphaView = rootView.findViewById(id);
      if (alphaView == null) {
        break missingId;
      }

      id = R.id.appbar;
      // findViewById searches rootView and all of its descendants. A match of the wrong class is
      // not reported as missing; it fails here with ClassCastException instead.
      CollapsingToolbarLayout appbar = (CollapsingToolbarLayout) rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.backToTop;
      TextView backToTop = (TextView) rootView.findViewById(id);
      if (backToTop == null) {
        break missingId;
      }

      id = R.id.bgBoxView;
      View bgBoxView = rootView.findViewById(id);
      if (bgBoxView == null) {
        break missingId;
      }

      id = R.id.bgBrowse;
      View bgBrowse = rootView.findViewById(id);
      if (bgBrowse == null) {
        break missingId;
      }

      id = R.id.bgView;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.boxImg;
      ImageView boxImg = (ImageView) rootView.findViewById(id);
      if (boxImg == null) {
        break missingId;
      }

      id = R.id.btAllRead;
      ImageView btAllRead = (ImageView) rootView.findViewById(id);
      if (btAllRead == null) {
        break missingId;
      }

      id = R.id.chatGroup;
      Group chatGroup = (Group) rootView.findViewById(id);
      if (chatGroup == null) {
        break missingId;
      }

      id = R.id.chatRoomLayout;
      LinearLayout chatRoomLayout = (LinearLayout) rootView.findViewById(id);
      if (chatRoomLayout == null) {
        break missingId;
      }

      id = R.id.chatRoomLine;
      View chatRoomLine = rootView.findViewById(id);
      if (chatRoomLine == null) {
        break missingId;
      }

      id = R.id.chatRoomTab;
      TextView chatRoomTab = (TextView) rootView.findViewById(id);
      if (chatRoomTab == null) {
        break missingId;
      }

      id = R.id.chatRoomView;
      View chatRoomView = rootView.findViewById(id);
      if (chatRoomView == null) {
        break missingId;
      }

      id = R.id.compactSquareLayout;
      LinearLayout compactSquareLayout = (LinearLayout) rootView.findViewById(id);
      if (compactSquareLayout == null) {
        break missingId;
      }

      id = R.id.hongbaoLayout;
      ConstraintLayout hongbaoLayout = (ConstraintLayout) rootView.findViewById(id);
      if (hongbaoLayout == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = (ImageView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.interactionLayout;
      LinearLayout interactionLayout = (LinearLayout) rootView.findViewById(id);
      if (interactionLayout == null) {
        break missingId;
      }

      id = R.id.interactionLine;
      View interactionLine = rootView.findViewById(id);
      if (interactionLine == null) {
        break missingId;
      }

      id = R.id.interactionTab;
      TextView interactionTab = (TextView) rootView.findViewById(id);
      if (interactionTab == null) {
        break missingId;
      }

      id = R.id.interactionTitle;
      TextView interactionTitle = (TextView) rootView.findViewById(id);
      if (interactionTitle == null) {
        break missingId;
      }

      id = R.id.interactionView;
      View interactionView = rootView.findViewById(id);
      if (interactionView == null) {
        break missingId;
      }

      id = R.id.postSort;
      View postSort = rootView.findViewById(id);
      if (postSort == null) {
        break missingId;
      }

      id = R.id.receive;
      TextView receive = (TextView) rootView.findViewById(id);
      if (receive == null) {
        break missingId;
      }

      id = R.id.redPoint;
      ShakeRedPoint redPoint = (ShakeRedPoint) rootView.findViewById(id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.sortDown;
      ImageView sortDown = (ImageView) rootView.findViewById(id);
      if (sortDown == null) {
        break missingId;
      }

      id = R.id.sortGroup;
      Group sortGroup = (Group) rootView.findViewById(id);
      if (sortGroup == null) {
        break missingId;
      }

      id = R.id.sortImg;
      ImageView sortImg = (ImageView) rootView.findViewById(id);
      if (sortImg == null) {
        break missingId;
      }

      id = R.id.squareGroup;
      Group squareGroup = (Group) rootView.findViewById(id);
      if (squareGroup == null) {
        break missingId;
      }

      id = R.id.squareLayout;
      LinearLayout squareLayout = (LinearLayout) rootView.findViewById(id);
      if (squareLayout == null) {
        break missingId;
      }

      id = R.id.squareLine;
      View squareLine = rootView.findViewById(id);
      if (squareLine == null) {
        break missingId;
      }

      id = R.id.squareStyle;
      ImageView squareStyle = (ImageView) rootView.findViewById(id);
      if (squareStyle == null) {
        break missingId;
      }

      id = R.id.squareTab;
      TextView squareTab = (TextView) rootView.findViewById(id);
      if (squareTab == null) {
        break missingId;
      }

      id = R.id.squareTitle;
      TextView squareTitle = (TextView) rootView.findViewById(id);
      if (squareTitle == null) {
        break missingId;
      }

      id = R.id.squareView;
      View squareView = rootView.findViewById(id);
      if (squareView == null) {
        break missingId;
      }

      id = R.id.startRecent;
      ZoomButton startRecent = (ZoomButton) rootView.findViewById(id);
      if (startRecent == null) {
        break missingId;
      }

      // Both text and title are looked up with id constants from com.beizi.ad.R rather than this
      // app's R. These views are found only if the layout's views carry those same id values.
      id = com.beizi.ad.R.id.text;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = com.beizi.ad.R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.writePostBtn;
      RoundImageView writePostBtn = (RoundImageView) rootView.findViewById(id);
      if (writePostBtn == null) {
        break missingId;
      }

      // Reached only when all 38 lookups succeeded; the root cast to CoordinatorLayout happens
      // here, after every child lookup.
      return new LayoutPlateGameForumBinding((CoordinatorLayout) rootView, alphaView, appbar,
          backToTop, bgBoxView, bgBrowse, bgView, boxImg, btAllRead, chatGroup, chatRoomLayout,
          chatRoomLine, chatRoomTab, chatRoomView, compactSquareLayout, hongbaoLayout, img,
          interactionLayout, interactionLine, interactionTab, interactionTitle, interactionView,
          postSort, receive, redPoint, sortDown, sortGroup, sortImg, squareGroup, squareLayout,
          squareLine, squareStyle, squareTab, squareTitle, squareView, startRecent, text, title,
          writePostBtn);
    }
    // Example: if every lookup up to redPoint succeeds but sortDown is absent, id equals
    // R.id.sortDown. The message becomes "Missing required view with ID: " followed by a
    // package-qualified name ending in id/sortDown. getResourceName itself throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
