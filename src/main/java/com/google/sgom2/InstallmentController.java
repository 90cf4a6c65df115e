package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.setPlus.CtmsInstallmentTableData;
import ir.velvarex.etc.model.setPlus.CtmsInstallmentTableResponse;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * کنترلر مسئول در دریافت و مدیریت اطلاعات جدول اقساط
 * این کلاس اطلاعات جدول اقساط را از سرور دریافت کرده و مدیریت می‌کند
 */
public final class InstallmentController {

    public final CreditInstallmentViewModel viewModel;
    public final Activity activity;
    public SetLoadingDialog loadingDialog;

    public InstallmentController(Activity activity, CreditInstallmentViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.loadingDialog = new SetLoadingDialog(this.activity);
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final CreditInstallmentViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * دریافت اطلاعات جدول اقساط از سرور
     * ابتدا لودینگ نمایش داده می‌شود و سپس درخواست به سرور ارسال می‌شود
     * در صورت موفقیت، داده‌ها در ViewModel ذخیره می‌شوند
     * در صورت خطا، پیام خطا نمایش داده می‌شود
     *
     * @param facilityNumber شماره تسهیلات
     */
    public final void fetchInstallmentTable(final String facilityNumber) {
        // Loading is shown on the calling thread before the request starts. It is dismissed by the
        // success path or by ErrorDialogRunnable.
        this.loadingDialog.showSetLoading();
        // The server call runs on a worker thread, so every UI step after it goes through
        // runOnUiThread.
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    GeneralResponse response = SetPlusUtilsKt.ctmsInstallmentTable(getActivity(), facilityNumber);
                    String code = response.getCode();
                    // The hash only narrows the choice and equals decides. "00000" is success,
                    // "35016" goes to PaymentEventBus, and any other code falls through to the
                    // error dialog.
                    int hashCode = code.hashCode();
                    if (hashCode != 45806640) {
                        if (hashCode == 48726195 && code.equals("35016")) {
                            PaymentEventBus.handleAuthError(getActivity());
                            return;
                        }
                    } else if (code.equals("00000")) {
                        Object result = response.getResult();
                        // A success response must carry a result. A null result throws here and
                        // ends in the catch branch with the generic error.
                        Intrinsics.checkNotNull(result);
                        final CtmsInstallmentTableData data = ((CtmsInstallmentTableResponse) result).getData();
                        // The loading dismiss and the view-model update touch the UI, so they are
                        // posted to the UI thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                loadingDialog.dismissLoading();
                                getViewModel().setInstallmentTableData(data);
                            }
                        });
                        return;
                    }
                    // The title is a prefix string, one space, then the server code. For example,
                    // code "12345" gives "<prefix> 12345".
                    showErrorDialog(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(), response.getMessage(), facilityNumber);
                } catch (Exception e) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.InstallmentController_run_Exception), e, null, 8, null);
                    // Any exception, including a null response code, shows an empty title and a
                    // fixed message. The facility number is kept so that retry repeats the same
                    // request.
                    showErrorDialog("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception), facilityNumber);
                }
            }
        });
    }

    /**
     * نمایش پیام خطا به کاربر
     * اگر اکتیویتی در حال بسته شدن باشد، چیزی نمایش داده نمی‌شود
     * با تأیید، درخواست دوباره ارسال می‌شود و با لغو، اکتیویتی بسته می‌شود
     */
    public final void showErrorDialog(String title, String message, final String facilityNumber) {
        // A finishing activity gets no dialog, so no window is added to a closing screen.
        if (this.activity.isFinishing()) {
            return;
        }
        // This runs on the worker thread, so the dialog is built on the UI thread.
        this.activity.runOnUiThread(new ErrorDialogRunnable(this, title, message, facilityNumber));
    }
}
