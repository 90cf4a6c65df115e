package ir.velvarex.etc.ui.newspaper;

import com.google.sgom2.AppLogger;
import com.google.sgom2.Dialog2;

/**
 * One stateless instance is shared by every permission dialog.
 */
public final class CancelClickListener implements Dialog2.CancelListener {
    public static final CancelClickListener INSTANCE = new CancelClickListener();

    @Override
    public final void onSetDialogCancelClicked(Dialog2 dialog) {
        AppLogger.INSTANCE.debug("permissionDialog.setOnCancelClickListener");
    }
}
