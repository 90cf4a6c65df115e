/*
 * Drives reminder create, read, update and delete for one Activity, keeping the server API, the
 * local ObjectBox store, scheduled alarms and the shared active reminder list in step. Each server
 * operation shows the loading dialog, runs its request through AppUtils.runInBackground and treats
 * response code "00000" as success. On success it changes the local store, reloads the shared list
 * through loadRemindersFromDb, adjusts alarms, and ends with a dialog or an explicit dismissal.
 * Other codes and exceptions end in an error or alert dialog. The dialog helpers post to the UI
 * thread and dismiss the loading dialog before showing their own dialog.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.database.ObjectBox;
import ir.velvarex.etc.database.ReminderDB;
import ir.velvarex.etc.model.Reminder;
import ir.velvarex.etc.model.ReminderClaim;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.MacsReminderCreateRequest;
import ir.velvarex.etc.model.setPlus.MacsReminderCreateResponse;
import ir.velvarex.etc.model.setPlus.MacsReminderDeleteRequest;
import ir.velvarex.etc.model.setPlus.MacsReminderGetByFilterData;
import ir.velvarex.etc.model.setPlus.MacsReminderGetByFilterResponse;
import ir.velvarex.etc.model.setPlus.MacsReminderUpdateRequest;
import ir.velvarex.etc.model.setPlus.ReminderCreateClaimRequest;
import ir.velvarex.etc.model.setPlus.ReminderUpdateClaimRequest;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ReminderController {

  /**
   * The host screen: used to post work to the UI thread, build dialogs, pass to the API and alarm
   * helpers, and finish after some dialogs.
   */
  public final Activity activity;
  /**
   * Shown at the start of each server call. Only the dialog helpers and explicit UI-thread
   * runnables dismiss it, so a success path with no dialog must dismiss it itself.
   */
  public SetLoadingDialog loadingDialog;

  public ReminderController(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    this.activity = activity;
    loadingDialog = new SetLoadingDialog(activity);
  }

  public final Activity getActivity() {
    return activity;
  }

  /**
   * The server is queried only when the local store reports no reminders; otherwise the stored
   * ones are shown. Exceptions thrown here are only logged.
   */
  public final void refreshReminders() {
    try {
      ObjectBox objectBox = ObjectBox.INSTANCE;
      if (objectBox.isReminderExist()) {
        loadRemindersFromDb();
      } else {
        fetchRemindersFromServer();
      }
    } catch (Exception e) {
      AppUtils appUtils = AppUtils.INSTANCE;
      AppLogger.logError$default(AppLogger.INSTANCE, "", appUtils.getString(R.string.ReminderController_getAllReminders_Exception), e, null, 8, null);
    }
  }

  /**
   * Rebuilds the shared active list from the store. Clearing first means an empty store yields an
   * empty list and records removed from the store disappear. Callers run this on background
   * threads or the caller's thread, so the adapter refresh is posted to the UI thread.
   */
  public final void loadRemindersFromDb() {
    try {
      ObjectBox objectBox = ObjectBox.INSTANCE;
      List reminderDBs = objectBox.getAllReminderDB();

      ReminderHelper.getActiveReminderList().clear();

      if (!reminderDBs.isEmpty()) {
        List sortedReminders = ReminderHelper.sortByRemainingTime(reminderDBs);

        ReminderHelper.getActiveReminderList().addAll(sortedReminders);
      }

      activity.runOnUiThread(RefreshRunnable.INSTANCE);
    } catch (Exception e) {
      AppUtils appUtils = AppUtils.INSTANCE;
      AppLogger.logError$default(AppLogger.INSTANCE, "", appUtils.getString(R.string.ReminderController_readReminders_Exception), e, null, 8, null);
    }
  }

  public final void fetchRemindersFromServer() {
    loadingDialog.showSetLoading();

    AppUtils.INSTANCE.runInBackground(
        new Runnable() {
          @Override
          public final void run() {
            try {
              GeneralResponse response = SetPlusUtilsKt.macsReminderGetByFilter(getActivity());
              // The success code, checked the same way by all four server operations.
              if (Intrinsics.areEqual(response.getCode(), "00000")) {
                MacsReminderGetByFilterResponse resultList =
                    (MacsReminderGetByFilterResponse) response.getResult();
                List<MacsReminderGetByFilterData> data = resultList != null ? resultList.getData() : null;
                // A missing result or data list throws here and lands in the catch, which logs the
                // error and shows the alert dialog.
                Intrinsics.checkNotNull(data);

                // An empty list saves nothing and leaves the shared list as it was; only the
                // loading dialog is dismissed.
                if (!data.isEmpty()) {
                  List reminders = ReminderHelper.toReminderList(data);
                  ObjectBox objectBox = ObjectBox.INSTANCE;
                  objectBox.saveReminderDB(reminders);

                  // Saving must come first so the reload reads the new rows; alarms are
                  // rescheduled after that.
                  loadRemindersFromDb();
                  ReminderHelper.rescheduleAllReminders(getActivity());
                }

                // No dialog follows a successful fetch, so the loading dialog is dismissed
                // explicitly here.
                getActivity().runOnUiThread(
                    new Runnable() {
                      @Override
                      public final void run() {
                        loadingDialog.dismissLoading();
                      }
                    });
              } else {
                AppUtils appUtils = AppUtils.INSTANCE;
                String titleCode = appUtils.getString(R.string.bill_inquiry_handler_run_message);
                // The title is a resource string followed by the server code. The alert's confirm
                // retries through refreshReminders and its cancel finishes the activity.
                showAlertDialog(titleCode + " " + response.getCode(), response.getMessage());
              }
            } catch (Exception e) {
              AppUtils appUtils = AppUtils.INSTANCE;
              AppLogger.logError$default(AppLogger.INSTANCE, "", appUtils.getString(R.string.ReminderController_getByFilterReminders_Exception), e, null, 8, null);
              showAlertDialog(
                  "",
                  appUtils.getString(R.string.BillInquiryHandler_run_Exception)
              );
            }
          }
        });
  }

  /**
   * Arguments are null-checked on the calling thread before the loading dialog appears, so a null
   * fails fast without starting a background task.
   */
  public final void createReminder(
      String description,
      String eventDateTime,
      int type,
      int repeat,
      int repeatCount,
      List<Integer> dateOfWeek,
      List<ReminderCreateClaimRequest> claims) {
    Intrinsics.checkNotNullParameter(description, "description");
    Intrinsics.checkNotNullParameter(eventDateTime, "eventDateTime");
    Intrinsics.checkNotNullParameter(dateOfWeek, "dateOfWeek");
    Intrinsics.checkNotNullParameter(claims, "claims");
    loadingDialog.showSetLoading();
    AppUtils.INSTANCE.runInBackground(
        new Runnable() {
          @Override
          public final void run() {
            try {
              MacsReminderCreateRequest request =
                  new MacsReminderCreateRequest(
                      description,
                      eventDateTime,
                      type,
                      repeat,
                      repeatCount,
                      dateOfWeek,
                      claims);

              GeneralResponse response = SetPlusUtilsKt.macsReminderCreate(getActivity(), request);
              if (Intrinsics.areEqual(response.getCode(), "00000")) {
                Object result = response.getResult();
                // A success code without a result throws here and ends in the generic error
                // dialog, with nothing stored.
                Intrinsics.checkNotNull(result);
                MacsReminderCreateResponse createResponse = (MacsReminderCreateResponse) result;
                Reminder reminder = ReminderHelper.createReminderFromData(createResponse.getData());
                ObjectBox objectBox = ObjectBox.INSTANCE;
                // The stored reminder is built from the server's reply rather than from the
                // request arguments. It is saved, the list is reloaded, and then its alarm is
                // scheduled.
                objectBox.saveReminderDB(reminder);
                loadRemindersFromDb();

                ReminderHelper.scheduleReminderAlarm(getActivity(), reminder, null);

                String message = createResponse.getActionMessage();
                // The success dialog's confirm finishes the activity. showInfoDialog runs next on
                // this background thread, right after the dialog is posted.
                showSuccessDialog("", message);
                showInfoDialog();
              } else {
                AppUtils appUtils = AppUtils.INSTANCE;
                showErrorDialog(
                    appUtils.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(),
                    response.getMessage());
              }
            } catch (Exception e) {
              AppUtils appUtils = AppUtils.INSTANCE;
              AppLogger.logError$default(AppLogger.INSTANCE, "", appUtils.getString(R.string.ReminderController_createReminder_Exception), e, null, 8, null);
              showErrorDialog(
                  "",
                  appUtils.getString(R.string.BillInquiryHandler_run_Exception)
              );
            }
          }
        });
  }

  public final void updateReminder(
      ReminderDB reminderDB,
      String description,
      String eventDateTime,
      int type,
      int repeat,
      int repeatCount,
      List<Integer> dateOfWeek,
      List<ReminderUpdateClaimRequest> claims) {
    Intrinsics.checkNotNullParameter(reminderDB, "reminderDB");
    Intrinsics.checkNotNullParameter(description, "description");
    Intrinsics.checkNotNullParameter(eventDateTime, "eventDateTime");
    Intrinsics.checkNotNullParameter(dateOfWeek, "dateOfWeek");
    Intrinsics.checkNotNullParameter(claims, "claims");
    loadingDialog.showSetLoading();
    AppUtils.INSTANCE.runInBackground(
        new Runnable() {
          @Override
          public final void run() {
            try {
              // The stored record is converted to get the id sent in the request. The same object
              // is then edited and saved back.
              Reminder reminder = ReminderHelper.parseReminder(reminderDB);
              MacsReminderUpdateRequest request =
                  new MacsReminderUpdateRequest(
                      reminder.getId(),
                      description,
                      eventDateTime,
                      type,
                      repeat,
                      repeatCount,
                      dateOfWeek,
                      claims);

              GeneralResponse response = SetPlusUtilsKt.macsReminderUpdate(getActivity(), request);
              // Local fields change only after the server accepts, so a rejected update leaves the
              // store and alarms untouched.
              if (Intrinsics.areEqual(response.getCode(), "00000")) {
                reminder.setDescription(description);
                reminder.setEventDateTime(eventDateTime);
                reminder.setType(type);
                reminder.setRepeat(repeat);
                reminder.setRepeatCount(repeatCount);
                reminder.setDateOfWeek(dateOfWeek);

                // The new claim list holds exactly the request's claims. With stored claims 5 and
                // 7 and a request holding only 7, the result is claim 7 with its old type and new
                // value, and claim 5 is dropped.
                List updatedClaims = new ArrayList();
                Iterator iterator = claims.iterator();
                while (iterator.hasNext()) {
                  ReminderUpdateClaimRequest updateClaim = (ReminderUpdateClaimRequest) iterator.next();
                  Iterator innerIterator = reminder.getClaims().iterator();

                  // Find the stored claim with the same id to keep its claim type
                  ReminderClaim oldClaim = null;
                  while (innerIterator.hasNext()) {
                    ReminderClaim claim = (ReminderClaim) innerIterator.next();
                    if (claim.getId() == updateClaim.getId()) {
                      oldClaim = claim;
                      break;
                    }
                  }

                  // A request claim whose id is not among the stored claims throws here. The catch
                  // shows the generic error and nothing is saved, since storing happens below.
                  Intrinsics.checkNotNull(oldClaim);
                  ReminderClaim newClaim =
                      new ReminderClaim(updateClaim.getId(), oldClaim.getClaimType(), updateClaim.getClaimValue());
                  updatedClaims.add(newClaim);
                }

                reminder.setClaims(updatedClaims);

                ObjectBox objectBox = ObjectBox.INSTANCE;
                // Updated by the local record id, not the id taken from the parsed reminder for
                // the request.
                objectBox.updateReminderDB(reminderDB.getId(), reminder);
                loadRemindersFromDb();

                // Only the next alarm is scheduled here, whereas create uses
                // scheduleReminderAlarm.
                ReminderHelper.scheduleNextAlarm(getActivity(), reminder, 0L);

                showSuccessDialog("", response.getMessage());
              } else {
                AppUtils appUtils = AppUtils.INSTANCE;
                showErrorDialog(
                    appUtils.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(),
                    response.getMessage());
              }
            } catch (Exception e) {
              AppUtils appUtils = AppUtils.INSTANCE;
              AppLogger.logError$default(AppLogger.INSTANCE, "", appUtils.getString(R.string.ReminderController_updateReminder_Exception), e, null, 8, null);
              showErrorDialog(
                  "",
                  appUtils.getString(R.string.BillInquiryHandler_run_Exception)
              );
            }
          }
        });
  }

  // Bit 2 of the mask selects the default (false) for isShowSuccessDialog
  public static void deleteReminderWithDefault(
      ReminderController reminderController,
      ReminderDB reminderDB,
      boolean isShowSuccessDialog,
      int i,
      Object obj) {

    if ((i & 2) != 0) {
      isShowSuccessDialog = false;
    }

    // Example: mask 2 with true passed still deletes without the success dialog; mask 0 keeps the
    // passed flag.
    reminderController.deleteReminder(reminderDB, isShowSuccessDialog);
  }

  /**
   * Deletes on the server first, then removes the local record by its local id, reloads the list
   * and cancels the parsed reminder's alarm. With isShowSuccessDialog false the activity stays
   * open, since only the success dialog's confirm finishes it.
   */
  public final void deleteReminder(final ReminderDB reminderDB, final boolean isShowSuccessDialog) {
    Intrinsics.checkNotNullParameter(reminderDB, "reminderDB");
    loadingDialog.showSetLoading();
    AppUtils.INSTANCE.runInBackground(
        new Runnable() {
          @Override
          public final void run() {
            try {
              Reminder reminder = ReminderHelper.parseReminder(reminderDB);
              MacsReminderDeleteRequest request = new MacsReminderDeleteRequest(reminder.getId());

              GeneralResponse response = SetPlusUtilsKt.macsReminderDelete(getActivity(), request);
              if (Intrinsics.areEqual(response.getCode(), "00000")) {
                ObjectBox objectBox = ObjectBox.INSTANCE;
                objectBox.removeReminderDB(reminderDB.getId());
                loadRemindersFromDb();

                ReminderHelper.cancelReminderAlarm(getActivity(), reminder);

                if (isShowSuccessDialog) {
                  showSuccessDialog("", response.getMessage());
                } else {
                  getActivity().runOnUiThread(
                      new Runnable() {
                        @Override
                        public final void run() {
                          loadingDialog.dismissLoading();
                        }
                      });
                }
              } else {
                AppUtils appUtils = AppUtils.INSTANCE;
                showErrorDialog(
                    appUtils.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(),
                    response.getMessage());
              }
            } catch (Exception e) {
              AppUtils appUtils = AppUtils.INSTANCE;
              AppLogger.logError$default(AppLogger.INSTANCE, "", appUtils.getString(R.string.ReminderController_deleteReminder_Exception), e, null, 8, null);
              showErrorDialog(
                  "",
                  appUtils.getString(R.string.BillInquiryHandler_run_Exception)
              );
            }
          }
        });
  }

  /**
   * Builds no dialog. It dispatches an analytics event whose name comes from a string resource,
   * passing the activity and 1.
   */
  public final void showInfoDialog() {
    Activity activity = this.activity;
    AppUtils appUtils = AppUtils.INSTANCE;
    AnalyticsKt.dispatchEvent$default(activity, 1, appUtils.getString(R.string.reminder_controller_show_info_dialog_event), null, null, 24, null);
  }

  public final void showSuccessDialog(final String title, final String message) {
    // A finishing activity skips everything, including dismissing the loading dialog; the error
    // and alert helpers below do the same.
    if (activity.isFinishing()) {
      return;
    }
    activity.runOnUiThread(
        new Runnable() {
          @Override
          public final void run() {
            loadingDialog.dismissLoading();
            DialogModel modelDialog =
                new DialogModel(
                    DialogModel.DialogType.SUCCESS, title, message, "", "تایید", null, false
                );

            SetDialog dialog2 = new SetDialog(getActivity());
            // Confirming closes the whole activity, not just the dialog.
            dialog2.setConfirmListener(
                new SetDialog.ConfirmClickListener() {
                  @Override
                  public final void onSetDialogConfirmClicked(SetDialog it) {
                    getActivity().finish();
                  }
                });
            dialog2.setModel(modelDialog);
            dialog2.initViews();
            dialog2.applyModel();
            dialog2.show();
          }
        });
  }

  /**
   * Registers no listeners, unlike the success and alert helpers, so nothing here finishes the
   * activity.
   */
  public final void showErrorDialog(final String title, final String message) {
    if (activity.isFinishing()) {
      return;
    }
    activity.runOnUiThread(
        new Runnable() {
          @Override
          public final void run() {
            loadingDialog.dismissLoading();
            DialogModel modelDialog =
                new DialogModel(DialogModel.DialogType.ERROR, title, message, "", null, null, false);

            SetDialog dialog2 = new SetDialog(getActivity());
            dialog2.setModel(modelDialog);
            dialog2.initViews();
            dialog2.applyModel();
            dialog2.show();
          }
        });
  }

  /**
   * Confirm retries through refreshReminders, which reads the store if it now holds reminders and
   * otherwise fetches again. Cancel finishes the activity.
   */
  public final void showAlertDialog(final String title, final String message) {
    if (activity.isFinishing()) {
      return;
    }
    activity.runOnUiThread(
        new Runnable() {
          @Override
          public final void run() {
            loadingDialog.dismissLoading();
            DialogModel modelDialog =
                new DialogModel(
                    DialogModel.DialogType.ALERT,
                    title,
                    message,
                    "",
                    AppUtils.INSTANCE.getString(R.string.alert_dialog_task_run_title_2),
                    AppUtils.INSTANCE.getString(R.string.alert_dialog_task_run_title),
                    true);
            SetDialog dialog2 = new SetDialog(getActivity());
            dialog2.setConfirmListener(
                new SetDialog.ConfirmClickListener() {
                  @Override
                  public final void onSetDialogConfirmClicked(SetDialog it) {
                    refreshReminders();
                  }
                });

            dialog2.setCancelListener(
                new SetDialog.CancelClickListener() {
                  @Override
                  public final void onSetDialogCancelClicked(SetDialog it) {
                    getActivity().finish();
                  }
                });

            dialog2.setModel(modelDialog);
            dialog2.initViews();
            dialog2.applyModel();
            dialog2.show();
          }
        });
  }
}
