/*
 * Cancel handler for the alert shown by ErrorDialogRunnable. It finishes the controller's activity
 * instead of retrying the fetch.
 */
package com.google.sgom2;

public final class FinishClickListener implements SetDialog.CancelClickListener {
    public final ErrorDialogRunnable dialogRunnable;

    public FinishClickListener(ErrorDialogRunnable dialogRunnable) {
        this.dialogRunnable = dialogRunnable;
    }

    @Override
    public final void onSetDialogCancelClicked(SetDialog it) {
        this.dialogRunnable.controller.getActivity().finish();
    }
}
