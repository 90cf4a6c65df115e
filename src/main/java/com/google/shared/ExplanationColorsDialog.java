/*
 * setupDialog builds the dialog and showDialog shows it, so setupDialog has to run first. Before
 * that the field is null, and the resulting exception is caught and logged. Nothing is shown while
 * the activity is finishing.
 */
package com.google.shared;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;

import ir.velvarex.etc.R;

/**
 * Explains the colours of the cheque history receipt (the issuer's standing, from white to red).
 */
public final class ExplanationColorsDialog {
    public final Activity activity;
    public AlertDialog dialog;

    public ExplanationColorsDialog(Activity activity) {
        this.activity = activity;
    }

    public final void setupDialog() {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.sayad_check_colors_title)
                .setMessage(R.string.sayad_check_colors_text)
                .setPositiveButton(R.string.digital_profile_mobile_confirm, null)
                .create();
    }

    public final void showDialog() {
        try {
            // Showing a dialog on a finishing activity can fail, so it is skipped.
            if (!activity.isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.SayadCheckExplanationColorsDialog_show_Exception), e);
        }
    }
}
