/*
 * Schedules and cancels exact wake-up alarms that deliver a broadcast to AlarmBroadcastReceiver
 * for a task id. initAlarmManager must run first; until it does, alarmManager is null, and
 * setAlarm and cancelAlarm do nothing beyond writing a debug log.
 */
package com.google.sgom2

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import ir.velvarex.etc.alarm.AlarmBroadcastReceiver

object ReminderAlarmScheduler {

    private var alarmManager: AlarmManager? = null

    fun initAlarmManager(context: Context) {
        if (alarmManager == null) {
            alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        }
    }

    fun setAlarm(context: Context, taskId: Long, alarmTime: Long) {
        val intent = Intent(context, AlarmBroadcastReceiver::class.java)
        // The task id in the data URI (reminderUri plus /42 for task 42) makes each task's
        // PendingIntent distinct despite request code 0. It also lets cancelAlarm rebuild a
        // matching intent.
        intent.data = ContentUris.withAppendedId(reminderUri, taskId)
        val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        AppLogger.debug( "setAlarm alarmManager is null = " + (alarmManager == null).toString() )

        // alarmTime is wall-clock milliseconds; from Android M on, the alarm also fires while the
        // device is in Doze idle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager?.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent)
        } else {
            alarmManager?.setExact(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent)
        }
    }

    fun cancelAlarm(context: Context, taskId: Long) {
        val intent = Intent(context, AlarmBroadcastReceiver::class.java)
        intent.data = ContentUris.withAppendedId(reminderUri, taskId)
        val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        AppLogger.debug(  "cancelAlarm alarmManager is null = " + (alarmManager == null).toString() ) 
        alarmManager?.cancel(pendingIntent)
    }

    /**
     * These properties are initialized with the object, so they are ready before any function runs
     * even though they are declared last.
     */
    val baseUri: Uri = Uri.parse("content://ir.velvarex.etc")
    val reminderUri: Uri = Uri.withAppendedPath(baseUri, "reminder-path")
}
