/*
 * Handles a tap on a notification: it cancels that notification by the id in its extras and then
 * chooses where the user goes. When MainActivity.currentActivity is set, it refreshes the
 * reporting balance. It then either backs out to the running app, if the extras hold a type key,
 * or finishes the main task and restarts at IntroActivity. When no main activity is tracked, it
 * opens IntroActivity directly. Both intro paths copy a fixed set of string extras onto the new
 * intent through collectExtras, and bill SMS data also sends a tracking event.
 */
package ir.velvarex.etc.ui.notification

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.sgom2.AppUtils
import com.google.sgom2.BillSmsData
import com.google.sgom2.AppLogger
import com.google.sgom2.ApiRequests
import com.google.sgom2.fromJson
import com.google.sgom2.trackEvent
import ir.velvarex.etc.G
import ir.velvarex.etc.R
import ir.velvarex.etc.data.DataBillKt.getBillType
import ir.velvarex.etc.ui.home.MainActivity
import ir.velvarex.etc.ui.intro.IntroActivity

class NotificationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_finish)
        cancelNotification()
        routeNotification()
    }


    private fun cancelNotification() {
        try {
            val bundle = intent?.extras
            if (bundle != null && bundle.containsKey("notificationId")) {
                val pendingNotificationId = bundle.getInt("notificationId")
                val manager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                manager.cancel(pendingNotificationId)
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_notification_activity_cancel_notification), e)
        }
    }

    private fun routeNotification() {
        try {
            AppLogger.debug("NotificationActivity MainActivity.activity is null = ${MainActivity.currentActivity == null}")
            if (MainActivity.currentActivity != null) {
                ApiRequests.fetchReportingBalance(this)
                val bundle = intent?.extras
                // If there are no extras at all, the !! throws and the catch falls back to
                // onBackPressed.
                if (bundle!!.containsKey("type")) {
                    // In this branch a type extra leaves the running app as it is, and this
                    // activity only backs out to it.
                    onBackPressed()
                } else {
                    restartApplication()
                }
            } else {
                openIntro()
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_notification_activity_route_notification),e)
            // Any failure during routing, including the missing extras case, only closes this
            // activity.
            onBackPressed()
        }
    }

    private fun restartApplication() {
        try {
            AppLogger.debug("NotificationActivity restartApplication ...")
            val extras = collectExtras()
            val intent = Intent(MainActivity.currentActivity, IntroActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            if (extras.isNotEmpty()) {
                for (extra in extras) {
                    intent.putExtra(extra.first, extra.second)
                }
            }

            (MainActivity.currentActivity as Activity).finishAndRemoveTask()

            // The main activity's task has already been finished and removed, so the intro starts
            // from this activity's context, and then this activity finishes too.
            startActivity(intent)
            finish()
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_notification_activity_restart_application), e)
            // If collectExtras threw here, openIntro calls it again and it throws again. The catch
            // in openIntro then starts IntroActivity with no extras.
            openIntro()
        }
    }

    private fun openIntro() {
        try {
            val extras = collectExtras()
            if (extras.isNotEmpty()) {
                // With extras, the helper that takes the pair list is used. With none, the intro
                // is started and this activity is finished.
                AppUtils.startActivityWithExtras(this, IntroActivity::class.java, extras)
            } else {
                AppUtils.startActivityAndFinish(this, IntroActivity::class.java)
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_notification_activity_open_intro), e)
            AppUtils.startActivityAndFinish(this, IntroActivity::class.java)
        }
    }

    /**
     * Copies each of six known keys, in a fixed order, as a string pair, and drops any other key.
     * If a key holds a null value, its !! throws. There is no catch here, so the exception reaches
     * the caller's handler.
     */
    private fun collectExtras(): MutableList<Pair<String, String>> {
        val bundle = intent?.extras
        val extras = mutableListOf<Pair<String, String>>()
        if (bundle != null) {
            if (bundle.containsKey("internalLink")) {
                val internalLink = bundle.getString("internalLink")
                extras.add(Pair("internalLink", internalLink!!))
            }

            if (bundle.containsKey("externalLink")) {
                val externalLink = bundle.getString("externalLink")
                extras.add(Pair("externalLink", externalLink!!))
            }

            if (bundle.containsKey("goto")) {
                val directTo = bundle.getString("goto")
                extras.add(Pair("goto", directTo!!))
            }

            if (bundle.containsKey("audiencesKey")) {
                val audiencesKey = bundle.getString("audiencesKey")
                extras.add(Pair("audiencesKey", audiencesKey!!))
            }

            if (bundle.containsKey("reminderDB")) {
                val reminderDB = bundle.getString("reminderDB")
                extras.add(Pair("reminderDB", reminderDB!!))
            }

            if (bundle.containsKey("bill_sms_data")) {
                val billSmsDataJson = bundle.getString("bill_sms_data")!!
                extras.add(Pair("bill_sms_data", billSmsDataJson))
                // Tracking happens during collection, so the bill event is sent before the intro
                // activity is started.
                trackBillSms(billSmsDataJson)
            }

            return extras
        }
        return extras
    }

    private fun trackBillSms(billSmsDataJson: String) {
        try {
            val billSmsData = billSmsDataJson.fromJson(BillSmsData::class.java)
            // If getBillType finds nothing for the bill id, the type field is sent as an empty
            // string.
            val type = getBillType(billSmsData.billId)?.billTypeId?.toString() ?: ""
            val metadata = HashMap<String, String>()
            metadata["type"] = type
            metadata["time"] = AppUtils.getCurrentHourMinute()
            metadata["phoneNumber"] = G.preferenceHelper.getMobile()
            trackEvent(this, 1, AppUtils.getString( R.string.etc_bill_sms_track_message), metadata)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_notification_activity_trackBillSms), e )
        }
    }

}
