/*
 * Builds and posts notifications that open an activity when tapped. Each public entry point puts
 * its extras on an Intent, takes a fresh id from nextNotificationId, wraps the Intent in an
 * immutable PendingIntent whose request code is that same id, and hands everything to
 * showNotification. showNotification then either registers the channel (API 26 and up) or raises a
 * stored badge counter (older releases) before posting. The saveAndShow variants first store the
 * message through ObjectBox.saveMessage and post only if that succeeds, logging any exception
 * instead of throwing. The only state shared across calls is lastNotificationId, guarded by the
 * companion's lock.
 */
package com.google.sgom2

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import ir.velvarex.etc.G
import ir.velvarex.etc.R
import ir.velvarex.etc.data.DeepLinksKt.DEEP_LINK_KEYS
import ir.velvarex.etc.data.DataBillKt.getBillType
import ir.velvarex.etc.database.ObjectBox
import ir.velvarex.etc.database.ReminderDB
import ir.velvarex.etc.ui.notification.NotificationActivity
import java.util.Date
import java.util.HashMap

class NotificationHelper {
    /** The finished newspaper PDF: tapping the notification opens it in the PDF viewer. */
    fun showPdfNotification(activity: android.app.Activity, file: java.io.File, title: String, message: String) {
        // The activity Intent carries the file's absolute path, so the file must still exist at
        // that path when the notification is tapped.
        val intent = ir.velvarex.etc.ui.showPDF.ShowPdfFileActivity.createIntent(activity, file.absolutePath)
        val notificationId = nextNotificationId()
        // Using the notification id as the request code keeps this PendingIntent distinct from
        // earlier ones, so FLAG_UPDATE_CURRENT cannot overwrite another notification's intent.
        val pIntent = PendingIntent.getActivity(activity, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        showNotification(activity, title, message, pIntent, notificationId)
    }

    companion object {

        /**
         * Last id handed out; only read and written inside nextNotificationId's synchronized
         * block.
         */
        private var lastNotificationId = 0

        /**
         * Takes the current epoch seconds, reduced modulo Int.MAX_VALUE, and returns them unless
         * they are not larger than the last id, in which case it returns last + 1. For example,
         * with last = 500 and now = 500, it returns 501, and an immediate second call returns 502.
         * Ids therefore keep rising within a process even when several are taken in the same
         * second.
         */
        private fun nextNotificationId(): Int = synchronized(this) {
            val now = ((Date().time / 1000L) % Int.MAX_VALUE).toInt()
            lastNotificationId = if (now > lastNotificationId) now else lastNotificationId + 1
            lastNotificationId
        }

        fun showNotification(
            context: Context,
            title: String,
            message: String,
            pendingIntent: PendingIntent,
            notificationId: Int,

            ) {

            // A fixed channel id, so every notification goes to one channel. Re-creating an
            // existing channel keeps the user's settings, so later edits to its sound or
            // importance here do not reach installs where the channel already exists.
            val channelId = "12345"
            // Points at a raw resource bundled in the app. It is used both for the channel sound
            // and for the builder's sound on older releases.
            val soundUri = Uri.parse("android.resource://" + context.packageName + "/" + R.raw.doc)
            // Android reads vibration patterns as alternating off/on durations in milliseconds,
            // starting with an off delay.
            val pattern = longArrayOf(100, 100, 100, 100, 100, 100, 100, 100, 100)
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // From Android O on, the channel's importance, sound and lights govern the
            // notification, and the builder's priority, sound, vibration and lights settings have
            // no effect. Those builder settings matter only below O.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val audioAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
                val notificationChannel = NotificationChannel(
                    channelId,
                    "ir.velvarex.etc",
                    NotificationManager.IMPORTANCE_HIGH
                )
                notificationChannel.description = "set"
                notificationChannel.lightColor = Color.GREEN
                notificationChannel.setShowBadge(true)
                notificationChannel.setSound(soundUri, audioAttributes)
                notificationChannel.enableLights(true)
                notificationManager.createNotificationChannel(notificationChannel)
            } else {
                // Without notification channels the launcher badge count is kept by hand
                var lastValueOfBadges = G.preferenceHelper.badgeCount
                // The read, increment and write-back are not atomic, so concurrent calls can
                // produce the same count.
                lastValueOfBadges++
                ActivityUtils.setBadgeCount(context, lastValueOfBadges)
                G.preferenceHelper.badgeCount = lastValueOfBadges
            }

            val notification = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setLights(Color.GREEN, 400, 300)
                .setSound(soundUri)
                .setVibrate(pattern)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .build()
            // FLAG_AUTO_CANCEL is added to the flags the builder set, which are kept.
            notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
            // Posting with an id that is already shown replaces that notification, so the unique
            // ids keep each notification separate.
            notificationManager.notify(notificationId, notification)
        }

        fun showLinkNotification(
            context: Context,
            title: String,
            message: String,
            imageUrl: String?,
            internalLink: String?,
            externalLink: String?,
            gotoLink: String?,
            audiencesKey: String?
        ) {
            // Optional links are added only when they are non-null, so the activity sees an absent
            // key rather than a null value.
            val intent = Intent(context, NotificationActivity::class.java)
            internalLink?.let {
                intent.putExtra("internalLink", it)
            }
            externalLink?.let {
                intent.putExtra("externalLink", it)
            }
            // putExtra returns the Intent, so run executes only when gotoLink is null and falls
            // back to the stored deep-link key.
            gotoLink?.let {
                intent.putExtra("goto", it)
            } ?: run{
                intent.putExtra("goto", DEEP_LINK_KEYS[6])
            }
            audiencesKey?.let {
                intent.putExtra("audiencesKey", it)
            }
            // Each notification gets its own id, also used as the request code
            val notificationId = nextNotificationId()
            val pIntent = PendingIntent.getActivity(
                context,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            showNotification(context, title, message, pIntent, notificationId)
        }

        fun showTypeNotification(
            context: Context,
            title: String,
            message: String,
            link: String,
            type: Int
        ) {
            val notificationId = nextNotificationId()
            val intent = Intent(context, NotificationActivity::class.java)
            // The receiving activity gets the posted id along with the type.
            intent.putExtra("notificationId", notificationId)
            intent.putExtra("type", type)
            val pIntent = PendingIntent.getActivity(
                context,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            showNotification(context, title, message, pIntent, notificationId)
        }

        fun saveAndShowLinkMessage(
            context: Context,
            title: String,
            message: String,
            imageUrl: String?,
            date: String,
            time: String,
            internalLink: String?,
            externalLink: String?,
            gotoLink: String?,
            audiencesKey: String?
        ) {
            try {
                // The link variant passes null in the argument position where the typed variant
                // passes its type, and it fills the image and link slots instead.
                ObjectBox.saveMessage(
                    title,
                    message,
                    date,
                    time,
                    null,
                    imageUrl,
                    internalLink,
                    externalLink,
                    gotoLink,
                    audiencesKey,
                    null,
                    true
                )
                // Runs only if saveMessage returned without throwing. If storing fails, nothing is
                // shown and only the error is logged.
                showLinkNotification(
                    context, title, message,imageUrl, internalLink, externalLink, gotoLink, audiencesKey
                )
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.error_saving_message), e)
            }
        }

        fun saveAndShowTypedMessage(
            context: Context,
            title: String,
            message: String,
            date: String,
            time: String,
            link: String,
            type: Int
        ) {
            try {
                // If storing fails, showTypeNotification is skipped.
                ObjectBox.saveMessage(title, message, date, time, type, null, null, null, null, null, null, true)
                showTypeNotification(context, title, message, link, type)
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.error_saving_message2), e)
            }
        }

        fun showReminderNotification(context: Context, reminderDB: ReminderDB) {
            try {
                // parseReminder, isReminderDueToday and the text helpers all run inside the try,
                // so any failure in them is logged and no notification is posted. A reminder that
                // is not due today returns silently.
                val reminder = parseReminder(reminderDB)
                if (!isReminderDueToday(reminder)) return

                val reminderText = buildReminderText(reminder)
                val displayText = getReminderDisplayText(reminder)

                val notificationId = nextNotificationId()
                val intent = Intent(context, NotificationActivity::class.java).apply {
                    putExtra("notificationId", notificationId)
                    // The whole ReminderDB is serialized to JSON so the activity can rebuild it
                    // from the extra.
                    putExtra("reminderDB", toJson(reminderDB))
                }

                val pIntent = PendingIntent.getActivity(
                    context,
                    notificationId,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                // The reminder text becomes the title and the display text becomes the body.
                showNotification(context, reminderText, displayText, pIntent, notificationId)
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.error_showing_reminder_notification), e)
            }
        }

        fun showBillNotification(context: Context, billSmsData: BillSmsData) {
            try {
                // getBillType may return null. In that case the name and id fall back to empty
                // strings, and the title ends with a trailing space.
                val billType = getBillType(billSmsData.billId)
                val billTypeName = billType?.billTypeName ?: ""
                val billTypeId = billType?.billTypeId?.toString() ?: ""

                val title = "قبض جدید $billTypeName"
                val message = "کاربر گرامی ست؛ قبض جدید $billTypeName برای شما صادر شده است. همین الان برای مشاهده بدهی و پرداخت راحت قبض، این پیام را لمس کنید."

                val notificationId = nextNotificationId()
                val intent = Intent(context, NotificationActivity::class.java).apply {
                    putExtra("notificationId", notificationId)
                    putExtra("bill_sms_data", toJson(billSmsData))
                }

                val pIntent = PendingIntent.getActivity(
                    context,
                    notificationId,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                showNotification(context, title, message, pIntent, notificationId)
                // The event is logged only after posting succeeds. logBillEvent catches its own
                // errors, so a tracking failure never reaches this outer catch.
                logBillEvent(context, billTypeId)
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.error_showing_bill_notification), e)
            }
        }

        fun logBillEvent(context: Context, billTypeId: String) {
            try {
                // The map carries the bill type id (possibly empty), the current hour and minute,
                // and the stored mobile number. It is passed to trackEvent together with the
                // bill-view string.
                val bundle = HashMap<String, String?>()
                bundle["type"] = billTypeId
                bundle["time"] = AppUtils.getCurrentHourMinute()
                bundle["phoneNumber"] = G.preferenceHelper.mobile
                trackEvent(context, 1, AppUtils.getString(R.string.bill_view), bundle)
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.error_logging_bill_event), e)
            }
        }
    }
}
