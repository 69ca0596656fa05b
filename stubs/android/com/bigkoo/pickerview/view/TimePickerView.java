/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry here serves, with
 * only the members the app calls.
 */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * A picker with a wheel for each shown part of a time (year, month, day, hour, minute, second),
 * starting at the current time. Each wheel offers only the values that keep the time within the
 * range given to the builder (a range that ends before it starts is not used). Parts after the
 * last shown one are zero (day 1). Confirming reports the time.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    /**
     * The wheels always start from the current time, unlike the library, which starts from the
     * date set on the builder when one is given.
     */
    private final Calendar selected = Calendar.getInstance();
    private final Calendar start;
    private final Calendar end;
    private final WheelView[] fieldWheels = new WheelView[FIELDS.length];
    /** The value of each wheel's first text. */
    private final int[] firstValues = new int[FIELDS.length];

    public TimePickerView(PickerOptions<?> options) {
        super(options);
        boolean ranged = options.startDate != null && options.endDate != null && !options.endDate.before(options.startDate);
        start = ranged ? options.startDate : new GregorianCalendar(1900, Calendar.JANUARY, 1);
        end = ranged ? options.endDate : new GregorianCalendar(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        int lastShown = 0;
        for (int i = 0; i < FIELDS.length; i++) {
            if (options.type[i]) {
                lastShown = i;
            }
        }
        for (int i = lastShown + 1; i < FIELDS.length; i++) {
            selected.set(FIELDS[i], selected.getActualMinimum(FIELDS[i]));
        }
        selected.set(Calendar.MILLISECOND, 0);
        clamp();
        for (int i = 0; i < FIELDS.length; i++) {
            if (options.type[i]) {
                int field = i;
                fieldWheels[i] = newWheel();
                fieldWheels[i].setOnItemSelectedListener(index -> onWheelChanged(field, index));
            }
        }
        refresh();
    }

    private void onWheelChanged(int field, int index) {
        int day = selected.get(Calendar.DAY_OF_MONTH);
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(FIELDS[field], firstValues[field] + index);
        if (FIELDS[field] != Calendar.DAY_OF_MONTH) {
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        clamp();
        refresh();
    }

    private void clamp() {
        if (selected.before(start)) {
            selected.setTimeInMillis(start.getTimeInMillis());
        } else if (selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
    }

    /** Gives each wheel the values allowed by the parts before it, and selects the current ones. */
    private void refresh() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int value = selected.get(field);
            if (fieldWheels[i] != null) {
                int first = atStart ? start.get(field) : selected.getActualMinimum(field);
                int last = atEnd ? end.get(field) : selected.getActualMaximum(field);
                List<String> texts = new ArrayList<>();
                for (int v = first; v <= last; v++) {
                    texts.add(field == Calendar.YEAR ? String.valueOf(v)
                            : String.format(Locale.ROOT, "%02d", field == Calendar.MONTH ? v + 1 : v));
                }
                firstValues[i] = first;
                fieldWheels[i].setItems(texts);
                fieldWheels[i].setCurrentItem(value - first);
            }
            atStart &= value == start.get(field);
            atEnd &= value == end.get(field);
        }
    }

    @Override
    protected void returnData(View v) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(selected.getTime(), v);
        }
    }
}
