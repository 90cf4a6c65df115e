package com.google.sgom2;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ir.velvarex.etc.G;
import ir.velvarex.etc.network.Response;

public final class AppLogger {
    public static final AppLogger INSTANCE = new AppLogger();

    public static final String TAG = "Simorq";

    public final void debug(String message) {
        Log.d(TAG, message);
    }

    public final void warn(String message, Exception exc) {
        Log.w(TAG, message, exc);
    }

    /**
     * Default-argument bridge. Bit 8 of mask means extra was omitted, so it becomes null. marker
     * is ignored.
     */
    public static void logError$default(AppLogger appLogger, String code, String message, Exception exc, Object extra, int mask, Object marker) {
        if ((mask & 8) != 0) {
            extra = null;
        }
        appLogger.logError(code, message, exc, extra);
    }

    /**
     * Never throws. Any failure, including one while serializing extra, is caught and only logged.
     */
    public final void logError(String code, String message, Exception exc, Object extra) {
        String extraData;
        try {
            if (extra != null) {
                extraData = ActivityHelper.serialize(extra);
            } else {
                extraData = null;
            }
            // If ActivityHelper.serialize throws, neither CrashReporter call runs and only the
            // catch logs.
            CrashReporter.recordError(code, message, exc, extraData);
            CrashReporter.reportError(code, message, exc, extraData);
            debug("extraData = \n " + extraData);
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

    public final void showToast(String message) {
        // Duration 0 is Toast.LENGTH_SHORT. The application context is used, so no Activity is
        // needed.
        Toast.makeText(G.Companion.getAppContext(), message, 0).show();
    }

    public final void logRequest(Object obj) {
        try {
            String json = new Gson().toJson(obj);
            debug("request = \n" + json);
        } catch (Exception e) {
            // Mask 8 drops extra. The message comes from a string resource.
            logError$default(this, "", AppUtils.INSTANCE.getString(2131821576), e, null, 8, null);
        }
    }

    public final void logResponse(Response<JsonObject> response) {
        try {
            debug("status code = \n" + response.getCode());
            debug("result = \n" + response.getResult().toString());
        } catch (Exception e) {
            logError$default(this, "", AppUtils.INSTANCE.getString(2131821577), e, null, 8, null);
        }
    }

    /**
     * Default-argument bridge. Bit 8 substitutes a confirm title from resources, and bit 16 drops
     * the click handler.
     */
    public static void showAlertDialog$default(AppLogger appLogger, Activity activity, String title, String message, String confirmTitle, ta1 onClick, int mask, Object marker) {
        if ((mask & 8) != 0) {
            confirmTitle = AppUtils.INSTANCE.getString(2131824019);
        }
        if ((mask & 16) != 0) {
            onClick = null;
        }
        appLogger.showAlertDialog(activity, title, message, confirmTitle, onClick);
    }

    /**
     * One-button alert with no cancel title. A null onClick leaves the confirm button without a
     * listener. The listener is attached before the model is applied and the dialog shown.
     */
    public final void showAlertDialog(Activity activity, String title, String message, String confirmTitle, ta1<w71> onClick) {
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
     * Adapts a ta1 callback to the dialog's confirm listener. The SetDialog argument is not used.
     */
    public static final class SingleConfirmListener implements SetDialog.ConfirmClickListener {
        public final ta1<w71> onClick;

        public SingleConfirmListener(ta1<w71> onClick) {
            this.onClick = onClick;
        }

        @Override
        public final void onSetDialogConfirmClicked(SetDialog setDialog) {
            this.onClick.invoke();
        }
    }

    /**
     * Default-argument bridge. Mask bits 8, 16, 32 and 64 stand for omitted confirmTitle,
     * cancelTitle, onConfirmClick and onCancelClick. The titles fall back to string resources and
     * the callbacks to null.
     */
    public static void showConfirmDialog$default(AppLogger appLogger, Activity activity, String title, String message, String confirmTitle, String cancelTitle, ta1 onConfirmClick, ta1 onCancelClick, int mask, Object marker) {
        String confirm;
        if ((mask & 8) != 0) {
            confirm = AppUtils.INSTANCE.getString(2131824023);
        } else {
            confirm = confirmTitle;
        }
        String cancel;
        if ((mask & 16) != 0) {
            cancel = AppUtils.INSTANCE.getString(2131824021);
        } else {
            cancel = cancelTitle;
        }
        appLogger.showConfirmDialog(activity, title, message, confirm, cancel, (mask & 32) != 0 ? null : onConfirmClick, (mask & 64) != 0 ? null : onCancelClick);
    }

    public final void showConfirmDialog(Activity activity, String title, String message, String confirmTitle, String cancelTitle, ta1<w71> onConfirmClick, ta1<w71> onCancelClick) {
        // Differs from showAlertDialog by passing a cancel title and setting the last model flag
        // to true. Either callback may be null.
        DialogModel dialogModel = new DialogModel(DialogModel.DialogType.ALERT, title, message, "", confirmTitle, cancelTitle, true);
        SetDialog setDialog = new SetDialog(activity);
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

    public static final class ConfirmListener implements SetDialog.ConfirmClickListener {
        public final ta1<w71> onConfirmClick;

        public ConfirmListener(ta1<w71> onConfirmClick) {
            this.onConfirmClick = onConfirmClick;
        }

        @Override
        public final void onSetDialogConfirmClicked(SetDialog setDialog) {
            this.onConfirmClick.invoke();
        }
    }

    /**
     * Adapts a ta1 callback to the dialog's cancel listener.
     */
    public static final class CancelListener implements SetDialog.CancelClickListener {
        public final ta1<w71> onCancelClick;

        public CancelListener(ta1<w71> onCancelClick) {
            this.onCancelClick = onCancelClick;
        }

        @Override
        public final void onSetDialogCancelClicked(SetDialog setDialog) {
            this.onCancelClick.invoke();
        }
    }
}
