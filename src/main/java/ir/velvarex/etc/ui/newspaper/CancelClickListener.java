/*
 * Logs a debug line when the permission dialog's cancel button is pressed and does nothing else;
 * one shared INSTANCE serves as the cancel listener.
 */
package ir.velvarex.etc.ui.newspaper;

import com.google.sgom2.AppLogger;
import com.google.sgom2.SetDialog;

public final class CancelClickListener implements SetDialog.CancelClickListener {
    public static final CancelClickListener INSTANCE = new CancelClickListener();

    @Override
    public final void onSetDialogCancelClicked(SetDialog dialog) {
        AppLogger.INSTANCE.debug("permissionDialog.setOnCancelClickListener");
    }
}
