/*
 * Runnable that shows the given loading dialog when run, so the show can be posted to the UI
 * thread.
 */
package com.google.sgom2;

import ir.velvarex.etc.customview.SetLoadingDialog;

public final class LoadingDialogShower implements Runnable {
    public final SetLoadingDialog loadingDialog;

    @Override
    public final void run() {
        loadingDialog.showSetLoading();
    }

    public LoadingDialogShower(SetLoadingDialog dialog) {
        loadingDialog = dialog;
    }
}
