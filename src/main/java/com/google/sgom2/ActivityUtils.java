package com.google.sgom2;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * The launcher badge: NotificationHelper sets the count of unseen notifications on devices
 * without notification channels.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void setBadgeCount(Context context, int count) {
        try {
            ShortcutBadger.applyCount(context, count);
        } catch (Exception e) {
            AppLogger.INSTANCE.debug("ActivityUtils setBadgeCount failed: " + e);
        }
    }
}
