/*
 * Connects the activity_comment layout to twelve typed fields: a FrameLayout, four plain Views, a
 * RecyclerView, a bottom row made of a LinearLayout, ProgressBar and TextView, an EditText, and
 * two more TextViews. inflate produces the tree and calls bind. bind checks each id in turn and
 * returns an object holding all twelve children plus the root. Callers can therefore read any
 * field without a null check, as long as bind returned normally.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;

public final class ActivityCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * alphaLayout is typed as FrameLayout. A child with this id of another class makes bind throw
   * ClassCastException rather than report it as missing.
   */
  @NonNull
  public final FrameLayout alphaLayout;

  /**
   * blankBg, commentBg, dividerLine and replyBg are all plain Views, so the layout may use any
   * view class for them.
   */
  @NonNull
  public final View blankBg;

  @NonNull
  public final View commentBg;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View replyBg;

  @NonNull
  public final LinearLayout replyBottomLayout;

  @NonNull
  public final ProgressBar replyBottomProgressBar;

  @NonNull
  public final TextView replyBottomTvLoadMore;

  /**
   * The only EditText in this binding. Code that reads or clears input text reaches the field
   * directly, with no cast needed.
   */
  @NonNull
  public final EditText replyContent;

  /**
   * Typed as TextView, so code using this field sees TextView methods even if the layout supplies
   * a subclass.
   */
  @NonNull
  public final TextView send;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind constructs this class, after confirming every child exists. That guarantee is what
   * lets all fields be final and non-null.
   */
  private ActivityCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout alphaLayout, @NonNull View blankBg, @NonNull View commentBg,
      @NonNull View dividerLine, @NonNull RecyclerView recyclerView, @NonNull View replyBg,
      @NonNull LinearLayout replyBottomLayout, @NonNull ProgressBar replyBottomProgressBar,
      @NonNull TextView replyBottomTvLoadMore, @NonNull EditText replyContent,
      @NonNull TextView send, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.alphaLayout = alphaLayout;
    this.blankBg = blankBg;
    this.commentBg = commentBg;
    this.dividerLine = dividerLine;
    this.recyclerView = recyclerView;
    this.replyBg = replyBg;
    this.replyBottomLayout = replyBottomLayout;
    this.replyBottomProgressBar = replyBottomProgressBar;
    this.replyBottomTvLoadMore = replyBottomTvLoadMore;
    this.replyContent = replyContent;
    this.send = send;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent and false, returning a root that no container
    // holds.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false. The parent, when present, contributes layout params
    // only.
    View root = inflater.inflate(R.layout.activity_comment, parent, false);
    if (attachToParent) {
      // parent must be non-null here; this line runs only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Twelve lookups run in field order. With recyclerView and send both missing, the exception
    // names recyclerView because it is checked first.
    missingId: {
      id = R.id.alphaLayout;
      FrameLayout alphaLayout = rootView.findViewById(id);
      if (alphaLayout == null) {
        break missingId;
      }

      id = R.id.blankBg;
      View blankBg = rootView.findViewById(id);
      if (blankBg == null) {
        break missingId;
      }

      id = R.id.commentBg;
      View commentBg = rootView.findViewById(id);
      if (commentBg == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.replyBg;
      View replyBg = rootView.findViewById(id);
      if (replyBg == null) {
        break missingId;
      }

      id = R.id.replyBottomLayout;
      LinearLayout replyBottomLayout = rootView.findViewById(id);
      if (replyBottomLayout == null) {
        break missingId;
      }

      id = R.id.replyBottomProgressBar;
      ProgressBar replyBottomProgressBar = rootView.findViewById(id);
      if (replyBottomProgressBar == null) {
        break missingId;
      }

      id = R.id.replyBottomTvLoadMore;
      TextView replyBottomTvLoadMore = rootView.findViewById(id);
      if (replyBottomTvLoadMore == null) {
        break missingId;
      }

      id = R.id.replyContent;
      EditText replyContent = rootView.findViewById(id);
      if (replyContent == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout. Every child reference has
      // already passed its null check by this point.
      return new ActivityCommentBinding((ConstraintLayout) rootView, alphaLayout, blankBg,
          commentBg, dividerLine, recyclerView, replyBg, replyBottomLayout, replyBottomProgressBar,
          replyBottomTvLoadMore, replyContent, send, tvTitle);
    }
    // id holds the lookup that failed. getResourceName maps it to a package:type/entry string for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
