// Stand-in for the identity/liveness SDK's permission step (com.google.sdkcore.PermissionHelper);
// the SDK core is not in the tree and can't be had. Once the camera may be used it opens the SDK's
// liveness screen (UidLivenessActivity, in the tree) for a result, with the caller's extras (the
// UID register id), which the SDK's calls carry as their token; the start screen passes that
// result back to the app.
package com.google.sdkcore;

import android.app.Activity;
import android.content.Intent;

import com.google.sgom2.SdkConfig;

public final class PermissionHelper {
    public static final int LIVENESS_REQUEST = 1;
    public static final String LIVENESS_ACTIVITY = "ir.raldero.mobile.android.sdk.view.UidLivenessActivity";
    public final Activity activity;
    private boolean started;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void onPermissionsGranted() {
        if (started) return;
        started = true;
        SdkConfig.getInstance().setAccessToken(activity.getIntent().getStringExtra("UID_REGISTER_ID"));
        Intent intent = new Intent();
        intent.setClassName(activity, LIVENESS_ACTIVITY);
        if (activity.getIntent().getExtras() != null) intent.putExtras(activity.getIntent().getExtras());
        activity.startActivityForResult(intent, LIVENESS_REQUEST);
    }
}
