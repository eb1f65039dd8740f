/*
 * Binds a ConstraintLayout root holding a nested LayoutMyLuckyRankBinding plus a Group, an image
 * view, a text view and a RecyclerView. inflate and bind follow the same path: every view is found
 * in order, and the nested binding is built from the view under infoLayout. The result is returned
 * only when all five lookups pass.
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

public final class LayoutLuckyRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutMyLuckyRankBinding infoLayout;

  @NonNull
  public final Group noRankGroup;

  @NonNull
  public final ImageView noRankImg;

  @NonNull
  public final TextView noRankText;

  @NonNull
  public final RecyclerView rankRecyclerView;

  private LayoutLuckyRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutMyLuckyRankBinding infoLayout, @NonNull Group noRankGroup,
      @NonNull ImageView noRankImg, @NonNull TextView noRankText,
      @NonNull RecyclerView rankRecyclerView) {
    this.rootView = rootView;
    this.infoLayout = infoLayout;
    this.noRankGroup = noRankGroup;
    this.noRankImg = noRankImg;
    this.noRankText = noRankText;
    this.rankRecyclerView = rankRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLuckyRankBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLuckyRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated root, which bind needs. Attaching
    // to a non-null parent happens afterwards through addView.
    View root = inflater.inflate(R.layout.layout_lucky_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLuckyRankBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.infoLayout;
      // This is read as a plain View because its contents are bound separately by the nested
      // binding's own bind.
      View infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }
      // The nested bind runs before noRankGroup is looked up. An exception it throws leaves the
      // remaining lookups unrun and bypasses the missing-id message built below.
      LayoutMyLuckyRankBinding binding_infoLayout = LayoutMyLuckyRankBinding.bind(infoLayout);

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

      id = R.id.rankRecyclerView;
      RecyclerView rankRecyclerView = rootView.findViewById(id);
      if (rankRecyclerView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after every lookup, and throws
      // ClassCastException for any other root type.
      return new LayoutLuckyRankBinding((ConstraintLayout) rootView, binding_infoLayout,
          noRankGroup, noRankImg, noRankText, rankRecyclerView);
    }
    // id still holds the value set just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
