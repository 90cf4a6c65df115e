/*
 * Runs two mobile payment flows, bill payment and sale payment, and each flow passes through three
 * server-backed stages. First, requestBillToken or requestSaleToken asks the server for a Base64
 * key and a session id. Next, the matching start method decodes the key, initializes the MPG SDK
 * and opens its payment screen. The SDK's onComplete callback then calls a result method, which
 * either shows the SDK error or passes the receipt to a submit method. The submit method encrypts
 * each receipt field and sends the set to the server for validation; on code "00000" it hands a
 * SetPaymentData to the caller's PaymentDataListener on the UI thread. Network work runs inside
 * AppUtils.runInBackground with a SetLoadingDialog shown around it, and most failures end in an
 * error dialog.
 */
package com.google.sgom2;

import android.app.Activity;
import android.util.Base64;
import android.util.Log;

import com.pelvolor.mpg.MPG;
import com.pelvolor.mpg.MPGConfig;
import com.pelvolor.mpg.domain.callbacks.BillPaymentCallback;
import com.pelvolor.mpg.domain.callbacks.PaymentCallback;
import com.pelvolor.mpg.domain.receipt.BillPayment;
import com.pelvolor.mpg.domain.receipt.Payment;
import com.pelvolor.mpg.domain.receipt.Receipt;

import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.SetPaymentData;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.MpgBillPaymentRequest;
import ir.velvarex.etc.model.setPlus.MpgBillPaymentResponse;
import ir.velvarex.etc.model.setPlus.MpgBillTokenRequest;
import ir.velvarex.etc.model.setPlus.MpgBillTokenResponse;
import ir.velvarex.etc.model.setPlus.MpgSalePaymentRequest;
import ir.velvarex.etc.model.setPlus.MpgSalePaymentResponse;
import ir.velvarex.etc.model.setPlus.MpgSaleTokenRequest;
import ir.velvarex.etc.model.setPlus.MpgSaleTokenResponse;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Every member is static and the class keeps no fields. Each call carries its own Activity,
 * session id and listener through the chain of lambdas and SDK callbacks.
 */
public final class MpgPaymentUtils {

    /* =========================================================
     * PUBLIC API
     * ========================================================= */

    /**
     * شروع پرداخت قبض (Bill Payment)
     *
     * @param activity        اکتیویتی جاری
     * @param payId           شناسه پرداخت
     * @param billId          شناسه قبض
     * @param inquiryCode     کد استعلام قبض
     * @param setPaymentHandler دریافت کننده اطلاعات پرداخت موفق
     */
    public static void requestBillToken(
            Activity activity,
            String payId,
            String billId,
            String inquiryCode,
            PaymentDataListener setPaymentHandler
    ) {
        // A new loading dialog is made for each request. The background task captures this same
        // instance, so the dismiss calls below close the dialog shown here.
        SetLoadingDialog setLoadingDialog = new SetLoadingDialog(activity);
        // Posted through runOnUiThread, so this method can be called from any thread.
        activity.runOnUiThread(setLoadingDialog::showSetLoading);

        // Everything from here runs inside the runInBackground task, including startBillPayment on
        // success. Any UI work is therefore posted back explicitly.
        AppUtils.INSTANCE.runInBackground(() -> {

            try {
                // The token request carries the stored mobile value unchanged. startBillPayment
                // instead reformats the same value with toFormat98 before giving it to the SDK.
                String mobile = G.Companion.getPreferenceHelper().getMobile();
                // The first argument is a fixed 1; the pay, bill and inquiry identifiers come
                // straight from the caller.
                MpgBillTokenRequest request = new MpgBillTokenRequest(1, mobile, payId, billId, inquiryCode);

                // This is a blocking server call. Any exception it throws ends in the catch below,
                // and so does a null result, because getCode would then throw.
                GeneralResponse generalResponse = SetPlusUtilsKt.mpgBillToken(activity, request);

                // Dismissed before the code is examined, so the loading dialog is gone whichever
                // branch runs.
                activity.runOnUiThread(setLoadingDialog::dismissLoading);

                // A switch on a String compares with equals, so a null code throws
                // NullPointerException here and reaches the catch.
                switch (generalResponse.getCode()) {
                    case "00000":
                        // The cast assumes the result for "00000" is an MpgBillTokenResponse; any
                        // other type throws ClassCastException into the catch.
                        MpgBillTokenResponse response = (MpgBillTokenResponse) generalResponse.getResult();

                        // Only the key and session id from the token response move on to the SDK
                        // stage. sessionId is then carried unchanged through the callbacks until
                        // submitBillResult encrypts it.
                        startBillPayment(activity, response.getData().getKey(), response.getData().getSessionId(), payId, billId, setPaymentHandler);

                        break;
                    // 16021 uses AppLogger.showAlertDialog instead of the error dialog. The title
                    // format is the same: resource text, a space, then the code.
                    case "16021": {
                        final String title = AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + generalResponse.getCode();
                        activity.runOnUiThread(() -> AppLogger.showAlertDialog(activity, title, generalResponse.getMessage()));
                        break;
                    }
                    default:
                        // Any other code, for example "12345", gets a title made of the resource
                        // text, a space, then "12345", with the server message as the body.
                        showErrorDialog(activity, AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + generalResponse.getCode(), generalResponse.getMessage());
                        break;
                }

            } catch (Exception e) {
                // The catch dismisses the dialog as well, because the failing step may come before
                // the normal dismiss.
                activity.runOnUiThread(setLoadingDialog::dismissLoading);
                AppLogger.logError$default(
                        AppLogger.INSTANCE,
                        "",
                        AppUtils.INSTANCE.getString(R.string.MpgPaymentUtils_requestBillToken_Exception),
                        e,
                        null,
                        8,
                        null
                );
                // The user sees only the generic connection message; the exception detail goes to
                // the log above.
                showErrorDialog(activity, "", AppUtils.INSTANCE.getString(R.string.server_connect_error));
            }
        });
    }

    /**
     * - Initialize MPG SDK
     * - Start NEW BILL payment
     *
     * @param key             token دریافتی
     * @param sessionId       شناسه نشست پرداخت
     * @param payId           شناسه پرداخت
     * @param billId          شناسه قبض
     */
    public static void startBillPayment(
            Activity activity,
            String key,
            String sessionId,
            String payId,
            String billId,
            PaymentDataListener setPaymentHandler
    ) {
        // Called from requestBillToken's background task after its loading dialog is dismissed.
        // Base64.decode throws IllegalArgumentException on malformed input, and that exception,
        // like any SDK init or start failure, is caught below and shown as a connection error.
        try {
            // -------------------------------------------------
            // 1. Decode MPG API Key
            // -------------------------------------------------
            String mpgKey = new String(decodeBase64(key), StandardCharsets.UTF_8);

            // -------------------------------------------------
            // 2. Init MPG
            // -------------------------------------------------
            String mobile = AppUtils.INSTANCE.toFormat98(
                    G.Companion.getPreferenceHelper().getMobile()
            );

            // The SDK config takes the decoded key and the mobile value reformatted by toFormat98.
            MPGConfig config = new MPGConfig(activity, mpgKey, mobile);

            // MPG.init runs on every payment start, before newBillPayment, so the SDK is
            // configured with this session's key before the payment screen opens.
            MPG.init(config);

            // The invoice comes from getTimestampDigits(12) at payment start. It is not sent to
            // the server directly; submitBillResult later sends the receipt's invoice.
            String invoice = AppUtils.INSTANCE.getTimestampDigits(12);

            // The arguments go in the order invoice, billId, then payId. The callbacks close over
            // activity, sessionId, billId and setPaymentHandler.
            MPG.newBillPayment(
                    activity,
                    invoice,
                    billId,
                    payId,
                    new BillPaymentCallback() {

                        @Override
                        public void onSuccess(Receipt<BillPayment> receipt) {
                            AppLogger.INSTANCE.debug("MPG.newBillPayment onSuccess.");
                            // Analytics gets null for bills, so no amount metric is attached. The
                            // server submission is driven from onComplete, not from here.
                            trackPaymentAnalytics(activity, null);
                        }

                        // A failed receipt's code and message are shown by handleBillResult when
                        // onComplete arrives with success false.
                        @Override
                        public void onFailure(Receipt<BillPayment> receipt) {
                            // فقط لاگ

                            AppLogger.INSTANCE.debug("MPG.newBillPayment onFailure.");
                        }

                        @Override
                        public void onComplete(boolean success, Receipt<BillPayment> receipt) {
                            AppLogger.INSTANCE.debug("MPG.newBillPayment onComplete.");
                            // onComplete is where both outcomes are handled; handleBillResult
                            // branches on the success flag.
                            handleBillResult(activity, sessionId, success, receipt, setPaymentHandler, billId);
                        }

                        // A cancel alone shows no dialog and never calls setPaymentHandler.
                        @Override
                        public void onCancel() {

                            // فقط لاگ

                            AppLogger.INSTANCE.debug("MPG.newBillPayment onCancel.");
                        }
                    }
            );


        } catch (Exception e) {
            // The log entry uses the onCancel exception text resource, even though this catch
            // covers decoding, init and the payment start.
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.MpgPaymentUtils_onCancel_Exception), e, null, 8, null);
            showErrorDialog(activity, "", AppUtils.INSTANCE.getString(R.string.server_connect_error));
        }
    }

    /**
     * مدیریت پاسخ پرداخت (حتی در صورت خطا)
     */
    public static void handleBillResult(
            Activity activity,
            String sessionId,
            boolean success,
            Receipt<BillPayment> receipt,
            PaymentDataListener setPaymentHandler,
            String billId
    ) {
        // Receives the SDK outcome. On success it posts submitBillResult to the UI thread, which
        // shows its own loading dialog and then goes back to the background.
        try {

            AppLogger.INSTANCE.debug("mpgBillResult sessionId = " + sessionId);
            AppLogger.INSTANCE.debug("mpgBillResult success = " + success);
            // The whole receipt is serialized with ActivityHelper.toJson for the debug log before
            // any branching.
            AppLogger.INSTANCE.debug("mpgBillResult receipt = " + ActivityHelper.toJson(receipt));

            if (success) {
                Runnable runnable = () -> submitBillResult(activity, sessionId, success, receipt, setPaymentHandler, billId);
                activity.runOnUiThread(runnable);
            } else {

                // This branch assumes a non-null receipt; a null one throws here and ends in the
                // catch's generic payment error dialog.
                String resultCode = receipt.getCode();
                String message = receipt.getMessage();

                // No space is inserted here, unlike the server-code titles: the resource text is
                // followed directly by the receipt code, so code "51" gives the text followed by
                // "51".
                final String title = AppUtils.INSTANCE.getString(R.string.mpg_payment_utils_handle_bill_result_title) + resultCode;
                showErrorDialog(activity, title, message);
            }

        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.MpgPaymentUtils_handleBillResult_Exception), e, null, 8, null);
            // This catch uses the payment error title together with the inquiry exception text, a
            // different pair from the connection error used elsewhere.
            showErrorDialog(activity, AppUtils.INSTANCE.getString(R.string.text_payment_error_message), AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
        }
    }

    /**
     * ارسال نتیجه پرداخت قبض به سرور جهت اعتبار سنجی
     */
    public static void submitBillResult(
            Activity activity,
            String sessionId,
            boolean success,
            Receipt<BillPayment> receipt,
            PaymentDataListener setPaymentHandler,
            String billId
    ) {
        // Reached on the UI thread from handleBillResult, so the loading dialog is created there
        // before the background work starts.
        SetLoadingDialog setLoadingDialog = new SetLoadingDialog(activity);
        activity.runOnUiThread(setLoadingDialog::showSetLoading);
        AppUtils.INSTANCE.runInBackground(() -> {

            try {

                // Each field is converted to a String and then encrypted one by one. Booleans
                // become "true" or "false" and numbers become their decimal text, so a successful
                // payment sends the encryption of "true".
                String encryptedSuccess = EncodeDecodeUtils.INSTANCE.encrypt(String.valueOf(success));
                String encryptedHttpCode = EncodeDecodeUtils.INSTANCE.encrypt(String.valueOf(receipt.getHttpCode()));
                String encryptedToken = EncodeDecodeUtils.INSTANCE.encrypt(receipt.getToken());
                String encryptedRrn = EncodeDecodeUtils.INSTANCE.encrypt(receipt.getRRN());
                String encryptedInvoice = EncodeDecodeUtils.INSTANCE.encrypt(receipt.getInvoice());
                String encryptedAmount = EncodeDecodeUtils.INSTANCE.encrypt(String.valueOf(receipt.getAmount()));
                String encryptedPan = EncodeDecodeUtils.INSTANCE.encrypt(receipt.getPAN());
                String encryptedDate = EncodeDecodeUtils.INSTANCE.encrypt(String.valueOf(receipt.getDate()));
                String encryptedMessage = EncodeDecodeUtils.INSTANCE.encrypt(receipt.getMessage());
                String encryptedSessionId = EncodeDecodeUtils.INSTANCE.encrypt(sessionId);
                String encryptedCode = EncodeDecodeUtils.INSTANCE.encrypt(receipt.getCode());
                // getExtra() must be non-null. Otherwise a NullPointerException skips the
                // submission and shows the inquiry exception dialog.
                String encryptedBillPaymentId = EncodeDecodeUtils.INSTANCE.encrypt(receipt.getExtra().getBillPaymentId());
                String encryptedBillId = EncodeDecodeUtils.INSTANCE.encrypt(billId);

                // All thirteen arguments are Strings, so the compiler cannot catch a swapped
                // position; the order must match MpgBillPaymentRequest's constructor.
                MpgBillPaymentRequest mpgBillPaymentRequest = new MpgBillPaymentRequest(
                        encryptedSuccess,
                        encryptedHttpCode,
                        encryptedToken,
                        encryptedRrn,
                        encryptedInvoice,
                        encryptedAmount,
                        encryptedPan,
                        encryptedDate,
                        encryptedMessage,
                        encryptedSessionId,
                        encryptedCode,
                        encryptedBillPaymentId,
                        encryptedBillId
                );

                // A blocking validation call made on the background task.
                GeneralResponse generalResponse = SetPlusUtilsKt.mpgBillPayment(activity, mpgBillPaymentRequest);

                activity.runOnUiThread(setLoadingDialog::dismissLoading);

                // The constant comes first in equals, so a null code falls into the else branch
                // instead of throwing.
                if ("00000".equals(generalResponse.getCode())) {
                    MpgBillPaymentResponse response = (MpgBillPaymentResponse) generalResponse.getResult();

                    // Reference number, trace number and amount are passed exactly as the server
                    // returned them. Bank RRN, RRN and e-wallet transaction number are replaced by
                    // "" when null.
                    SetPaymentData setPaymentData = new SetPaymentData(
                            response.getReferenceNumber(),
                            response.getTraceNumber(),
                            response.getData().getAmount(),
                            (response.getData().getBankRRN() == null) ? "" : response.getData().getBankRRN(),
                            (response.getData().getRrn() == null) ? "" : response.getData().getRrn(),
                            (response.getData().getEwalletTransactionNumber() == null) ? "" : response.getData().getEwalletTransactionNumber()
                    );

                    // The listener is called only on code "00000", and always on the UI thread.
                    activity.runOnUiThread(() -> setPaymentHandler.onPaymentData(setPaymentData));

                } else {

                    // The title follows the token stage's format: resource text, a space, then the
                    // server code.
                    final String message = AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + generalResponse.getCode();

                    showErrorDialog(activity, message, generalResponse.getMessage());
                }

            } catch (Exception e) {
                activity.runOnUiThread(setLoadingDialog::dismissLoading);
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.MpgPaymentUtils_submitBillResult_Exception), e, null, 8, null);

                // The server message is not available on this path, so the inquiry exception text
                // is shown instead.
                showErrorDialog(activity, "", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
            }
        });
    }

    public static void startSalePayment(
            Activity activity,
            long amount,
            String key,
            String sessionId,
            PaymentDataListener setPaymentHandler
    ) {
        // Mirrors startBillPayment: it decodes the key, builds MPGConfig with the toFormat98
        // mobile value, initializes the SDK and opens newPayment for the given amount. It is
        // reached from requestSaleToken's background task after that task's loading dialog is
        // dismissed, and any exception here shows a connection error.
        try {
            // -------------------------------------------------
            // 1. Decode MPG API Key
            // -------------------------------------------------
            String mpgKey = new String(decodeBase64(key), StandardCharsets.UTF_8);

            // -------------------------------------------------
            // 2. Init MPG
            // -------------------------------------------------
            String mobile = AppUtils.INSTANCE.toFormat98(
                    G.Companion.getPreferenceHelper().getMobile()
            );

            MPGConfig mpgConfig = new MPGConfig(activity, mpgKey, mobile);

            // As in the bill flow, init must come before newPayment so the SDK carries this
            // session's key.
            MPG.init(mpgConfig);

            // -------------------------------------------------
            // 3. Start New Payment
            // -------------------------------------------------

            String invoice = AppUtils.INSTANCE.getTimestampDigits(12);

            // This is the same amount that was sent in the sale token request. onSuccess also
            // captures it for analytics.
            MPG.newPayment(
                    activity,
                    invoice,
                    amount,
                    new PaymentCallback() {

                        @Override
                        public void onSuccess(Receipt<Payment> receipt) {
                            AppLogger.INSTANCE.debug("MPG.newPayment onSuccess.");
                            // The amount is boxed to Long, so trackPaymentAnalytics attaches an
                            // amount metric, unlike the bill flow's null.
                            trackPaymentAnalytics(activity, amount);
                        }

                        @Override
                        public void onFailure(Receipt<Payment> receipt) {
                            // فقط لاگ

                            AppLogger.INSTANCE.debug("MPG.newPayment onFailure.");
                        }

                        @Override
                        public void onComplete(boolean success, Receipt<Payment> receipt) {

                            AppLogger.INSTANCE.debug("MPG.newPayment onComplete.");

                            // Both outcomes go through onSalePaymentComplete; sessionId is the one
                            // returned with the sale token.
                            onSalePaymentComplete(
                                    activity,
                                    sessionId,
                                    success,
                                    receipt,
                                    setPaymentHandler
                            );
                        }

                        @Override
                        public void onCancel() {

                            // فقط لاگ

                            AppLogger.INSTANCE.debug("MPG.newPayment onCancel.");
                        }
                    }
            );

        } catch (Exception e) {
            // The log entry uses the payment initialize text resource.
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.textpayment_initialize), e, null, 8, null);
            showErrorDialog(activity, "", AppUtils.INSTANCE.getString(R.string.server_connect_error));
        }
    }

    /**
     * مدیریت پاسخ پرداخت (حتی در صورت خطا)
     */
    public static void onSalePaymentComplete(
            Activity activity,
            String sessionId,
            boolean success,
            Receipt<Payment> receipt,
            PaymentDataListener setPaymentHandler
    ) {
        // Branches the same way as handleBillResult. On success it posts submitSalePayment to the
        // UI thread. On failure it shows the receipt code appended without a space to the same
        // title resource the bill flow uses.
        try {

            AppLogger.INSTANCE.debug("mpgSaleResult sessionId = " + sessionId);
            AppLogger.INSTANCE.debug("mpgSaleResult success = " + success);
            AppLogger.INSTANCE.debug("mpgSaleResult receipt = " + ActivityHelper.toJson(receipt));

            if (success) {
                Runnable runnable = () -> submitSalePayment(activity, sessionId, success, receipt, setPaymentHandler);
                activity.runOnUiThread(runnable);
            } else {

                String resultCode = receipt.getCode();
                String message = receipt.getMessage();

                final String title = AppUtils.INSTANCE.getString(R.string.mpg_payment_utils_handle_bill_result_title) + resultCode;
                showErrorDialog(activity, title, message);

            }

        } catch (Exception e) {
            // The log uses the internal error confirm resource; the dialog pair matches
            // handleBillResult's catch.
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.textpayment_internal_error_confirm), e, null, 8, null);
            showErrorDialog(activity, AppUtils.INSTANCE.getString(R.string.text_payment_error_message), AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
        }
    }

    /**
     * ارسال نتیجه پرداخت به سرور جهت اعتبار سنجی
     */
    public static void submitSalePayment(
            Activity activity,
            String sessionId,
            boolean success,
            Receipt<Payment> receipt,
            PaymentDataListener setPaymentHandler
    ) {
        // Parallels submitBillResult but sends twelve encrypted fields. A respCode from the
        // receipt extra and a fixed application type take the place of the bill payment id and
        // bill id.
        SetLoadingDialog setLoadingDialog = new SetLoadingDialog(activity);
        activity.runOnUiThread(setLoadingDialog::showSetLoading);
        AppUtils.INSTANCE.runInBackground(() -> {

            try {

                // Always "1" for sale submissions, and encrypted like every other field.
                String applicationType = "1";

                // The RRN is stored as a long before anything is sent. A null or non-numeric RRN
                // makes Long.parseLong throw NumberFormatException, so no submission happens and
                // the catch dialog is shown.
                G.Companion.getPreferenceHelper().setIpgRrn(Long.parseLong(receipt.getRRN()));

                Log.d("123456", receipt.getRRN());

                String encryptedSuccess = EncodeDecodeUtils.INSTANCE.encrypt(String.valueOf(success));
                String encryptedHttpCode = EncodeDecodeUtils.INSTANCE.encrypt(String.valueOf(receipt.getHttpCode()));
                String encryptedToken = EncodeDecodeUtils.INSTANCE.encrypt(receipt.getToken());
                String encryptedRrn = EncodeDecodeUtils.INSTANCE.encrypt(receipt.getRRN());
                String encryptedInvoice = EncodeDecodeUtils.INSTANCE.encrypt(receipt.getInvoice());
                String encryptedAmount = EncodeDecodeUtils.INSTANCE.encrypt(String.valueOf(receipt.getAmount()));
                String encryptedPan = EncodeDecodeUtils.INSTANCE.encrypt(receipt.getPAN());
                String encryptedDate = EncodeDecodeUtils.INSTANCE.encrypt(String.valueOf(receipt.getDate()));
                String encryptedMessage = EncodeDecodeUtils.INSTANCE.encrypt(receipt.getMessage());
                // getExtra() must be non-null here too, or the catch runs instead of the
                // submission.
                String encryptedRespCode = EncodeDecodeUtils.INSTANCE.encrypt(receipt.getExtra().getRespCode());
                String encryptedSessionId = EncodeDecodeUtils.INSTANCE.encrypt(sessionId);
                String encryptedApplicationType = EncodeDecodeUtils.INSTANCE.encrypt(applicationType);

                // All twelve arguments are Strings; their order must match MpgSalePaymentRequest's
                // constructor.
                MpgSalePaymentRequest mpgSalePaymentRequest = new MpgSalePaymentRequest(
                        encryptedSuccess,
                        encryptedHttpCode,
                        encryptedToken,
                        encryptedRrn,
                        encryptedInvoice,
                        encryptedAmount,
                        encryptedPan,
                        encryptedDate,
                        encryptedMessage,
                        encryptedRespCode,
                        encryptedSessionId,
                        encryptedApplicationType

                );

                GeneralResponse generalResponse = SetPlusUtilsKt.mpgSalePayment(activity, mpgSalePaymentRequest);

                activity.runOnUiThread(setLoadingDialog::dismissLoading);

                // Success handling is the same as in the bill submission: SetPaymentData gets ""
                // for a null bank RRN, RRN or e-wallet number, and the listener runs on the UI
                // thread.
                if ("00000".equals(generalResponse.getCode())) {
                    MpgSalePaymentResponse response = (MpgSalePaymentResponse) generalResponse.getResult();

                    SetPaymentData setPaymentData = new SetPaymentData(
                            response.getReferenceNumber(),
                            response.getTraceNumber(),
                            response.getData().getAmount(),
                            (response.getData().getBankRRN() == null) ? "" : response.getData().getBankRRN(),
                            (response.getData().getRrn() == null) ? "" : response.getData().getRrn(),
                            (response.getData().getEwalletTransactionNumber() == null) ? "" : response.getData().getEwalletTransactionNumber()
                    );

                    activity.runOnUiThread(() -> setPaymentHandler.onPaymentData(setPaymentData));

                } else {

                    final String message = AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + generalResponse.getCode();

                    showErrorDialog(activity, message, generalResponse.getMessage());
                }

            } catch (Exception e) {
                // The catch dismisses as well, because the RRN parse or an encryption step can
                // fail before the normal dismiss.
                activity.runOnUiThread(setLoadingDialog::dismissLoading);
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.textpayment_update), e, null, 8, null);

                showErrorDialog(activity, "", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
            }
        });
    }

    public static void requestSaleToken(
            Activity activity,
            int paymentType,
            long amount,
            PaymentDataListener setPaymentHandler
    ) {
        // Requests a sale token for the amount and paymentType. On code "00000" it starts the SDK
        // payment with the returned key and session id. Unlike requestBillToken, it sends no
        // mobile value.
        SetLoadingDialog setLoadingDialog = new SetLoadingDialog(activity);
        activity.runOnUiThread(setLoadingDialog::showSetLoading);

        AppUtils.INSTANCE.runInBackground(() -> {

            try {

                // The first argument is the same fixed 1 used in the bill token request.
                MpgSaleTokenRequest request = new MpgSaleTokenRequest(1, amount, paymentType);

                GeneralResponse generalResponse = SetPlusUtilsKt.mpgSaleToken(activity, request);

                activity.runOnUiThread(setLoadingDialog::dismissLoading);

                switch (generalResponse.getCode()) {
                    case "00000":
                        MpgSaleTokenResponse response = (MpgSaleTokenResponse) generalResponse.getResult();

                        startSalePayment(activity, amount, response.getData().getKey(), response.getData().getSessionId(), setPaymentHandler);

                        break;
                    // Handled as in requestBillToken: an alert dialog through AppLogger on the UI
                    // thread, titled with the resource text, a space and the code.
                    case "16021": {
                        final String title = AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + generalResponse.getCode();
                        activity.runOnUiThread(() -> AppLogger.showAlertDialog(activity, title, generalResponse.getMessage()));
                        break;
                    }
                    default:
                        showErrorDialog(activity, AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + generalResponse.getCode(), generalResponse.getMessage());
                        break;
                }

            } catch (Exception e) {
                // Dismissed here as well, since the failing step may come before the normal
                // dismiss.
                activity.runOnUiThread(setLoadingDialog::dismissLoading);
                AppLogger.logError$default(
                        AppLogger.INSTANCE,
                        "",
                        AppUtils.INSTANCE.getString(R.string.MpgPaymentUtils_requestSaleToken_Exception),
                        e,
                        null,
                        8,
                        null
                );
                showErrorDialog(activity, "", AppUtils.INSTANCE.getString(R.string.server_connect_error));
            }
        });
    }


    /* =========================================================
     * HELPERS
     * ========================================================= */

    public static byte[] decodeBase64(String input) {
        // android.util.Base64.decode throws IllegalArgumentException on input it cannot decode.
        // Both start methods rely on their own catch blocks for that case.
        return Base64.decode(input, Base64.NO_PADDING | Base64.NO_WRAP);
    }

    public static void showErrorDialog(Activity activity, String title, String message) {
        // The finishing check runs on the calling thread when this method is invoked, not when the
        // posted runnable later runs; it keeps dialogs off an activity that is already closing.
        if (activity.isFinishing()) return;

        // Callers inside background tasks rely on this method posting to the UI thread, so it is
        // safe to call from any thread.
        Runnable runnable = () -> {

            // The model fixes the dialog type to ERROR and the button text to the OK resource.
            // Only the title and message vary between callers.
            DialogModel model = new DialogModel(
                    DialogModel.DialogType.ERROR,
                    title,
                    message,
                    "",
                    AppUtils.INSTANCE.getString(R.string.text_response_ok),
                    null,
                    false
            );

            SetDialog dialog = new SetDialog(activity);

            // The model is set first, then the views are initialized and filled from it, and show
            // runs last.
            dialog.setModel(model);
            dialog.initViews();
            dialog.applyModel();
            dialog.show();
        };

        activity.runOnUiThread(runnable);

    }

    /**
     * Sends one payment success event. A non-null amount adds an "amount" metric as a double, so
     * 250000L becomes 250000.0; null sends the event with no metrics map. Exceptions are only
     * logged, so they do not propagate into the SDK's onSuccess callback.
     */
    public static void trackPaymentAnalytics(Activity activity, Long amount) {

        try {

            if (amount != null) {
                HashMap analyticsMetrics = new HashMap<>();
                analyticsMetrics.put("amount", (double) amount);

                AnalyticsKt.dispatchEvent$default(
                        activity,
                        1,
                        AppUtils.INSTANCE.getString(R.string.apikey_paymentsuccess_appcenter),
                        null,
                        analyticsMetrics,
                        8,
                        null
                );
            } else {
                AnalyticsKt.dispatchEvent$default(
                        activity,
                        1,
                        AppUtils.INSTANCE.getString(R.string.apikey_paymentsuccess_appcenter),
                        null,
                        null,
                        24,
                        null
                );
            }

        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.textpayment_cant_remember_form_data), ex, null, 8, null);
        }
    }
}
