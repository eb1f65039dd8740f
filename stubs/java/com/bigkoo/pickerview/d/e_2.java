// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served; the app calls it under
// obfuscated names): the options picker's select listener, given the chosen index on each wheel.
package com.bigkoo.pickerview.d;

import android.view.View;

public interface e_2 {
    void a(int options1, int options2, int options3, View v);
}
