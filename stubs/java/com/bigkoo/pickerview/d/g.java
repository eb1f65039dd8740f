// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served; the app calls it under
// obfuscated names): the time picker's select listener, given the chosen date.
package com.bigkoo.pickerview.d;

import android.view.View;

import java.util.Date;

public interface g {
    void a(Date date, View v);
}
