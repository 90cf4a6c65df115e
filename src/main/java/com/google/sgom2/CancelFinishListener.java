/*
 * Closes the current activity when the cancel button of the force-alert dialog is pressed, which
 * ends the retry loop that ConfirmForceListener keeps going.
 */
package com.google.sgom2;

public final class CancelFinishListener implements SetDialog.CancelClickListener {
    public final AlertDialogRunnable alertRunnable;

    public CancelFinishListener(AlertDialogRunnable alertDialogRunnable) {
        this.alertRunnable = alertDialogRunnable;
    }

    @Override
    public final void onSetDialogCancelClicked(SetDialog it) {
        this.alertRunnable.helper.getActivity().finish();
    }
}
