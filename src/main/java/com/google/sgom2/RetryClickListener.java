/*
 * Confirm handler for the error alert. It calls fetchInstallmentTable again with the dialog's
 * stored facility number, which repeats the whole request.
 */
package com.google.sgom2;

public final class RetryClickListener implements SetDialog.ConfirmClickListener {
    public final ErrorDialogRunnable dialogRunnable;

    public RetryClickListener(ErrorDialogRunnable dialogRunnable) {
        this.dialogRunnable = dialogRunnable;
    }

    @Override
    public final void onSetDialogConfirmClicked(SetDialog it) {
        this.dialogRunnable.controller.fetchInstallmentTable(this.dialogRunnable.facilityNumber);
    }
}
