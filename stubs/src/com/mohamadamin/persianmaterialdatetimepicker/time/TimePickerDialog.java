// Stand-in for com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog (the
// PersianMaterialDateTimePicker library, not served by any registry). A stand-in written from this
// app's callers, not the library's code: a platform DialogFragment around a RadialPickerLayout.
package com.mohamadamin.persianmaterialdatetimepicker.time;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/** Lets the user pick a time and hands it (hour 0–23, minute) to the listener when confirmed. */
public class TimePickerDialog extends DialogFragment {
    private static final String KEY_HOUR = "hour_of_day";
    private static final String KEY_MINUTE = "minute";
    private static final String KEY_24 = "is_24_hour";

    private OnTimeSetListener callback;
    private int hourOfDay;
    private int minute;
    private boolean is24HourMode;
    private RadialPickerLayout pickerLayout;

    /** Hears the confirmed time. */
    public interface OnTimeSetListener {
        void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute);
    }

    public TimePickerDialog() {
    }

    public static TimePickerDialog newInstance(OnTimeSetListener callback, int hourOfDay, int minute, boolean is24HourMode) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.initialize(callback, hourOfDay, minute, is24HourMode);
        return dialog;
    }

    public void initialize(OnTimeSetListener callback, int hourOfDay, int minute, boolean is24HourMode) {
        this.callback = callback;
        this.hourOfDay = hourOfDay;
        this.minute = minute;
        this.is24HourMode = is24HourMode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            hourOfDay = savedInstanceState.getInt(KEY_HOUR, hourOfDay);
            minute = savedInstanceState.getInt(KEY_MINUTE, minute);
            is24HourMode = savedInstanceState.getBoolean(KEY_24, is24HourMode);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (pickerLayout != null) {
            hourOfDay = pickerLayout.getHours();
            minute = pickerLayout.getMinutes();
        }
        outState.putInt(KEY_HOUR, hourOfDay);
        outState.putInt(KEY_MINUTE, minute);
        outState.putBoolean(KEY_24, is24HourMode);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The time is picked on hour and minute number pickers (plus an AM/PM picker outside
        // 24-hour mode) inside a platform AlertDialog with OK and Cancel buttons, unlike the
        // library, whose dialog shows a radial clock face.
        pickerLayout = new RadialPickerLayout(getActivity());
        pickerLayout.setTime(hourOfDay, minute, is24HourMode);
        return new AlertDialog.Builder(getActivity())
                .setView(pickerLayout)
                .setPositiveButton(android.R.string.ok, (DialogInterface d, int which) -> notifyTimeSet())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /** Hands the shown time to the listener, as the OK button does. */
    public void notifyTimeSet() {
        if (pickerLayout == null) {
            pickerLayout = new RadialPickerLayout(getActivity());
            pickerLayout.setTime(hourOfDay, minute, is24HourMode);
        }
        hourOfDay = pickerLayout.getHours();
        minute = pickerLayout.getMinutes();
        if (callback != null) callback.onTimeSet(pickerLayout, hourOfDay, minute);
    }
}
