/*
 * Saves the Metrix user id into the preference helper when the SDK delivers it, and
 * AnalyticsKt.sendUserAttributes later reads it back as a user attribute. A null id is rejected by
 * the null check; the catch only logs it, and nothing is saved for that call.
 */
package com.google.sgom2;

import ir.metrix.sdk.OnReceiveUserIdListener;
import ir.velvarex.etc.G;
import kotlin.jvm.internal.Intrinsics;

public final class UserIdListener implements OnReceiveUserIdListener {
    public static final UserIdListener INSTANCE = new UserIdListener();

    @Override
    public final void onReceiveUserId(String metrixUserId) {
        try {
            AppPreferences preferenceHelper = G.Companion.getPreferenceHelper();
            Intrinsics.checkNotNullExpressionValue(metrixUserId, "metrixUserId");
            preferenceHelper.setMetrixUserId(metrixUserId);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.UserIdListener_onReceiveUserId_Exception), e, null, 8, null);
        }
    }
}
