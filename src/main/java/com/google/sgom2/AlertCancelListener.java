/*
 * Cancel handler for the alert built by AlertDialogTask: clicking cancel finishes the presenter's
 * activity, ending the flow.
 */
package com.google.sgom2;

public final class AlertCancelListener implements SetDialog.CancelClickListener {
    public final AlertDialogTask this$0;

    public AlertCancelListener(AlertDialogTask alertDialogTask) {
        this.this$0 = alertDialogTask;
    }

    @Override
    public final void onSetDialogCancelClicked(SetDialog it) {
        this.this$0.this$0.getActivity().finish();
    }
}
