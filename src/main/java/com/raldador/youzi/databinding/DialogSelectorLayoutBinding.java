/*
 * Gives typed access to the views of dialog_selector_layout, whose FrameLayout root holds three
 * text views and a ZoomButton. inflate always creates the tree unattached, adds it to a parent
 * only on request, then calls bind. bind resolves the four children by id in order and builds the
 * binding only when all of them are found.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;
import com.raldador.youzi.widget.ZoomButton;

public final class DialogSelectorLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textFemale;

  @NonNull
  public final TextView textMale;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ZoomButton zoomButtonSure;

  private DialogSelectorLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView textFemale,
      @NonNull TextView textMale, @NonNull TextView textTitle,
      @NonNull ZoomButton zoomButtonSure) {
    this.rootView = rootView;
    this.textFemale = textFemale;
    this.textMale = textMale;
    this.textTitle = textTitle;
    this.zoomButtonSure = zoomButtonSure;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no LayoutParams from its layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater derive LayoutParams that match that
    // parent's type.
    View root = inflater.inflate(R.layout.dialog_selector_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null one throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectorLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The break target lets one error path serve every lookup; id always holds the last id
    // searched.
    missingId: {
      // Layout ids use underscores, and each field is their camel-case form, so text_female fills
      // textFemale.
      id = R.id.text_female;
      TextView textFemale = (TextView) rootView.findViewById(id);
      if (textFemale == null) {
        break missingId;
      }

      id = R.id.text_male;
      TextView textMale = (TextView) rootView.findViewById(id);
      if (textMale == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.zoom_button_sure;
      ZoomButton zoomButtonSure = (ZoomButton) rootView.findViewById(id);
      if (zoomButtonSure == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new DialogSelectorLayoutBinding((FrameLayout) rootView, textFemale, textMale,
          textTitle, zoomButtonSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if zoom_button_sure is absent, the three text lookups pass, and the message names
    // that button's resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
