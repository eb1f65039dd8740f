// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served; the app calls it under
// obfuscated names): called with the picker's custom layout once it is inflated, so the caller can
// wire its own views.
package com.bigkoo.pickerview.d;

import android.view.View;

public interface a_2 {
    void a(View v);
}
