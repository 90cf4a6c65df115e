/*
 * Drives the vehicle screens' server calls for listing, deactivating, creating and updating
 * vehicles. Each call shows the shared loading dialog, runs its request inside
 * AppUtils.runInBackground and treats response code "00000" as success. On success a new list is
 * built locally and pushed on the UI thread to the view model from
 * VehicleFilterStore.getSelectedFilter; create and both updates then finish the activity. Other
 * codes and exceptions end in a dialog that also dismisses the loading dialog, and only the list
 * fetch offers a retry. Successful creates and deactivations also send analytics events.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.data.DeepLinksKt;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.VehicleChangeStatusRequest;
import ir.velvarex.etc.model.setPlus.VehicleCreateRequest;
import ir.velvarex.etc.model.setPlus.VehicleListByFilterData;
import ir.velvarex.etc.model.setPlus.VehicleListByFilterResponse;
import ir.velvarex.etc.model.setPlus.VehicleUpdateRequest;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * مدیریت خودروها و وسیله نقلیه‌ها
 */
public final class VehicleManager {

    /**
     * Posts UI work, hosts the dialogs and is finished after a successful create or update.
     */
    public final Activity activity;
    /**
     * One loading dialog shared by every operation; each success Runnable and each dialog helper
     * dismisses it, except when the activity is already finishing.
     */
    public SetLoadingDialog loadingDialog;

    public VehicleManager(Activity activity) {
        this.activity = activity;
        this.loadingDialog = new SetLoadingDialog(this.activity);
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * دریافت لیست خودروهای کاربر
     */
    public void fetchVehicles() {
        // Shown before the request is queued; every outcome below ends by dismissing it.
        loadingDialog.showSetLoading();
        
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    GeneralResponse model = SetPlusUtilsKt.vehicleListByFilter(getActivity(), 0);
                    final List<VehicleListByFilterData> vehicles;
                    // The literal comes first, so a null code takes the else branch instead of
                    // throwing.
                    if ("00000".equals(model.getCode())) {
                        VehicleListByFilterResponse result = (VehicleListByFilterResponse) model.getResult();
                        // A null result or null data list makes the next line throw
                        // NullPointerException, which the catch turns into the generic alert
                        // rather than an empty list.
                        vehicles = result != null ? result.getData() : null;
                        Objects.requireNonNull(vehicles);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismissLoading();
                                // With no selected view model the fetched list is dropped, though
                                // the loading dialog is still dismissed.
                                VehicleListViewModel viewModel = VehicleFilterStore.getSelectedFilter();
                                if (viewModel != null) {
                                    viewModel.setVehicleList(vehicles);
                                }
                            }
                        });

                    } else {
                        // The title is the resource text, a space and the server code, so code
                        // 12345 ends the title with " 12345". This alert offers a retry and a
                        // choice that closes the screen.
                        showAlertDialog(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + model.getCode(), model.getMessage());
                    }
                } catch (Exception e) {
                    // Logged with an empty tag; the alert then shows the generic exception text
                    // with an empty title.
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.VehicleManager_run2_Exception), e, null, 8, null);
                    showAlertDialog("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    /**
     * غیرفعال کردن خودرو
     */
    public void deactivateVehicle(final VehicleListByFilterData vehicle) {
        loadingDialog.showSetLoading();
        
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // Copies the store's full list and then its filtered list into one new list;
                    // remove then drops only the first element equal to the vehicle, so a copy
                    // present in both lists stays. The list is built before the request and
                    // discarded if the request fails.
                    final List<VehicleListByFilterData> vehicles = new ArrayList<>();
                    vehicles.addAll(VehicleFilterStore.getAllVehicles());
                    vehicles.addAll(VehicleFilterStore.getFilteredVehicles());
                    vehicles.remove(vehicle);
                    String plateNo = vehicle.getPlateNo();
                    // The request carries only the plate number and the fixed status 3.
                    VehicleChangeStatusRequest vehicleChangeStatusRequest = new VehicleChangeStatusRequest(plateNo, 3);
                    GeneralResponse model = SetPlusUtilsKt.vehicleChangeStatus(getActivity(), vehicleChangeStatusRequest);
                    if ("00000".equals(model.getCode())) {
                        // Sent inside the background Runnable before the UI update is posted.
                        trackPlate(plateNo);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismissLoading();
                                VehicleListViewModel viewModel = VehicleFilterStore.getSelectedFilter();
                                if (viewModel != null) {
                                    viewModel.setVehicleList(vehicles);
                                }
                            }
                        });

                    } else {
                        // The error dialog has no retry or close action, so the user stays on the
                        // screen with the list unchanged.
                        showErrorDialog(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + model.getCode(), model.getMessage());
                    }
                } catch (Exception e) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.VehicleManager_run3_Exception), e, null, 8, null);
                    showErrorDialog("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    /**
     * ایجاد خودروی جدید
     */
    public void createVehicle(final String plateNo, final String title, final int plateTypeId, final int vehicleClassTypeId, final String vin, final String ownerNationalCode, final String motor, final String cardBarcode) {
        loadingDialog.showSetLoading();
        
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // The argument order differs from this method's parameters: plate type comes
                    // before vin, class type after it, and true fills the fifth slot. Check the
                    // constructor before reordering anything.
                    VehicleCreateRequest vehicleCreateRequest = new VehicleCreateRequest(plateNo, plateTypeId, vin, vehicleClassTypeId, true, title, motor, cardBarcode, ownerNationalCode);
                    GeneralResponse model = SetPlusUtilsKt.vehicleCreate(getActivity(), vehicleCreateRequest);
                    if ("00000".equals(model.getCode())) {
                        // The new vehicle is appended locally after copies of both store lists
                        // instead of being fetched again; its constructor takes yet another
                        // argument order.
                        final List<VehicleListByFilterData> vehicles = new ArrayList<>();
                        vehicles.addAll(VehicleFilterStore.getAllVehicles());
                        vehicles.addAll(VehicleFilterStore.getFilteredVehicles());
                        VehicleListByFilterData vehicleCreate = new VehicleListByFilterData(plateNo, vin, vehicleClassTypeId, true, title, 1, plateTypeId, cardBarcode, motor, ownerNationalCode);
                        vehicles.add(vehicleCreate);
                        trackVehicleRegistration(plateNo, plateTypeId, vehicleClassTypeId, vin, cardBarcode);
                        // Class type 10 is the same case trackVehicleRegistration reports in its
                        // motor branch; here it also resets the deep-link vehicle type to 0.
                        if (vehicleClassTypeId == 10) {
                            DeepLinksKt.setDeepLinkVehicleType(0);
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismissLoading();
                                VehicleListViewModel viewModel = VehicleFilterStore.getSelectedFilter();
                                if (viewModel != null) {
                                    viewModel.setVehicleList(vehicles);
                                }
                                // The selected view model is read again before it is marked
                                // back-pressed, and the activity finishes whether or not either
                                // read found one.
                                viewModel = VehicleFilterStore.getSelectedFilter();
                                if (viewModel != null) {
                                    viewModel.setBackPressed(true);
                                }
                                getActivity().finish();
                            }
                        });

                    } else {
                        // Only the create failure path passes the server code to trackPayment
                        // before showing the error.
                        AnalyticsKt.trackPayment(getActivity(), model.getCode());
                        showErrorDialog(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + model.getCode(), model.getMessage());
                    }
                } catch (Exception e) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.VehicleManager_run_Exception), e, null, 8, null);
                    showErrorDialog("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    /**
     * بروزرسانی خودرو
     */
    public void updateVehicle(final VehicleListByFilterData vehicle, final String title, final int vehicleClassTypeId, final String vin, final String nationalCode, final String motor, final String cardBarcode) {
        loadingDialog.showSetLoading();
        
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // Every item whose plate number matches is edited, including duplicates from
                    // both lists, and its status is set to 2. These edits happen only after the
                    // server accepts the update.
                    final List<VehicleListByFilterData> vehicles = new ArrayList<>();
                    vehicles.addAll(VehicleFilterStore.getAllVehicles());
                    vehicles.addAll(VehicleFilterStore.getFilteredVehicles());
                    // Plate number, plate type and auto-payment come from the existing vehicle, so
                    // they cannot change here; every other field comes from the arguments.
                    VehicleUpdateRequest vehicleUpdateRequest = new VehicleUpdateRequest(vehicle.getPlateNo(), vehicle.getPlateTypeId(), vin, vehicleClassTypeId, vehicle.getAutoPayment(), title, motor, cardBarcode, nationalCode);
                    GeneralResponse model = SetPlusUtilsKt.vehicleUpdate(getActivity(), vehicleUpdateRequest);
                    if ("00000".equals(model.getCode())) {
                        for (VehicleListByFilterData item : vehicles) {
                            if (Objects.equals(item.getPlateNo(), vehicle.getPlateNo())) {
                                item.setTitle(title);
                                item.setVehicleClassTypeId(vehicleClassTypeId);
                                item.setVin(vin);
                                item.setOwnerNationalCode(nationalCode);
                                item.setMotor(motor);
                                item.setCardBarcode(cardBarcode);
                                item.setStatus(2);
                            }
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismissLoading();
                                VehicleListViewModel viewModel = VehicleFilterStore.getSelectedFilter();
                                if (viewModel != null) {
                                    viewModel.setVehicleList(vehicles);
                                }
                                getActivity().finish();
                            }
                        });

                    } else {
                        showErrorDialog(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + model.getCode(), model.getMessage());
                    }
                } catch (Exception e) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.VehicleManager_run5_Exception), e, null, 8, null);
                    showErrorDialog("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    /**
     * بروزرسانی خودرو پایه
     */
    public void updateVehicleBasic(final VehicleListByFilterData vehicle, final String title, final String nationalCode, final String cardBarcode) {
        loadingDialog.showSetLoading();
        
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<VehicleListByFilterData> vehicles = new ArrayList<>();
                    vehicles.addAll(VehicleFilterStore.getAllVehicles());
                    vehicles.addAll(VehicleFilterStore.getFilteredVehicles());
                    // Keeps vin and class type from the existing vehicle and sends null for motor;
                    // only title, barcode and national code come from the caller.
                    VehicleUpdateRequest vehicleUpdateRequest = new VehicleUpdateRequest(vehicle.getPlateNo(), vehicle.getPlateTypeId(), vehicle.getVin(), vehicle.getVehicleClassTypeId(), vehicle.getAutoPayment(), title, null, cardBarcode, nationalCode);
                    GeneralResponse model = SetPlusUtilsKt.vehicleUpdate(getActivity(), vehicleUpdateRequest);
                    if ("00000".equals(model.getCode())) {
                        // Locally only title, barcode and status change; the national code is sent
                        // to the server but, unlike in updateVehicle, is not copied onto the
                        // items.
                        for (VehicleListByFilterData item : vehicles) {
                            if (Objects.equals(item.getPlateNo(), vehicle.getPlateNo())) {
                                item.setTitle(title);
                                item.setCardBarcode(cardBarcode);
                                item.setStatus(2);
                            }
                        }
                        // Unlike createVehicle, this resets the deep-link vehicle type on every
                        // success, whatever the class type.
                        DeepLinksKt.setDeepLinkVehicleType(0);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismissLoading();
                                VehicleListViewModel viewModel = VehicleFilterStore.getSelectedFilter();
                                if (viewModel != null) {
                                    viewModel.setVehicleList(vehicles);
                                }
                                getActivity().finish();
                            }
                        });

                    } else {
                        showErrorDialog(AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + model.getCode(), model.getMessage());
                    }
                } catch (Exception e) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.VehicleManager_run4_Exception), e, null, 8, null);
                    showErrorDialog("", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception));
                }
            }
        });
    }

    /**
     * Sends one of two registration events chosen by class type 10, plus one user property: the
     * literal motor for class 10, otherwise plate type and class joined by a hyphen.
     */
    public void trackVehicleRegistration(String plateNo, int plateTypeId, int vehicleClassTypeId, String vin, String cardBarcode) {
        if (vehicleClassTypeId == 10) {
            HashMap<String, String> vehicleRegistrationAttr = new HashMap<>();

            // The class-10 event carries only the barcode and plate, with the barcode keyed
            // mBarcodeId; the other event keys it aBarcodeId and adds class, plate type and vin.
            vehicleRegistrationAttr.put("mBarcodeId", cardBarcode);
            vehicleRegistrationAttr.put("plateString", plateNo);
            AnalyticsKt.dispatchEvent$default(activity, 1, AppUtils.INSTANCE.getString(R.string.vehicle_manager_track_vehicle_registration_event_3), vehicleRegistrationAttr, null, 16, null);
            AnalyticsKt.setFirebaseUserProperty(activity, AppUtils.INSTANCE.getString(R.string.vehicle_manager_track_vehicle_registration_event), "motor");
        } else {
            HashMap<String, String> vehicleRegistrationAttr = new HashMap<>();

            vehicleRegistrationAttr.put("class", String.valueOf(vehicleClassTypeId));
            vehicleRegistrationAttr.put("plateType", String.valueOf(plateTypeId));
            vehicleRegistrationAttr.put("vin", vin);
            vehicleRegistrationAttr.put("aBarcodeId", cardBarcode);
            vehicleRegistrationAttr.put("plateString", plateNo);
            AnalyticsKt.dispatchEvent$default(activity, 1, AppUtils.INSTANCE.getString(R.string.vehicle_manager_track_vehicle_registration_event_2), vehicleRegistrationAttr, null, 16, null);
            // For example, plateTypeId 2 and class 5 give the property value "2-5".
            AnalyticsKt.setFirebaseUserProperty(activity, AppUtils.INSTANCE.getString(R.string.vehicle_manager_track_vehicle_registration_event), "" + plateTypeId + "-" + vehicleClassTypeId);
        }

    }

    /**
     * Called after a successful deactivation, with the plate number as the event's only attribute.
     */
    public void trackPlate(String plateNo) {
        HashMap<String, String> trackPlateAttr = new HashMap<>();

        trackPlateAttr.put("plateString", plateNo);
        AnalyticsKt.dispatchEvent$default(activity, 1, AppUtils.INSTANCE.getString(R.string.vehicle_manager_track_plate_event), trackPlateAttr, null, 16, null);
    }

    public void showAlertDialog(final String title, final String message) {
        // A finishing activity gets no dialog, and on this path the loading dialog is not
        // dismissed either.
        if (activity.isFinishing())
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismissLoading();
                // ALERT type with two button labels and the last flag true, whereas the error
                // dialog passes null labels and false.
                DialogModel model = new DialogModel(DialogModel.DialogType.ALERT, title, message, "", AppUtils.INSTANCE.getString(R.string.alert_dialog_task_run_title_2), AppUtils.INSTANCE.getString(R.string.alert_dialog_task_run_title), true);
                SetDialog dialog = new SetDialog(getActivity());
                // Confirm reruns the whole list request, showing the loading dialog again; this is
                // the only retry path in the class.
                dialog.setConfirmListener(new SetDialog.ConfirmClickListener() {
                    @Override
                    public void onSetDialogConfirmClicked(SetDialog setDialog) {
                        fetchVehicles();
                    }
                });
                // Cancel closes the screen without refreshing anything.
                dialog.setCancelListener(new SetDialog.CancelClickListener() {
                    @Override
                    public void onSetDialogCancelClicked(SetDialog setDialog) {
                        getActivity().finish();
                    }
                });
                // Both dialog helpers keep this order: set the model, build the views, apply the
                // model, then show.
                dialog.setModel(model);
                dialog.initViews();
                dialog.applyModel();
                dialog.show();
            }

        });
    }

    /**
     * Used by every failure path except the list fetch; the dialog gets no listeners, so
     * dismissing it leaves the activity open.
     */
    public void showErrorDialog(final String title, final String message) {
        if (activity.isFinishing())
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismissLoading();
                DialogModel model = new DialogModel(DialogModel.DialogType.ERROR, title, message, "", null, null, false);
                SetDialog dialog = new SetDialog(getActivity());
                dialog.setModel(model);
                dialog.initViews();
                dialog.applyModel();
                dialog.show();
            }
        });
    }
}
