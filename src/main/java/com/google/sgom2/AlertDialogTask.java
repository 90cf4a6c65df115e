/*
 * Runnable that showAlertDialog posts to the UI thread to show a retryable alert. It hides the
 * loading dialog, builds an ALERT dialog model with the title, message and two button labels from
 * string resources, and wires AlertConfirmListener and AlertCancelListener. The captured
 * deviceUUid decides what confirm retries.
 */
package com.google.sgom2;

public final class AlertDialogTask implements Runnable {
    public final SetPlusFlowPresenter this$0;
    public final String $title;
    public final String $message;
    public final String $deviceUUid;

    public AlertDialogTask(SetPlusFlowPresenter setPlusFlowPresenter, String title, String message, String deviceUUid) {
        this.this$0 = setPlusFlowPresenter;
        this.$title = title;
        this.$message = message;
        this.$deviceUUid = deviceUUid;
    }

    @Override
    public final void run() {
        SetPlusFlowPresenter.getLoadingDialog(this.this$0).dismissLoading();
        DialogModel dialogModel = new DialogModel(DialogModel.DialogType.ALERT, this.$title, this.$message, "", AppUtils.INSTANCE.getString(R.string.alert_dialog_task_run_title_2), AppUtils.INSTANCE.getString(R.string.alert_dialog_task_run_title), true);
        SetDialog setDialog = new SetDialog(this.this$0.getActivity());
        setDialog.setConfirmListener(new AlertConfirmListener(this));
        setDialog.setCancelListener(new AlertCancelListener(this));
        // The model is set before initViews and applyModel, so the views are built first and then
        // filled from it.
        setDialog.setModel(dialogModel);
        setDialog.initViews();
        setDialog.applyModel();
        setDialog.show();
    }
}
