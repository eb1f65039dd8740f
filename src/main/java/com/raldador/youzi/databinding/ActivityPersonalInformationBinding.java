/*
 * Binds the activity_personal_information layout by collecting eighteen child views into public
 * final fields in one pass over the inflated tree. inflate only produces the root and delegates to
 * bind. bind is the single caller of the private constructor, so an instance either holds all
 * eighteen views or is never created. getRoot hands back the LinearLayout root for use as the
 * content view.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;
import com.raldador.youzi.widget.RoundImageView;

/**
 * 个人信息
 */
public final class ActivityPersonalInformationBinding implements ViewBinding {
    /**
     * Kept private, so callers reach the root only through getRoot, typed as the LinearLayout that
     * bind casts to.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btBack;

    /**
     * Declared as LinearLayout, while most fl fields are FrameLayout; the fl_autograph element in
     * the layout must keep that type for the typed lookup in bind.
     */
    @NonNull
    public final LinearLayout flAutograph;

    @NonNull
    public final FrameLayout flAvatarFrame;

    @NonNull
    public final FrameLayout flBirthday;

    /**
     * Like flAutograph, this is a LinearLayout rather than a FrameLayout, so the layout's fl_city
     * element has to stay one.
     */
    @NonNull
    public final LinearLayout flCity;

    @NonNull
    public final FrameLayout flConstellation;

    @NonNull
    public final FrameLayout flHeadPortrait;

    @NonNull
    public final FrameLayout flName;

    @NonNull
    public final FrameLayout flSex;

    @NonNull
    public final ImageView imageHeadFrame;

    /**
     * Uses the app's RoundImageView class, so the image_icon element must be that class or a
     * subclass for the lookup in bind to succeed.
     */
    @NonNull
    public final RoundImageView imageIcon;

    @NonNull
    public final TextView textAutograph;

    @NonNull
    public final TextView textBirthday;

    @NonNull
    public final TextView textCity;

    @NonNull
    public final TextView textConstellation;

    @NonNull
    public final TextView textName;

    @NonNull
    public final TextView textSex;

    @NonNull
    public final TextView tvTitle;

    private ActivityPersonalInformationBinding(@NonNull LinearLayout rootView,
                                               @NonNull ImageView btBack,
                                               @NonNull LinearLayout flAutograph,
                                               @NonNull FrameLayout flAvatarFrame, @NonNull FrameLayout flBirthday,
                                               @NonNull LinearLayout flCity, @NonNull FrameLayout flConstellation,
                                               @NonNull FrameLayout flHeadPortrait, @NonNull FrameLayout flName,
                                               @NonNull FrameLayout flSex, @NonNull ImageView imageHeadFrame,
                                               @NonNull RoundImageView imageIcon, @NonNull TextView textAutograph,
                                               @NonNull TextView textBirthday, @NonNull TextView textCity,
                                               @NonNull TextView textConstellation, @NonNull TextView textName,
                                               @NonNull TextView textSex, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btBack = btBack;
        this.flAutograph = flAutograph;
        this.flAvatarFrame = flAvatarFrame;
        this.flBirthday = flBirthday;
        this.flCity = flCity;
        this.flConstellation = flConstellation;
        this.flHeadPortrait = flHeadPortrait;
        this.flName = flName;
        this.flSex = flSex;
        this.imageHeadFrame = imageHeadFrame;
        this.imageIcon = imageIcon;
        this.textAutograph = textAutograph;
        this.textBirthday = textBirthday;
        this.textCity = textCity;
        this.textConstellation = textConstellation;
        this.textName = textName;
        this.textSex = textSex;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same root instance on every call, the view bind was given.
        return rootView;
    }

    @NonNull
    public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is given attach false so it returns the layout's own root rather than the
        // parent, which bind needs; the parent only shapes the layout params.
        View root = inflater.inflate(R.layout.activity_personal_information, parent, false);
        // Attaching is done by hand with addView on parent, so a true flag requires a non-null
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPersonalInformationBinding bind(@NonNull View rootView) {
        // id is set just before each lookup, so when a null check fails it still holds the id that
        // came back empty, and the shared throw below can report it.
        int id;
        id = R.id.btBack;
        // findViewById searches rootView and its descendants and returns the first match. The
        // result is cast to the declared type, so a wrong widget class throws ClassCastException
        // here instead of reaching the missing-view message.
        ImageView btBack = rootView.findViewById(id);
        // The checks run in declaration order and stop at the first null. If both fl_sex and
        // text_name were missing, the message would name fl_sex, because it is checked earlier.
        if (btBack != null) {
            id = R.id.fl_autograph;
            LinearLayout flAutograph = rootView.findViewById(id);
            if (flAutograph != null) {
                id = R.id.fl_avatar_frame;
                FrameLayout flAvatarFrame = rootView.findViewById(id);
                if (flAvatarFrame != null) {
                    id = R.id.fl_birthday;
                    FrameLayout flBirthday = rootView.findViewById(id);
                    if (flBirthday != null) {
                        id = R.id.fl_city;
                        LinearLayout flCity = rootView.findViewById(id);
                        if (flCity != null) {
                            id = R.id.fl_constellation;
                            FrameLayout flConstellation = rootView.findViewById(id);
                            if (flConstellation != null) {
                                id = R.id.fl_head_portrait;
                                FrameLayout flHeadPortrait = rootView.findViewById(id);
                                if (flHeadPortrait != null) {
                                    id = R.id.fl_name;
                                    FrameLayout flName = rootView.findViewById(id);
                                    if (flName != null) {
                                        id = R.id.fl_sex;
                                        FrameLayout flSex = rootView.findViewById(id);
                                        if (flSex != null) {
                                            id = R.id.image_head_frame;
                                            ImageView imageHeadFrame = rootView.findViewById(id);
                                            if (imageHeadFrame != null) {
                                                id = R.id.image_icon;
                                                RoundImageView imageIcon = rootView.findViewById(id);
                                                if (imageIcon != null) {
                                                    id = R.id.text_autograph;
                                                    TextView textAutograph = rootView.findViewById(id);
                                                    if (textAutograph != null) {
                                                        id = R.id.text_birthday;
                                                        TextView textBirthday = rootView.findViewById(id);
                                                        if (textBirthday != null) {
                                                            id = R.id.text_city;
                                                            TextView textCity = rootView.findViewById(id);
                                                            if (textCity != null) {
                                                                id = R.id.text_constellation;
                                                                TextView textConstellation = rootView.findViewById(id);
                                                                if (textConstellation != null) {
                                                                    id = R.id.text_name;
                                                                    TextView textName = rootView.findViewById(id);
                                                                    if (textName != null) {
                                                                        id = R.id.text_sex;
                                                                        TextView textSex = rootView.findViewById(id);
                                                                        if (textSex != null) {
                                                                            id = R.id.tvTitle;
                                                                            TextView tvTitle = rootView.findViewById(id);
                                                                            if (tvTitle != null) {
                                                                                // Reached only when all eighteen lookups are
                                                                                // non-null. The cast assumes the layout's root is a
                                                                                // LinearLayout and throws ClassCastException
                                                                                // otherwise.
                                                                                return new ActivityPersonalInformationBinding((LinearLayout) rootView,
                                                                                        btBack, flAutograph, flAvatarFrame,
                                                                                        flBirthday, flCity, flConstellation, flHeadPortrait, flName,
                                                                                        flSex, imageHeadFrame, imageIcon,
                                                                                        textAutograph, textBirthday, textCity, textConstellation,
                                                                                        textName, textSex, tvTitle);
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
        // Every failed check falls through to here. getResourceName maps the saved id to its
        // package:type/name form, and throws Resources.NotFoundException instead if the id has no
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means callers of bind or inflate never receive a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
