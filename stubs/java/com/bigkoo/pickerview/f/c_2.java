// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served; the app calls it under
// obfuscated names): the time picker, one wheel per date field (year, month, day, hour, minute,
// second) kept inside a date range. Built by com.bigkoo.pickerview.b.b, always with a custom
// layout whose wheels have the ids year, month, day, hour, min and second.
package com.bigkoo.pickerview.f;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.pickerview.d.a_2;
import com.bigkoo.pickerview.d.g;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class c_2 extends BasePicker {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] IDS = {"year", "month", "day", "hour", "min", "second"};

    private final g listener;
    private final Calendar start;
    private final Calendar end;
    private final WheelView[] wheels = new WheelView[6];
    private final int[] values = new int[6];
    private final int[] mins = new int[6];

    // type says which fields have a visible wheel.
    public c_2(Context context, g listener, int layoutRes, a_2 customListener, Calendar date,
               Calendar start, Calendar end, boolean[] type) {
        super(context);
        this.listener = listener;
        this.start = start;
        this.end = end;
        Calendar selected = date.before(start) ? start : date.after(end) ? end : date;
        View root = LayoutInflater.from(context).inflate(layoutRes, null);
        for (int i = 0; i < 6; i++) {
            values[i] = selected.get(FIELDS[i]);
            wheels[i] = wheel(root, IDS[i]);
            if (wheels[i] != null) {
                wheels[i].setVisibility(type[i] ? View.VISIBLE : View.GONE);
            }
        }
        fill(0);
        for (int i = 0; i < 5; i++) {
            int next = i + 1;
            if (wheels[i] != null) {
                wheels[i].setOnItemSelectedListener(index -> {
                    readWheels();
                    fill(next);
                });
            }
        }
        if (customListener != null) {
            customListener.a(root);
        }
        setContent(root, false, true);
    }

    // Sets each wheel's range from the given level down. A field's range is cut at the start or
    // end of the date range only while every field above it sits on that start or end.
    private void fill(int level) {
        for (int i = level; i < 6; i++) {
            boolean atStart = true;
            boolean atEnd = true;
            for (int j = 0; j < i; j++) {
                atStart &= values[j] == start.get(FIELDS[j]);
                atEnd &= values[j] == end.get(FIELDS[j]);
            }
            int min = atStart ? start.get(FIELDS[i]) : i == 2 ? 1 : 0;
            int max = atEnd ? end.get(FIELDS[i]) : fieldMax(i);
            values[i] = Math.max(min, Math.min(max, values[i]));
            mins[i] = min;
            if (wheels[i] != null) {
                List<String> labels = new ArrayList<>();
                for (int v = min; v <= max; v++) {
                    labels.add(String.valueOf(i == 1 ? v + 1 : v));
                }
                wheels[i].setItems(labels);
                wheels[i].setCurrentItem(values[i] - min);
            }
        }
    }

    private int fieldMax(int level) {
        switch (level) {
            case 1:
                return 11;
            case 2:
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(values[0], values[1], 1);
                return month.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private void readWheels() {
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                values[i] = mins[i] + wheels[i].getCurrentItem();
            }
        }
    }

    // returnData: hands the date on the wheels to the select listener.
    public void A() {
        readWheels();
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(values[0], values[1], values[2], values[3], values[4], values[5]);
        if (listener != null) {
            listener.a(date.getTime(), null);
        }
    }
}
