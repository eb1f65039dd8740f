/*
 * Binds the layout_plate_user_rank layout: it exposes the root ConstraintLayout and 42 child views
 * as final fields, so callers skip their own findViewById calls. Both inflate overloads inflate
 * the layout and pass the root to bind. bind looks up every ID in a fixed order and constructs the
 * binding only when all lookups succeed, so no field is ever null. The views come in three
 * parallel sets named first, second and third, each with a background, head image, head image
 * background, point text, user name, plain view, follow button, already-follow button and Group. A
 * missing ID, or a root that is not a ConstraintLayout, makes bind throw rather than return.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;
import com.raldador.youzi.widget.RoundImageView;
import com.raldador.youzi.widget.ShakeRedPoint;
import com.raldador.youzi.widget.ZoomButton;

public final class LayoutPlateUserRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ZoomButton here is the app's class from com.raldador.youzi.widget, not the platform
   * android.widget.ZoomButton; the XML tag must be that class or a subclass, or the typed lookup
   * in bind throws ClassCastException.
   */
  @NonNull
  public final ZoomButton alreadyFollowFirst;

  @NonNull
  public final ZoomButton alreadyFollowSecond;

  @NonNull
  public final ZoomButton alreadyFollowThird;

  /**
   * ConstraintLayout Barrier whose position follows the views it references in the XML, so no code
   * drives it, yet bind still requires it to be present.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView btMore;

  /**
   * ConstraintLayout Group; changing its visibility or elevation applies to every view it
   * references in the XML, so one call covers them all, and second, third and sortGroup work the
   * same way.
   */
  @NonNull
  public final Group first;

  @NonNull
  public final View firstBg;

  /**
   * RoundImageView comes from the app's widget package; as with every typed field, the view under
   * this ID must be that class or a subclass.
   */
  @NonNull
  public final RoundImageView firstHeadImg;

  @NonNull
  public final RoundImageView firstHeadImgBg;

  @NonNull
  public final TextView firstPointText;

  @NonNull
  public final TextView firstUserName;

  /**
   * Typed as plain View, so any widget in the XML satisfies this lookup; only the ID is checked.
   */
  @NonNull
  public final View firstView;

  @NonNull
  public final ZoomButton followFirst;

  @NonNull
  public final ZoomButton followSecond;

  @NonNull
  public final ZoomButton followThird;

  @NonNull
  public final TextView interaction;

  @NonNull
  public final View interactionLine;

  @NonNull
  public final View postSort;

  @NonNull
  public final View rankView;

  /**
   * ShakeRedPoint is another app widget class; its lookup in bind sits between rankView and
   * second, following the same alphabetical order as the fields and constructor parameters.
   */
  @NonNull
  public final ShakeRedPoint redPoint;

  @NonNull
  public final Group second;

  @NonNull
  public final View secondBg;

  @NonNull
  public final RoundImageView secondHeadImg;

  @NonNull
  public final RoundImageView secondHeadImgBg;

  @NonNull
  public final TextView secondPointText;

  @NonNull
  public final TextView secondUserName;

  @NonNull
  public final View secondView;

  @NonNull
  public final ImageView sortDown;

  @NonNull
  public final Group sortGroup;

  @NonNull
  public final ImageView sortImg;

  @NonNull
  public final TextView square;

  @NonNull
  public final View squareLine;

  @NonNull
  public final ImageView squareStyle;

  @NonNull
  public final ZoomButton startRecent;

  @NonNull
  public final Group third;

  @NonNull
  public final View thirdBg;

  @NonNull
  public final RoundImageView thirdHeadImg;

  @NonNull
  public final RoundImageView thirdHeadImgBg;

  @NonNull
  public final TextView thirdPointText;

  @NonNull
  public final TextView thirdUserName;

  @NonNull
  public final View thirdView;

  @NonNull
  public final TextView title;

  /**
   * The long positional parameter list must stay in step with the fields, the assignments and the
   * call at the end of bind; adding or removing a view means changing all four in matching order.
   */
  private LayoutPlateUserRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZoomButton alreadyFollowFirst, @NonNull ZoomButton alreadyFollowSecond,
      @NonNull ZoomButton alreadyFollowThird, @NonNull Barrier barrier, @NonNull ImageView btMore,
      @NonNull Group first, @NonNull View firstBg, @NonNull RoundImageView firstHeadImg,
      @NonNull RoundImageView firstHeadImgBg, @NonNull TextView firstPointText,
      @NonNull TextView firstUserName, @NonNull View firstView, @NonNull ZoomButton followFirst,
      @NonNull ZoomButton followSecond, @NonNull ZoomButton followThird,
      @NonNull TextView interaction, @NonNull View interactionLine, @NonNull View postSort,
      @NonNull View rankView, @NonNull ShakeRedPoint redPoint, @NonNull Group second,
      @NonNull View secondBg, @NonNull RoundImageView secondHeadImg,
      @NonNull RoundImageView secondHeadImgBg, @NonNull TextView secondPointText,
      @NonNull TextView secondUserName, @NonNull View secondView, @NonNull ImageView sortDown,
      @NonNull Group sortGroup, @NonNull ImageView sortImg, @NonNull TextView square,
      @NonNull View squareLine, @NonNull ImageView squareStyle, @NonNull ZoomButton startRecent,
      @NonNull Group third, @NonNull View thirdBg, @NonNull RoundImageView thirdHeadImg,
      @NonNull RoundImageView thirdHeadImgBg, @NonNull TextView thirdPointText,
      @NonNull TextView thirdUserName, @NonNull View thirdView, @NonNull TextView title) {
    this.rootView = rootView;
    this.alreadyFollowFirst = alreadyFollowFirst;
    this.alreadyFollowSecond = alreadyFollowSecond;
    this.alreadyFollowThird = alreadyFollowThird;
    this.barrier = barrier;
    this.btMore = btMore;
    this.first = first;
    this.firstBg = firstBg;
    this.firstHeadImg = firstHeadImg;
    this.firstHeadImgBg = firstHeadImgBg;
    this.firstPointText = firstPointText;
    this.firstUserName = firstUserName;
    this.firstView = firstView;
    this.followFirst = followFirst;
    this.followSecond = followSecond;
    this.followThird = followThird;
    this.interaction = interaction;
    this.interactionLine = interactionLine;
    this.postSort = postSort;
    this.rankView = rankView;
    this.redPoint = redPoint;
    this.second = second;
    this.secondBg = secondBg;
    this.secondHeadImg = secondHeadImg;
    this.secondHeadImgBg = secondHeadImgBg;
    this.secondPointText = secondPointText;
    this.secondUserName = secondUserName;
    this.secondView = secondView;
    this.sortDown = sortDown;
    this.sortGroup = sortGroup;
    this.sortImg = sortImg;
    this.square = square;
    this.squareLine = squareLine;
    this.squareStyle = squareStyle;
    this.startRecent = startRecent;
    this.third = third;
    this.thirdBg = thirdBg;
    this.thirdHeadImg = thirdHeadImg;
    this.thirdHeadImgBg = thirdHeadImgBg;
    this.thirdPointText = thirdPointText;
    this.thirdUserName = thirdUserName;
    this.thirdView = thirdView;
    this.title = title;
  }

  /**
   * Returns the same ConstraintLayout that bind received, which is the view to attach or display.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent and no attaching, so LayoutInflater ignores the root's layout_ attributes; callers
   * that need them use the three-argument form.
   */
  @NonNull
  public static LayoutPlateUserRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlateUserRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; passing parent only lets it create matching
    // layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_plate_user_rank, parent, false);
    // A true attachToParent with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the view is already inside parent if binding then throws.
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each ID; findViewById returns the first match it
   * meets, so a duplicate ID elsewhere in the tree would be bound instead.
   */
  @NonNull
  public static LayoutPlateUserRankBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing breaks out with its ID.
    int id;
    // Each lookup overwrites id before searching, so after a break id names exactly the lookup
    // that failed; a full pass returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.alreadyFollowFirst;
      ZoomButton alreadyFollowFirst = rootView.findViewById(id);
      if (alreadyFollowFirst == null) {
        break missingId;
      }

      id = R.id.alreadyFollowSecond;
      ZoomButton alreadyFollowSecond = rootView.findViewById(id);
      if (alreadyFollowSecond == null) {
        break missingId;
      }

      id = R.id.alreadyFollowThird;
      ZoomButton alreadyFollowThird = rootView.findViewById(id);
      if (alreadyFollowThird == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btMore;
      ImageView btMore = rootView.findViewById(id);
      if (btMore == null) {
        break missingId;
      }

      id = R.id.first;
      Group first = rootView.findViewById(id);
      if (first == null) {
        break missingId;
      }

      id = R.id.firstBg;
      View firstBg = rootView.findViewById(id);
      if (firstBg == null) {
        break missingId;
      }

      id = R.id.firstHeadImg;
      RoundImageView firstHeadImg = rootView.findViewById(id);
      if (firstHeadImg == null) {
        break missingId;
      }

      id = R.id.firstHeadImgBg;
      RoundImageView firstHeadImgBg = rootView.findViewById(id);
      if (firstHeadImgBg == null) {
        break missingId;
      }

      id = R.id.firstPointText;
      TextView firstPointText = rootView.findViewById(id);
      if (firstPointText == null) {
        break missingId;
      }

      id = R.id.firstUserName;
      TextView firstUserName = rootView.findViewById(id);
      if (firstUserName == null) {
        break missingId;
      }

      id = R.id.firstView;
      View firstView = rootView.findViewById(id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.followFirst;
      ZoomButton followFirst = rootView.findViewById(id);
      if (followFirst == null) {
        break missingId;
      }

      id = R.id.followSecond;
      ZoomButton followSecond = rootView.findViewById(id);
      if (followSecond == null) {
        break missingId;
      }

      id = R.id.followThird;
      ZoomButton followThird = rootView.findViewById(id);
      if (followThird == null) {
        break missingId;
      }

      id = R.id.interaction;
      TextView interaction = rootView.findViewById(id);
      if (interaction == null) {
        break missingId;
      }

      id = R.id.interactionLine;
      View interactionLine = rootView.findViewById(id);
      if (interactionLine == null) {
        break missingId;
      }

      id = R.id.postSort;
      View postSort = rootView.findViewById(id);
      if (postSort == null) {
        break missingId;
      }

      id = R.id.rankView;
      View rankView = rootView.findViewById(id);
      if (rankView == null) {
        break missingId;
      }

      id = R.id.redPoint;
      ShakeRedPoint redPoint = rootView.findViewById(id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.second;
      Group second = rootView.findViewById(id);
      if (second == null) {
        break missingId;
      }

      id = R.id.secondBg;
      View secondBg = rootView.findViewById(id);
      if (secondBg == null) {
        break missingId;
      }

      id = R.id.secondHeadImg;
      RoundImageView secondHeadImg = rootView.findViewById(id);
      if (secondHeadImg == null) {
        break missingId;
      }

      id = R.id.secondHeadImgBg;
      RoundImageView secondHeadImgBg = rootView.findViewById(id);
      if (secondHeadImgBg == null) {
        break missingId;
      }

      id = R.id.secondPointText;
      TextView secondPointText = rootView.findViewById(id);
      if (secondPointText == null) {
        break missingId;
      }

      id = R.id.secondUserName;
      TextView secondUserName = rootView.findViewById(id);
      if (secondUserName == null) {
        break missingId;
      }

      id = R.id.secondView;
      View secondView = rootView.findViewById(id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.sortDown;
      ImageView sortDown = rootView.findViewById(id);
      if (sortDown == null) {
        break missingId;
      }

      id = R.id.sortGroup;
      Group sortGroup = rootView.findViewById(id);
      if (sortGroup == null) {
        break missingId;
      }

      id = R.id.sortImg;
      ImageView sortImg = rootView.findViewById(id);
      if (sortImg == null) {
        break missingId;
      }

      id = R.id.square;
      TextView square = rootView.findViewById(id);
      if (square == null) {
        break missingId;
      }

      id = R.id.squareLine;
      View squareLine = rootView.findViewById(id);
      if (squareLine == null) {
        break missingId;
      }

      id = R.id.squareStyle;
      ImageView squareStyle = rootView.findViewById(id);
      if (squareStyle == null) {
        break missingId;
      }

      id = R.id.startRecent;
      ZoomButton startRecent = rootView.findViewById(id);
      if (startRecent == null) {
        break missingId;
      }

      id = R.id.third;
      Group third = rootView.findViewById(id);
      if (third == null) {
        break missingId;
      }

      id = R.id.thirdBg;
      View thirdBg = rootView.findViewById(id);
      if (thirdBg == null) {
        break missingId;
      }

      id = R.id.thirdHeadImg;
      RoundImageView thirdHeadImg = rootView.findViewById(id);
      if (thirdHeadImg == null) {
        break missingId;
      }

      id = R.id.thirdHeadImgBg;
      RoundImageView thirdHeadImgBg = rootView.findViewById(id);
      if (thirdHeadImgBg == null) {
        break missingId;
      }

      id = R.id.thirdPointText;
      TextView thirdPointText = rootView.findViewById(id);
      if (thirdPointText == null) {
        break missingId;
      }

      id = R.id.thirdUserName;
      TextView thirdUserName = rootView.findViewById(id);
      if (thirdUserName == null) {
        break missingId;
      }

      id = R.id.thirdView;
      View thirdView = rootView.findViewById(id);
      if (thirdView == null) {
        break missingId;
      }

      // Unlike the other 41 lookups, this ID is read from another package's R class, not
      // com.raldador.youzi.oc.R, so the layout's title view must carry that same resource ID for
      // the lookup to succeed.
      id = com.beizi.ad.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after all 42 lookups pass; a root of another type then throws
      // ClassCastException rather than the missing-view error.
      return new LayoutPlateUserRankBinding((ConstraintLayout) rootView, alreadyFollowFirst,
          alreadyFollowSecond, alreadyFollowThird, barrier, btMore, first, firstBg, firstHeadImg,
          firstHeadImgBg, firstPointText, firstUserName, firstView, followFirst, followSecond,
          followThird, interaction, interactionLine, postSort, rankView, redPoint, second,
          secondBg, secondHeadImg, secondHeadImgBg, secondPointText, secondUserName, secondView,
          sortDown, sortGroup, sortImg, square, squareLine, squareStyle, startRecent, third,
          thirdBg, thirdHeadImg, thirdHeadImgBg, thirdPointText, thirdUserName, thirdView, title);
    }
    // Example: if every view except sortImg is present, the 29 earlier lookups succeed, id holds
    // R.id.sortImg, and the exception message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
