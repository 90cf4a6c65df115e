/*
 * Static helpers for logcat output, crash reporting, toasts and Activity dialogs. The $default
 * methods imitate Kotlin default arguments: each bit set in mask replaces the matching parameter
 * with its default. logError turns any extra object into JSON, passes the report to
 * CrashReporter's logError and reportError, and then writes it to logcat. The dialog helpers build
 * a DialogModel, wrap Function0 callbacks in listener adapters, and then call setModel, initViews,
 * applyModel and show in that order.
 */
package com.google.sgom2;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function0;

import ir.velvarex.etc.G;
import ir.velvarex.etc.network.Response;

/**
 * Every member is static, so Kotlin calls AppLogger.debug(..) and Java may still write
 * AppLogger.INSTANCE.debug(..).
 */
public final class AppLogger {
    /**
     * INSTANCE is passed as the first argument of the $default methods, which do not read it.
     */
    public static final AppLogger INSTANCE = new AppLogger();

    public static final String TAG = "Simorq";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message, Throwable exc) {
        Log.w(TAG, message, exc);
    }

    /**
     * Only bit 8 is checked, and it replaces extra with null; the appLogger and marker arguments
     * are ignored.
     */
    public static void logError$default(AppLogger appLogger, String code, String message, Throwable exc, Object extra, int mask, Object marker) {
        if ((mask & 8) != 0) {
            extra = null;
        }
        logError(code, message, exc, extra);
    }

    /**
     * logError without extra data.
     */
    public static void logError(String code, String message, Throwable exc) {
        logError(code, message, exc, null);
    }

    public static void exceptionLogger(Throwable exc) {
        logError("", String.valueOf(exc), exc, null);
    }

    /**
     * An Exception raised inside, whether from JSON conversion, CrashReporter or logcat, is caught
     * and logged under TAG instead of reaching the caller.
     */
    public static void logError(String code, String message, Throwable exc, Object extra) {
        String extraData;
        try {
            if (extra != null) {
                extraData = ActivityHelper.toJson(extra);
            } else {
                extraData = null;
            }
            // If ActivityHelper.toJson throws, neither CrashReporter call runs and only the
            // catch logs.
            Exception exception = exc == null || exc instanceof Exception ? (Exception) exc : new Exception(exc);
            // exception is exc itself when exc is null or already an Exception; any other
            // Throwable, such as an Error, becomes the cause of a new Exception.
            CrashReporter.INSTANCE.logError(code, message, exception, extraData);
            CrashReporter.INSTANCE.reportError(code, message, exception, extraData);
            debug("extraData = \n " + extraData);
            // With no throwable only the message is logged; otherwise the throwable's toString is
            // appended and its stack trace is printed.
            if (exc == null) {
                Log.e(TAG, message);
                return;
            }
            Log.e(TAG, message + ' ' + exc);
            exc.printStackTrace();
        } catch (Exception e) {
            Log.e(TAG, "LogShow.e Exception = " + e);
        }
    }

    public static void showToast(String message) {
        // The application context is used, so no Activity is needed.
        Toast.makeText(G.Companion.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void logRequest(Object obj) {
        try {
            String json = new Gson().toJson(obj);
            debug("request = \n" + json);
        } catch (Exception e) {
            // Mask 8 selects the default null extra.
            logError$default(INSTANCE, "", AppUtils.INSTANCE.getString(R.string.AppLogger_logRequest_Exception), e, null, 8, null);
        }
    }

    public static void logResponse(Response<JsonObject> response) {
        try {
            // A null result makes toString throw a NullPointerException, which the catch routes to
            // logError with a resource message.
            debug("status code = \n" + response.getCode());
            debug("result = \n" + response.getResult().toString());
        } catch (Exception e) {
            logError$default(INSTANCE, "", AppUtils.INSTANCE.getString(R.string.AppLogger_logResponse_Exception), e, null, 8, null);
        }
    }

    /**
     * Bit 8 puts in the resource confirm title and bit 16 a null onClick.
     */
    public static void showAlertDialog$default(AppLogger appLogger, Activity activity, String title, String message, String confirmTitle, Function0 onClick, int mask, Object marker) {
        if ((mask & 8) != 0) {
            confirmTitle = AppUtils.INSTANCE.getString(R.string.app_logger_log_response_title);
        }
        if ((mask & 16) != 0) {
            onClick = null;
        }
        showAlertDialog(activity, title, message, confirmTitle, onClick);
    }

    /**
     * The alert with the default confirm title and no click handler.
     */
    public static void showAlertDialog(Activity activity, String title, String message) {
        // 24 is 8 + 16, so both default bits are set.
        showAlertDialog$default(INSTANCE, activity, title, message, null, null, 24, null);
    }

    public static void showAlertDialog(Activity activity, String title, String message, String confirmTitle, Function0<?> onClick) {
        DialogModel dialogModel = new DialogModel(DialogModel.DialogType.ALERT, title, message, "", confirmTitle, null, false);
        SetDialog setDialog = new SetDialog(activity);
        if (onClick != null) {
            setDialog.setConfirmListener(new SingleConfirmListener(onClick));
        }
        setDialog.setModel(dialogModel);
        setDialog.initViews();
        setDialog.applyModel();
        setDialog.show();
    }

    /**
     * Adapts a Function0 callback to the dialog's confirm listener. The SetDialog argument is not used.
     */
    public static final class SingleConfirmListener implements SetDialog.ConfirmClickListener {
        public final Function0<?> onClick;

        public SingleConfirmListener(Function0<?> onClick) {
            this.onClick = onClick;
        }

        @Override
        public final void onSetDialogConfirmClicked(SetDialog setDialog) {
            this.onClick.invoke();
        }
    }

    /**
     * Bits 8 and 16 take the confirm and cancel titles from string resources, and bits 32 and 64
     * replace the confirm and cancel callbacks with null.
     */
    public static void showConfirmDialog$default(AppLogger appLogger, Activity activity, String title, String message, String confirmTitle, String cancelTitle, Function0 onConfirmClick, Function0 onCancelClick, int mask, Object marker) {
        String confirm;
        if ((mask & 8) != 0) {
            confirm = AppUtils.INSTANCE.getString(R.string.app_logger_on_set_dialog_confirm_clicked_text_2);
        } else {
            confirm = confirmTitle;
        }
        String cancel;
        if ((mask & 16) != 0) {
            cancel = AppUtils.INSTANCE.getString(R.string.app_logger_on_set_dialog_confirm_clicked_text);
        } else {
            cancel = cancelTitle;
        }
        showConfirmDialog(activity, title, message, confirm, cancel, (mask & 32) != 0 ? null : onConfirmClick, (mask & 64) != 0 ? null : onCancelClick);
    }

    public static void showConfirmDialog(Activity activity, String title, String message, String confirmTitle, String cancelTitle, Function0<?> onConfirmClick, Function0<?> onCancelClick) {
        // Same model as showAlertDialog, but with cancelTitle and true in the last two slots.
        DialogModel dialogModel = new DialogModel(DialogModel.DialogType.ALERT, title, message, "", confirmTitle, cancelTitle, true);
        SetDialog setDialog = new SetDialog(activity);
        // Each callback is wrapped only when it is non-null, so either button can be left without
        // a listener.
        if (onConfirmClick != null) {
            setDialog.setConfirmListener(new ConfirmListener(onConfirmClick));
        }
        if (onCancelClick != null) {
            setDialog.setCancelListener(new CancelListener(onCancelClick));
        }
        setDialog.setModel(dialogModel);
        setDialog.initViews();
        setDialog.applyModel();
        setDialog.show();
    }

    /**
     * Adapter for the confirm button of showConfirmDialog; the SetDialog argument is not used.
     */
    public static final class ConfirmListener implements SetDialog.ConfirmClickListener {
        public final Function0<?> onConfirmClick;

        public ConfirmListener(Function0<?> onConfirmClick) {
            this.onConfirmClick = onConfirmClick;
        }

        @Override
        public final void onSetDialogConfirmClicked(SetDialog setDialog) {
            this.onConfirmClick.invoke();
        }
    }

    /**
     * Adapts a Function0 callback to the dialog's cancel listener.
     */
    public static final class CancelListener implements SetDialog.CancelClickListener {
        public final Function0<?> onCancelClick;

        public CancelListener(Function0<?> onCancelClick) {
            this.onCancelClick = onCancelClick;
        }

        @Override
        public final void onSetDialogCancelClicked(SetDialog setDialog) {
            this.onCancelClick.invoke();
        }
    }
}
