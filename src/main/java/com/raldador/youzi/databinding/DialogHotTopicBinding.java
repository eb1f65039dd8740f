/*
 * Wraps the dialog_hot_topic layout in fields for its ConstraintLayout root, a RecyclerView and a
 * TextView. inflate builds the tree and passes it to bind. bind looks up both children by ID and
 * throws a NullPointerException naming whichever is missing first.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;

public final class DialogHotTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewTopic;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after both lookups succeed.
   */
  private DialogHotTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewTopic, @NonNull TextView title) {
    this.rootView = rootView;
    this.recyclerViewTopic = recyclerViewTopic;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static DialogHotTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the method calls addView on it
   * directly.
   */
  @NonNull
  public static DialogHotTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_hot_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The RecyclerView is looked up first, so if both views are missing the message names
   * recyclerViewTopic.
   */
  @NonNull
  public static DialogHotTopicBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.recyclerViewTopic;
      RecyclerView recyclerViewTopic = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewTopic == null) {
        break missingId;
      }

      // This ID constant comes from another package's R class rather than the app's own, so the
      // lookup succeeds only if the layout's title view carries that same ID.
      id = com.beizi.ad.R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogHotTopicBinding((ConstraintLayout) rootView, recyclerViewTopic, title);
    }
    // The message uses the resource name of whichever ID failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
