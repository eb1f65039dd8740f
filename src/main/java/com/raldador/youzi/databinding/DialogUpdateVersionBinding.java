/*
 * Holds typed references to the views of the dialog_update_version layout in one object, so
 * callers avoid repeated lookups and casts. inflate builds the view tree and passes its root to
 * bind. bind can also be called directly on a tree the caller already holds. bind checks each
 * required id in turn and either returns the filled object or throws, naming the first id it could
 * not find.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;
import com.raldador.youzi.widget.ZoomButton;

public final class DialogUpdateVersionBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; it is typed as ConstraintLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZoomButton btYes;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final View notifyBg;

  @NonNull
  public final CheckBox notifyCheckBox;

  /**
   * A ConstraintLayout Group helper, found by id like the other views; changing its visibility
   * affects the views it references in the layout.
   */
  @NonNull
  public final Group notifyGroup;

  @NonNull
  public final TextView notifyText;

  @NonNull
  public final ProgressBar progressBarUpdate;

  @NonNull
  public final TextView updateMessage;

  @NonNull
  public final ImageView updateTitle;

  @NonNull
  public final View updateVersionBg;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found.
   */
  private DialogUpdateVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZoomButton btYes, @NonNull ImageView closeBtn, @NonNull View notifyBg,
      @NonNull CheckBox notifyCheckBox, @NonNull Group notifyGroup, @NonNull TextView notifyText,
      @NonNull ProgressBar progressBarUpdate, @NonNull TextView updateMessage,
      @NonNull ImageView updateTitle, @NonNull View updateVersionBg) {
    this.rootView = rootView;
    this.btYes = btYes;
    this.closeBtn = closeBtn;
    this.notifyBg = notifyBg;
    this.notifyCheckBox = notifyCheckBox;
    this.notifyGroup = notifyGroup;
    this.notifyText = notifyText;
    this.progressBarUpdate = progressBarUpdate;
    this.updateMessage = updateMessage;
    this.updateTitle = updateTitle;
    this.updateVersionBg = updateVersionBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with a null parent and no attach, the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params come from it; attaching is done
    // separately below. With attachToParent true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_update_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateVersionBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Each successful lookup falls through to the return at the end of this block. A break skips
    // to the throw after it, with id still holding the id that failed.
    missingId: {
      id = R.id.btYes;
      ZoomButton btYes = rootView.findViewById(id);
      if (btYes == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.notifyBg;
      View notifyBg = rootView.findViewById(id);
      if (notifyBg == null) {
        break missingId;
      }

      id = R.id.notifyCheckBox;
      CheckBox notifyCheckBox = rootView.findViewById(id);
      if (notifyCheckBox == null) {
        break missingId;
      }

      id = R.id.notifyGroup;
      Group notifyGroup = rootView.findViewById(id);
      if (notifyGroup == null) {
        break missingId;
      }

      id = R.id.notifyText;
      TextView notifyText = rootView.findViewById(id);
      if (notifyText == null) {
        break missingId;
      }

      id = R.id.progressBarUpdate;
      ProgressBar progressBarUpdate = rootView.findViewById(id);
      if (progressBarUpdate == null) {
        break missingId;
      }

      id = R.id.updateMessage;
      TextView updateMessage = rootView.findViewById(id);
      if (updateMessage == null) {
        break missingId;
      }

      id = R.id.updateTitle;
      ImageView updateTitle = rootView.findViewById(id);
      if (updateTitle == null) {
        break missingId;
      }

      id = R.id.updateVersionBg;
      View updateVersionBg = rootView.findViewById(id);
      if (updateVersionBg == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException rather than the missing-view error.
      return new DialogUpdateVersionBinding((ConstraintLayout) rootView, btYes, closeBtn, notifyBg,
          notifyCheckBox, notifyGroup, notifyText, progressBarUpdate, updateMessage, updateTitle,
          updateVersionBg);
    }
    // getResourceName turns the numeric id into its full resource name for the message; a missing
    // closeBtn, for example, reports a name ending in id/closeBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
