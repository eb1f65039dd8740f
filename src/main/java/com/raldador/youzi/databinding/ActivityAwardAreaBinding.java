/*
 * Binds the activity_award_area layout, whose root is a LinearLayout, to typed fields that include
 * a ConstraintLayout found inside it. inflate builds the view tree, and bind then looks up ten
 * required IDs in order and constructs the object once all are found. A missing ID is reported by
 * its resource name in a NullPointerException, and getRoot exposes the LinearLayout to the caller.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;
import com.raldador.youzi.widget.ZoomButton;

public final class ActivityAwardAreaBinding implements ViewBinding {
  /**
   * The top element of the layout; parentLayout below is a separate ConstraintLayout found
   * somewhere beneath it, not this root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btBack;

  @NonNull
  public final ZoomButton btTolottery;

  /**
   * btbefore, btnow and radioGroup are each found by ID anywhere under the root, so bind does not
   * check that the buttons sit inside that group.
   */
  @NonNull
  public final RadioButton btbefore;

  @NonNull
  public final RadioButton btnow;

  @NonNull
  public final RelativeLayout navtop;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToLottery;

  /**
   * Called only from bind after every lookup succeeded, which keeps all public fields non-null.
   */
  private ActivityAwardAreaBinding(@NonNull LinearLayout rootView, @NonNull ImageView btBack,
      @NonNull ZoomButton btTolottery, @NonNull RadioButton btbefore, @NonNull RadioButton btnow,
      @NonNull RelativeLayout navtop, @NonNull ConstraintLayout parentLayout,
      @NonNull RadioGroup radioGroup, @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle,
      @NonNull TextView tvToLottery) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.btTolottery = btTolottery;
    this.btbefore = btbefore;
    this.btnow = btnow;
    this.navtop = navtop;
    this.parentLayout = parentLayout;
    this.radioGroup = radioGroup;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.tvToLottery = tvToLottery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAwardAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAwardAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root get layout params from it while still
    // returning the layout's own root for bind. Attaching is a separate addView, so attachToParent
    // true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_award_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAwardAreaBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched for. For example, if navtop is missing, the four
    // earlier lookups succeed, id is R.id.navtop when the break happens, and the exception names
    // navtop.
    int id;
    missingId: {
      id = R.id.btBack;
      ImageView btBack = (ImageView) rootView.findViewById(id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.btTolottery;
      ZoomButton btTolottery = (ZoomButton) rootView.findViewById(id);
      if (btTolottery == null) {
        break missingId;
      }

      id = R.id.btbefore;
      RadioButton btbefore = (RadioButton) rootView.findViewById(id);
      if (btbefore == null) {
        break missingId;
      }

      id = R.id.btnow;
      RadioButton btnow = (RadioButton) rootView.findViewById(id);
      if (btnow == null) {
        break missingId;
      }

      id = R.id.navtop;
      RelativeLayout navtop = (RelativeLayout) rootView.findViewById(id);
      if (navtop == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      // Checked like the others: a missing parentLayout stops binding even though the root itself
      // exists.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = (RadioGroup) rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvToLottery;
      TextView tvToLottery = (TextView) rootView.findViewById(id);
      if (tvToLottery == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout means bind also fails with ClassCastException if the
      // layout's top element is another type.
      return new ActivityAwardAreaBinding((LinearLayout) rootView, btBack, btTolottery, btbefore,
          btnow, navtop, parentLayout, radioGroup, recyclerView, tvTitle, tvToLottery);
    }
    // Converts the numeric ID into its package:type/entry name so the message says which view the
    // layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
