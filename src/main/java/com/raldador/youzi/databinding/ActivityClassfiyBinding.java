/*
 * Binds the activity_classfiy layout. Its children include a VerticalTabLayout from the q.rorbin
 * library, a RecyclerView, and a load-more row that holds a ProgressBar and a TextView. inflate
 * creates the tree and delegates to bind. bind resolves nine children, one of them through an id
 * taken from another package's R class, then hands them all to the private constructor. The result
 * exposes these children as final fields, alongside the root returned by getRoot.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ActivityClassfiyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btBack;

  /**
   * Declared as a plain View, like titleBg, so callers can set listeners or visibility on it but
   * need a cast for anything more specific.
   */
  @NonNull
  public final View btSearch;

  @NonNull
  public final ProgressBar findBottomProgressBar;

  @NonNull
  public final TextView findBottomTvLoadMore;

  /**
   * loadMoreLayout is a LinearLayout and is bound separately from findBottomProgressBar and
   * findBottomTvLoadMore. Each of the three must have its own id in the tree, and each is checked
   * on its own.
   */
  @NonNull
  public final LinearLayout loadMoreLayout;

  @NonNull
  public final RecyclerView recyclerViewClass;

  /**
   * Typed as q.rorbin.verticaltablayout.VerticalTabLayout. The view found under R.id.tabLayout
   * must be that class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final VerticalTabLayout tabLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final View titleBg;

  /**
   * Called only from bind after all nine lookups succeed, so none of the stored references can be
   * null.
   */
  private ActivityClassfiyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btBack,
      @NonNull View btSearch, @NonNull ProgressBar findBottomProgressBar,
      @NonNull TextView findBottomTvLoadMore, @NonNull LinearLayout loadMoreLayout,
      @NonNull RecyclerView recyclerViewClass, @NonNull VerticalTabLayout tabLayout,
      @NonNull TextView title, @NonNull View titleBg) {
    this.rootView = rootView;
    this.btBack = btBack;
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
  public static ActivityClassfiyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassfiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the root itself. Attachment, if requested, is
    // done by the addView call below.
    View root = inflater.inflate(R.layout.activity_classfiy, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, since addView is invoked on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassfiyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups follow field order. If several ids are missing at once, only the first one
    // encountered is named in the exception.
    missingId: {
      id = R.id.btBack;
      ImageView btBack = rootView.findViewById(id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.btSearch;
      View btSearch = rootView.findViewById(id);
      if (btSearch == null) {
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

      id = R.id.loadMoreLayout;
      LinearLayout loadMoreLayout = rootView.findViewById(id);
      if (loadMoreLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewClass;
      RecyclerView recyclerViewClass = rootView.findViewById(id);
      if (recyclerViewClass == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      VerticalTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // This id comes from com.beizi.ad.R, not com.raldador.youzi.oc.R. The view that is bound, and
      // the name in any error, follow that id's value.
      id = com.beizi.ad.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleBg;
      View titleBg = rootView.findViewById(id);
      if (titleBg == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout succeeds only when the top of the bound tree is that
      // class.
      return new ActivityClassfiyBinding((ConstraintLayout) rootView, btBack, btSearch,
          findBottomProgressBar, findBottomTvLoadMore, loadMoreLayout, recyclerViewClass,
          tabLayout, title, titleBg);
    }
    // id is the value of the lookup that failed, possibly the id from the other R class.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
