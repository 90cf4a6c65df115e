/*
 * Installs a process-wide uncaught-exception handler that logs the crash and then ends the
 * process, and builds JSON error reports for ErrorReporter. installCrashHandler registers the
 * private DefaultExceptionHandler, which forwards every uncaught throwable to
 * handleUncaughtException.
 */
package com.google.sgom2

import com.google.gson.JsonObject

import ir.velvarex.etc.G

import java.util.concurrent.Executors
import kotlin.system.exitProcess

object CrashReporter {
    fun installCrashHandler() {
        try {
            Thread.setDefaultUncaughtExceptionHandler(DefaultExceptionHandler)
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.CrashReporter_installCrashHandler_Exception), e)
        }
    }

    fun handleUncaughtException(
        thread: Thread?,
        e: Throwable,
    ) {
        // A new single-thread pool does the logging and the exit, so the crashing thread returns
        // at once. exitProcess(1) runs after the try whether logging succeeded or threw an
        // Exception.
        Executors.newFixedThreadPool(1).execute {
            try {
                // Any Throwable, an Error too, is logged with its own cause and trace.
                AppLogger.logError("", "handleUncaughtException2 thread?.name = ${thread?.name}," + "\n", e)
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.CrashReporter_handleUncaughtException_Exception), e)
            }
            exitProcess(1)
        }
    }

    fun logError(
        code: String,
        message: String,
        e: Exception?,
        extraData: String?,
    ) {
    }

    fun reportError(
        code: String,
        message: String,
        e: Exception?,
        extraData: String?,
    ) {
        // The report holds the stored mobile, code, message and local IP, plus ExtraData only when
        // it is given. Without an exception, a new Exception("code, message") is passed so
        // ErrorReporter always receives a throwable; with one, its message and cause text are
        // added to the JSON.
        val jsonObject = JsonObject()
        jsonObject.addProperty("mobile", G.preferenceHelper.getMobile())

        jsonObject.addProperty("code", code)
        jsonObject.addProperty("message", message)
        jsonObject.addProperty("ipAddress", AppUtils2().getLocalIpAddress())
        if (extraData != null) {
            jsonObject.addProperty("ExtraData", extraData)
        }

        if (e == null) {
            ErrorReporter.report(code, jsonObject.toString(), Exception("$code, $message"))
        } else {
            jsonObject.addProperty("error", e.message)
            val cause = e.cause
            if (cause != null) {
                jsonObject.addProperty("cause", cause.toString())
            }
            ErrorReporter.report(code, jsonObject.toString(), e)
        }
    }

    private object DefaultExceptionHandler : Thread.UncaughtExceptionHandler {
        override fun uncaughtException(
            thread: Thread?,
            e: Throwable,
        ) {
            handleUncaughtException(thread, e)
        }
    }
}
