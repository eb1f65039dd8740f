package com.raldador.youzi.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A vertical grid whose own scrolling can be switched off. Lists placed inside a scroll view pass
 * false, so the outer view does all the scrolling and the list shows every row.
 */
public class ScrollGridLayoutManager extends GridLayoutManager {

    private final boolean isScroll;

    public ScrollGridLayoutManager(Context context, int spanCount, boolean isScroll) {
        super(context, spanCount);
        this.isScroll = isScroll;
    }

    @Override
    public boolean canScrollVertically() {
        return isScroll && super.canScrollVertically();
    }
}
