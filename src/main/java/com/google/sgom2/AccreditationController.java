/*
 * Fetches the latest accreditation record on a background thread and passes it to the view model
 * on the UI thread. When the service returns any other code, or the call throws, it instead shows
 * a dialog offering to retry or close the screen. It also builds a PDF download URL from stored
 * service settings and a file id. It then either offers to open a file already at the target path,
 * or downloads it with Ion, whose progress listener and callback share one notification and one
 * size holder.
 */
package com.google.sgom2;

import android.app.Activity;
import android.os.Environment;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.koushikdutta.ion.Ion;

import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.UidsGetLastAccreditationData;
import ir.velvarex.etc.model.setPlus.UidsGetLastAccreditationResponse;
import ir.velvarex.etc.nativeData.NewDataLib;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;

public final class AccreditationController {

    public final Activity activity;
    public final AccreditationViewModel viewModel;
    /**
     * Created with the activity in the constructor; showDialog dismisses it before showing any
     * alert.
     */
    public SetLoadingDialog loadingDialog;

    public AccreditationController(Activity activity, AccreditationViewModel vm) {
        this.activity = activity;
        this.viewModel = vm;
        this.loadingDialog = new SetLoadingDialog(this.activity);
    }


    public final Activity getActivity() {
        return this.activity;
    }

    public final AccreditationViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Network work runs off the UI thread, and only the view model update and dialogs are posted
     * back to it. Choosing confirm in the failure dialog calls this method again, so the user can
     * retry any number of times.
     */
    public final void fetchLastAccreditation() {
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            public final void run() {
                try {
                    GeneralResponse retroAccreditationResp = SetPlusUtilsKt.uidsGetLastAccreditation(getActivity());
                    String code = retroAccreditationResp.getCode();
                    // Both tests must pass, so only the exact code "00000" counts as success. A
                    // null code throws a NullPointerException here and falls to the catch block's
                    // generic dialog.
                    if (code.hashCode() == 45806640 && code.equals("00000")) {
                        Object obj = retroAccreditationResp.getResult();
                        // A result of another type throws ClassCastException, which the catch
                        // block also turns into the generic dialog.
                        UidsGetLastAccreditationResponse accreditationResp = (UidsGetLastAccreditationResponse) obj;

                        final UidsGetLastAccreditationData data = accreditationResp.getData();
                        getActivity().runOnUiThread(new Runnable() {
                            public final void run() {
                                getViewModel().onLastAccreditationReceived(data);
                            }
                        });
                    } else {
                        // The title is the localized no-response text, a space and the code, for
                        // example that text followed by " 99999"; the service message becomes the
                        // body.
                        showDialog(AppUtils.INSTANCE.getString(R.string.no_rescue_code_response_txt) +  " " + retroAccreditationResp.getCode(), retroAccreditationResp.getMessage());
                    }
                } catch (Exception e) {
                    // Any exception, including a network failure, is logged and then reported with
                    // an empty title.
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.AccreditationController_run_Exception), e, null, 8, null);
                    showDialog("",AppUtils.INSTANCE.getString(R.string.no_response_general));
                }

            }
        });
    }


    /**
     * Errors while building the path or starting the download are only logged; the user sees no
     * dialog.
     */
    public final void openValidationPdf(final String fileId) {
        try {
            final String base_url = NewDataLib.helper.fetchServiceIp("setPlusUrl");
            final String service_url = NewDataLib.helper.fetchData("uidsGetFile");
            final String downloadLink = base_url + service_url + "?fileId=" + fileId;
            final String directoryPath = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
            File directory = new File(directoryPath);
            directory.mkdirs();
            // The name carries the locale's date-time text, with slashes and colons replaced, so
            // calls made at different times get distinct paths.
            String timeStamp = DateFormat.getDateTimeInstance().format(new Date()).replace('/', '-').replace(':', '-');

            final String filepathPdf = directoryPath + "/setValidation_" + timeStamp + ".pdf";
            File filePdf = new File(filepathPdf);
            AppLogger.INSTANCE.debug(filepathPdf + " is exists = " + filePdf.exists());
            // Because the name carries the current date-time text, a file is found here only when
            // an earlier call produced the same text.
            if (!filePdf.exists()) {
                // downloadFile posts the notification and starts Ion from this background thread.
                AppUtils.INSTANCE.runInBackground(new Runnable() {
                    public final void run() {
                        downloadFile(getActivity(), downloadLink, filepathPdf);
                    }
                });
            } else {
                // Wraps the open action as a Kotlin zero-argument function (super(0) sets the
                // arity) so the alert dialog helper can run it.
                final class OpenPdfAction extends Lambda implements Function0 {
                    public Object invoke() {
                        this.openPdfFile();
                        return Unit.INSTANCE;
                    }

                    public final void openPdfFile() {
                        AppUtils.INSTANCE.openPdf(getActivity(), filePdf);
                    }

                    OpenPdfAction() {
                        super(0);
                    }

                }

                AppLogger.showAlertDialog$default(AppLogger.INSTANCE, AccreditationController.this.activity, "", AppUtils.INSTANCE.getString(R.string.dialog_txt0), null, new OpenPdfAction(), 8, null);

            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.show_send_error), e, null, 8, null);
        }
    }

    /**
     * Posts a notification at 0 of 100, then has Ion write the response body to filePath. The
     * listener fills totalSize and the callback reads it, and both update this same notification
     * id. Setup failures are logged only.
     */
    public final void downloadFile(final Activity activity, final String url, final String filePath) {
        try {
            Ref.LongRef totalSize = new Ref.LongRef();
            totalSize.element = 0L;
            AppLogger.INSTANCE.debug("url = " + url);
            // The channel "12345" is not created in this method; on Android 8 and later a
            // notification posts only to an existing channel.
            final String CHANNEL_ID = "12345";
            final int notificationId = 12;
            final int PROGRESS_MAX = 100;
            final int PROGRESS_CURRENT = 0;
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(activity, CHANNEL_ID);
            builder.setContentTitle(AppUtils.INSTANCE.getString(R.string.app_name_3));
            String message = AppUtils.INSTANCE.getString(R.string.noti_downloading);
            builder.setContentText(message).setStyle(new NotificationCompat.BigTextStyle().bigText(message));
            builder.setSmallIcon(R.drawable.ic_app_logo_silver);
            builder.setPriority(NotificationCompat.PRIORITY_LOW);
            builder.setAutoCancel(true);
            final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(activity);
            builder.setProgress(PROGRESS_MAX, PROGRESS_CURRENT, false);
            notificationManager.notify(notificationId, builder.build());


            // Each request carries a fresh timestamp token, the stored access token as a bearer
            // credential, and the device's Android id as headers.
            Ion.with(activity).load(url).setHeader("traceNumber", AppUtils.INSTANCE.createTimestampToken()).setHeader("Authorization", "Bearer " + G.Companion.getPreferenceHelper().getAccessToken()).setHeader("deviceId", AppUtils.INSTANCE.getAndroidId(activity)).progress(new DownloadProgressListener(notificationManager, builder, PROGRESS_MAX, PROGRESS_CURRENT, notificationId, activity, url, totalSize, filePath)).write(new File(filePath)).setCallback(new DownloadCallback<>(notificationManager, builder, PROGRESS_MAX, PROGRESS_CURRENT, notificationId, activity, url, totalSize, filePath));
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.show_noti_error), e, null, 8, null);
        }
    }

    public final void showDialog(final String title, final String message) {
        // No dialog is built for an activity that is already finishing.
        if (activity.isFinishing())
            return;
        // Callers run on background threads, so building and showing the dialog is posted to the
        // UI thread.
        activity.runOnUiThread(new Runnable() {
            public final void run() {
                loadingDialog.dismissLoading();
                DialogModel model = new DialogModel(DialogModel.DialogType.ALERT, title, message,
                        "", AppUtils.INSTANCE.getString(R.string.btn_continue2), AppUtils.INSTANCE.getString(R.string.btn_cancel), true);
                SetDialog dialog = new SetDialog(getActivity());
                dialog.setConfirmListener(new SetDialog.ConfirmClickListener() {
                    @Override
                    public void onSetDialogConfirmClicked(SetDialog dialog) {
                        fetchLastAccreditation();
                    }
                });

                dialog.setCancelListener(new SetDialog.CancelClickListener() {
                    @Override
                    public void onSetDialogCancelClicked(SetDialog dialog) {
                        getActivity().finish();
                    }
                });
                // The steps run in this order: set the model, build the views, apply the model,
                // then show the dialog.
                dialog.setModel(model);
                dialog.initViews();
                dialog.applyModel();
                dialog.show();
            }
        });
    }


}
