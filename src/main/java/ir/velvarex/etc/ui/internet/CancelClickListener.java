package ir.velvarex.etc.ui.internet;

import com.google.sgom2.AppLogger;
import com.google.sgom2.Dialog2;

/**
 * One shared, stateless instance. Cancelling the permission dialog only logs; no permission is
 * requested.
 */
public final class CancelClickListener implements Dialog2.CancelListener {
    public static final CancelClickListener INSTANCE = new CancelClickListener();

    @Override
    public final void onSetDialogCancelClicked(Dialog2 dialog) {
        AppLogger.INSTANCE.debug("permissionDialog.setOnCancelClickListener");
    }
}
