// Stand-in for the identity/liveness SDK's base screen (app.sdk.core.ui.base.view.BaseActivity);
// the SDK core is not in the tree and can't be had. Holds the camera-permission flags the SDK's
// screens (UidSdkStartActivity, UidLivenessActivity, in the tree) read, their cancel / rationale
// answers, and the screen as context and result setter.
package app.sdk.core.ui.base.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicBoolean;

public class BaseActivity extends Activity {
    /** True right after a permission answer was handled, so onResume does not ask again at once. */
    protected final AtomicBoolean permissionResultHandled = new AtomicBoolean(false);
    /** Whether onResume may ask for the camera permission. */
    protected final AtomicBoolean permissionRequestAllowed = new AtomicBoolean(true);

    public Context asContext() {
        return this;
    }

    public void setResultCode(int code) {
        setResult(code);
    }

    /** The liveness check ends without a result for the caller. */
    protected void onLivenessCancelled() {
        permissionResultHandled.set(true);
        permissionRequestAllowed.set(false);
        setResult(RESULT_CANCELED);
    }

    /** Says why the camera is needed; closing it ends the SDK screen. */
    protected void showCameraPermissionRationale() {
        new AlertDialog.Builder(this)
                .setMessage("برای احراز هویت، دسترسی به دوربین لازم است.")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }
}
