/*
 * Confirm-click handler for the SetDialog built by showErrorDialog: when a shared NfcViewModel
 * exists it resets its int live data to -1, and any exception is logged rather than rethrown.
 */
package com.google.sgom2;

import ir.velvarex.etc.data.ListenersKt;

public final class NfcErrorDismissListener implements SetDialog.ConfirmClickListener {
    public static final NfcErrorDismissListener INSTANCE
        = new NfcErrorDismissListener();

    @Override
    public final void onSetDialogConfirmClicked(SetDialog it) {
        try {
            NfcViewModel nfcViewModel = ListenersKt.getNfcViewModel();
            if (nfcViewModel != null) {
              nfcViewModel.setIntLiveData(-1);
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CardChargeController_showErrorMessageRCL_Exception), e, null, 8, null);
        }
    }
}
