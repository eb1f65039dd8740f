// Stand-in for the TopOn SDK's com.anythink.nativead.api.ATNativeImageView, an image view that a
// layout (app_native_ad_item) declares.
package com.anythink.nativead.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ATNativeImageView extends ImageView {
    public ATNativeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
