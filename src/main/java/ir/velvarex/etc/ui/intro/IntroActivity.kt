package ir.velvarex.etc.ui.intro

import android.app.ActivityManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import com.google.sgom2.ActivityHelper
import com.google.sgom2.AppLogger
import com.google.sgom2.AppUtils
import com.google.sgom2.BillSmsParser
import com.google.sgom2.serverToken
import com.google.sgom2.serverUrl
import com.google.sgom2.UpdateCheckPresenter
import com.google.sgom2.UpdateCheckViewModel
import com.google.sgom2.setFirebaseUserProperty
import com.google.sgom2.sendFirebaseEvent
import com.google.sgom2.getCachedKey
import com.google.sgom2.showNotification
import com.google.sgom2.handleNotificationLink
import ir.velvarex.etc.G
import ir.velvarex.etc.R
import ir.velvarex.etc.customview.SetTextView
import ir.velvarex.etc.data.DeepLinksKt.DEEP_LINK_KEYS
import ir.velvarex.etc.data.DeepLinksKt.setDeepLinkKey
import ir.velvarex.etc.data.DeepLinksKt.setDeepLinkWebview
import ir.velvarex.etc.ui.home.MainActivity
import ir.velvarex.etc.ui.splash.SplashActivity
import ir.velvarex.etc.utlility.SetAnimationUtils
import org.koin.android.viewmodel.ext.android.viewModelByClass

class IntroActivity : AppCompatActivity() {
    lateinit var introController: UpdateCheckPresenter
    private val viewModel by viewModelByClass(UpdateCheckViewModel::class)

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setupActivity(this)
        setContentView(R.layout.activity_intro)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val animation: Animation = SetAnimationUtils.getFadeInAnimation(2000, DecelerateInterpolator())
        findViewById<ImageView>(R.id.ivLogo).startAnimation(animation)
        findViewById<SetTextView>(R.id.tvSetSlogan).startAnimation(animation)
        findViewById<ImageView>(R.id.ivSet).startAnimation(animation)
        setupIntroController()
        checkResetAndRoute()
    }

    private fun continueStartup() {
        startNextActivity()
    }

    private fun startNextActivity() {
        Log.d("IntroActivity", "startNextActivity: ")
        introController.startUpdateCheck()
    }

    private fun setupIntroController() {
        try {
            introController = UpdateCheckPresenter(this, viewModel)
            viewModel.skipState().observe(this) { openNextScreen(it) }
            showFirstRunDialogs()
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.text_updateError), e)
        }
    }

    private fun showFirstRunDialogs() {
        try {
            if (!G.preferenceHelper.isHello()) {
                sendFirebaseEvent(this, 0, AppUtils.getString(R.string.event_type_app_first_landing))
                val parameters = HashMap<String, String>()
                parameters["androidId"] = AppUtils.getAndroidId(this)
                sendFirebaseEvent(this, 1, AppUtils.getString(R.string.event_type_app_detect_android_id), parameters)
                setFirebaseUserProperty(this, AppUtils.getString(R.string.hostName_firebase), getCachedKey())
                G.preferenceHelper.setHello(true)
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.text_userInfoError), e)
        }
    }

    private fun checkResetAndRoute() {
        try {
            val shouldReset = G.preferenceHelper.isResetApp()
            if (shouldReset) resetAppData() else routeIntent()
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.text_reset), e)
        }
    }

    // Clears stored preferences and all application data off the main thread.
    private fun resetAppData() {
        Thread {
            try {
                G.preferenceHelper.clear()
                G.preferenceHelper.setLoggedIn(false)
                val am = G.appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                am.clearApplicationUserData()
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.text_clearError), e)
            }
        }.start()
    }

    override fun onResume() {
        super.onResume()
        if (G.preferenceHelper.shouldRouteOnResume()) {
            G.preferenceHelper.setRouteOnResume(false)
            routeIntent()
        }
    }

    private fun routeIntent() {
        try {
            handleDeepLink()
            handleNotificationExtras()
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.text_route), e)
        }
        continueStartup()
    }

    private fun handleDeepLink() {
        try {
            val action = intent?.action
            val data: Uri? = intent?.data
            AppLogger.debug(AppUtils.getString(R.string.tag_action) + action)
            AppLogger.debug(AppUtils.getString(R.string.tag_data) + data)
            data?.let {
                val dataString = it.toString()
                if (handleWebviewLink(dataString)) return
                if (handleReminderLink(it.toString())) return
                val parts = it.toString().split("/")
                AppLogger.debug(AppUtils.getString(R.string.tag_deepLinkKeys) + parts[parts.lastIndex])
                val deepLinkKey = parts[parts.lastIndex].split("?")[0]
                setDeepLinkKey(deepLinkKey)
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.text_deepLink), e)
        }
    }

    private fun handleWebviewLink(data: String): Boolean {
        try {
            if(data.contains(DEEP_LINK_KEYS[31])) {
                setDeepLinkKey(DEEP_LINK_KEYS[31])
                val webViewUrl = data.split("?address=")[1]
                setDeepLinkWebview(webViewUrl)
                return true
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.text_webDeepLink), e)
        }
        return false
    }

    private fun handleReminderLink(data: String): Boolean {
        try {
            if(data.contains(DEEP_LINK_KEYS[32])) {
                setDeepLinkKey(DEEP_LINK_KEYS[32])
                val reminderData = data.split("?")[1]
                serverToken = reminderData
                return true
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.text_reminderLink), e)
        }
        return false
    }

    private fun handleNotificationExtras() {
        try {
            val action = intent?.action
            val extras: Bundle? = intent?.extras
            AppLogger.debug(AppUtils.getString(R.string.tag_extrasAction) + action)
            AppLogger.debug(AppUtils.getString(R.string.tag_extras) + extras)
            extras?.let {
                if (it.containsKey("type")) {
                    val title = if (it.containsKey("title")) it.getString("title")!! else ""
                    val message = if (it.containsKey("message")) it.getString("message")!! else ""
                    val date = if (it.containsKey("date")) it.getString("date")!! else ""
                    val time = if (it.containsKey("time")) it.getString("time")!! else ""
                    val link = if (it.containsKey("link")) it.getString("link")!! else ""
                    val type = if (it.containsKey("type")) it.getString("type")!!.toInt() else -1
                    showNotification(title, message, date, time, link, type)
                } else if (it.containsKey("reminderDB")) {
                    serverUrl = it.getString("reminderDB")
                } else if (it.containsKey("bill_sms_data")) {
                    BillSmsParser.setLastMessage(it.getString("bill_sms_data"))
                } else {
                    val internalLink = if (it.containsKey("internalLink")) it.getString("internalLink") else null
                    val externalLink = if (it.containsKey("externalLink")) it.getString("externalLink") else null
                    val goto = if (it.containsKey("goto")) it.getString("goto") else null
                    val audiencesKey = if (it.containsKey("audiencesKey")) it.getString("audiencesKey") else null
                    handleNotificationLink(this, "hostName_firebase_notify_Intro", internalLink, externalLink, goto, audiencesKey)
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.text_notification), e)
        }
    }

    private fun openNextScreen(skip: Boolean) {
        try {
            if (skip) {
                AppUtils.startActivityAndFinish(this, MainActivity::class.java)
            } else {
                startSplashTransition()
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.text_startSplash), e)
        }
    }

    private fun startSplashTransition() {
        try {
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                this,
                findViewById<ImageView>(R.id.ivSet),
                getString(R.string.text_set)
            )
            startActivity(SplashActivity.createIntent(this), options.toBundle())
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.text_transition), e)
            startActivity(SplashActivity.createIntent(this))
        }
    }

}
