/*
 * Binds the search screen layout to typed view references. Both inflate overloads build the tree
 * from R.layout.activity_search and hand it to bind. bind finds twenty-five required views by id
 * under the root, and the private constructor keeps them with the root in final fields. Callers
 * may also call bind directly on a tree they inflated themselves. Either way the result is a fully
 * populated binding or a NullPointerException naming the first missing view.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;
import com.raldador.youzi.widget.HistoryFlowLayout;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group beforeSearchGroup;

  @NonNull
  public final ImageView btBack;

  @NonNull
  public final TextView clearHistoryText;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final View dividerLine;

  /**
   * Found from the root like every other field, not from inside this layout. findViewById returns
   * the first match, so each id must be unique in the tree for these fields to point at the
   * intended views.
   */
  @NonNull
  public final LinearLayout findBottomLayout;

  @NonNull
  public final ProgressBar findBottomProgressBar;

  @NonNull
  public final TextView findBottomTvLoadMore;

  /**
   * historyLayout, hotSearchLayout and hotTypeLayout share one type but are looked up by different
   * ids, so each field gets its own instance.
   */
  @NonNull
  public final HistoryFlowLayout historyLayout;

  @NonNull
  public final HistoryFlowLayout hotSearchLayout;

  @NonNull
  public final TextView hotSearchText;

  @NonNull
  public final HistoryFlowLayout hotTypeLayout;

  @NonNull
  public final TextView hotTypeText;

  @NonNull
  public final Group nullResultGroup;

  @NonNull
  public final ImageView nullResultImg;

  @NonNull
  public final TextView nullResultText;

  @NonNull
  public final Group recommendGroup;

  @NonNull
  public final RecyclerView recommendRecyclerView;

  @NonNull
  public final TextView recommendText;

  @NonNull
  public final RecyclerView resultRecyclerView;

  @NonNull
  public final View searchBg;

  @NonNull
  public final EditText searchContentEdit;

  @NonNull
  public final TextView searchHistoryText;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView searchText;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group beforeSearchGroup, @NonNull ImageView btBack,
      @NonNull TextView clearHistoryText, @NonNull ImageView deleteIcon,
      @NonNull View dividerLine, @NonNull LinearLayout findBottomLayout,
      @NonNull ProgressBar findBottomProgressBar, @NonNull TextView findBottomTvLoadMore,
      @NonNull HistoryFlowLayout historyLayout, @NonNull HistoryFlowLayout hotSearchLayout,
      @NonNull TextView hotSearchText, @NonNull HistoryFlowLayout hotTypeLayout,
      @NonNull TextView hotTypeText, @NonNull Group nullResultGroup,
      @NonNull ImageView nullResultImg, @NonNull TextView nullResultText,
      @NonNull Group recommendGroup, @NonNull RecyclerView recommendRecyclerView,
      @NonNull TextView recommendText, @NonNull RecyclerView resultRecyclerView,
      @NonNull View searchBg, @NonNull EditText searchContentEdit,
      @NonNull TextView searchHistoryText, @NonNull ImageView searchIcon,
      @NonNull TextView searchText) {
    this.rootView = rootView;
    this.beforeSearchGroup = beforeSearchGroup;
    this.btBack = btBack;
    this.clearHistoryText = clearHistoryText;
    this.deleteIcon = deleteIcon;
    this.dividerLine = dividerLine;
    this.findBottomLayout = findBottomLayout;
    this.findBottomProgressBar = findBottomProgressBar;
    this.findBottomTvLoadMore = findBottomTvLoadMore;
    this.historyLayout = historyLayout;
    this.hotSearchLayout = hotSearchLayout;
    this.hotSearchText = hotSearchText;
    this.hotTypeLayout = hotTypeLayout;
    this.hotTypeText = hotTypeText;
    this.nullResultGroup = nullResultGroup;
    this.nullResultImg = nullResultImg;
    this.nullResultText = nullResultText;
    this.recommendGroup = recommendGroup;
    this.recommendRecyclerView = recommendRecyclerView;
    this.recommendText = recommendText;
    this.resultRecyclerView = resultRecyclerView;
    this.searchBg = searchBg;
    this.searchContentEdit = searchContentEdit;
    this.searchHistoryText = searchHistoryText;
    this.searchIcon = searchIcon;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, now typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the caller adds the root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never given to the inflater, so it returns the layout root rather than the
    // parent. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      // Manual attach. attachToParent true with a null parent throws a NullPointerException at
      // this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run in a fixed order, so when several views are missing, the exception names the
    // earliest one in this sequence.
    missingId: {
      // findViewById checks the root itself as well as its descendants, so a matching id on the
      // root would also satisfy a lookup.
      id = R.id.beforeSearchGroup;
      Group beforeSearchGroup = rootView.findViewById(id);
      if (beforeSearchGroup == null) {
        break missingId;
      }

      id = R.id.btBack;
      ImageView btBack = rootView.findViewById(id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.clearHistoryText;
      TextView clearHistoryText = rootView.findViewById(id);
      if (clearHistoryText == null) {
        break missingId;
      }

      id = R.id.deleteIcon;
      ImageView deleteIcon = rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.findBottomLayout;
      LinearLayout findBottomLayout = rootView.findViewById(id);
      if (findBottomLayout == null) {
        break missingId;
      }

      id = R.id.findBottomProgressBar;
      ProgressBar findBottomProgressBar = rootView.findViewById(id);
      if (findBottomProgressBar == null) {
        break missingId;
      }

      id = R.id.findBottomTvLoadMore;
      TextView findBottomTvLoadMore = rootView.findViewById(id);
      if (findBottomTvLoadMore == null) {
        break missingId;
      }

      id = R.id.historyLayout;
      HistoryFlowLayout historyLayout = rootView.findViewById(id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.hotSearchLayout;
      HistoryFlowLayout hotSearchLayout = rootView.findViewById(id);
      if (hotSearchLayout == null) {
        break missingId;
      }

      id = R.id.hotSearchText;
      TextView hotSearchText = rootView.findViewById(id);
      if (hotSearchText == null) {
        break missingId;
      }

      id = R.id.hotTypeLayout;
      HistoryFlowLayout hotTypeLayout = rootView.findViewById(id);
      if (hotTypeLayout == null) {
        break missingId;
      }

      id = R.id.hotTypeText;
      TextView hotTypeText = rootView.findViewById(id);
      if (hotTypeText == null) {
        break missingId;
      }

      id = R.id.nullResultGroup;
      Group nullResultGroup = rootView.findViewById(id);
      if (nullResultGroup == null) {
        break missingId;
      }

      id = R.id.nullResultImg;
      ImageView nullResultImg = rootView.findViewById(id);
      if (nullResultImg == null) {
        break missingId;
      }

      id = R.id.nullResultText;
      TextView nullResultText = rootView.findViewById(id);
      if (nullResultText == null) {
        break missingId;
      }

      id = R.id.recommendGroup;
      Group recommendGroup = rootView.findViewById(id);
      if (recommendGroup == null) {
        break missingId;
      }

      id = R.id.recommendRecyclerView;
      RecyclerView recommendRecyclerView = rootView.findViewById(id);
      if (recommendRecyclerView == null) {
        break missingId;
      }

      id = R.id.recommendText;
      TextView recommendText = rootView.findViewById(id);
      if (recommendText == null) {
        break missingId;
      }

      id = R.id.resultRecyclerView;
      RecyclerView resultRecyclerView = rootView.findViewById(id);
      if (resultRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchBg;
      View searchBg = rootView.findViewById(id);
      if (searchBg == null) {
        break missingId;
      }

      id = R.id.searchContentEdit;
      // The generic findViewById infers EditText from the assignment. A view of an unrelated class
      // under this id throws a ClassCastException here rather than a NullPointerException.
      EditText searchContentEdit = rootView.findViewById(id);
      if (searchContentEdit == null) {
        break missingId;
      }

      id = R.id.searchHistoryText;
      TextView searchHistoryText = rootView.findViewById(id);
      if (searchHistoryText == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchText;
      TextView searchText = rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's parameter order. Several share
      // a type, such as the three HistoryFlowLayout views, so swapping two of them would compile
      // but bind the wrong views.
      return new ActivitySearchBinding((ConstraintLayout) rootView, beforeSearchGroup, btBack,
          clearHistoryText, deleteIcon, dividerLine, findBottomLayout, findBottomProgressBar,
          findBottomTvLoadMore, historyLayout, hotSearchLayout, hotSearchText, hotTypeLayout,
          hotTypeText, nullResultGroup, nullResultImg, nullResultText, recommendGroup,
          recommendRecyclerView, recommendText, resultRecyclerView, searchBg, searchContentEdit,
          searchHistoryText, searchIcon, searchText);
    }
    // Reached only by a break, with id holding the failed lookup's id, for example R.id.searchIcon
    // when every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
