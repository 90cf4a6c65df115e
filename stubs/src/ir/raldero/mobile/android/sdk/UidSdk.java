// Stand-in for the identity/liveness SDK's entry class ir.raldero.mobile.android.sdk.UidSdk
// (its core is not in the tree and can't be had). It only builds the intent that opens the SDK's
// own start screen (UidSdkStartActivity, in the tree) for a UID register id; the screen answers
// RESULT_OK / RESULT_CANCELED to the caller through onActivityResult.
package ir.raldero.mobile.android.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class UidSdk {
    public static final String EXTRA_UID_REGISTER_ID = "UID_REGISTER_ID";
    public static final String START_ACTIVITY = "ir.raldero.mobile.android.sdk.view.UidSdkStartActivity";

    private UidSdk() {
    }

    /**
     * The intent to start for a result; extras, when given, travel with it.
     */
    public static Intent getUidIntent(Context context, String uidRegisterId, Bundle extras) {
        Intent intent = new Intent();
        intent.setClassName(context, START_ACTIVITY);
        intent.putExtra(EXTRA_UID_REGISTER_ID, uidRegisterId);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }
}
