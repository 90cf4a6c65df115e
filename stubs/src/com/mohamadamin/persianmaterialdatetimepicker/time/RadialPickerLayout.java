// Stand-in for com.mohamadamin.persianmaterialdatetimepicker.time.RadialPickerLayout (the
// PersianMaterialDateTimePicker library, not served by any registry). A stand-in written from this
// app's callers, not the library's code: instead of a clock face, number pickers for hour and minute.
package com.mohamadamin.persianmaterialdatetimepicker.time;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/** The time-picking view of a TimePickerDialog: hour (24-hour, or 1–12 with AM/PM) and minute. */
public class RadialPickerLayout extends LinearLayout {
    private static final String[] AM_PM = {"ق.ظ", "ب.ظ"};

    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private final NumberPicker amPmPicker;
    private boolean is24HourMode = true;

    public RadialPickerLayout(Context context) {
        this(context, null);
    }

    public RadialPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
        hourPicker = new NumberPicker(context);
        minutePicker = new NumberPicker(context);
        amPmPicker = new NumberPicker(context);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setFormatter(value -> value < 10 ? "0" + value : String.valueOf(value));
        amPmPicker.setMinValue(0);
        amPmPicker.setMaxValue(1);
        amPmPicker.setDisplayedValues(AM_PM);
        addView(hourPicker);
        addView(minutePicker);
        addView(amPmPicker);
        setTime(0, 0, true);
    }

    /** Shows {@code hourOfDay} (0–23) and {@code minute}, in 24-hour or AM/PM mode. */
    public void setTime(int hourOfDay, int minute, boolean is24HourMode) {
        this.is24HourMode = is24HourMode;
        hourOfDay = Math.floorMod(hourOfDay, 24);
        if (is24HourMode) {
            hourPicker.setMinValue(0);
            hourPicker.setMaxValue(23);
            hourPicker.setValue(hourOfDay);
            amPmPicker.setVisibility(GONE);
        } else {
            hourPicker.setMinValue(1);
            hourPicker.setMaxValue(12);
            int h12 = hourOfDay % 12;
            hourPicker.setValue(h12 == 0 ? 12 : h12);
            amPmPicker.setValue(hourOfDay < 12 ? 0 : 1);
            amPmPicker.setVisibility(VISIBLE);
        }
        minutePicker.setValue(Math.max(0, Math.min(59, minute)));
    }

    /** The chosen hour of day, 0–23. */
    public int getHours() {
        if (is24HourMode) return hourPicker.getValue();
        int h = hourPicker.getValue() % 12;
        return amPmPicker.getValue() == 1 ? h + 12 : h;
    }

    public int getMinutes() {
        return minutePicker.getValue();
    }

    public boolean is24HourMode() {
        return is24HourMode;
    }
}
