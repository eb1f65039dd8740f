package com.seldenix.ssp.ad.impl.expressfeed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView of a feed whose loader reports the end of each load. The feeds load their items once,
 * so there is no further page to ask for and both reports need no action.
 */
public class LoadMoreListView extends ListView {
    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onLoadComplete() {
    }

    public void onLoadError() {
    }
}
