/*
 * Checks camera permission when an activity that implements the Camera marker is created, and
 * while it is missing shows an information dialog. Confirming that dialog sends the system
 * permission request. A denied result for that request shows the dialog again, so the user goes
 * between dialog and system prompt until the permission is granted or they cancel, which only
 * logs. The class also keeps its own view-by-id cache.
 */
package ir.velvarex.etc.ui.model;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.sgom2.AppUtils;
import com.google.sgom2.DialogModel;
import com.google.sgom2.SetDialog;
import ir.velvarex.etc.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.sgom2.AppLogger;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public abstract class BaseCameraActivity extends BaseKeyboardActionsActivity {
    /** Request code of the camera permission request. */
    public static final int CAM_PERMISSION_REQUEST_CODE = 200;
    /**
     * Static holder with no members, built through its marker constructor with null.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * This class's own cache field, separate from the superclass field of the same name; the
     * overrides below read and write only this one.
     */
    public HashMap _$_findViewCache;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // The results are empty when the request was interrupted
        if (requestCode == CAM_PERMISSION_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            showPermissionDialog();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only subclasses that implement the Camera marker start the check; the others never see
        // the dialog from here.
        if (this instanceof Camera) {
            launchActivity();
        }
    }

    public final void launchActivity() {
        // A granted permission does nothing; any other state shows the explanation dialog instead
        // of requesting straight away.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            showPermissionDialog();
        }
    }

    private final void requestPermissions() {
        // The request code 200 is what onRequestPermissionsResult matches before it shows the
        // dialog again.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, CAM_PERMISSION_REQUEST_CODE);
    }

    private final void showPermissionDialog() {
        SetDialog setDialog = new SetDialog(this);
        // Information dialog whose message comes from resources; the other text arguments are
        // empty and the listeners in the model are null.
        DialogModel dialogModel = new DialogModel(DialogModel.DialogType.INFORMATION, "", AppUtils.INSTANCE.getString(R.string.base_camera_activity_show_permission_dialog_message), "", null, null, true);
        setDialog.setModel(dialogModel);
        setDialog.setConfirmListener(new SetDialog.ConfirmClickListener() {
            @Override // SetDialog.ConfirmClickListener
            public final void onSetDialogConfirmClicked(SetDialog dialog) {
                AppLogger.INSTANCE.debug("permissionDialog.setOnConfirmClickListener");
                // Confirming is the only way this class reaches the system permission prompt.
                BaseCameraActivity.this.requestPermissions();
            }
        });
        setDialog.setCancelListener(new SetDialog.CancelClickListener() {
            @Override // SetDialog.CancelClickListener
            public final void onSetDialogCancelClicked(SetDialog dialog) {
                // Cancelling only logs, so the activity stays open without the permission.
                AppLogger.INSTANCE.debug("permissionDialog.setOnCancelClickListener");
            }
        });
        // These calls run in this order each time, on a new dialog instance per call.
        setDialog.initViews();
        setDialog.applyModel();
        setDialog.show();
    }

    @Override // ir.velvarex.etc.ui.model.BaseKeyboardActionsActivity
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override // ir.velvarex.etc.ui.model.BaseKeyboardActionsActivity
    public View _$_findCachedViewById(int i) {
        // The map is created on the first lookup, so clearing before any lookup does nothing.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A miss calls findViewById and stores its result, null included; a stored null reads as a
        // miss, so that id is looked up again next time.
        if (view == null) {
            View findViewById = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
