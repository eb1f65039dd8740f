/*
 * Binds the item_plate_singleline_4_big layout: it inflates or accepts a LinearLayout root, finds
 * four child views by ID and exposes them as non-null fields, so callers set text and images
 * without their own lookups. Both inflate methods end in bind, which throws if any of the four IDs
 * is absent.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;
import com.raldador.youzi.widget.RoundImageView;

public final class ItemPlateSingleline4BigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adText;

  @NonNull
  public final RoundImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView prizeImg;

  private ItemPlateSingleline4BigBinding(@NonNull LinearLayout rootView, @NonNull TextView adText,
      @NonNull RoundImageView appIcon, @NonNull TextView appName, @NonNull ImageView prizeImg) {
    this.rootView = rootView;
    this.adText = adText;
    this.appIcon = appIcon;
    this.appName = appName;
    this.prizeImg = prizeImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlateSingleline4BigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params must be supplied wherever the row is
    // later added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlateSingleline4BigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; a true attachToParent adds the root
    // afterwards through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_plate_singleline_4_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlateSingleline4BigBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the exception names the first absent view in the order
    // adText, appIcon, appName, prizeImg.
    missingId: {
      id = R.id.adText;
      TextView adText = rootView.findViewById(id);
      if (adText == null) {
        break missingId;
      }

      id = R.id.appIcon;
      RoundImageView appIcon = rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.appName;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.prizeImg;
      ImageView prizeImg = rootView.findViewById(id);
      if (prizeImg == null) {
        break missingId;
      }

      // The passed root must be a LinearLayout; any other type throws ClassCastException here.
      return new ItemPlateSingleline4BigBinding((LinearLayout) rootView, adText, appIcon, appName,
          prizeImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
