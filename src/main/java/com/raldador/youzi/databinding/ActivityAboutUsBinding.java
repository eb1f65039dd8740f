/*
 * Binds the views of the activity_about_us layout to typed final fields. These cover an app icon,
 * name, channel, company and version texts, and three rows (contractUs, privacyPolicy,
 * userPolicy), each made of Bg, Icon and Right images plus a Text view. An included title section
 * is exposed as its own nested binding. inflate builds the tree and passes it to bind, which
 * checks each id in declaration order and throws on the first one missing, so a returned binding
 * never holds a null field.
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
import com.raldador.youzi.widget.RoundImageView;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleOfActivityBinding activityTitleLayout;

  /**
   * Typed as the RoundImageView widget class, so the layout must place that type at appIcon or the
   * cast in bind fails.
   */
  @NonNull
  public final RoundImageView appIcon;

  @NonNull
  public final TextView appNameText;

  @NonNull
  public final TextView channelText;

  @NonNull
  public final TextView companyNameText;

  /**
   * The Bg, Icon, Right and Text fields that share a prefix belong to one row, and the same
   * four-view pattern repeats for privacyPolicy and userPolicy.
   */
  @NonNull
  public final ImageView contractUsBg;

  @NonNull
  public final ImageView contractUsIcon;

  @NonNull
  public final ImageView contractUsRight;

  @NonNull
  public final TextView contractUsText;

  @NonNull
  public final ImageView privacyPolicyBg;

  @NonNull
  public final ImageView privacyPolicyIcon;

  @NonNull
  public final ImageView privacyPolicyRight;

  @NonNull
  public final TextView privacyPolicyText;

  @NonNull
  public final ImageView userPolicyBg;

  @NonNull
  public final ImageView userPolicyIcon;

  @NonNull
  public final ImageView userPolicyRight;

  @NonNull
  public final TextView userPolicyText;

  @NonNull
  public final TextView versionText;

  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleOfActivityBinding activityTitleLayout, @NonNull RoundImageView appIcon,
      @NonNull TextView appNameText, @NonNull TextView channelText,
      @NonNull TextView companyNameText, @NonNull ImageView contractUsBg,
      @NonNull ImageView contractUsIcon, @NonNull ImageView contractUsRight,
      @NonNull TextView contractUsText, @NonNull ImageView privacyPolicyBg,
      @NonNull ImageView privacyPolicyIcon, @NonNull ImageView privacyPolicyRight,
      @NonNull TextView privacyPolicyText, @NonNull ImageView userPolicyBg,
      @NonNull ImageView userPolicyIcon, @NonNull ImageView userPolicyRight,
      @NonNull TextView userPolicyText, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.activityTitleLayout = activityTitleLayout;
    this.appIcon = appIcon;
    this.appNameText = appNameText;
    this.channelText = channelText;
    this.companyNameText = companyNameText;
    this.contractUsBg = contractUsBg;
    this.contractUsIcon = contractUsIcon;
    this.contractUsRight = contractUsRight;
    this.contractUsText = contractUsText;
    this.privacyPolicyBg = privacyPolicyBg;
    this.privacyPolicyIcon = privacyPolicyIcon;
    this.privacyPolicyRight = privacyPolicyRight;
    this.privacyPolicyText = privacyPolicyText;
    this.userPolicyBg = userPolicyBg;
    this.userPolicyIcon = userPolicyIcon;
    this.userPolicyRight = userPolicyRight;
    this.userPolicyText = userPolicyText;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must place getRoot() into a hierarchy itself,
    // for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given, so that bind receives the layout
    // root itself rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so the error path can report which view was absent.
    int id;
    // Each failed lookup breaks to the error path after this block, and the return inside runs
    // only when all nineteen views are found.
    missingId: {
      id = R.id.activityTitleLayout;
      // Looked up as a plain View because its concrete type is defined by the included layout. Its
      // children are then resolved by LayoutTitleOfActivityBinding.bind.
      View activityTitleLayout = rootView.findViewById(id);
      if (activityTitleLayout == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so any failure raised inside the nested bind propagates
      // out of this method unchanged.
      LayoutTitleOfActivityBinding binding_activityTitleLayout = LayoutTitleOfActivityBinding.bind(activityTitleLayout);

      id = R.id.appIcon;
      RoundImageView appIcon = (RoundImageView) rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.appNameText;
      TextView appNameText = (TextView) rootView.findViewById(id);
      if (appNameText == null) {
        break missingId;
      }

      id = R.id.channelText;
      TextView channelText = (TextView) rootView.findViewById(id);
      if (channelText == null) {
        break missingId;
      }

      id = R.id.companyNameText;
      TextView companyNameText = (TextView) rootView.findViewById(id);
      if (companyNameText == null) {
        break missingId;
      }

      id = R.id.contractUsBg;
      ImageView contractUsBg = (ImageView) rootView.findViewById(id);
      if (contractUsBg == null) {
        break missingId;
      }

      id = R.id.contractUsIcon;
      ImageView contractUsIcon = (ImageView) rootView.findViewById(id);
      if (contractUsIcon == null) {
        break missingId;
      }

      id = R.id.contractUsRight;
      ImageView contractUsRight = (ImageView) rootView.findViewById(id);
      if (contractUsRight == null) {
        break missingId;
      }

      id = R.id.contractUsText;
      TextView contractUsText = (TextView) rootView.findViewById(id);
      if (contractUsText == null) {
        break missingId;
      }

      id = R.id.privacyPolicyBg;
      ImageView privacyPolicyBg = (ImageView) rootView.findViewById(id);
      if (privacyPolicyBg == null) {
        break missingId;
      }

      id = R.id.privacyPolicyIcon;
      ImageView privacyPolicyIcon = (ImageView) rootView.findViewById(id);
      if (privacyPolicyIcon == null) {
        break missingId;
      }

      id = R.id.privacyPolicyRight;
      ImageView privacyPolicyRight = (ImageView) rootView.findViewById(id);
      if (privacyPolicyRight == null) {
        break missingId;
      }

      id = R.id.privacyPolicyText;
      TextView privacyPolicyText = (TextView) rootView.findViewById(id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      id = R.id.userPolicyBg;
      ImageView userPolicyBg = (ImageView) rootView.findViewById(id);
      if (userPolicyBg == null) {
        break missingId;
      }

      id = R.id.userPolicyIcon;
      ImageView userPolicyIcon = (ImageView) rootView.findViewById(id);
      if (userPolicyIcon == null) {
        break missingId;
      }

      id = R.id.userPolicyRight;
      ImageView userPolicyRight = (ImageView) rootView.findViewById(id);
      if (userPolicyRight == null) {
        break missingId;
      }

      id = R.id.userPolicyText;
      TextView userPolicyText = (TextView) rootView.findViewById(id);
      if (userPolicyText == null) {
        break missingId;
      }

      id = R.id.versionText;
      TextView versionText = (TextView) rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a layout with a different root type fails here with
      // ClassCastException.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, binding_activityTitleLayout,
          appIcon, appNameText, channelText, companyNameText, contractUsBg, contractUsIcon,
          contractUsRight, contractUsText, privacyPolicyBg, privacyPolicyIcon, privacyPolicyRight,
          privacyPolicyText, userPolicyBg, userPolicyIcon, userPolicyRight, userPolicyText,
          versionText);
    }
    // Converts the numeric id into its resource name, for example the name of appIcon, so the
    // exception message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
