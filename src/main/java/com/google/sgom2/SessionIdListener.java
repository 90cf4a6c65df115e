/*
 * Receives the Metrix session id, registered in AnalyticsKt.initMetrix, and saves it in the
 * preference helper. A null id fails the null check; the catch only logs it, so nothing is saved
 * for that call.
 */
package com.google.sgom2;

import ir.metrix.sdk.OnSessionIdListener;
import ir.velvarex.etc.G;
import kotlin.jvm.internal.Intrinsics;

public final class SessionIdListener implements OnSessionIdListener {
    public static final SessionIdListener INSTANCE = new SessionIdListener();

    @Override
    public final void onReceiveSessionId(String metrixSessionId) {
        try {
            AppPreferences preferenceHelper = G.Companion.getPreferenceHelper();
            Intrinsics.checkNotNullExpressionValue(metrixSessionId, "metrixSessionId");
            preferenceHelper.setMetrixSessionId(metrixSessionId);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.SessionIdListener_onReceiveSessionId_Exception), e, null, 8, null);
        }
    }
}
