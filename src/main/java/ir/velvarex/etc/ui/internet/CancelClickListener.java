/*
 * Stateless singleton cancel handler for SetDialog; pressing cancel only writes a debug log line
 * and starts nothing else.
 */
package ir.velvarex.etc.ui.internet;

import com.google.sgom2.AppLogger;
import com.google.sgom2.SetDialog;

public final class CancelClickListener implements SetDialog.CancelClickListener {
    public static final CancelClickListener INSTANCE = new CancelClickListener();

    @Override
    public final void onSetDialogCancelClicked(SetDialog dialog) {
        AppLogger.INSTANCE.debug("permissionDialog.setOnCancelClickListener");
    }
}
