/*
 * Binds the activity_player_info layout by filling twenty-one fields under a ConstraintLayout
 * root: twenty views and one LayoutTitleOfActivityBinding for the included title layout. inflate
 * creates the view tree and hands its root to bind. bind checks each view in a fixed order, then
 * either builds the binding through the private constructor or throws for the first view it could
 * not find. Callers then read the fields and use getRoot as the screen's content view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;
import com.raldador.youzi.widget.RoundImageView;
import com.raldador.youzi.widget.ZoomButton;

/**
 * 用户详情
 */
public final class ActivityPlayerInfoBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout, the type bind casts the root to; it is kept private and exposed
     * only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView ad;

    @NonNull
    public final TextView adText;

    /**
     * btCancelFocus and btFocus are typed as the app's ZoomButton, so binding depends on the
     * layout declaring that class for both ids.
     */
    @NonNull
    public final ZoomButton btCancelFocus;

    @NonNull
    public final ZoomButton btFocus;

    @NonNull
    public final ImageView img1;

    @NonNull
    public final ImageView img2;

    @NonNull
    public final ImageView img3;

    @NonNull
    public final TextView lastPointNum;

    /**
     * Only the RecyclerView itself is bound here; this class sets no adapter or layout manager on
     * it.
     */
    @NonNull
    public final RecyclerView playerGamesRecycler;

    @NonNull
    public final RoundImageView playerHeadImg;

    @NonNull
    public final TextView playerName;

    @NonNull
    public final TextView point;

    @NonNull
    public final TextView pointText;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView timeText;

    /**
     * Holds a nested binding built from the included view rather than the View itself, so the
     * included layout's children are reached through that binding.
     */
    @NonNull
    public final LayoutTitleOfActivityBinding titleLayout;

    @NonNull
    public final TextView totalAdNum;

    @NonNull
    public final TextView totalTimeNum;

    @NonNull
    public final ImageView view1;

    @NonNull
    public final ImageView view2;

    @NonNull
    public final ImageView view3;

    /**
     * Private: bind is its single caller and passes only values that have passed their null
     * checks.
     */
    private ActivityPlayerInfoBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull TextView ad, @NonNull TextView adText,
                                      @NonNull ZoomButton btCancelFocus, @NonNull ZoomButton btFocus,
                                      @NonNull ImageView img1, @NonNull ImageView img2,
                                      @NonNull ImageView img3, @NonNull TextView lastPointNum,
                                      @NonNull RecyclerView playerGamesRecycler,
                                      @NonNull RoundImageView playerHeadImg, @NonNull TextView playerName,
                                      @NonNull TextView point, @NonNull TextView pointText,
                                      @NonNull TextView time, @NonNull TextView timeText,
                                      @NonNull LayoutTitleOfActivityBinding titleLayout,
                                      @NonNull TextView totalAdNum, @NonNull TextView totalTimeNum,
                                      @NonNull ImageView view1, @NonNull ImageView view2,
                                      @NonNull ImageView view3) {
        this.rootView = rootView;
        this.ad = ad;
        this.adText = adText;
        this.btCancelFocus = btCancelFocus;
        this.btFocus = btFocus;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.lastPointNum = lastPointNum;
        this.playerGamesRecycler = playerGamesRecycler;
        this.playerHeadImg = playerHeadImg;
        this.playerName = playerName;
        this.point = point;
        this.pointText = pointText;
        this.time = time;
        this.timeText = timeText;
        this.titleLayout = titleLayout;
        this.totalAdNum = totalAdNum;
        this.totalTimeNum = totalTimeNum;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the root bind was given, the same instance each time.
        return rootView;
    }

    @NonNull
    public static ActivityPlayerInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root stays detached and takes no layout params from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPlayerInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent but attach set to false, so it returns the layout's own
        // root, which bind must cast; the parent only informs the layout params.
        View root = inflater.inflate(R.layout.activity_player_info, parent, false);
        // addView is called on parent directly, so a true flag requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPlayerInfoBinding bind(@NonNull View rootView) {
        // id always holds the most recent id looked up, so the throw below names the first view
        // whose lookup came back null.
        int id;
        id = R.id.ad;
        TextView ad = rootView.findViewById(id);
        // Checks run in field order and stop at the first null. With both playerName and view3
        // missing, the message names playerName, because it is reached first.
        if (ad != null) {
            id = R.id.adText;
            TextView adText = rootView.findViewById(id);
            if (adText != null) {
                id = R.id.btCancelFocus;
                // The layout must declare the com.raldador.youzi.widget ZoomButton, or a subclass,
                // for btCancelFocus and btFocus. Any other class throws ClassCastException at this
                // assignment instead of reaching the missing-view message.
                ZoomButton btCancelFocus = rootView.findViewById(id);
                if (btCancelFocus != null) {
                    id = R.id.btFocus;
                    ZoomButton btFocus = rootView.findViewById(id);
                    if (btFocus != null) {
                        id = R.id.img1;
                        ImageView img1 = rootView.findViewById(id);
                        if (img1 != null) {
                            id = R.id.img2;
                            ImageView img2 = rootView.findViewById(id);
                            if (img2 != null) {
                                id = R.id.img3;
                                ImageView img3 = rootView.findViewById(id);
                                if (img3 != null) {
                                    id = R.id.lastPointNum;
                                    TextView lastPointNum = rootView.findViewById(id);
                                    if (lastPointNum != null) {
                                        id = R.id.playerGamesRecycler;
                                        RecyclerView playerGamesRecycler = rootView.findViewById(id);
                                        if (playerGamesRecycler != null) {
                                            id = R.id.playerHeadImg;
                                            RoundImageView playerHeadImg = rootView.findViewById(id);
                                            if (playerHeadImg != null) {
                                                id = R.id.playerName;
                                                TextView playerName = rootView.findViewById(id);
                                                if (playerName != null) {
                                                    id = R.id.point;
                                                    TextView point = rootView.findViewById(id);
                                                    if (point != null) {
                                                        id = R.id.pointText;
                                                        TextView pointText = rootView.findViewById(id);
                                                        if (pointText != null) {
                                                            // This id constant comes from the com.beizi.ad R
                                                            // class. findViewById matches on the integer alone,
                                                            // so the layout's time view must carry that value.
                                                            id = com.beizi.ad.R.id.time;
                                                            TextView time = rootView.findViewById(id);
                                                            if (time != null) {
                                                                id = R.id.timeText;
                                                                TextView timeText = rootView.findViewById(id);
                                                                if (timeText != null) {
                                                                    id = R.id.titleLayout;
                                                                    View titleLayout = rootView.findViewById(id);
                                                                    // The included view is only checked for presence
                                                                    // here. Its own children are resolved by
                                                                    // LayoutTitleOfActivityBinding.bind, which runs
                                                                    // before totalAdNum and the later lookups, so a
                                                                    // failure inside it surfaces first.
                                                                    if (titleLayout != null) {
                                                                        LayoutTitleOfActivityBinding binding_titleLayout = LayoutTitleOfActivityBinding.bind(titleLayout);
                                                                        id = R.id.totalAdNum;
                                                                        TextView totalAdNum = rootView.findViewById(id);
                                                                        if (totalAdNum != null) {
                                                                            id = R.id.totalTimeNum;
                                                                            TextView totalTimeNum = rootView.findViewById(id);
                                                                            if (totalTimeNum != null) {
                                                                                id = R.id.view1;
                                                                                ImageView view1 = rootView.findViewById(id);
                                                                                if (view1 != null) {
                                                                                    id = R.id.view2;
                                                                                    ImageView view2 = rootView.findViewById(id);
                                                                                    if (view2 != null) {
                                                                                        id = R.id.view3;
                                                                                        ImageView view3 = rootView.findViewById(id);
                                                                                        if (view3 != null) {
                                                                                            // Reached only after all twenty-one checks pass. The
                                                                                            // cast requires the layout's root to be a
                                                                                            // ConstraintLayout and throws ClassCastException
                                                                                            // otherwise.
                                                                                            return new ActivityPlayerInfoBinding((ConstraintLayout) rootView,
                                                                                                    ad, adText, btCancelFocus, btFocus, img1, img2, img3,
                                                                                                    lastPointNum, playerGamesRecycler, playerHeadImg,
                                                                                                    playerName, point, pointText, time, timeText,
                                                                                                    binding_titleLayout, totalAdNum, totalTimeNum, view1,
                                                                                                    view2, view3);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check ends here with id set to the missing view. getResourceName gives its
        // package:type/name text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means no caller ever holds a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
