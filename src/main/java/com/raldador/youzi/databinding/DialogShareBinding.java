/*
 * Binds the dialog_share layout, whose LinearLayout root is exposed both through getRoot and
 * through the public field parent. The binding holds two ZoomButtons, three ConstraintLayout Group
 * helpers, and three image and text pairs, all fetched by bind in a fixed order. inflate creates
 * the tree without attaching, attaches it only on request, and always finishes through bind. The
 * private constructor therefore receives either a complete set of views, or bind throws before any
 * instance exists.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;
import com.raldador.youzi.widget.ZoomButton;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZoomButton cancelBtn;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to the views it references, so
   * one call can show or hide a whole set of views.
   */
  @NonNull
  public final Group friendGroup;

  /**
   * Same object as rootView: bind fills it by casting the root itself, not through an id lookup.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final Group qqGroup;

  @NonNull
  public final ZoomButton saveBtn;

  @NonNull
  public final ImageView shareContent;

  @NonNull
  public final ImageView shareFriend;

  @NonNull
  public final TextView shareFriendText;

  @NonNull
  public final ImageView shareQQ;

  @NonNull
  public final TextView shareQQText;

  @NonNull
  public final ImageView shareWeChat;

  @NonNull
  public final TextView shareWeChatText;

  @NonNull
  public final Group weChatGroup;

  /**
   * Parameter order matches the call in bind; the two are kept in sync by position, not by name.
   */
  private DialogShareBinding(@NonNull LinearLayout rootView, @NonNull ZoomButton cancelBtn,
      @NonNull Group friendGroup, @NonNull LinearLayout parent, @NonNull Group qqGroup,
      @NonNull ZoomButton saveBtn, @NonNull ImageView shareContent, @NonNull ImageView shareFriend,
      @NonNull TextView shareFriendText, @NonNull ImageView shareQQ, @NonNull TextView shareQQText,
      @NonNull ImageView shareWeChat, @NonNull TextView shareWeChatText,
      @NonNull Group weChatGroup) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.friendGroup = friendGroup;
    this.parent = parent;
    this.qqGroup = qqGroup;
    this.saveBtn = saveBtn;
    this.shareContent = shareContent;
    this.shareFriend = shareFriend;
    this.shareFriendText = shareFriendText;
    this.shareQQ = shareQQ;
    this.shareQQText = shareQQText;
    this.shareWeChat = shareWeChat;
    this.shareWeChatText = shareWeChatText;
    this.weChatGroup = weChatGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's LayoutParams here; attaching happens on the
    // next lines.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Thirteen fields are set, but only twelve go through a null check; parent is the one that
    // cannot fail.
    missingId: {
      id = R.id.cancelBtn;
      ZoomButton cancelBtn = (ZoomButton) rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.friendGroup;
      // The cast throws ClassCastException if the view with this id is not a Group.
      Group friendGroup = (Group) rootView.findViewById(id);
      if (friendGroup == null) {
        break missingId;
      }

      // No lookup is done here, so this step can never break; it throws ClassCastException if the
      // root is not a LinearLayout, and then no later lookup runs.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.qqGroup;
      Group qqGroup = (Group) rootView.findViewById(id);
      if (qqGroup == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      ZoomButton saveBtn = (ZoomButton) rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.shareContent;
      ImageView shareContent = (ImageView) rootView.findViewById(id);
      if (shareContent == null) {
        break missingId;
      }

      id = R.id.shareFriend;
      ImageView shareFriend = (ImageView) rootView.findViewById(id);
      if (shareFriend == null) {
        break missingId;
      }

      id = R.id.shareFriendText;
      TextView shareFriendText = (TextView) rootView.findViewById(id);
      if (shareFriendText == null) {
        break missingId;
      }

      id = R.id.shareQQ;
      ImageView shareQQ = (ImageView) rootView.findViewById(id);
      if (shareQQ == null) {
        break missingId;
      }

      id = R.id.shareQQText;
      TextView shareQQText = (TextView) rootView.findViewById(id);
      if (shareQQText == null) {
        break missingId;
      }

      id = R.id.shareWeChat;
      ImageView shareWeChat = (ImageView) rootView.findViewById(id);
      if (shareWeChat == null) {
        break missingId;
      }

      id = R.id.shareWeChatText;
      TextView shareWeChatText = (TextView) rootView.findViewById(id);
      if (shareWeChatText == null) {
        break missingId;
      }

      id = R.id.weChatGroup;
      Group weChatGroup = (Group) rootView.findViewById(id);
      if (weChatGroup == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as parent.
      return new DialogShareBinding((LinearLayout) rootView, cancelBtn, friendGroup, parent,
          qqGroup, saveBtn, shareContent, shareFriend, shareFriendText, shareQQ, shareQQText,
          shareWeChat, shareWeChatText, weChatGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if qqGroup is absent, cancelBtn and friendGroup pass, parent is set from the root,
    // and the message then names qqGroup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
