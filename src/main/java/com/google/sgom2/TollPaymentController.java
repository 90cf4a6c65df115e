/*
 * Drives the toll and air-pollution screens for one vehicle. Each network call runs on a
 * background thread through AppUtils.runInBackground, and its result is posted back to the UI
 * thread, where it goes into the shared TollAndPollutionViewModel or into a SetDialog.
 * loadTollSummary and payTolls show the shared loadingDialog first and count on their success
 * branch or one of the show*Dialog helpers to dismiss it, while loadAirPollution runs without it.
 * A response counts as successful only when its code equals "00000"; any other code is sent to
 * AnalyticsKt.logErrorCode and reported in a dialog. The track* helpers send analytics events and
 * catch their own exceptions, so a failure there does not reach the calling flow.
 */
package com.google.sgom2;

import android.app.Activity;
import android.util.Log;

import ir.velvarex.etc.G;
import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.TarhTraffic;
import ir.velvarex.etc.model.TarhTraficReceipt;
import ir.velvarex.etc.model.setPlus.AirPollutionDetails;
import ir.velvarex.etc.model.setPlus.AirPollutionResponse;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.MyTehranTollsSummary;
import ir.velvarex.etc.model.setPlus.MyTehranTollsSummaryResponse;
import ir.velvarex.etc.model.setPlus.PayMyTehranTollResponse;
import ir.velvarex.etc.model.setPlus.PayTrafficCustomeField;
import ir.velvarex.etc.model.setPlus.PayTrafficCustomeItem;
import ir.velvarex.etc.model.setPlus.PayTrafficRequest;
import ir.velvarex.etc.model.setPlus.Price;
import ir.velvarex.etc.model.setPlus.VehicleListByFilterData;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TollPaymentController {
   public final Activity activity;
   public final TollAndPollutionViewModel viewModel;
   /**
    * One loading dialog, created with the activity, serves every request from this controller, so
    * the show and dismiss calls of overlapping requests act on the same dialog.
    */
   public SetLoadingDialog loadingDialog;

   public TollPaymentController(Activity activity, TollAndPollutionViewModel vm) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(vm, "vm");
      this.activity = activity;
      this.viewModel = vm;
      this.loadingDialog = new SetLoadingDialog(this.activity);
   }

   public final Activity getActivity() {
      return this.activity;
   }

   public final TollAndPollutionViewModel getViewModel() {
      return this.viewModel;
   }

   /**
    * Shows the loading dialog, then fetches the toll summary for the vehicle's plate off the main
    * thread. The request ends in one of three ways: the summary is pushed to the view model, a
    * success dialog reports that nothing is owed, or a retry dialog appears. Each of these paths
    * dismisses the loading dialog, though the dialog helpers do so only while the activity is not
    * finishing.
    */
   public final void loadTollSummary(final VehicleListByFilterData vehicle) {
      Intrinsics.checkNotNullParameter(vehicle, "vehicle");
      this.loadingDialog.showSetLoading();
      AppUtils.INSTANCE.runInBackground(new Runnable() {
         @Override
         public final void run() {
            try {
               // The call blocks, which is why it runs inside the background Runnable rather than
               // on the UI thread.
               GeneralResponse response = SetPlusUtilsKt.myTehranTollsSummary(TollPaymentController.this.getActivity(), vehicle.getPlateNo());
               MyTehranTollsSummaryResponse totalResult = (MyTehranTollsSummaryResponse) response.getResult();
               MyTehranTollsSummary totalData = totalResult != null ? totalResult.getData() : null;
               Long total = totalData != null ? totalData.getTotalAmount() : null;
               // Total and summed price are read before the response code is checked, so every
               // null step falls back to null instead of throwing; they are only logged and take
               // no part in the decision below.
               Log.e("xxxx", String.valueOf(total));

               MyTehranTollsSummaryResponse priceResult = (MyTehranTollsSummaryResponse) response.getResult();
               MyTehranTollsSummary priceData = priceResult != null ? priceResult.getData() : null;
               Iterable<Price> prices = priceData != null ? priceData.getPrice() : null;
               Long price = null;
               // Adds up every Price entry. For amounts 3000 and 4500 the log shows 7500; with no
               // price list it shows "null", and an empty list gives 0.
               if (prices != null) {
                  long sum = 0L;
                  for (Price item : prices) {
                     sum += item.getAmount();
                  }
                  price = sum;
               }
               Log.e("xxxx", String.valueOf(price));

               if (Intrinsics.areEqual(response.getCode(), "00000")) {
                  MyTehranTollsSummaryResponse summaryResult = (MyTehranTollsSummaryResponse) response.getResult();
                  MyTehranTollsSummary summary = summaryResult != null ? summaryResult.getData() : null;
                  // On a success code the summary data must exist. If it is null, this throws, and
                  // the catch below turns that into the retry dialog.
                  Intrinsics.checkNotNull(summary);
                  final MyTehranTollsSummary data = summary;
                  Collection<?> customData = data.getCustomData().getData();
                  // An empty or missing custom-data collection means there are no tolls to list.
                  // The tracker gets flag 0 and shouldPay "0", and the success dialog closes the
                  // loading dialog.
                  if (customData == null || customData.isEmpty()) {
                     TollPaymentController.this.trackPaymentFlag(vehicle, 0, "0");
                     TollPaymentController.this.showSuccessDialog(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(), AppUtils.INSTANCE.getString(R.string.toll_payment_controller_run_message));
                  } else {
                     // When tolls exist, flag 1 is logged with the total as text. A total of 12000
                     // is sent as "12000".
                     TollPaymentController.this.trackPaymentFlag(vehicle, 1, String.valueOf(data.getTotalAmount()));
                     // The view model update and the dismissal run on the UI thread because this
                     // code is still on the background thread.
                     TollPaymentController.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                           TollPaymentController.this.loadingDialog.dismissLoading();
                           TollPaymentController.this.getViewModel().setTollsSummary(data);
                        }
                     });
                  }
               } else {
                  // Any code other than "00000" is recorded, and the retry dialog shows that code
                  // together with the server message.
                  AnalyticsKt.logErrorCode(TollPaymentController.this.getActivity(), response.getCode());
                  TollPaymentController.this.showRetryDialog(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(), response.getMessage(), vehicle);
               }
            } catch (Exception e) {
               // Network, cast or null failures all end here. The title is empty and the message
               // is fixed, and the vehicle is passed along so the dialog's confirm button can
               // repeat the request.
               AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.TollPaymentController_run_Exception), e, null, 8, null);
               TollPaymentController.this.showRetryDialog("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception), vehicle);
            }
         }
      });
   }

   /**
    * Pays the toll items the user selected. paymentType and transactionNumber are copied into the
    * request unchanged. The receipt and analytics use the amount computed from the items, not any
    * amount returned by the server.
    */
   public final void payTolls(final VehicleListByFilterData vehicle, final String enquiryId, final List<TarhTraffic> selectedItems, final int paymentType, final String transactionNumber) {
      Intrinsics.checkNotNullParameter(vehicle, "vehicle");
      Intrinsics.checkNotNullParameter(enquiryId, "enquiryId");
      Intrinsics.checkNotNullParameter(selectedItems, "selectedItems");
      Intrinsics.checkNotNullParameter(transactionNumber, "transactionNumber");
      this.loadingDialog.showSetLoading();
      AppUtils.INSTANCE.runInBackground(new Runnable() {
         @Override
         public final void run() {
            try {
               // The result of this call is not used.
               vehicle.getPlateNo();
               // Sums every selected item's price. For two items priced 5000 and 7000 the total is
               // 12000, and it is sent as both amount fields of the request. An empty list gives
               // 0. tollDates is filled here but not used after this loop.
               long totalAmount = 0L;
               List<Object> tollDates = new ArrayList<>();
               for (TarhTraffic item : selectedItems) {
                  totalAmount += item.getDetail().getPrice();
                  tollDates.add(item.getDetail().getDate());
               }

               // Builds one billing-id and price pair per selected item, in list order, for the
               // request's custom field.
               List<PayTrafficCustomeItem> customeItems = new ArrayList<>();
               for (TarhTraffic item : selectedItems) {
                  long billingId = item.getDetail().getBillingId();
                  long itemPrice = item.getDetail().getPrice();
                  customeItems.add(new PayTrafficCustomeItem(billingId, itemPrice));
               }

               PayTrafficCustomeField customeField = new PayTrafficCustomeField(customeItems);
               String mobileNumber = G.Companion.getPreferenceHelper().getMobile();
               String ownerNationalCode = vehicle.getOwnerNationalCode();
               // A stored user id that does not parse as a long falls back to 0. For example "42"
               // gives 42, while "abc" gives 0.
               Long parsedUserId = kotlin.text.StringsKt.toLongOrNull(G.Companion.getPreferenceHelper().getMetrixUserId());
               long userId = parsedUserId != null ? parsedUserId : 0L;
               PayTrafficRequest request = new PayTrafficRequest(totalAmount, totalAmount, mobileNumber, ownerNationalCode, userId, enquiryId, vehicle.getPlateNo(), paymentType, customeField, transactionNumber);
               GeneralResponse response = SetPlusUtilsKt.payMyTehranToll(TollPaymentController.this.getActivity(), request);
               // Only the "00000" code builds a receipt. A missing result, reference number or
               // trace number becomes an empty string, so the receipt is still made.
               if (Intrinsics.areEqual(response.getCode(), "00000")) {
                  PayMyTehranTollResponse referenceResult = (PayMyTehranTollResponse) response.getResult();
                  String referenceNumber = referenceResult != null ? referenceResult.getReferenceNumber() : null;
                  if (referenceNumber == null) {
                     referenceNumber = "";
                  }

                  PayMyTehranTollResponse traceResult = (PayMyTehranTollResponse) response.getResult();
                  String traceNumber = traceResult != null ? traceResult.getTraceNumber() : null;
                  if (traceNumber == null) {
                     traceNumber = "";
                  }

                  final TarhTraficReceipt receipt = new TarhTraficReceipt(totalAmount, referenceNumber, traceNumber, vehicle.getPlateNo());
                  // The success analytics run on the background thread before the receipt is
                  // posted. Because trackPaymentSuccess catches its own exceptions, it cannot stop
                  // the receipt from showing.
                  TollPaymentController.this.trackPaymentSuccess(vehicle, totalAmount);
                  TollPaymentController.this.getActivity().runOnUiThread(new Runnable() {
                     @Override
                     public final void run() {
                        TollPaymentController.this.loadingDialog.dismissLoading();
                        TollPaymentController.this.getViewModel().setReceipt(receipt);
                     }
                  });
               } else {
                  // A failed payment gets an error dialog with no retry action, unlike the failed
                  // summary request in loadTollSummary.
                  AnalyticsKt.logErrorCode(TollPaymentController.this.getActivity(), response.getCode());
                  TollPaymentController.this.showErrorDialog(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(), response.getMessage());
               }
            } catch (Exception e) {
               AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.toll_payment_controller_run_text_2), e, null, 8, null);
               TollPaymentController.this.showErrorDialog("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
            }
         }
      });
   }

   /**
    * Fetches air-pollution details and passes them to the view model on the UI thread. It shows no
    * loading dialog and no dialogs of its own: a non-"00000" code does nothing, and an exception
    * is only logged.
    */
   public final void loadAirPollution(final VehicleListByFilterData vehicle) {
      Intrinsics.checkNotNullParameter(vehicle, "vehicle");
      AppUtils.INSTANCE.runInBackground(new Runnable() {
         @Override
         public final void run() {
            try {
               GeneralResponse<AirPollutionResponse> response = SetPlusUtilsKt.airPollutionApi(TollPaymentController.this.getActivity(), vehicle.getPlateNo());
               if (Intrinsics.areEqual(response.getCode(), "00000")) {
                  AirPollutionResponse result = response.getResult();
                  AirPollutionDetails data = result != null ? result.getData() : null;
                  // On a success code with no data this throws. The catch below only logs it, so
                  // the view model keeps its previous value.
                  Intrinsics.checkNotNull(data);
                  final AirPollutionDetails details = data;
                  TollPaymentController.this.getActivity().runOnUiThread(new Runnable() {
                     @Override
                     public final void run() {
                        TollPaymentController.this.getViewModel().setPollutionDetails(details);
                     }
                  });
               }
            } catch (Exception e) {
               AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.toll_payment_controller_run_text), e, null, 8, null);
            }
         }
      });
   }

   /**
    * Reports a completed payment. It sends one event with vehicle class, plate type and plate as
    * attributes and the paid amount as a metric, sets a user property, then sends five events that
    * carry no extra data. The int passed before each event name is 0 or 1 and is given as it
    * stands.
    */
   public final void trackPaymentSuccess(VehicleListByFilterData vehicle, long myTehranAmount) {
      try {
         HashMap<String, String> attributes = new HashMap<>();
         attributes.put("class", String.valueOf(vehicle.getVehicleClassTypeId()));
         attributes.put("plateType", String.valueOf(vehicle.getPlateTypeId()));
         attributes.put("plateString", vehicle.getPlateNo());
         HashMap<String, Double> metrics = new HashMap<>();
         // The metric map holds doubles, so the long amount is widened. For example 12000 becomes
         // 12000.0.
         metrics.put("amount", (double) myTehranAmount);
         AnalyticsKt.dispatchEvent(this.activity, 1, AppUtils.INSTANCE.getString(R.string.toll_payment_controller_track_payment_success_event), attributes, metrics);
         AnalyticsKt.setFirebaseUserProperty(this.activity, AppUtils.INSTANCE.getString(R.string.bill_payment_helper_log_payment_event_event), AppUtils.INSTANCE.getString(R.string.toll_payment_controller_track_payment_success_event));
         AnalyticsKt.dispatchEvent$default(this.activity, 0, AppUtils.INSTANCE.getString(R.string.bill_payment_helper_log_payment_event_event_4), null, null, 24, null);
         AnalyticsKt.dispatchEvent$default(this.activity, 0, AppUtils.INSTANCE.getString(R.string.bill_payment_helper_log_payment_event_event_5), null, null, 24, null);
         AnalyticsKt.dispatchEvent$default(this.activity, 0, AppUtils.INSTANCE.getString(R.string.toll_payment_controller_track_payment_success_event_2), null, null, 24, null);
         AnalyticsKt.dispatchEvent$default(this.activity, 0, AppUtils.INSTANCE.getString(R.string.toll_payment_controller_track_payment_success_event_3), null, null, 24, null);
         AnalyticsKt.dispatchEvent$default(this.activity, 1, AppUtils.INSTANCE.getString(R.string.bill_payment_helper_log_payment_event_event_2), null, null, 24, null);
      } catch (Exception e) {
         AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.toll_payment_controller_track_payment_success_text), e, null, 8, null);
      }
   }

   /**
    * Reports the result of a summary inquiry. flag is 0 when nothing is owed and 1 otherwise, and
    * shouldPay is the total as text, for example "0" or "12000". The same inviter-code map is sent
    * with two further events.
    */
   public final void trackPaymentFlag(VehicleListByFilterData vehicle, int flag, String shouldPay) {
      try {
         HashMap attributes = new HashMap<>();
         attributes.put("plateString", vehicle.getPlateNo());
         attributes.put("flag", String.valueOf(flag));
         attributes.put("shouldPay", shouldPay);
         AnalyticsKt.dispatchEvent$default(this.activity, 1, AppUtils.INSTANCE.getString(R.string.toll_payment_controller_track_payment_flag_event), attributes, null, 16, null);
         AnalyticsKt.setFirebaseUserProperty(this.activity, AppUtils.INSTANCE.getString(R.string.bill_payment_helper_log_payment_event_event), AppUtils.INSTANCE.getString(R.string.toll_payment_controller_track_payment_flag_event));
         HashMap attributesMetrix = new HashMap<>();
         attributesMetrix.put("inviter id", G.Companion.getPreferenceHelper().getInvitationCode());
         AnalyticsKt.dispatchEvent$default(this.activity, 0, AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_track_inquiry_event_3), attributesMetrix, null, 16, null);
         AnalyticsKt.dispatchEvent$default(this.activity, 0, AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_track_inquiry_event_2), attributesMetrix, null, 16, null);
      } catch (Exception e) {
         AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.toll_payment_controller_track_payment_flag_text), e, null, 8, null);
      }
   }

   /**
    * Does nothing once the activity is finishing. Otherwise it closes the loading dialog and shows
    * a success dialog with a single button and no listeners.
    */
   public final void showSuccessDialog(final String title, final String message) {
      if (!this.activity.isFinishing()) {
         this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
               TollPaymentController.this.loadingDialog.dismissLoading();
               DialogModel model = new DialogModel(DialogModel.DialogType.SUCCESS, title, message, "", AppUtils.INSTANCE.getString(R.string.app_logger_log_response_title), null, false);
               SetDialog setDialog = new SetDialog(TollPaymentController.this.getActivity());
               setDialog.setModel(model);
               setDialog.initViews();
               setDialog.applyModel();
               setDialog.show();
            }
         });
      }
   }

   /**
    * The retry dialog is the only dialog here that carries two button labels and listeners.
    * Confirming calls loadTollSummary again, which shows the loading dialog again, so the user can
    * loop until the request succeeds or they close the screen.
    */
   public final void showRetryDialog(final String title, final String message, final VehicleListByFilterData vehicle) {
      if (!this.activity.isFinishing()) {
         this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
               TollPaymentController.this.loadingDialog.dismissLoading();
               DialogModel model = new DialogModel(DialogModel.DialogType.ALERT, title, message, "", AppUtils.INSTANCE.getString(R.string.alert_dialog_task_run_title_2), AppUtils.INSTANCE.getString(R.string.alert_dialog_task_run_title), true);
               SetDialog setDialog = new SetDialog(TollPaymentController.this.getActivity());
               // Confirm retries the summary request, cancel closes the screen
               setDialog.setConfirmListener(new SetDialog.ConfirmClickListener() {
                  @Override
                  public final void onSetDialogConfirmClicked(SetDialog it) {
                     TollPaymentController.this.loadTollSummary(vehicle);
                  }
               });
               setDialog.setCancelListener(new SetDialog.CancelClickListener() {
                  @Override
                  public final void onSetDialogCancelClicked(SetDialog it) {
                     TollPaymentController.this.getActivity().finish();
                  }
               });
               // The model is set before initViews and applyModel, and show comes last.
               setDialog.setModel(model);
               setDialog.initViews();
               setDialog.applyModel();
               setDialog.show();
            }
         });
      }
   }

   /**
    * Works the same way as showSuccessDialog but uses the ERROR type. It is used for failed
    * payments, so closing it leaves the user on the current screen.
    */
   public final void showErrorDialog(final String title, final String message) {
      if (!this.activity.isFinishing()) {
         this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
               TollPaymentController.this.loadingDialog.dismissLoading();
               DialogModel model = new DialogModel(DialogModel.DialogType.ERROR, title, message, "", AppUtils.INSTANCE.getString(R.string.app_logger_log_response_title), null, false);
               SetDialog setDialog = new SetDialog(TollPaymentController.this.getActivity());
               setDialog.setModel(model);
               setDialog.initViews();
               setDialog.applyModel();
               setDialog.show();
            }
         });
      }
   }
}
