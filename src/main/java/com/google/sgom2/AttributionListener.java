/*
 * Receives attribution changes from Metrix and stores them in the preference helper as the model
 * serialized to JSON, plus a flag marking it as pending. AnalyticsKt.sendAttribution later reads
 * both, reports the attribution to Firebase and resets them. Serialization runs before either
 * write, so a failure there stores nothing and is only logged.
 */
package com.google.sgom2;

import ir.metrix.sdk.OnAttributionChangedListener;
import ir.metrix.sdk.network.model.AttributionModel;
import ir.velvarex.etc.G;
import kotlin.jvm.internal.Intrinsics;

public final class AttributionListener implements OnAttributionChangedListener {
    public static final AttributionListener INSTANCE = new AttributionListener();

    @Override
    public final void onAttributionChanged(AttributionModel it) {
        try {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            String json = ActivityHelper.toJson(it);
            G.Companion.getPreferenceHelper().setMetrixAttributionListenerSet(true);
            G.Companion.getPreferenceHelper().setMetrixAttributionModel(json);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.AttributionListener_onAttributionChanged_Exception), e, null, 8, null);
        }
    }
}
