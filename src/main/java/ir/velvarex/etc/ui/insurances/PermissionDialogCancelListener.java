/*
 * Cancel handler for the insurance permission dialog that only writes a debug log; it keeps no
 * state, so InsurancesActivity passes the single shared INSTANCE to setCancelListener.
 */
package ir.velvarex.etc.ui.insurances;

import com.google.sgom2.AppLogger;
import com.google.sgom2.SetDialog;

public final class PermissionDialogCancelListener implements SetDialog.CancelClickListener {
    public static final PermissionDialogCancelListener INSTANCE = new PermissionDialogCancelListener();

    @Override
    public final void onSetDialogCancelClicked(SetDialog it) {
        AppLogger.INSTANCE.debug("permissionDialog.setOnCancelClickListener");
    }
}
