/*
 * Holds typed references to the views of the activity_user_rank layout, so callers reach them
 * without their own lookups. Either inflate overload turns the layout into a view tree and hands
 * its root to bind. bind finds every required view by id, wraps the two included sub-layouts in
 * their own binding classes, and builds the immutable instance. Callers may also call bind
 * directly on a tree they inflated themselves. An instance is only produced with every field
 * filled, because bind throws as soon as one required view is missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;

public final class ActivityUserRankBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed through getRoot; bind casts the passed root to
   * ConstraintLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView goBack;

  /**
   * A binding for an included sub-layout rather than a plain view, so its children are reached as
   * infoLayout.someChild; lastRankLayout works the same way.
   */
  @NonNull
  public final LayoutMyRankInfo2Binding infoLayout;

  @NonNull
  public final LayoutMyLastRankBinding lastRankLayout;

  @NonNull
  public final RecyclerView lastRankRecycler;

  /**
   * A ConstraintLayout Group, whose visibility the library applies to every view it references, so
   * one call shows or hides the whole last-week section; noRankGroup does the same for the
   * empty-state views.
   */
  @NonNull
  public final Group lastWeekGroup;

  @NonNull
  public final View lastWeekLine;

  @NonNull
  public final TextView lastWeekRank;

  @NonNull
  public final Group noRankGroup;

  @NonNull
  public final ImageView noRankImg;

  @NonNull
  public final TextView noRankText;

  @NonNull
  public final TextView operateNotice;

  @NonNull
  public final RecyclerView rankRecyclerView;

  @NonNull
  public final View thisWeekLine;

  @NonNull
  public final TextView thisWeekRank;

  /**
   * Private so that every instance comes from bind, which has already checked each argument for
   * null.
   */
  private ActivityUserRankBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView goBack,
      @NonNull LayoutMyRankInfo2Binding infoLayout,
      @NonNull LayoutMyLastRankBinding lastRankLayout, @NonNull RecyclerView lastRankRecycler,
      @NonNull Group lastWeekGroup, @NonNull View lastWeekLine, @NonNull TextView lastWeekRank,
      @NonNull Group noRankGroup, @NonNull ImageView noRankImg, @NonNull TextView noRankText,
      @NonNull TextView operateNotice, @NonNull RecyclerView rankRecyclerView,
      @NonNull View thisWeekLine, @NonNull TextView thisWeekRank) {
    this.rootView = rootView;
    this.goBack = goBack;
    this.infoLayout = infoLayout;
    this.lastRankLayout = lastRankLayout;
    this.lastRankRecycler = lastRankRecycler;
    this.lastWeekGroup = lastWeekGroup;
    this.lastWeekLine = lastWeekLine;
    this.lastWeekRank = lastWeekRank;
    this.noRankGroup = noRankGroup;
    this.noRankImg = noRankImg;
    this.noRankText = noRankText;
    this.operateNotice = operateNotice;
    this.rankRecyclerView = rankRecyclerView;
    this.thisWeekLine = thisWeekLine;
    this.thisWeekRank = thisWeekRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserRankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere; the caller places it, for example through setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching stays false here and is done by hand below, so the returned view is the layout
    // root and not the parent. When attachToParent is true the parent must not be null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_user_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserRankBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names exactly the first view
    // that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the exception below; only a tree in which all fourteen lookups succeed reaches the
    // constructor.
    missingId: {
      id = R.id.goBack;
      ImageView goBack = rootView.findViewById(id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      View infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it is never handed a null view.
      LayoutMyRankInfo2Binding binding_infoLayout = LayoutMyRankInfo2Binding.bind(infoLayout);

      id = R.id.lastRankLayout;
      View lastRankLayout = rootView.findViewById(id);
      if (lastRankLayout == null) {
        break missingId;
      }
      LayoutMyLastRankBinding binding_lastRankLayout = LayoutMyLastRankBinding.bind(lastRankLayout);

      id = R.id.lastRankRecycler;
      RecyclerView lastRankRecycler = rootView.findViewById(id);
      if (lastRankRecycler == null) {
        break missingId;
      }

      id = R.id.lastWeekGroup;
      Group lastWeekGroup = rootView.findViewById(id);
      if (lastWeekGroup == null) {
        break missingId;
      }

      id = R.id.lastWeekLine;
      View lastWeekLine = rootView.findViewById(id);
      if (lastWeekLine == null) {
        break missingId;
      }

      id = R.id.lastWeekRank;
      TextView lastWeekRank = rootView.findViewById(id);
      if (lastWeekRank == null) {
        break missingId;
      }

      id = R.id.noRankGroup;
      Group noRankGroup = rootView.findViewById(id);
      if (noRankGroup == null) {
        break missingId;
      }

      id = R.id.noRankImg;
      ImageView noRankImg = rootView.findViewById(id);
      if (noRankImg == null) {
        break missingId;
      }

      id = R.id.noRankText;
      TextView noRankText = rootView.findViewById(id);
      if (noRankText == null) {
        break missingId;
      }

      id = R.id.operateNotice;
      TextView operateNotice = rootView.findViewById(id);
      if (operateNotice == null) {
        break missingId;
      }

      id = R.id.rankRecyclerView;
      RecyclerView rankRecyclerView = rootView.findViewById(id);
      if (rankRecyclerView == null) {
        break missingId;
      }

      id = R.id.thisWeekLine;
      View thisWeekLine = rootView.findViewById(id);
      if (thisWeekLine == null) {
        break missingId;
      }

      id = R.id.thisWeekRank;
      TextView thisWeekRank = rootView.findViewById(id);
      if (thisWeekRank == null) {
        break missingId;
      }

      return new ActivityUserRankBinding((ConstraintLayout) rootView, goBack, binding_infoLayout,
          binding_lastRankLayout, lastRankRecycler, lastWeekGroup, lastWeekLine, lastWeekRank,
          noRankGroup, noRankImg, noRankText, operateNotice, rankRecyclerView, thisWeekLine,
          thisWeekRank);
    }
    // getResourceName gives the id's full package:type/entry name, so the message names the
    // missing view in that form, ending in id/goBack if the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
