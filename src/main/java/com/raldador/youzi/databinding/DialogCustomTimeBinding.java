/*
 * Wraps the dialog_custom_time layout in an object that holds one typed field for each required
 * child view: six WheelViews, two LinearLayouts, a TextView and a ZoomButton. Callers can then
 * reach these views without looking them up again. Every instance is built by bind. Callers reach
 * bind either directly, with a view tree they already have, or through inflate, which first builds
 * the tree from the layout resource. bind looks up each child by ID and throws a
 * NullPointerException naming the first one it cannot find, so a returned binding never holds a
 * null view.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.raldador.youzi.oc.R;
import com.raldador.youzi.widget.ZoomButton;

public final class DialogCustomTimeBinding implements ViewBinding {
  /**
   * This is the top of the view tree and is what getRoot returns. bind casts the view it is given
   * to FrameLayout, so a layout whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WheelView day;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final WheelView min;

  @NonNull
  public final WheelView month;

  @NonNull
  public final WheelView second;

  @NonNull
  public final TextView textConstellation;

  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final WheelView year;

  @NonNull
  public final ZoomButton zoomButtonSure;

  /**
   * The constructor is private, so bind is its only caller, and bind passes views in only after
   * every lookup has returned non-null.
   */
  private DialogCustomTimeBinding(@NonNull FrameLayout rootView, @NonNull WheelView day,
      @NonNull WheelView hour, @NonNull LinearLayout llBg, @NonNull WheelView min,
      @NonNull WheelView month, @NonNull WheelView second, @NonNull TextView textConstellation,
      @NonNull LinearLayout timepicker, @NonNull WheelView year,
      @NonNull ZoomButton zoomButtonSure) {
    this.rootView = rootView;
    this.day = day;
    this.hour = hour;
    this.llBg = llBg;
    this.min = min;
    this.month = month;
    this.second = second;
    this.textConstellation = textConstellation;
    this.timepicker = timepicker;
    this.year = year;
    this.zoomButtonSure = zoomButtonSure;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static DialogCustomTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only to resolve layout parameters, because its attach flag is
   * always false. This method then adds the root itself when attachToParent is true, and in that
   * case parent must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static DialogCustomTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_custom_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach step, so if a view is missing, the root may already sit inside
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * IDs are checked in a fixed order from day to zoom_button_sure. If month and year were both
   * absent, only month would be reported, because the first null breaks out of the block.
   */
  @NonNull
  public static DialogCustomTimeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id always holds the ID most recently tried, so after a break it identifies exactly the view
    // that was not found.
    missingId: {
      id = R.id.day;
      WheelView day = (WheelView) rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hour = (WheelView) rootView.findViewById(id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      LinearLayout llBg = (LinearLayout) rootView.findViewById(id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.min;
      WheelView min = (WheelView) rootView.findViewById(id);
      if (min == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView month = (WheelView) rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      id = R.id.second;
      WheelView second = (WheelView) rootView.findViewById(id);
      if (second == null) {
        break missingId;
      }

      id = R.id.text_constellation;
      TextView textConstellation = (TextView) rootView.findViewById(id);
      if (textConstellation == null) {
        break missingId;
      }

      id = R.id.timepicker;
      LinearLayout timepicker = (LinearLayout) rootView.findViewById(id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView year = (WheelView) rootView.findViewById(id);
      if (year == null) {
        break missingId;
      }

      id = R.id.zoom_button_sure;
      ZoomButton zoomButtonSure = (ZoomButton) rootView.findViewById(id);
      if (zoomButtonSure == null) {
        break missingId;
      }

      // Reaching this line means all ten lookups returned views.
      return new DialogCustomTimeBinding((FrameLayout) rootView, day, hour, llBg, min, month,
          second, textConstellation, timepicker, year, zoomButtonSure);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
