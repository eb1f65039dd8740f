/*
 * Wraps the dialog_debris layout, whose root is a ConstraintLayout, in an object with typed
 * fields: five ImageViews, two TextViews and a ZoomButton. inflate builds the tree from the layout
 * resource and hands it to bind. bind finds each child by ID in a fixed order and throws a
 * NullPointerException naming the first ID that is missing. Because of that check, a constructed
 * binding holds only non-null views.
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
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;
import com.raldador.youzi.widget.ZoomButton;

public final class DialogDebrisBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so a root of any other
   * type fails with a ClassCastException before the binding exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeDebrisImg;

  @NonNull
  public final ImageView debrisBg;

  @NonNull
  public final ImageView debrisImg;

  @NonNull
  public final TextView debrisNumText;

  @NonNull
  public final TextView debrisText;

  @NonNull
  public final ZoomButton switchButton;

  @NonNull
  public final ImageView winDebrisImg1;

  @NonNull
  public final ImageView winDebrisImg2;

  /**
   * Only bind calls this constructor, and only once all eight lookups have succeeded.
   */
  private DialogDebrisBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeDebrisImg, @NonNull ImageView debrisBg,
      @NonNull ImageView debrisImg, @NonNull TextView debrisNumText, @NonNull TextView debrisText,
      @NonNull ZoomButton switchButton, @NonNull ImageView winDebrisImg1,
      @NonNull ImageView winDebrisImg2) {
    this.rootView = rootView;
    this.closeDebrisImg = closeDebrisImg;
    this.debrisBg = debrisBg;
    this.debrisImg = debrisImg;
    this.debrisNumText = debrisNumText;
    this.debrisText = debrisText;
    this.switchButton = switchButton;
    this.winDebrisImg1 = winDebrisImg1;
    this.winDebrisImg2 = winDebrisImg2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, which is useful when the caller attaches the root
   * somewhere else, for example as dialog content.
   */
  @NonNull
  public static DialogDebrisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent controls only the explicit addView call, since the inflater is always told not
   * to attach. A true flag with a null parent throws a NullPointerException.
   */
  @NonNull
  public static DialogDebrisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_debris, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order runs from closeDebrisImg to winDebrisImg2. If both win images were missing,
   * the message would name winDebrisImg1 only.
   */
  @NonNull
  public static DialogDebrisBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Every failed lookup breaks out with id still set to the ID that was not found.
    missingId: {
      id = R.id.closeDebrisImg;
      ImageView closeDebrisImg = (ImageView) rootView.findViewById(id);
      if (closeDebrisImg == null) {
        break missingId;
      }

      id = R.id.debrisBg;
      ImageView debrisBg = (ImageView) rootView.findViewById(id);
      if (debrisBg == null) {
        break missingId;
      }

      id = R.id.debrisImg;
      ImageView debrisImg = (ImageView) rootView.findViewById(id);
      if (debrisImg == null) {
        break missingId;
      }

      id = R.id.debrisNumText;
      TextView debrisNumText = (TextView) rootView.findViewById(id);
      if (debrisNumText == null) {
        break missingId;
      }

      id = R.id.debrisText;
      TextView debrisText = (TextView) rootView.findViewById(id);
      if (debrisText == null) {
        break missingId;
      }

      id = R.id.switchButton;
      ZoomButton switchButton = (ZoomButton) rootView.findViewById(id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.winDebrisImg1;
      ImageView winDebrisImg1 = (ImageView) rootView.findViewById(id);
      if (winDebrisImg1 == null) {
        break missingId;
      }

      id = R.id.winDebrisImg2;
      ImageView winDebrisImg2 = (ImageView) rootView.findViewById(id);
      if (winDebrisImg2 == null) {
        break missingId;
      }

      // Reaching this line means every view in the list above was found.
      return new DialogDebrisBinding((ConstraintLayout) rootView, closeDebrisImg, debrisBg,
          debrisImg, debrisNumText, debrisText, switchButton, winDebrisImg1, winDebrisImg2);
    }
    // The exception message is built from the resource name rather than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
