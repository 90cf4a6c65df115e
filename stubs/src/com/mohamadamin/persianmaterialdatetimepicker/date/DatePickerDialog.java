// Stand-in for com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog (the
// PersianMaterialDateTimePicker library, not served by any registry). A stand-in written from this
// app's callers, not the library's code: a platform DialogFragment with year / month / day pickers
// over the Persian calendar.
package com.mohamadamin.persianmaterialdatetimepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

/**
 * Lets the user pick a Persian date between the year range and the min / max dates, and hands it
 * to the listener (month zero-based) when confirmed.
 */
public class DatePickerDialog extends DialogFragment {
    private static final String KEY_YEAR = "persian_year";
    private static final String KEY_MONTH = "persian_month";
    private static final String KEY_DAY = "persian_day";

    private OnDateSetListener callback;
    private int year;
    private int month;
    private int day;
    private int minYear = 1350;
    private int maxYear = 1450;
    private PersianCalendar minDate;
    private PersianCalendar maxDate;

    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;

    /** Hears the confirmed date: Persian year, zero-based month, day of month. */
    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    public DatePickerDialog() {
    }

    /** A picker opening on the given Persian date (month zero-based). */
    public static DatePickerDialog newInstance(OnDateSetListener callback, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.initialize(callback, year, monthOfYear, dayOfMonth);
        return dialog;
    }

    public void initialize(OnDateSetListener callback, int year, int monthOfYear, int dayOfMonth) {
        this.callback = callback;
        this.year = year;
        this.month = monthOfYear;
        this.day = dayOfMonth;
    }

    /** The selectable years, inclusive. */
    public void setYearRange(int startYear, int endYear) {
        if (endYear < startYear) throw new IllegalArgumentException("Year end must be larger than or equal to year start");
        this.minYear = startYear;
        this.maxYear = endYear;
        if (yearPicker != null) refreshPickers();
    }

    /** The earliest selectable date. */
    public void setMinDate(PersianCalendar calendar) {
        this.minDate = calendar;
        if (yearPicker != null) refreshPickers();
    }

    public PersianCalendar getMinDate() {
        return minDate;
    }

    /** The latest selectable date. */
    public void setMaxDate(PersianCalendar calendar) {
        this.maxDate = calendar;
        if (yearPicker != null) refreshPickers();
    }

    public PersianCalendar getMaxDate() {
        return maxDate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            year = savedInstanceState.getInt(KEY_YEAR, year);
            month = savedInstanceState.getInt(KEY_MONTH, month);
            day = savedInstanceState.getInt(KEY_DAY, day);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_YEAR, year);
        outState.putInt(KEY_MONTH, month);
        outState.putInt(KEY_DAY, day);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        yearPicker = new NumberPicker(getActivity());
        monthPicker = new NumberPicker(getActivity());
        dayPicker = new NumberPicker(getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        // Right to left: day, month, year.
        layout.addView(dayPicker, params);
        layout.addView(monthPicker, new LinearLayout.LayoutParams(params));
        layout.addView(yearPicker, new LinearLayout.LayoutParams(params));
        NumberPicker.OnValueChangeListener onChange = (picker, oldVal, newVal) -> {
            year = yearPicker.getValue();
            month = monthPicker.getValue();
            day = dayPicker.getValue();
            refreshPickers();
        };
        yearPicker.setOnValueChangedListener(onChange);
        monthPicker.setOnValueChangedListener(onChange);
        dayPicker.setOnValueChangedListener(onChange);
        refreshPickers();
        return new AlertDialog.Builder(getActivity())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (DialogInterface d, int which) -> notifyDateSet())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /** Hands the shown date to the listener, as the OK button does. */
    public void notifyDateSet() {
        clampToLimits();
        if (callback != null) callback.onDateSet(this, year, month, day);
    }

    /** Keeps the shown date a real date inside the year range and the min / max dates. */
    private void clampToLimits() {
        month = Math.max(0, Math.min(11, month));
        day = Math.max(1, Math.min(PersianCalendar.getDaysInPersianMonth(year, month), day));
        int[] low = lowest();
        int[] high = highest();
        if (compare(year, month, day, high) > 0) {
            year = high[0];
            month = high[1];
            day = high[2];
        }
        if (compare(year, month, day, low) < 0) {
            year = low[0];
            month = low[1];
            day = low[2];
        }
    }

    /** The earliest selectable date: the later of the year range's start and the min date. */
    private int[] lowest() {
        int[] low = {minYear, 0, 1};
        if (minDate != null) {
            int[] min = {minDate.getPersianYear(), minDate.getPersianMonth(), minDate.getPersianDay()};
            if (compare(min[0], min[1], min[2], low) > 0) low = min;
        }
        return low;
    }

    /** The latest selectable date: the earlier of the year range's end and the max date. */
    private int[] highest() {
        int[] high = {maxYear, 11, PersianCalendar.getDaysInPersianMonth(maxYear, 11)};
        if (maxDate != null) {
            int[] max = {maxDate.getPersianYear(), maxDate.getPersianMonth(), maxDate.getPersianDay()};
            if (compare(max[0], max[1], max[2], high) < 0) high = max;
        }
        int[] low = lowest();
        return compare(high[0], high[1], high[2], low) < 0 ? low : high;
    }

    private static int compare(int y, int m, int d, int[] other) {
        int c = Integer.compare(y, other[0]);
        if (c == 0) c = Integer.compare(m, other[1]);
        if (c == 0) c = Integer.compare(d, other[2]);
        return c;
    }

    private void refreshPickers() {
        clampToLimits();
        int[] low = lowest();
        int[] high = highest();
        setRange(yearPicker, low[0], high[0], year, null);

        int firstMonth = year == low[0] ? low[1] : 0;
        int lastMonth = year == high[0] ? high[1] : 11;
        String[] names = new String[lastMonth - firstMonth + 1];
        for (int m = firstMonth; m <= lastMonth; m++) names[m - firstMonth] = PersianCalendar.getPersianMonthName(m);
        setRange(monthPicker, firstMonth, lastMonth, month, names);

        int firstDay = year == low[0] && month == low[1] ? low[2] : 1;
        int lastDay = year == high[0] && month == high[1] ? high[2] : PersianCalendar.getDaysInPersianMonth(year, month);
        setRange(dayPicker, firstDay, lastDay, day, null);
    }

    private static void setRange(NumberPicker picker, int min, int max, int value, String[] names) {
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDisplayedValues(names);
        picker.setWrapSelectorWheel(false);
        picker.setValue(Math.max(min, Math.min(max, value)));
    }
}
