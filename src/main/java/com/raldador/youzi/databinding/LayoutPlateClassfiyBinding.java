/*
 * Binds layout_plate_classfiy, a ConstraintLayout holding a search view, a load-more row with a
 * progress bar and text, a RecyclerView, a VerticalTabLayout from the q.rorbin library, and title
 * views. Both inflate overloads create the tree and pass it to bind. bind finds the eight required
 * children in a fixed order. It then either builds the binding or throws NullPointerException
 * naming the first id it could not find.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public final class LayoutPlateClassfiyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View btSearch;

  @NonNull
  public final ProgressBar findBottomProgressBar;

  @NonNull
  public final TextView findBottomTvLoadMore;

  @NonNull
  public final LinearLayout loadMoreLayout;

  @NonNull
  public final RecyclerView recyclerViewClass;

  @NonNull
  public final VerticalTabLayout tabLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final View titleBg;

  private LayoutPlateClassfiyBinding(@NonNull ConstraintLayout rootView, @NonNull View btSearch,
      @NonNull ProgressBar findBottomProgressBar, @NonNull TextView findBottomTvLoadMore,
      @NonNull LinearLayout loadMoreLayout, @NonNull RecyclerView recyclerViewClass,
      @NonNull VerticalTabLayout tabLayout, @NonNull TextView title, @NonNull View titleBg) {
    this.rootView = rootView;
    this.btSearch = btSearch;
    this.findBottomProgressBar = findBottomProgressBar;
    this.findBottomTvLoadMore = findBottomTvLoadMore;
    this.loadMoreLayout = loadMoreLayout;
    this.recyclerViewClass = recyclerViewClass;
    this.tabLayout = tabLayout;
    this.title = title;
    this.titleBg = titleBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlateClassfiyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlateClassfiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root. Attaching happens below,
    // and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_plate_classfiy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlateClassfiyBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the missing view for the
    // exception message.
    int id;
    missingId: {
      id = R.id.btSearch;
      // btSearch and titleBg are kept as plain View, so a view of any class with those ids passes.
      // The other lookups cast and throw ClassCastException when the class does not match.
      View btSearch = rootView.findViewById(id);
      if (btSearch == null) {
        break missingId;
      }

      id = R.id.findBottomProgressBar;
      ProgressBar findBottomProgressBar = (ProgressBar) rootView.findViewById(id);
      if (findBottomProgressBar == null) {
        break missingId;
      }

      id = R.id.findBottomTvLoadMore;
      TextView findBottomTvLoadMore = (TextView) rootView.findViewById(id);
      if (findBottomTvLoadMore == null) {
        break missingId;
      }

      id = R.id.loadMoreLayout;
      LinearLayout loadMoreLayout = (LinearLayout) rootView.findViewById(id);
      if (loadMoreLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewClass;
      RecyclerView recyclerViewClass = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewClass == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      VerticalTabLayout tabLayout = (VerticalTabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // This id constant comes from com.beizi.ad.R rather than the app's R, so the lookup matches
      // only a view carrying that same id value.
      id = com.beizi.ad.R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleBg;
      View titleBg = rootView.findViewById(id);
      if (titleBg == null) {
        break missingId;
      }

      // The root itself is cast last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all eight children were found.
      return new LayoutPlateClassfiyBinding((ConstraintLayout) rootView, btSearch,
          findBottomProgressBar, findBottomTvLoadMore, loadMoreLayout, recyclerViewClass,
          tabLayout, title, titleBg);
    }
    // Example: if loadMoreLayout is missing, the first three lookups pass and id holds
    // R.id.loadMoreLayout. The message then ends with a resource name of the form
    // package:id/loadMoreLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
