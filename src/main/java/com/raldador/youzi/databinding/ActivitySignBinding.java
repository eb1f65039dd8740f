/*
 * Binds the views of the activity_sign layout to typed, final fields so callers can reach them
 * without doing their own lookups. A caller either calls inflate, which builds
 * R.layout.activity_sign and hands its root to bind, or calls bind directly on a view tree it
 * already has. bind looks up every required ID under the root. If an ID is absent, it stops at the
 * first one and throws with that ID's resource name; otherwise it passes all found views to the
 * private constructor in one call. After construction nothing changes: every field is final, and
 * getRoot returns the same root each time.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;
import com.raldador.youzi.widget.ZoomButton;

public final class ActivitySignBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the view it receives to ConstraintLayout, so this field is
   * only set when that cast succeeds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView adContainerSignAct;

  @NonNull
  public final TextView calendarText;

  @NonNull
  public final View calendarView;

  /**
   * The ten circle fields, like prizeCount and prizeDay below, are numbered 1 to 10 but declared
   * in string order, so circle10 sits between circle1 and circle2; the constructor and bind keep
   * that same order.
   */
  @NonNull
  public final View circle1;

  @NonNull
  public final View circle10;

  @NonNull
  public final View circle2;

  @NonNull
  public final View circle3;

  @NonNull
  public final View circle4;

  @NonNull
  public final View circle5;

  @NonNull
  public final View circle6;

  @NonNull
  public final View circle7;

  @NonNull
  public final View circle8;

  @NonNull
  public final View circle9;

  @NonNull
  public final ImageView closeBtn;

  /**
   * Typed as the app's own ZoomButton, so bind's lookup must find a view of that class under this
   * ID or the assignment fails with a ClassCastException.
   */
  @NonNull
  public final ZoomButton completeBtn;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility changes that of every
   * view it references.
   */
  @NonNull
  public final Group currencyGroup;

  /**
   * Prize images come in three sets: three grandPrize, six normalPrize and one ultimatePrize
   * ImageView, all held here but none loaded or changed by this class.
   */
  @NonNull
  public final ImageView grandPrize1;

  @NonNull
  public final ImageView grandPrize2;

  @NonNull
  public final ImageView grandPrize3;

  @NonNull
  public final ImageView normalPrize1;

  @NonNull
  public final ImageView normalPrize2;

  @NonNull
  public final ImageView normalPrize3;

  @NonNull
  public final ImageView normalPrize4;

  @NonNull
  public final ImageView normalPrize5;

  @NonNull
  public final ImageView normalPrize6;

  @NonNull
  public final TextView notifyText;

  /**
   * prizeCount and prizeDay each come as ten TextViews numbered 1 to 10; the binding only holds
   * them and sets no text.
   */
  @NonNull
  public final TextView prizeCount1;

  @NonNull
  public final TextView prizeCount10;

  @NonNull
  public final TextView prizeCount2;

  @NonNull
  public final TextView prizeCount3;

  @NonNull
  public final TextView prizeCount4;

  @NonNull
  public final TextView prizeCount5;

  @NonNull
  public final TextView prizeCount6;

  @NonNull
  public final TextView prizeCount7;

  @NonNull
  public final TextView prizeCount8;

  @NonNull
  public final TextView prizeCount9;

  @NonNull
  public final TextView prizeDay1;

  @NonNull
  public final TextView prizeDay10;

  @NonNull
  public final TextView prizeDay2;

  @NonNull
  public final TextView prizeDay3;

  @NonNull
  public final TextView prizeDay4;

  @NonNull
  public final TextView prizeDay5;

  @NonNull
  public final TextView prizeDay6;

  @NonNull
  public final TextView prizeDay7;

  @NonNull
  public final TextView prizeDay8;

  @NonNull
  public final TextView prizeDay9;

  @NonNull
  public final View signBgImg;

  @NonNull
  public final ProgressBar signProgress1;

  @NonNull
  public final ProgressBar signProgress2;

  @NonNull
  public final ProgressBar signProgress3;

  @NonNull
  public final TextView singCurrencyCount;

  @NonNull
  public final View singDayBg;

  @NonNull
  public final TextView singDayText;

  @NonNull
  public final ImageView singImg1;

  @NonNull
  public final ImageView singImg2;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final ImageView ultimatePrize;

  /**
   * Only stores views that bind has already checked as non-null. The parameter list is positional,
   * and many entries share a type (View, TextView, ImageView), so two swapped arguments of the
   * same type still compile but bind the wrong fields.
   */
  private ActivitySignBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView adContainerSignAct, @NonNull TextView calendarText,
      @NonNull View calendarView, @NonNull View circle1, @NonNull View circle10,
      @NonNull View circle2, @NonNull View circle3, @NonNull View circle4, @NonNull View circle5,
      @NonNull View circle6, @NonNull View circle7, @NonNull View circle8, @NonNull View circle9,
      @NonNull ImageView closeBtn, @NonNull ZoomButton completeBtn, @NonNull Group currencyGroup,
      @NonNull ImageView grandPrize1, @NonNull ImageView grandPrize2,
      @NonNull ImageView grandPrize3, @NonNull ImageView normalPrize1,
      @NonNull ImageView normalPrize2, @NonNull ImageView normalPrize3,
      @NonNull ImageView normalPrize4, @NonNull ImageView normalPrize5,
      @NonNull ImageView normalPrize6, @NonNull TextView notifyText, @NonNull TextView prizeCount1,
      @NonNull TextView prizeCount10, @NonNull TextView prizeCount2, @NonNull TextView prizeCount3,
      @NonNull TextView prizeCount4, @NonNull TextView prizeCount5, @NonNull TextView prizeCount6,
      @NonNull TextView prizeCount7, @NonNull TextView prizeCount8, @NonNull TextView prizeCount9,
      @NonNull TextView prizeDay1, @NonNull TextView prizeDay10, @NonNull TextView prizeDay2,
      @NonNull TextView prizeDay3, @NonNull TextView prizeDay4, @NonNull TextView prizeDay5,
      @NonNull TextView prizeDay6, @NonNull TextView prizeDay7, @NonNull TextView prizeDay8,
      @NonNull TextView prizeDay9, @NonNull View signBgImg, @NonNull ProgressBar signProgress1,
      @NonNull ProgressBar signProgress2, @NonNull ProgressBar signProgress3,
      @NonNull TextView singCurrencyCount, @NonNull View singDayBg, @NonNull TextView singDayText,
      @NonNull ImageView singImg1, @NonNull ImageView singImg2, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull ImageView ultimatePrize) {
    this.rootView = rootView;
    this.adContainerSignAct = adContainerSignAct;
    this.calendarText = calendarText;
    this.calendarView = calendarView;
    this.circle1 = circle1;
    this.circle10 = circle10;
    this.circle2 = circle2;
    this.circle3 = circle3;
    this.circle4 = circle4;
    this.circle5 = circle5;
    this.circle6 = circle6;
    this.circle7 = circle7;
    this.circle8 = circle8;
    this.circle9 = circle9;
    this.closeBtn = closeBtn;
    this.completeBtn = completeBtn;
    this.currencyGroup = currencyGroup;
    this.grandPrize1 = grandPrize1;
    this.grandPrize2 = grandPrize2;
    this.grandPrize3 = grandPrize3;
    this.normalPrize1 = normalPrize1;
    this.normalPrize2 = normalPrize2;
    this.normalPrize3 = normalPrize3;
    this.normalPrize4 = normalPrize4;
    this.normalPrize5 = normalPrize5;
    this.normalPrize6 = normalPrize6;
    this.notifyText = notifyText;
    this.prizeCount1 = prizeCount1;
    this.prizeCount10 = prizeCount10;
    this.prizeCount2 = prizeCount2;
    this.prizeCount3 = prizeCount3;
    this.prizeCount4 = prizeCount4;
    this.prizeCount5 = prizeCount5;
    this.prizeCount6 = prizeCount6;
    this.prizeCount7 = prizeCount7;
    this.prizeCount8 = prizeCount8;
    this.prizeCount9 = prizeCount9;
    this.prizeDay1 = prizeDay1;
    this.prizeDay10 = prizeDay10;
    this.prizeDay2 = prizeDay2;
    this.prizeDay3 = prizeDay3;
    this.prizeDay4 = prizeDay4;
    this.prizeDay5 = prizeDay5;
    this.prizeDay6 = prizeDay6;
    this.prizeDay7 = prizeDay7;
    this.prizeDay8 = prizeDay8;
    this.prizeDay9 = prizeDay9;
    this.signBgImg = signBgImg;
    this.signProgress1 = signProgress1;
    this.signProgress2 = signProgress2;
    this.signProgress3 = signProgress3;
    this.singCurrencyCount = singCurrencyCount;
    this.singDayBg = singDayBg;
    this.singDayText = singDayText;
    this.singImg1 = singImg1;
    this.singImg2 = singImg2;
    this.text1 = text1;
    this.text2 = text2;
    this.ultimatePrize = ultimatePrize;
  }

  /**
   * Returns the layout's top view, the one a caller shows or adds to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attachment, so the root's layout_
   * attributes are not turned into LayoutParams, because no parent is given to build them.
   */
  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned View is the layout
    // root itself rather than the parent; a non-null parent still supplies the LayoutParams for
    // that root.
    View root = inflater.inflate(R.layout.activity_sign, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true the parent must be
    // non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so an inflated tree goes through the same checks as one passed
    // to bind directly.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding a view for every ID looked up below, typically the
   * root of an inflated activity_sign tree.
   */
  @NonNull
  public static ActivitySignBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Labeled block used as a jump target: each failed lookup breaks out to the throw below, and
    // only falling through every check reaches the return.
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID that was not
      // found; for example, if closeBtn is absent, id equals R.id.closeBtn when the throw runs.
      id = R.id.adContainerSignAct;
      // findViewById searches rootView and its descendants and casts the match to the declared
      // type; a view found under this ID but of another class raises ClassCastException here
      // rather than the missing-view error.
      CardView adContainerSignAct = rootView.findViewById(id);
      if (adContainerSignAct == null) {
        break missingId;
      }

      id = R.id.calendarText;
      TextView calendarText = rootView.findViewById(id);
      if (calendarText == null) {
        break missingId;
      }

      id = R.id.calendarView;
      View calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.circle1;
      View circle1 = rootView.findViewById(id);
      if (circle1 == null) {
        break missingId;
      }

      id = R.id.circle10;
      View circle10 = rootView.findViewById(id);
      if (circle10 == null) {
        break missingId;
      }

      id = R.id.circle2;
      View circle2 = rootView.findViewById(id);
      if (circle2 == null) {
        break missingId;
      }

      id = R.id.circle3;
      View circle3 = rootView.findViewById(id);
      if (circle3 == null) {
        break missingId;
      }

      id = R.id.circle4;
      View circle4 = rootView.findViewById(id);
      if (circle4 == null) {
        break missingId;
      }

      id = R.id.circle5;
      View circle5 = rootView.findViewById(id);
      if (circle5 == null) {
        break missingId;
      }

      id = R.id.circle6;
      View circle6 = rootView.findViewById(id);
      if (circle6 == null) {
        break missingId;
      }

      id = R.id.circle7;
      View circle7 = rootView.findViewById(id);
      if (circle7 == null) {
        break missingId;
      }

      id = R.id.circle8;
      View circle8 = rootView.findViewById(id);
      if (circle8 == null) {
        break missingId;
      }

      id = R.id.circle9;
      View circle9 = rootView.findViewById(id);
      if (circle9 == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.completeBtn;
      ZoomButton completeBtn = rootView.findViewById(id);
      if (completeBtn == null) {
        break missingId;
      }

      id = R.id.currencyGroup;
      Group currencyGroup = rootView.findViewById(id);
      if (currencyGroup == null) {
        break missingId;
      }

      id = R.id.grandPrize1;
      ImageView grandPrize1 = rootView.findViewById(id);
      if (grandPrize1 == null) {
        break missingId;
      }

      id = R.id.grandPrize2;
      ImageView grandPrize2 = rootView.findViewById(id);
      if (grandPrize2 == null) {
        break missingId;
      }

      id = R.id.grandPrize3;
      ImageView grandPrize3 = rootView.findViewById(id);
      if (grandPrize3 == null) {
        break missingId;
      }

      id = R.id.normalPrize1;
      ImageView normalPrize1 = rootView.findViewById(id);
      if (normalPrize1 == null) {
        break missingId;
      }

      id = R.id.normalPrize2;
      ImageView normalPrize2 = rootView.findViewById(id);
      if (normalPrize2 == null) {
        break missingId;
      }

      id = R.id.normalPrize3;
      ImageView normalPrize3 = rootView.findViewById(id);
      if (normalPrize3 == null) {
        break missingId;
      }

      id = R.id.normalPrize4;
      ImageView normalPrize4 = rootView.findViewById(id);
      if (normalPrize4 == null) {
        break missingId;
      }

      id = R.id.normalPrize5;
      ImageView normalPrize5 = rootView.findViewById(id);
      if (normalPrize5 == null) {
        break missingId;
      }

      id = R.id.normalPrize6;
      ImageView normalPrize6 = rootView.findViewById(id);
      if (normalPrize6 == null) {
        break missingId;
      }

      id = R.id.notifyText;
      TextView notifyText = rootView.findViewById(id);
      if (notifyText == null) {
        break missingId;
      }

      id = R.id.prizeCount1;
      TextView prizeCount1 = rootView.findViewById(id);
      if (prizeCount1 == null) {
        break missingId;
      }

      id = R.id.prizeCount10;
      TextView prizeCount10 = rootView.findViewById(id);
      if (prizeCount10 == null) {
        break missingId;
      }

      id = R.id.prizeCount2;
      TextView prizeCount2 = rootView.findViewById(id);
      if (prizeCount2 == null) {
        break missingId;
      }

      id = R.id.prizeCount3;
      TextView prizeCount3 = rootView.findViewById(id);
      if (prizeCount3 == null) {
        break missingId;
      }

      id = R.id.prizeCount4;
      TextView prizeCount4 = rootView.findViewById(id);
      if (prizeCount4 == null) {
        break missingId;
      }

      id = R.id.prizeCount5;
      TextView prizeCount5 = rootView.findViewById(id);
      if (prizeCount5 == null) {
        break missingId;
      }

      id = R.id.prizeCount6;
      TextView prizeCount6 = rootView.findViewById(id);
      if (prizeCount6 == null) {
        break missingId;
      }

      id = R.id.prizeCount7;
      TextView prizeCount7 = rootView.findViewById(id);
      if (prizeCount7 == null) {
        break missingId;
      }

      id = R.id.prizeCount8;
      TextView prizeCount8 = rootView.findViewById(id);
      if (prizeCount8 == null) {
        break missingId;
      }

      id = R.id.prizeCount9;
      TextView prizeCount9 = rootView.findViewById(id);
      if (prizeCount9 == null) {
        break missingId;
      }

      id = R.id.prizeDay1;
      TextView prizeDay1 = rootView.findViewById(id);
      if (prizeDay1 == null) {
        break missingId;
      }

      id = R.id.prizeDay10;
      TextView prizeDay10 = rootView.findViewById(id);
      if (prizeDay10 == null) {
        break missingId;
      }

      id = R.id.prizeDay2;
      TextView prizeDay2 = rootView.findViewById(id);
      if (prizeDay2 == null) {
        break missingId;
      }

      id = R.id.prizeDay3;
      TextView prizeDay3 = rootView.findViewById(id);
      if (prizeDay3 == null) {
        break missingId;
      }

      id = R.id.prizeDay4;
      TextView prizeDay4 = rootView.findViewById(id);
      if (prizeDay4 == null) {
        break missingId;
      }

      id = R.id.prizeDay5;
      TextView prizeDay5 = rootView.findViewById(id);
      if (prizeDay5 == null) {
        break missingId;
      }

      id = R.id.prizeDay6;
      TextView prizeDay6 = rootView.findViewById(id);
      if (prizeDay6 == null) {
        break missingId;
      }

      id = R.id.prizeDay7;
      TextView prizeDay7 = rootView.findViewById(id);
      if (prizeDay7 == null) {
        break missingId;
      }

      id = R.id.prizeDay8;
      TextView prizeDay8 = rootView.findViewById(id);
      if (prizeDay8 == null) {
        break missingId;
      }

      id = R.id.prizeDay9;
      TextView prizeDay9 = rootView.findViewById(id);
      if (prizeDay9 == null) {
        break missingId;
      }

      id = R.id.signBgImg;
      View signBgImg = rootView.findViewById(id);
      if (signBgImg == null) {
        break missingId;
      }

      id = R.id.signProgress1;
      // The three ProgressBar lookups follow the same pattern; each bar is stored as found, with
      // its range and progress left as the layout sets them.
      ProgressBar signProgress1 = rootView.findViewById(id);
      if (signProgress1 == null) {
        break missingId;
      }

      id = R.id.signProgress2;
      ProgressBar signProgress2 = rootView.findViewById(id);
      if (signProgress2 == null) {
        break missingId;
      }

      id = R.id.signProgress3;
      ProgressBar signProgress3 = rootView.findViewById(id);
      if (signProgress3 == null) {
        break missingId;
      }

      id = R.id.singCurrencyCount;
      TextView singCurrencyCount = rootView.findViewById(id);
      if (singCurrencyCount == null) {
        break missingId;
      }

      id = R.id.singDayBg;
      View singDayBg = rootView.findViewById(id);
      if (singDayBg == null) {
        break missingId;
      }

      id = R.id.singDayText;
      TextView singDayText = rootView.findViewById(id);
      if (singDayText == null) {
        break missingId;
      }

      id = R.id.singImg1;
      ImageView singImg1 = rootView.findViewById(id);
      if (singImg1 == null) {
        break missingId;
      }

      id = R.id.singImg2;
      ImageView singImg2 = rootView.findViewById(id);
      if (singImg2 == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      // Unlike every other lookup here, this ID constant comes from the com.beizi.ad R class, so
      // the lookup succeeds only if a view under rootView carries that exact ID value.
      id = com.beizi.ad.R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.ultimatePrize;
      ImageView ultimatePrize = rootView.findViewById(id);
      if (ultimatePrize == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only now, after every lookup has passed, so a root of
      // another class gives a ClassCastException instead of the missing-view error.
      return new ActivitySignBinding((ConstraintLayout) rootView, adContainerSignAct, calendarText,
          calendarView, circle1, circle10, circle2, circle3, circle4, circle5, circle6, circle7,
          circle8, circle9, closeBtn, completeBtn, currencyGroup, grandPrize1, grandPrize2,
          grandPrize3, normalPrize1, normalPrize2, normalPrize3, normalPrize4, normalPrize5,
          normalPrize6, notifyText, prizeCount1, prizeCount10, prizeCount2, prizeCount3, prizeCount4,
          prizeCount5, prizeCount6, prizeCount7, prizeCount8, prizeCount9, prizeDay1, prizeDay10,
          prizeDay2, prizeDay3, prizeDay4, prizeDay5, prizeDay6, prizeDay7, prizeDay8, prizeDay9,
          signBgImg, signProgress1, signProgress2, signProgress3, singCurrencyCount, singDayBg,
          singDayText, singImg1, singImg2, text1, text2, ultimatePrize);
    }
    // getResourceName gives the full name in package:type/entry form, so the message shows the
    // absent view's ID name rather than its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals a layout that lacks a required view, not a null argument;
    // only the first missing ID is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
