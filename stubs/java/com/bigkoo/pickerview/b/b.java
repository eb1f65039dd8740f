// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served; the app calls it under
// obfuscated names): the time picker's builder. Colours, text size, labels, offsets, spacing and
// the number of visible items are the platform wheel's own here, so those setters only take their
// value.
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.d.a_2;
import com.bigkoo.pickerview.d.g;
import com.bigkoo.pickerview.f.c_2;

import java.util.Calendar;

public class b {

    private final Context context;
    private final g listener;
    private int layoutRes;
    private a_2 customListener;
    private Calendar date = Calendar.getInstance();
    private Calendar startDate;
    private Calendar endDate;
    private boolean[] type = {true, true, true, false, false, false};

    public b(Context context, g listener) {
        this.context = context;
        this.listener = listener;
    }

    // build
    public c_2 a() {
        return new c_2(context, listener, layoutRes, customListener, date, startDate, endDate, type);
    }

    // isCenterLabel
    public b b(boolean centerLabel) {
        return this;
    }

    // setContentTextSize
    public b c(int textSize) {
        return this;
    }

    // setDate: the date the wheels start on.
    public b d(Calendar date) {
        this.date = date;
        return this;
    }

    // setDividerColor
    public b e(int dividerColor) {
        return this;
    }

    // setItemVisibleCount
    public b f(int count) {
        return this;
    }

    // setLabel
    public b g(String year, String month, String day, String hours, String mins, String seconds) {
        return this;
    }

    // setLayoutRes: the layout holds the wheels; customListener wires its other views.
    public b h(int layoutRes, a_2 customListener) {
        this.layoutRes = layoutRes;
        this.customListener = customListener;
        return this;
    }

    // setLineSpacingMultiplier
    public b i(float multiplier) {
        return this;
    }

    // setRangDate: the first and last date that can be picked.
    public b j(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    // setTextXOffset
    public b k(int year, int month, int day, int hours, int mins, int seconds) {
        return this;
    }

    // setType: which of year, month, day, hour, minute, second get a wheel.
    public b l(boolean[] type) {
        this.type = type;
        return this;
    }
}
