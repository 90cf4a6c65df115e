/*
 * Checks the camera permission on each resume and calls PermissionHelper.onPermissionsGranted once
 * the permission is held, using request and result flags inherited from BaseActivity. A denial
 * cancels the liveness flow and shows the permission rationale. When the activity started with
 * request code 1 returns, its result code is passed on and this activity finishes.
 */
package ir.raldero.mobile.android.sdk.view;

import app.sdk.core.ui.base.view.BaseActivity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.sdkcore.PermissionHelper;

import java.util.ArrayList;

public class UidSdkStartActivity extends BaseActivity {
    public final String[] cameraPermissions = {"android.permission.CAMERA"};
    public PermissionHelper permissionHelper;

    @Override
    public void onActivityResult(int i, int i2, @Nullable Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (1 == i) {
            setResult(i2);
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.permissionHelper = new PermissionHelper(this);
    }

    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // A single denied entry (-1) stops the loop, cancels and shows the rationale. The helper
        // continues only when every entry is granted, and an empty array does nothing.
        if (iArr.length > 0) {
            for (int i2 = 0; i2 < iArr.length; i2++) {
                if (iArr[i2] == -1) {
                    onLivenessCancelled();
                    showCameraPermissionRationale();
                    return;
                }
            }
            this.permissionHelper.onPermissionsGranted();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT < 23) {
            this.permissionHelper.onPermissionsGranted();
            return;
        }
        int permissionState = checkSelfPermission(this.cameraPermissions[0]);
        if (permissionState != 0 || this.permissionResultHandled.get()) {
            if (this.permissionRequestAllowed.get()) {
                ArrayList<String> arrayList = new ArrayList<>();
                // The request list contains the camera permission only when its state is denied.
                if (permissionState == -1) {
                    arrayList.add(this.cameraPermissions[0]);
                }
                String[] strArr = new String[arrayList.size()];
                arrayList.toArray(strArr);
                requestPermissions(strArr, 1234);
            }
        } else {
            this.permissionHelper.onPermissionsGranted();
        }
        // Both flags reset after every resume, so the next resume checks afresh.
        this.permissionRequestAllowed.set(true);
        this.permissionResultHandled.set(false);
    }
}
