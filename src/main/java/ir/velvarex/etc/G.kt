/*
 * Sets up process-wide state when the application starts. It stores the application context and
 * two preference wrappers in companion fields, starts Koin with appModule, builds the ObjectBox
 * store, applies night mode from saved preferences and installs crash and analytics hooks. An
 * exception anywhere in that sequence is printed, shown as a long toast, and, if the preference
 * helper was already assigned, recorded by setting the reset-app flag.
 */
package ir.velvarex.etc

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast

import com.google.sgom2.AnalyticsKt
import com.google.sgom2.AppPreferences
import com.google.sgom2.AppUtils
import com.google.sgom2.CrashReporter
import com.google.sgom2.PreferenceStore

import ir.velvarex.etc.database.ObjectBox
import ir.velvarex.etc.di.appModule

import org.koin.android.ext.android.startKoin

class G : Application() {
    override fun onCreate() {
        super.onCreate()
        try {
            // This is assigned first so that the catch block's toast has a context when a later
            // step throws.
            appContext = applicationContext
            preferences = PreferenceStore(applicationContext)
            preferenceHelper = AppPreferences(applicationContext)
            startKoin(this, listOf(appModule))
            ObjectBox.build(this)
            AnalyticsKt.initMetrix(this)
            // Reads from preferenceHelper, so AppPreferences must be built before this call.
            AppUtils.setNightMode(preferenceHelper.isNightMode())
            CrashReporter.installCrashHandler()
            AnalyticsKt.initSdk(this)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(appContext, appContext.resources.getString(R.string.message_corrupt_app), Toast.LENGTH_LONG).show()
            if (isPreferenceHelperReady()) preferenceHelper.setResetApp(true)
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var preferenceHelper: AppPreferences

        /**
         * This lets the catch block check the lateinit field before touching it, since reading it
         * unassigned throws UninitializedPropertyAccessException.
         */
        private fun isPreferenceHelperReady(): Boolean = ::preferenceHelper.isInitialized

        @SuppressLint("StaticFieldLeak")
        lateinit var appContext: Context
        lateinit var preferences: SharedPreferences
    }
}
