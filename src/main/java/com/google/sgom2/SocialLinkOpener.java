/*
 * Opens external pages from an activity with ACTION_VIEW intents, and builds a header string from
 * a fixed label and the app's version name. Each open method catches its own exceptions and logs
 * them, so a failed launch never reaches the caller. The Instagram method first targets the app's
 * package and falls back to a plain web intent.
 */
package com.google.sgom2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import kotlin.jvm.internal.Intrinsics;

public final class SocialLinkOpener {
    public final Activity activity;

    public SocialLinkOpener(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    public final String buildHeaderText() {
        // Label and version are joined by one space. For example, label "X" and version "2.1" give
        // "X 2.1".
        return AppUtils.INSTANCE.getString(R.string.social_link_opener_build_header_text_text) + " " + AppUtils.INSTANCE.getVersionName(activity);
    }

    public final void openWebsite() {
        try {
            // Any failure to start the activity, such as no app able to handle the intent, is
            // caught and logged, and nothing is shown to the user.
            Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://company.example/?utm_source=app"));
            activity.startActivity(browserIntent);
        } catch (Exception e2) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.AboutController_gotoStts_Exception), e2, null, 8, null);
        }
    }

    public final void openTelegram() {
        try {
            // Same pattern as openWebsite: one VIEW intent, with a failure only logged under its
            // own message.
            Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://t.me/example_company"));
            activity.startActivity(browserIntent);
        } catch (Exception e2) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.AboutController_gotoTelegram_Exception), e2, null, 8, null);
        }
    }

    public final void openInstagram() {
        try {
            Uri uri = Uri.parse("http://instagram.com/_u/example_company");
            Intent likeIng = new Intent("android.intent.action.VIEW", uri);
            // setPackage limits resolution to that one app. If it cannot be started, the inner
            // catch retries with an intent that has no package set.
            likeIng.setPackage("com.instagram.android");
            try {
                AppLogger.INSTANCE.debug("instagram try");
                activity.startActivity(likeIng);
            } catch (Exception e2) {
                AppLogger.INSTANCE.debug("instagram catch");
                // This fallback can be handled by any app that opens the web address. If it also
                // fails, the outer catch logs the error.
                activity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("http://instagram.com/example_company")));
            }

        } catch (Exception e2) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.AboutController_gotoInstagram_Exception), e2, null, 8, null);
        }
    }
}
