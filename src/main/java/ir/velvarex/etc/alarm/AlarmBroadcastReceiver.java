/*
 * Handles an alarm broadcast by taking the reminder id from the end of the intent's data URI and
 * passing it as an int to ReminderHelper.handleReminderAfterAlarm. Any exception along the way,
 * including an id that is not a number, is caught and logged rather than propagated.
 */
package ir.velvarex.etc.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.ReminderHelper;

import ir.velvarex.etc.R;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class AlarmBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            AppLogger.INSTANCE.debug("AlarmBroadcastReceiver onReceive...");
            // A null context or intent, or below a null data URI, turns the call into a no-op
            // apart from the debug logging.
            if (context != null && intent != null) {
                Uri uri = intent.getData();
                AppLogger.INSTANCE.debug("AlarmBroadcastReceiver onReceive data = " + uri);
                if (uri != null) {
                    String uriString = uri.toString();
                    // the reminder id is the last path segment of the alarm data uri
                    List parts = StringsKt.split(uriString, new String[]{"/"}, false, 0);
                    String remindID = (String) parts.get(CollectionsKt.getLastIndex(parts));
                    ReminderHelper.handleReminderAfterAlarm(context, Integer.parseInt(remindID));
                }
            }
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.AlarmBroadcastReceiver_onReceive_Exception), ex, null, 8, null);
        }
    }
}
