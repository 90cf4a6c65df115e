/*
 * Confirm handler for the alert built by AlertDialogTask: with a device UUID it retries device
 * registration, and with none it requests a fresh nonce through the presenter.
 */
package com.google.sgom2;

public final class AlertConfirmListener implements SetDialog.ConfirmClickListener {
    public final AlertDialogTask this$0;

    public AlertConfirmListener(AlertDialogTask alertDialogTask) {
        this.this$0 = alertDialogTask;
    }

    @Override
    public final void onSetDialogConfirmClicked(SetDialog it) {
        Object obj = this.this$0.$deviceUUid;
        if (obj != null) {
            this.this$0.this$0.registerDevice((String) obj);
        } else {
            this.this$0.this$0.requestDsmsNonce();
        }
    }
}
