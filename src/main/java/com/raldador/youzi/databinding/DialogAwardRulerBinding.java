/*
 * Wraps the dialog_award_ruler layout, a ConstraintLayout root with a Button and a RelativeLayout
 * container, in a typed binding. inflate inflates the layout and calls bind. bind looks up both
 * views and throws NullPointerException naming the first missing id.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;

public final class DialogAwardRulerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain Button, unlike btClose in DialogAwardResultBinding, which is a ZoomButton; the two
   * views share an id name, but each binding requires its own layout's type.
   */
  @NonNull
  public final Button btClose;

  @NonNull
  public final RelativeLayout rulerContainer;

  private DialogAwardRulerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btClose,
      @NonNull RelativeLayout rulerContainer) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.rulerContainer = rulerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAwardRulerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAwardRulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root params for that parent; when
    // asked, attaching is done once by addView.
    View root = inflater.inflate(R.layout.dialog_award_ruler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAwardRulerBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btClose;
      Button btClose = rootView.findViewById(id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.rulerContainer;
      RelativeLayout rulerContainer = rootView.findViewById(id);
      if (rulerContainer == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast throws ClassCastException for a root of
      // any other type.
      return new DialogAwardRulerBinding((ConstraintLayout) rootView, btClose, rulerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
