/*
 * Confirm-click handler for the SetDialog built by showNfcErrorDialog: when a shared NfcViewModel
 * exists it resets its int live data to -1, and any exception is logged rather than rethrown.
 */
package com.google.sgom2;

import ir.velvarex.etc.data.ListenersKt;

public final class NfcDialogDismissListener implements SetDialog.ConfirmClickListener {

    public static final NfcDialogDismissListener INSTANCE = new NfcDialogDismissListener();

    @Override
    public final void onSetDialogConfirmClicked(SetDialog it) {
        try {
            NfcViewModel nfcViewModel = ListenersKt.getNfcViewModel();
            if (nfcViewModel != null) {
              nfcViewModel.setIntLiveData(-1);
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CardChargeController_showErrorMessage_Exception), e, null, 8, null);
        }
    }

}
