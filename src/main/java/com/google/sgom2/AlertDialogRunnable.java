/*
 * Shows the retry-or-leave alert used when forcing a default credit account fails. run() closes
 * the helper's loading dialog, builds an ALERT dialog with retry and back buttons, and wires those
 * buttons to two listeners that keep a reference to this runnable. The confirm listener calls
 * setDefaultAccount again with isForce true for the same account, and the cancel listener finishes
 * the activity. A further failure therefore shows this alert again, until the call succeeds or the
 * user backs out.
 */
package com.google.sgom2;

import ir.velvarex.etc.R;
import ir.velvarex.etc.model.setPlus.CreditAccountInfo;

public final class AlertDialogRunnable implements Runnable {
    public final CreditAccountInfo creditAccountInfo;
    public final String message;
    public final String title;
    public final CreditRequestHelper helper;

    public AlertDialogRunnable(CreditRequestHelper helper, String title, String message, CreditAccountInfo creditAccountInfo) {
        this.helper = helper;
        this.title = title;
        this.message = message;
        this.creditAccountInfo = creditAccountInfo;
    }

    @Override
    public final void run() {
        // The spinner is closed first so it does not stay visible under the alert.
        CreditRequestHelper.accessLoadingDialog(this.helper).dismissLoading();
        DialogModel dialogModel = new DialogModel(DialogModel.DialogType.ALERT, this.title, this.message, "", AppUtils.INSTANCE.getString(R.string.retry), AppUtils.INSTANCE.getString(R.string.language_setting_back_button), true);
        SetDialog setDialog = new SetDialog(this.helper.getActivity());
        // Both listeners read helper and creditAccountInfo straight from this object, so those
        // fields must be set before run() executes.
        setDialog.setConfirmListener(new ConfirmForceListener(this));
        setDialog.setCancelListener(new CancelFinishListener(this));
        setDialog.setModel(dialogModel);
        // The model is set before initViews and applyModel, and show comes last; every dialog
        // built in CreditRequestHelper follows the same order.
        setDialog.initViews();
        setDialog.applyModel();
        setDialog.show();
    }
}
