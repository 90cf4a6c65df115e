/*
 * Posted to the UI thread by InstallmentController.showErrorDialog. It hides the loading dialog
 * and shows an alert. Confirm retries the fetch for the stored facility number, and cancel
 * finishes the activity.
 */
package com.google.sgom2;

public final class ErrorDialogRunnable implements Runnable {
    public final String facilityNumber;
    public final String message;
    public final String title;
    public final InstallmentController controller;

    @Override
    public final void run() {
        // The loading dialog is dismissed first, so the loading dialog that fetchInstallmentTable
        // showed does not stay up behind the alert.
        this.controller.loadingDialog.dismissLoading();
        DialogModel alertModel = new DialogModel(DialogModel.DialogType.ALERT, this.title, this.message, "", AppUtils.INSTANCE.getString(R.string.alert_dialog_task_run_title_2), AppUtils.INSTANCE.getString(R.string.alert_dialog_task_run_title), true);
        SetDialog dialogBottomSheet = new SetDialog(this.controller.getActivity());
        dialogBottomSheet.setConfirmListener(new RetryClickListener(this));
        dialogBottomSheet.setCancelListener(new FinishClickListener(this));
        dialogBottomSheet.setModel(alertModel);
        dialogBottomSheet.initViews();
        dialogBottomSheet.applyModel();
        dialogBottomSheet.show();
    }

    /**
     * The controller and facility number are kept so the retry listener can read them later.
     */
    public ErrorDialogRunnable(InstallmentController controller, String title, String message, String facilityNumber) {
        this.controller = controller;
        this.title = title;
        this.message = message;
        this.facilityNumber = facilityNumber;
    }
}
