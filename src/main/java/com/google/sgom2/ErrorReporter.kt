package com.google.sgom2

import android.app.Application
import android.content.Context
import android.util.Log
import android.widget.Toast

/**
 * The error reporter: CrashReporter hands it each error report (report), AnalyticsKt.initSdk sets
 * it up through Builder, and screens report their caught exceptions and show messages through it.
 * There is no reporting service behind it here: a report is written to the log when reporting is
 * on, and kept as the last report.
 */
object ErrorReporter {
    const val TAG = "ErrorReporter"

    enum class Level { VERBOSE, DEBUG, INFO, WARNING, ERROR }

    var reportEnabled = true
        private set
    var logEnabled = false
        private set
    var lastReport: String? = null
        private set

    /**
     * Settings of the reporter; init applies them. The API key is kept only by name here.
     */
    class Builder {
        private var logEnabled = false
        private var reportEnabled = true
        private var sendEnabled = true
        private var retryCount = 0
        private var level = Level.ERROR

        fun setLogEnabled(enabled: Boolean) = apply { logEnabled = enabled }
        fun setReportEnabled(enabled: Boolean) = apply { reportEnabled = enabled }
        fun setSendEnabled(enabled: Boolean) = apply { sendEnabled = enabled }
        fun setRetryCount(count: Int) = apply { retryCount = count }
        fun setLevel(level: Level) = apply { this.level = level }

        fun init(application: Application, apiKey: String) {
            ErrorReporter.logEnabled = logEnabled
            ErrorReporter.reportEnabled = reportEnabled && sendEnabled
            if (logEnabled) Log.d(TAG, "init ${application.packageName}, level $level, retries $retryCount")
        }
    }

    /**
     * Takes one error report: code, the report text and the exception.
     */
    @JvmStatic
    fun report(code: String, message: String, e: Throwable?) {
        if (!reportEnabled) return
        lastReport = "$code $message"
        Log.e(TAG, "$code $message", e)
    }

    /**
     * A short message for the user, shown with the given context.
     */
    @JvmStatic
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
