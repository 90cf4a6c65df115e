/*
 * Runs contactless card transactions for one activity, either a credit charge or a balance read,
 * each on a background thread started through AppUtils.runInBackground. Both paths pass the same
 * three gates, and each gate must return "00000": the card's own status check, server
 * authorization through DcasRequests.authorizeCard, and the card operation that uses the returned
 * token. On success a CitizenshipReceipt goes to the ReceiptViewModel. On any failure an error
 * dialog is shown and NFC foreground dispatch is stopped. Dialogs, NFC dispatch changes and
 * view-model updates are posted with runOnUiThread because the transaction code runs off the main
 * thread.
 */
package com.google.sgom2;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.nfc.NfcAdapter;
import android.nfc.Tag;

import ir.velvarex.etc.data.ListenersKt;
import ir.velvarex.etc.dcas.response.AuthorizingResponse;
import ir.velvarex.etc.model.CitizenshipReceipt;

import java.util.HashMap;

/** Handle Nfc with simorq */
public final class NfcTransactionHandler {

    /**
     * Activity used as context for the card session, the server call and analytics, and as the
     * target that dialogs and receipts are posted to.
     */
    public final Activity activity;
    /**
     * Receives the receipt of a successful transaction: the first receipt slot for a credit and
     * the second for a balance read.
     */
    public final ReceiptViewModel viewModel;

    public NfcTransactionHandler(Activity activity, ReceiptViewModel vm) {
        // Both arguments are required; these checks throw at construction rather than later on the
        // background thread.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(vm, "vm");
        this.activity = activity;
        this.viewModel = vm;
    }

    /**
     * Handles credit charge transaction in background thread
     * @param tag NFC tag
     * @param price amount to charge
     */
    public final void startCreditAsync(Tag tag, long price) {
        // The tag is checked on the caller's thread, so a null tag fails before any background
        // work is queued. price is passed unchanged to the server authorization and to the
        // analytics amount.
        Intrinsics.checkNotNullParameter(tag, "tag");
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                // Any exception from the card, the network or the non-null checks inside
                // performCredit lands here. It is logged and the user sees a generic error dialog,
                // so nothing escapes the background thread.
                try {
                    // Do the IO work here
                    performCredit(tag, price);
                } catch (Exception e) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CardChargeController_cardCharge_Exception), e, null, 8, null);
                    showErrorDialog("", AppUtils.INSTANCE.getString(R.string.NfcTransactionHandler_run_Exception));
                }
            }
        });
    }

    /**
     * Blocking, so it must run off the main thread, as startCreditAsync does. It stops at the
     * first gate that does not return "00000". The server is therefore never asked to authorize a
     * card that failed its own status check, and the card is never charged without a server token.
     */
    public final void performCredit(Tag tag, long price) {
        // Validate the card before asking the server to authorize the credit
        NfcCardSession simorqTejarat = new NfcCardSession(activity, tag, "2");
        // The session is opened with mode "2" here and "1" in performBalanceRead; the same session
        // object is reused for the payment step below.
        SimorqCard simorqCard = simorqTejarat.inquireCardStatus();
        Intrinsics.checkNotNullExpressionValue(simorqCard, "simorqTejarat.isValidCard");

        // Intrinsics.areEqual is null-safe, so a null error code counts as a failure rather than
        // throwing. Example: code "10001" gives a dialog titled with the prefix string, a space
        // and "10001", and the method returns before any server call.
        if (!Intrinsics.areEqual(simorqCard.getErrorCode(), "00000")) {
          String code1 = simorqCard.getErrorCode();
          Intrinsics.checkNotNullExpressionValue(code1, "simorqCard.errorCode");
          String message = simorqCard.getErrorMessage();
          Intrinsics.checkNotNullExpressionValue(message, "simorqCard.errorMessage");
          AppLogger.logError$default(AppLogger.INSTANCE, code1, message, null, null, 8, null);
          String title = AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + simorqCard.getErrorCode();
          String message1 = simorqCard.getErrorMessage();
          Intrinsics.checkNotNullExpressionValue(message1, "simorqCard.errorMessage");
          this.showErrorDialog(title, message1);
          return;
        }

        // The authorization request carries the amount, the card UID, the device's Android ID, the
        // operation name "CREDIT" and the card's key table version. Its action code is checked
        // against the same success value.
        AuthorizingResponse authorizingResponse = DcasRequests.authorizeCard(
            activity, price, simorqCard.getUid(), AppUtils.INSTANCE.getAndroidId(activity), "CREDIT", simorqCard.getKeyTableVersion());
        String code3 = authorizingResponse.getActionCode();
        String response_code = "00000";
        if (!Intrinsics.areEqual(code3, response_code)) {
            // showErrorDialog only posts work and returns at once; the return below is what keeps
            // the card from being charged without authorization.
            showErrorDialog(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + authorizingResponse.getActionCode(), authorizingResponse.getActionMessage());
            AppLogger.logError$default(AppLogger.INSTANCE, AppUtils.INSTANCE.getString(R.string.NfcTransactionHandler_performCredit_Exception) + authorizingResponse.getActionCode(), AppUtils.INSTANCE.getString(R.string.NfcTransactionHandler_performCredit2_Exception) + authorizingResponse.getActionMessage(), null, null, 8, null);
            return;
        }

        // Charges the card using the server token. The returned SimorqCard carries the outcome and
        // the before and after balances, which are logged at debug level below.
        SimorqCard simorqCard1 = simorqTejarat.performPayment(simorqCard.getUid(), authorizingResponse.getData().getToken());
        Intrinsics.checkNotNullExpressionValue(simorqCard1, "simorqTejarat.performPayment(sim\u2026izingResponse.data.token)");
        AppLogger.INSTANCE.debug(AppUtils.INSTANCE.getString(R.string.NfcTransactionHandler_performCredit3_Exception) + simorqCard1.getBalanceAfterCredit());
        AppLogger.INSTANCE.debug(AppUtils.INSTANCE.getString(R.string.NfcTransactionHandler_performCredit4_Exception) + simorqCard1.getBalanceBeforeCredit());
        AppLogger.INSTANCE.debug(AppUtils.INSTANCE.getString(R.string.NfcTransactionHandler_performCredit5_Exception) + simorqCard1.getErrorCode());
        AppLogger.INSTANCE.debug(AppUtils.INSTANCE.getString(R.string.NfcTransactionHandler_performCredit6_Exception) + simorqCard1.getErrorCode());
        simorqCard1.getBalanceAfterCredit();
        String code1 = simorqCard1.getErrorCode();
        // On success the receipt and analytics are handled on this background thread. Only the
        // balance refresh, the NFC stop and the view-model update are posted to the UI thread.
        if (Intrinsics.areEqual(code1, response_code)) {
          // Final so the UI-thread runnable can capture it; it pairs the operation name with the
          // server trace number and the post-payment card state.
          final CitizenshipReceipt receipt = new CitizenshipReceipt("CREDIT", authorizingResponse.getTraceNumber(), simorqCard1);
          this.trackCreditSuccess(simorqCard1, price);
          activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
              ApiRequests.fetchReportingBalance(activity);
              NfcTransactionHandler.this.stopNfcDispatch();
              // setFirstReceipt is the credit slot; performBalanceRead uses setSecondReceipt.
              NfcTransactionHandler.this.getViewModel().setFirstReceipt(receipt);
            }
          });
        } else {
          // The card refused the payment after authorization succeeded: the user sees the card's
          // code and message, and the same pair is logged.
          String title = AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + simorqCard1.getErrorCode();
          String message = simorqCard1.getErrorMessage();
          Intrinsics.checkNotNullExpressionValue(message, "simorqCard.errorMessage");
          this.showErrorDialog(title, message);

          String code2 = simorqCard1.getErrorCode();
          Intrinsics.checkNotNullExpressionValue(code2, "simorqCard.errorCode");
          String message1 = simorqCard1.getErrorMessage();
          Intrinsics.checkNotNullExpressionValue(message1, "simorqCard.errorMessage");
          AppLogger.logError$default(AppLogger.INSTANCE, code2, message1, null, null, 8, null);
        }
    }

    /**
     * Records a successful credit. Attribute "type" is the key table version as text, and metric
     * "amount" is the price as a double (for example 150000 becomes 150000.0). It sends one event,
     * sets a user property to the same event name, then sends a second event without attributes.
     * All failures are logged and swallowed, so analytics cannot cancel the receipt posted
     * afterwards.
     */
    public final void trackCreditSuccess(SimorqCard simorqCard1, long price) {
      try {
          HashMap attrs1 = new HashMap<String, String>();
          attrs1.put("type", String.valueOf(simorqCard1.getKeyTableVersion()));
          HashMap metrics = new HashMap<String, Double>();
          metrics.put("amount", Double.valueOf(price));
          int numberOne = 1;

          AnalyticsKt.dispatchEvent(activity, numberOne, AppUtils.INSTANCE.getString(R.string.nfc_transaction_handler_track_credit_success_event), attrs1, metrics);
          AnalyticsKt.setFirebaseUserProperty(activity, AppUtils.INSTANCE.getString(R.string.bill_payment_helper_log_payment_event_event), AppUtils.INSTANCE.getString(R.string.nfc_transaction_handler_track_credit_success_event));
          AnalyticsKt.dispatchEvent$default(activity, numberOne, AppUtils.INSTANCE.getString(R.string.bill_payment_helper_log_payment_event_event_2), null, null, 24, null);
      } catch (Exception e) {
          AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CardChargeController_logSimorqCardCharge_Exception), e, null, 8, null);
      }
    }

    /**
     * Handles balance reading transaction in background thread
     * @param tag NFC tag
     */
    public final void startBalanceAsync(Tag tag) {
        // Same pattern as startCreditAsync: the tag is checked on the calling thread, and errors
        // in the background run end in a logged, generic dialog.
        Intrinsics.checkNotNullParameter(tag, "tag");
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                try {
                    // Do the IO work here
                    performBalanceRead(tag);
                } catch (Exception e) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CardChargeController_cardReport_Exception), e, null, 8, null);
                    showErrorDialog("", AppUtils.INSTANCE.getString(R.string.NfcTransactionHandler_run_Exception));
                }
            }
        });
    }

    /**
     * Mirrors performCredit with mode "1", an amount of 0 and the operation name "BALANCE".
     * Instead of a payment it reads history with the token, and the receipt goes to the second
     * slot. The same "00000" gate applies at each of the three steps.
     */
    public final void performBalanceRead(Tag tag) {
        // Validate the card before asking the server to authorize the balance read
        NfcCardSession simorqTejarat = new NfcCardSession(activity, tag, "1");
        SimorqCard simorqCard = simorqTejarat.inquireCardStatus();
        Intrinsics.checkNotNullExpressionValue(simorqCard, "simorqTejarat.isValidCard");

        if (!Intrinsics.areEqual(simorqCard.getErrorCode(), "00000")) {
          String code1 = simorqCard.getErrorCode();
          Intrinsics.checkNotNullExpressionValue(code1, "simorqCard.errorCode");
          String message = simorqCard.getErrorMessage();
          Intrinsics.checkNotNullExpressionValue(message, "simorqCard.errorMessage");
          AppLogger.logError$default(AppLogger.INSTANCE, code1, message, null, null, 8, null);
          String title = AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + simorqCard.getErrorCode();
          String message1 = simorqCard.getErrorMessage();
          Intrinsics.checkNotNullExpressionValue(message1, "simorqCard.errorMessage");
          this.showErrorDialog(title, message1);
          return;
        }
        // The amount is fixed at 0L here; the server still returns the token that readHistory
        // below requires.
        AuthorizingResponse authorizingResponse = DcasRequests.authorizeCard(
            activity, 0L, simorqCard.getUid(), AppUtils.INSTANCE.getAndroidId(activity), "BALANCE", simorqCard.getKeyTableVersion());
        String code3 = authorizingResponse.getActionCode();
        String response_code = "00000";
        if (!Intrinsics.areEqual(code3, response_code)) {
            showErrorDialog(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + authorizingResponse.getActionCode(), authorizingResponse.getActionMessage());
            AppLogger.logError$default(AppLogger.INSTANCE, AppUtils.INSTANCE.getString(R.string.NfcTransactionHandler_performCredit_Exception) + authorizingResponse.getActionCode(), AppUtils.INSTANCE.getString(R.string.NfcTransactionHandler_performCredit2_Exception) + authorizingResponse.getActionMessage(), null, null, 8, null);
            return;
        }

        SimorqCard simorqCard1 = simorqTejarat.readHistory(simorqCard.getUid(), authorizingResponse.getData().getToken());
        Intrinsics.checkNotNullExpressionValue(simorqCard1, "simorqTejarat.readReport\u2026izingResponse.data.token)");
        String code1 = simorqCard1.getErrorCode();
        // On success the balance refresh, the NFC stop and the second-slot receipt are posted to
        // the UI thread; on failure the card's code and message are shown and logged.
        if (Intrinsics.areEqual(code1, response_code)) {
          final CitizenshipReceipt receipt = new CitizenshipReceipt("BALANCE", authorizingResponse.getTraceNumber(), simorqCard1);
          this.trackBalanceSuccess(simorqCard1);
          activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
              ApiRequests.fetchReportingBalance(activity);
              NfcTransactionHandler.this.stopNfcDispatch();
              NfcTransactionHandler.this.getViewModel().setSecondReceipt(receipt);
            }
          });
        } else {
          String title = AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + simorqCard1.getErrorCode();
          String message = simorqCard1.getErrorMessage();
          Intrinsics.checkNotNullExpressionValue(message, "simorqCard.errorMessage");
          this.showErrorDialog(title, message);

          String code2 = simorqCard1.getErrorCode();
          Intrinsics.checkNotNullExpressionValue(code2, "simorqCard.errorCode");
          String message1 = simorqCard1.getErrorMessage();
          Intrinsics.checkNotNullExpressionValue(message1, "simorqCard.errorMessage");
          AppLogger.logError$default(AppLogger.INSTANCE, code2, message1, null, null, 8, null);
        }
    }

    /**
     * Records a successful balance read with only the "type" attribute (the key table version as
     * text) and no metrics; exceptions are logged and swallowed.
     */
    public final void trackBalanceSuccess(SimorqCard simorqCard1) {
      try {
          HashMap attrs1 = new HashMap<String, String>();
          attrs1.put("type", String.valueOf(simorqCard1.getKeyTableVersion()));
          int numberOne = 1;
          AnalyticsKt.dispatchEvent$default(activity, numberOne, AppUtils.INSTANCE.getString(R.string.nfc_transaction_handler_track_balance_success_event), attrs1, null, 16, null);
      } catch (Exception e) {
          AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CardChargeController_logSimorqCardReport_Exception), e, null, 8, null);
      }
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final ReceiptViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Turns off foreground NFC dispatch for the activity. Every call in this class runs inside a
     * runOnUiThread runnable. getDefaultAdapter can return null on a device without NFC; the
     * resulting exception, like any other here, is logged and not rethrown.
     */
    public final void stopNfcDispatch() {
        try {
            NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this.activity);
            nfcAdapter.disableForegroundDispatch(this.activity);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CardChargeController_disconnectNFC_Exception), e, null, 8, null);
        }
    }

    /**
     * Shows an error dialog on the UI thread unless the activity is finishing.
     * @param title dialog title
     * @param message dialog message
     */
    public final void showErrorDialog(String title, String message) {
      // isFinishing is read on the caller's thread, often the background worker; if the activity
      // is going away, nothing is posted.
      if (this.activity.isFinishing()) {
          return;
      }

      // The NFC stop and dialog construction happen on the UI thread. The confirm listener resets
      // the NFC view model's int live data to -1 only when the user confirms.
      activity.runOnUiThread(new Runnable() {
        @Override
        public final void run() {
            NfcTransactionHandler.this.stopNfcDispatch();
            DialogModel dialogModel = new DialogModel(DialogModel.DialogType.ERROR, title, message, "", AppUtils.INSTANCE.getString(R.string.app_logger_log_response_title), null, false);
            SetDialog dialog = new SetDialog(activity);
            dialog.setConfirmListener(NfcErrorDismissListener.INSTANCE);
            dialog.setModel(dialogModel);
            dialog.initViews();
            dialog.applyModel();
            dialog.show();
        }
      });
    }

    /**
     * Resets the NFC view model and shows an error dialog on the UI thread unless the activity is finishing.
     * @param title dialog title
     * @param message dialog message
     */
    public final void showNfcErrorDialog(String title, String message) {
        // Unlike in showErrorDialog, title and message must be non-null here.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        if (this.activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
          @Override
          public final void run() {
            // Resets the int live data to -1 as soon as the runnable runs, and
            // NfcDialogDismissListener does the same again on confirm; a missing view model is
            // skipped.
            NfcViewModel nfcViewModel = ListenersKt.getNfcViewModel();
            if (nfcViewModel != null) {
                nfcViewModel.setIntLiveData(-1);
            }
            NfcTransactionHandler.this.stopNfcDispatch();

            DialogModel dialogModel = new DialogModel(DialogModel.DialogType.ERROR, title, message, "", AppUtils.INSTANCE.getString(R.string.app_logger_log_response_title), null, false);
            SetDialog dialog = new SetDialog(activity);
            dialog.setConfirmListener(NfcDialogDismissListener.INSTANCE);
            dialog.setModel(dialogModel);
            dialog.initViews();
            dialog.applyModel();
            dialog.show();
          }
        });
    }
}
