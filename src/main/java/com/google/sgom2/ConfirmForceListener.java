/*
 * Retries setting the default account when the force-alert's confirm button is pressed. It passes
 * isForce true, so a further failure shows the same alert again rather than a plain error.
 */
package com.google.sgom2;

public final class ConfirmForceListener implements SetDialog.ConfirmClickListener {
    public final AlertDialogRunnable alertRunnable;

    public ConfirmForceListener(AlertDialogRunnable alertDialogRunnable) {
        this.alertRunnable = alertDialogRunnable;
    }

    @Override
    public final void onSetDialogConfirmClicked(SetDialog it) {
        this.alertRunnable.helper.setDefaultAccount(this.alertRunnable.creditAccountInfo, true);
    }
}
