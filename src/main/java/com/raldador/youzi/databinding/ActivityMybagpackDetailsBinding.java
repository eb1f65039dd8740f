/*
 * Holds typed references to the views of the activity_mybagpack_details layout: a nested title
 * binding, a no-content TextView and a RecyclerView, under a RelativeLayout root. Both inflate
 * overloads only build the view tree and pass its root to bind. bind finds each view by id and is
 * the only caller of the private constructor.
 */
package com.raldador.youzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.raldador.youzi.oc.R;

/**
 * 详情
 */
public final class ActivityMybagpackDetailsBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LayoutTitleOfActivityBinding activityTitleLayout;

    @NonNull
    public final TextView noContentTip;

    @NonNull
    public final RecyclerView recyclerView;

    private ActivityMybagpackDetailsBinding(@NonNull RelativeLayout rootView,
                                            @NonNull LayoutTitleOfActivityBinding activityTitleLayout,
                                            @NonNull TextView noContentTip, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.activityTitleLayout = activityTitleLayout;
        this.noContentTip = noContentTip;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMybagpackDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMybagpackDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent with attach set to false, so it returns the layout's own
        // root, which bind needs. The parent still supplies layout params, and because attaching
        // is done by hand, a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_mybagpack_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMybagpackDetailsBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so a failed check leaves it naming the missing
        // view; for example, a missing noContentTip leaves R.id.noContentTip here.
        int id;
        id = R.id.activityTitleLayout;
        View activityTitleLayout = rootView.findViewById(id);
        if (activityTitleLayout != null) {
            LayoutTitleOfActivityBinding binding_activityTitleLayout = LayoutTitleOfActivityBinding.bind(activityTitleLayout);
            id = R.id.noContentTip;
            TextView noContentTip = rootView.findViewById(id);
            if (noContentTip != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = rootView.findViewById(id);
                if (recyclerView != null) {
                    // The cast assumes the layout root is a RelativeLayout and throws
                    // ClassCastException otherwise.
                    return new ActivityMybagpackDetailsBinding((RelativeLayout) rootView,
                            binding_activityTitleLayout, noContentTip, recyclerView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
