/*
 * Drives the internet-package purchase screen: the user types, picks or prefills a phone number,
 * an operator is chosen or derived from it, SIM type and duration narrow the product list, a
 * package is picked and payment starts. Most state goes through one shared ChargeViewModel, whose
 * live data observers (registered in initObservers) call the on...Changed methods, and these in
 * turn push new values back into the view model. The activity keeps its own copies of
 * operatorType, simType, durationType and the loaded packs, with -1 meaning not chosen yet. A
 * picked package goes through a pre-invoice sheet to startPayment, which either buys at once
 * through InternetChargeController or goes through a gateway that is given this activity as its
 * PaymentDataListener. A receipt from the view model opens ReceiptActivity.
 */
package ir.velvarex.etc.ui.internet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AnalyticsKt;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.ApiRequests;
import com.google.sgom2.ChargeViewModel;
import com.google.sgom2.SetDialog;
import com.google.sgom2.DialogModel;
import kotlin.jvm.functions.Function0;
import com.google.sgom2.InternetChargeAdapter;
import com.google.sgom2.InternetChargeController;
import kotlin.Lazy;
import com.google.sgom2.OperatorBottomSheet;
import com.google.sgom2.PackageTypeAdapter;
import kotlin.Pair;
import com.google.sgom2.PaymentDataListener;
import com.google.sgom2.PaymentGateway;
import com.google.sgom2.PaymentResultHandler;
import com.google.sgom2.GatewayPayment;
import com.google.sgom2.PaymentType;
import com.google.sgom2.PreInvoiceBottomSheetFragment;
import kotlin.jvm.internal.Reflection;
import com.google.sgom2.ServiceTypeAdapter;
import kotlin.Unit;
import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.model.InternetCharge;
import ir.velvarex.etc.model.InternetReceipt;
import ir.velvarex.etc.model.SetPaymentData;
import ir.velvarex.etc.model.setPlus.DurationInternetPacks;
import ir.velvarex.etc.model.setPlus.InternetProductDtos;
import ir.velvarex.etc.model.setPlus.OperatorInternetPacks;
import ir.velvarex.etc.model.setPlus.SimTypeInternetPacks;
import ir.velvarex.etc.ui.invoice.ReceiptActivity;
import ir.velvarex.etc.ui.model.BasePackagePurchaseActivity;
import ir.velvarex.etc.ui.model.HamraahAvval;
import ir.velvarex.etc.ui.model.Irancell;
import ir.velvarex.etc.ui.model.PurchasePackageItemSelected;
import ir.velvarex.etc.ui.model.Rightel;
import ir.velvarex.etc.ui.model.TDLTE;
import ir.velvarex.etc.utlility.ExtensionsKt;
import ir.velvarex.etc.utlility.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;

/**
 * The three listener methods onOperatorSelected, onPaymentConfirmed and onPaymentData are how the
 * operator sheet, the pre-invoice sheet and the payment gateway report back to this screen.
 */
public final class InternetPurchaseActivity extends BasePackagePurchaseActivity implements OperatorBottomSheet.OperatorSelectionListener, PreInvoiceBottomSheetFragment.PaymentSelectionListener, PaymentDataListener {
    /**
     * Created as the first step of initObservers, so it is null until onCreate runs that method;
     * confirmPhoneNumber, onPhoneNumberChanged, the pack fetch and both purchase paths all go
     * through it.
     */
    public InternetChargeController purchaseController;
    /**
     * Koin-backed lazy holder for ChargeViewModel; getViewModel resolves it on first use and gets
     * the same instance on every later call.
     */
    public final Lazy viewModelLazy;
    /**
     * View lookup cache keyed by resource id, created on first use by _$_findCachedViewById.
     */
    public HashMap _$_findViewCache;
    public PackageTypeAdapter adapter;
    public GridLayoutManager layoutManager;
    /**
     * Number the purchase is for; set from the intent and on each phone-number live data update,
     * then shown in the pre-invoice and passed to purchasePackage.
     */
    public String chargedPhoneNumber;
    /**
     * Package last picked in the packages list; showPreInvoice and both purchase paths read it, so
     * it must be set before payment starts.
     */
    public InternetCharge selectedCharge;
    public final int contactsRequestCode;
    /**
     * Filled by onOperatorPacksReceived, which appends on each delivery; the scans in
     * onDurationTypeChanged keep the first match, so packs appended by a repeated delivery are
     * never reached.
     */
    public List<OperatorInternetPacks> operatorPacks;
    /**
     * Operator, SIM and duration codes start at -1 for none chosen; onSimTypeChanged replaces a -1
     * duration with the default code 2.
     */
    public int operatorType;
    public int simType;
    public int durationType;
    /**
     * Set by startPayment and read back by onPaymentData, whose signature carries only payment
     * data, not the route that started it: 0 for wallet or wallet-plus-gateway, 1 for gateway
     * only.
     */
    public int paymentType;
    /**
     * Shows the confirm button whenever the field is non-empty; onPhoneNumberChanged detaches it
     * while it writes text itself.
     */
    public final TextWatcher phoneNumberWatcher;
    /**
     * Builds launch intents that carry the phone number in the bundle that extractIntent reads.
     */
    public static final InternetPurchaseActivity.IntentFactory factory = new InternetPurchaseActivity.IntentFactory();

    /**
     * Creates the operator package-type grid; it needs the inflated view, and it creates adapter
     * and layoutManager, which selectPackageTypeLayout and onOperatorSelected use directly.
     */
    public final void bindPackageTypeAdapter() {
        this.adapter = new PackageTypeAdapter(this);
        this.adapter.clearItems();
        // Each package-type tap logs the operator label and any charge-type and SIM-type labels
        // present, then onPackageItemSelected maps them to a package code.
        this.adapter.getSelectedItemLiveData().observe(this, new Observer<PurchasePackageItemSelected>() {
            @Override
            public final void onChanged(PurchasePackageItemSelected it) {
                AppLogger.INSTANCE.debug("packageSelectedItemLiveData operatorName: " + InternetPurchaseActivity.this.getString(it.getOperatorName()));
                if (it.getChargeType() != null) {
                    AppLogger.INSTANCE.debug("packageSelectedItemLiveData chargeType: " + InternetPurchaseActivity.this.getString(it.getChargeType()));
                }

                if (it.getSimcardType() != null) {
                    AppLogger.INSTANCE.debug("packageSelectedItemLiveData simcardType: " + InternetPurchaseActivity.this.getString(it.getSimcardType()));
                }

                InternetPurchaseActivity.this.onPackageItemSelected(it);
            }
        });
        // The grid starts with the Irancell type set until an operator is chosen or derived from a
        // phone number.
        this.adapter.selectType(new Irancell("PACKAGE_PURCHASE_INTERNET_TYPE"));
        // Two columns suit the Irancell set chosen above; selectPackageTypeLayout later changes
        // the span count on this same manager.
        this.layoutManager = new GridLayoutManager(this, 2);
        RecyclerView packageTypeList = (RecyclerView) this._$_findCachedViewById(R.id.rcvPackageType);
        packageTypeList.setLayoutManager(this.layoutManager);
        packageTypeList = (RecyclerView) this._$_findCachedViewById(R.id.rcvPackageType);
        packageTypeList.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * The confirm button runs the same check as the keyboard done action bound in
     * bindPhoneNumberEditText.
     */
    public final void bindConfirmPhoneNumberButton() {
        SetTextView confirmButton = (SetTextView) this._$_findCachedViewById(R.id.btnConfirmPhoneNumber);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                InternetPurchaseActivity.this.confirmPhoneNumber();
            }
        });
    }

    /**
     * Publishes the typed number to the view model and hides the confirm button only if the
     * normalized number has 11 characters and maps to a known operator. Either failure shows the
     * same alert, and exceptions are logged rather than rethrown.
     */
    @SuppressLint({"CheckResult"})
    public final void confirmPhoneNumber() {
        try {
            EditText phoneNumberEditText = (EditText) this._$_findCachedViewById(R.id.etPhoneNumber);
            Utils.INSTANCE.hideSoftKeyBoard(phoneNumberEditText);
            phoneNumberEditText = (EditText) this._$_findCachedViewById(R.id.etPhoneNumber);
            // Normalization runs before the length check, so the 11-character rule applies to the
            // normalized form, not the raw text.
            String phoneNumber = AppUtils.INSTANCE.normalizePhoneNumber(phoneNumberEditText.getText().toString());
            if (phoneNumber.length() != 11) {
                AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.InternetPurchaseActivity_confirmPhoneNumber2_Exception), null, null, 24, null);
                return;
            }

            // getOperatorCode returns -1 for a number it cannot map, and that case gets the same
            // alert as a wrong length.
            if (this.purchaseController.getOperatorCode(phoneNumber) != -1) {
                // The observer registered in initObservers passes this update to
                // onPhoneNumberChanged, which stores the number and derives the operator.
                ChargeViewModel.setPhoneNumber$default(this.getViewModel(), phoneNumber, false, 2, null);
                SetTextView confirmButton = (SetTextView) this._$_findCachedViewById(R.id.btnConfirmPhoneNumber);
                ExtensionsKt.gone(confirmButton);
            } else {
                AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.InternetPurchaseActivity_confirmPhoneNumber2_Exception), null, null, 24, null);
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.InternetPurchaseActivity_confirmPhoneNumber_Exception), e, null, 8, null);
        }
    }

    /**
     * Prefills the number passed by IntentFactory.createIntent; a missing bundle or key leaves the
     * field empty and the view model untouched.
     */
    public final void extractIntent() {
        Bundle bundle = this.getIntent().getBundleExtra("PURCHASE_INTERNET_BUNDLE_KEY");
        try {
            // A missing bundle gives null here rather than an exception.
            String phoneNumber = bundle != null ? bundle.getString("PURCHASE_INTERNET_PHONE_NUMBER") : null;
            try {
                ((EditText) this._$_findCachedViewById(R.id.etPhoneNumber)).setText(phoneNumber);
                AppLogger.INSTANCE.debug("extractIntent this = " + phoneNumber);
                // Only a number that is present gets published; it goes to the view model and
                // straight into chargedPhoneNumber, which the observer also sets once it fires.
                if (phoneNumber != null) {
                    ChargeViewModel.setPhoneNumber$default(this.getViewModel(), phoneNumber, false, 2, null);
                    this.chargedPhoneNumber = phoneNumber;
                    AppLogger.INSTANCE.debug("extractIntent chargedPhoneNumber = " + this.chargedPhoneNumber);
                }
            } catch (Exception e) {
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.InternetPurchaseActivity_extractIntent_Exception), e, null, 8, null);
            }
        } catch (Throwable ignored) {
            // Any other failure is silently ignored.
        }
    }

    /**
     * Applies the app font, attaches phoneNumberWatcher and makes the keyboard done action confirm
     * the number, the same as the confirm button.
     */
    public final void bindPhoneNumberEditText() {
        Log.d("PurchaseInterActivity", "bindPhoneNumberEditText: ");
        EditText phoneNumberEditText = (EditText) this._$_findCachedViewById(R.id.etPhoneNumber);
        phoneNumberEditText.setTypeface(Utils.INSTANCE.getFont(this));
        ((EditText) this._$_findCachedViewById(R.id.etPhoneNumber)).addTextChangedListener(this.phoneNumberWatcher);
        phoneNumberEditText = (EditText) this._$_findCachedViewById(R.id.etPhoneNumber);
        ExtensionsKt.onDone(phoneNumberEditText, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                InternetPurchaseActivity.this.confirmPhoneNumber();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Only checking the box opens the operator chooser; unchecking it does nothing and keeps the
     * current operator.
     */
    public final void bindTarabordCheckBox() {
        Log.d("PurchaseInterActivity", "bindTarabordCheckBox: ");
        CheckBox tarabordCheckBox = (CheckBox) this._$_findCachedViewById(R.id.checkboxTaraabord);
        tarabordCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    InternetPurchaseActivity.this.showOperatorChooser();
                }
            }
        });
    }

    /**
     * Sets the page icon and title, sends the back arrow to normal back handling and fills the
     * wallet deposit view through ActivityHelper.
     */
    public final void bindToolbar() {
        ((ImageView) this._$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_data_17);
        TextView pageName = (SetTextView) this._$_findCachedViewById(R.id.tvPageName);
        pageName.setText(this.getString(R.string.internet_purchase_activity_bind_toolbar_label));
        this._$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                InternetPurchaseActivity.this.onBackPressed();
            }
        });
        SetTextView walletDeposit = (SetTextView) this._$_findCachedViewById(R.id.tvWalletDeposit);
        ActivityHelper.bindWalletDeposit(this, walletDeposit);
    }

    /**
     * Replaces the packages list with a new adapter and observer on each call, so the list shows
     * only the products built for the current operator, SIM type and duration. Picking an item
     * stores it in selectedCharge before the pre-invoice opens, and the pre-invoice reads that
     * field.
     */
    public final void bindInternetPackagesAdapter(List<InternetCharge> dataSet) {
        AppLogger.INSTANCE.debug("bindInternetPackagesAdapter...");
        InternetChargeAdapter adapter = new InternetChargeAdapter(this);
        adapter.getSelectedCharge().observe(this, new Observer<InternetCharge>() {
            @Override
            public final void onChanged(InternetCharge selectedInternetPackageItem) {
                AppLogger.INSTANCE.debug("observedInternetPackageItem: " + selectedInternetPackageItem);
                InternetPurchaseActivity.this.selectedCharge = selectedInternetPackageItem;
                InternetPurchaseActivity.this.showPreInvoice();
            }
        });
        // Items are set before the adapter is attached; setAdapter replaces any adapter left from
        // an earlier duration.
        adapter.setItems(dataSet);
        RecyclerView packagesList = (RecyclerView) this._$_findCachedViewById(R.id.rcvCurrentInternetPackages);
        packagesList.setAdapter(adapter);
    }

    /**
     * The title joins a label with the duration pack name, and the price shown is the charge's
     * full amount, not amountMinusTax.
     */
    public final void showPreInvoice() {
        String title = AppUtils.INSTANCE.getString(R.string.internet_purchase_activity_show_pre_invoice_title) + " " + this.selectedCharge.getDurationInternetPackName();
        String description = "شماره موبایل: " + this.chargedPhoneNumber;
        long servicePrice = this.selectedCharge.getAmount();
        PreInvoiceBottomSheetFragment itemDetails = PreInvoiceBottomSheetFragment.Companion.newInstance(title, description, servicePrice, "");
        itemDetails.show(this.getSupportFragmentManager(), "PreInvoiceBottomSheetFragment");
    }

    /**
     * Maps each duration label shown by ServiceTypeAdapter to a duration code for the view model;
     * in the order compared below, the labels give codes 2, 3, 4, 5 and 1.
     */
    public final void bindInternetPackagesDurationTypeAdapter() {
        Log.d("PurchaseInterActivity", "bindInternetPackagesDurationTypeAdapter: ");
        RecyclerView durationTypesList = (RecyclerView) this._$_findCachedViewById(R.id.rcvInternetPackagesDurationTypes);
        ServiceTypeAdapter adapter = new ServiceTypeAdapter(this);
        adapter.getSelectedLiveData().observe(this, new Observer<String>() {
            @Override
            public final void onChanged(String internetPackageDurationType) {
                AppLogger.INSTANCE.debug("observedInternetPackageDurationType: " + internetPackageDurationType);
                // Matching is against localized resource strings, so a label equal to none of them
                // sets no duration.
                if (Objects.equals(internetPackageDurationType, AppUtils.INSTANCE.getString(R.string.InternetPurchaseActivity_onChanged2_Exception))) {
                    InternetPurchaseActivity.this.getViewModel().setDurationType(2);
                } else if (Objects.equals(internetPackageDurationType, AppUtils.INSTANCE.getString(R.string.internet_purchase_activity_on_changed_type_3))) {
                    InternetPurchaseActivity.this.getViewModel().setDurationType(3);
                } else if (Objects.equals(internetPackageDurationType, AppUtils.INSTANCE.getString(R.string.internet_purchase_activity_on_changed_type_2))) {
                    InternetPurchaseActivity.this.getViewModel().setDurationType(4);
                } else if (Objects.equals(internetPackageDurationType, AppUtils.INSTANCE.getString(R.string.internet_purchase_activity_on_changed_type_4))) {
                    InternetPurchaseActivity.this.getViewModel().setDurationType(5);
                } else if (Objects.equals(internetPackageDurationType, AppUtils.INSTANCE.getString(R.string.internet_purchase_activity_on_changed_type))) {
                    InternetPurchaseActivity.this.getViewModel().setDurationType(1);
                }
            }
        });
        durationTypesList.setAdapter(adapter);
    }

    /**
     * Opens the contact picker, first asking for READ_CONTACTS if it is not granted; the picked
     * number comes back through onActivityResult.
     */
    public final void onContactsClicked(View view) {
        Log.d("PurchaseInterActivity", "onContactsClicked: ");
        this.launchActivity();
    }

    /**
     * Uses the number stored in preferences as the target, without the 11-character and operator
     * checks that confirmPhoneNumber applies.
     */
    public final void onOwnNumberClicked(View view) {
        Log.d("PurchaseInterActivity", "onOwnNumberClicked: ");
        // The stored value is published unchecked, and onPhoneNumberChanged then derives the
        // operator from it.
        String phoneNumber = G.Companion.getPreferenceHelper().getMobile();
        ChargeViewModel.setPhoneNumber$default(this.getViewModel(), phoneNumber, false, 2, null);
    }

    /**
     * Changes only styles: the credit view gets the _1 background and color, the Daaemi view the
     * _2 pair; simType is not touched.
     */
    public final void onCreditSimCardClicked(View view) {
        Log.d("PurchaseInterActivity", "onCreditSimCardClicked: ");
        ((SetTextView) this._$_findCachedViewById(R.id.tvInternetDaaemiSimCard)).setBackgroundResource(R.drawable.bg_internet_purchase_2);
        ((SetTextView) this._$_findCachedViewById(R.id.tvInternetDaaemiSimCard)).setTextColor(this.getResources().getColor(R.color.color_internet_purchase_2));
        ((SetTextView) this._$_findCachedViewById(R.id.tvInternetCreditSimCard)).setBackgroundResource(R.drawable.bg_internet_purchase_1);
        ((SetTextView) this._$_findCachedViewById(R.id.tvInternetCreditSimCard)).setTextColor(this.getResources().getColor(R.color.color_internet_purchase_1));
    }

    /**
     * Same as onCreditSimCardClicked with the two views' styles swapped; again no SIM type goes to
     * the view model.
     */
    public final void onDaaemiSimCardClicked(View view) {
        Log.d("PurchaseInterActivity", "onDaaemiSimCardClicked: ");
        ((SetTextView) this._$_findCachedViewById(R.id.tvInternetCreditSimCard)).setBackgroundResource(R.drawable.bg_internet_purchase_2);
        ((SetTextView) this._$_findCachedViewById(R.id.tvInternetCreditSimCard)).setTextColor(this.getResources().getColor(R.color.color_internet_purchase_2));
        ((SetTextView) this._$_findCachedViewById(R.id.tvInternetDaaemiSimCard)).setBackgroundResource(R.drawable.bg_internet_purchase_1);
        ((SetTextView) this._$_findCachedViewById(R.id.tvInternetDaaemiSimCard)).setTextColor(this.getResources().getColor(R.color.color_internet_purchase_1));
    }

    /**
     * This activity implements OperatorSelectionListener, whose onOperatorSelected method takes
     * the drawable id of an operator icon.
     */
    public final void showOperatorChooser() {
        Log.d("PurchaseInterActivity", "onTarabordClicked: ");
        OperatorBottomSheet bottomSheet = new OperatorBottomSheet();
        bottomSheet.show(this.getSupportFragmentManager(), "ChooseOperatorBotSheetF");
    }

    /**
     * Maps an operator icon id to an operator code, sends the code to the view model, switches the
     * package-type grid and sets the header icon. The pairs are 1 with ic_internet_purchase_5, 2
     * with _4, 3 with _1 and 4 with _6, the same ones onPhoneNumberChanged uses in reverse. Any
     * other id is ignored and operatorType keeps its value.
     */
    @Override
    public void onOperatorSelected(int operatorResourceID) {
        switch (operatorResourceID) {
            case R.drawable.ic_internet_purchase_1:
                this.operatorType = 3;
                this.getViewModel().setOperatorType(this.operatorType);
                this.selectPackageTypeLayout(R.string.hamraah_avval_get_name_resource_id_text);
                ((ImageView) this._$_findCachedViewById(R.id.ivInternetMobileOperator)).setImageResource(R.drawable.ic_internet_purchase_2);
                break;
            // Operator 2 passes a label that selectPackageTypeLayout has no case for, so it gets
            // the TDLTE set from the default branch there.
            case R.drawable.ic_internet_purchase_4:
                this.operatorType = 2;
                this.getViewModel().setOperatorType(this.operatorType);
                this.selectPackageTypeLayout(R.string.internet_purchase_activity_on_operator_selected_text_3);
                ((ImageView) this._$_findCachedViewById(R.id.ivInternetMobileOperator)).setImageResource(R.drawable.ic_internet_purchase_8);
                break;
            case R.drawable.ic_internet_purchase_5:
                this.operatorType = 1;
                this.getViewModel().setOperatorType(this.operatorType);
                this.selectPackageTypeLayout(R.string.internet_purchase_activity_on_operator_selected_text);
                ((ImageView) this._$_findCachedViewById(R.id.ivInternetMobileOperator)).setImageResource(R.drawable.ic_internet_purchase_3);
                break;
            case R.drawable.ic_internet_purchase_6:
                this.operatorType = 4;
                this.getViewModel().setOperatorType(this.operatorType);
                this.selectPackageTypeLayout(R.string.internet_purchase_activity_on_operator_selected_text_2);
                ((ImageView) this._$_findCachedViewById(R.id.ivInternetMobileOperator)).setImageResource(R.drawable.ic_internet_purchase_7);
                break;
            default:
                break;
        }
    }

    /**
     * Clears the type grid and loads the type set for the given operator label, setting the span
     * count first: 2 columns for the HamraahAvval and Irancell sets, 3 for Rightel. The default
     * branch, used for any other label, keeps whatever span count is current.
     */
    public final void selectPackageTypeLayout(int operator) {
        this.adapter.clearItems();
        RecyclerView packageTypeList;
        switch (operator) {
            case R.string.hamraah_avval_get_name_resource_id_text:
                this.layoutManager.setSpanCount(2);
                packageTypeList = (RecyclerView) this._$_findCachedViewById(R.id.rcvPackageType);
                packageTypeList.setLayoutManager(this.layoutManager);
                this.adapter.selectType(new HamraahAvval("PACKAGE_PURCHASE_INTERNET_TYPE"));
                break;
            case R.string.internet_purchase_activity_on_operator_selected_text:
                this.layoutManager.setSpanCount(2);
                packageTypeList = (RecyclerView) this._$_findCachedViewById(R.id.rcvPackageType);
                packageTypeList.setLayoutManager(this.layoutManager);
                this.adapter.selectType(new Irancell("PACKAGE_PURCHASE_INTERNET_TYPE"));
                break;
            case R.string.internet_purchase_activity_on_operator_selected_text_2:
                this.layoutManager.setSpanCount(3);
                packageTypeList = (RecyclerView) this._$_findCachedViewById(R.id.rcvPackageType);
                packageTypeList.setLayoutManager(this.layoutManager);
                this.adapter.selectType(new Rightel("PACKAGE_PURCHASE_INTERNET_TYPE"));
                break;
            default:
                this.adapter.selectType(new TDLTE("PACKAGE_PURCHASE_INTERNET_TYPE"));
                break;
        }
    }

    public final void launchActivity() {
        // Any result other than PERMISSION_GRANTED explains the need in a dialog before asking.
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED) {
            this.showPermissionDialog();
        } else {
            ActivityHelper.openContactPicker(this);
        }
    }

    /**
     * Explains the contacts permission in an information dialog; confirm starts the system
     * permission request, and cancel only logs.
     */
    public final void showPermissionDialog() {
        SetDialog permissionDialog = new SetDialog(this);
        DialogModel dialogMode = new DialogModel(DialogModel.DialogType.INFORMATION, "", AppUtils.INSTANCE.getString(R.string.internet_purchase_activity_show_permission_dialog_message), "", null, null, true);
        permissionDialog.setModel(dialogMode);
        permissionDialog.setConfirmListener(new SetDialog.ConfirmClickListener() {
            @Override
            public final void onSetDialogConfirmClicked(SetDialog it) {
                AppLogger.INSTANCE.debug("permissionDialog.setOnConfirmClickListener");
                InternetPurchaseActivity.this.requestPermissions();
            }
        });
        // The shared singleton cancel handler only logs, so cancelling leads to no permission
        // request.
        permissionDialog.setCancelListener(CancelClickListener.INSTANCE);
        permissionDialog.initViews();
        permissionDialog.applyModel();
        permissionDialog.show();
    }

    /**
     * contactsRequestCode (1) tags the request so onRequestPermissionsResult can recognise the
     * answer.
     */
    public final void requestPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_CONTACTS"}, this.contactsRequestCode);
    }

    /**
     * Results for other request codes are ignored. An empty grantResults, as when the request is
     * interrupted, counts as a denial, and any denial shows the explanation dialog again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == this.contactsRequestCode) {
            // Only the first result is checked because exactly one permission is requested.
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ActivityHelper.openContactPicker(this);
            } else {
                this.showPermissionDialog();
            }
        }
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // Any exception from the contact handler or the payment handler is logged and the result
        // is dropped.
        try {
            // CONTACT_PICK_REQUEST_CODE with RESULT_OK is a contact pick. Any other result with non-null
            // data, a non-OK contact pick included, goes to PaymentResultHandler.
            if (reqCode == ActivityHelper.CONTACT_PICK_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                this.purchaseController.onMobileNumberPicked(data);
            } else {
                if (data == null) {
                    return;
                }

                PaymentResultHandler.handleActivityResult$default(this, this, reqCode, resultCode, data, null, 32, null);
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.InternetPurchaseActivity_onActivityResult_Exception), e, null, 8, null);
        }
    }

    /**
     * All callers share one ChargeViewModel instance through viewModelLazy.
     */
    public final ChargeViewModel getViewModel() {
        return (ChargeViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Creates purchaseController first, so it must run before any code that uses it. It registers
     * five state observers, asks the controller for operator packs, registers the receipt observer
     * and sends analytics events; an exception at any step skips the rest and is only logged.
     */
    public final void initObservers() {
        try {
            this.purchaseController = new InternetChargeController(this, this.getViewModel());

            this.getViewModel().getPhoneNumberLiveData().observe(this, new Observer<Pair<String, Boolean>>() {
                @Override
                public final void onChanged(Pair<String, Boolean> pair) {
                    InternetPurchaseActivity.this.onPhoneNumberChanged(pair.getFirst());
                }
            });
            this.getViewModel().getOperatorLiveData().observe(this, new Observer<Integer>() {
                @Override
                public final void onChanged(Integer it) {
                    InternetPurchaseActivity.this.onOperatorChanged(it);
                }
            });
            this.getViewModel().getOperatorPacksLiveData().observe(this, new Observer<List<OperatorInternetPacks>>() {
                @Override
                public final void onChanged(List<OperatorInternetPacks> it) {
                    InternetPurchaseActivity.this.onOperatorPacksReceived(it);
                }
            });
            this.getViewModel().getSimTypeLiveData().observe(this, new Observer<Integer>() {
                @Override
                public final void onChanged(Integer it) {
                    InternetPurchaseActivity.this.onSimTypeChanged(it);
                }
            });
            this.getViewModel().getDurationLiveData().observe(this, new Observer<Integer>() {
                @Override
                public final void onChanged(Integer it) {
                    InternetPurchaseActivity.this.onDurationTypeChanged(it);
                }
            });
            // The packs observer is registered above, and LiveData delivers its latest value to
            // it, so the fetched list reaches onOperatorPacksReceived whenever it arrives.
            this.purchaseController.fetchOperatorPacks();
            this.getViewModel().getReceiptLiveData().observe(this, new Observer<InternetReceipt>() {
                @Override
                public final void onChanged(InternetReceipt it) {
                    InternetPurchaseActivity.this.openReceipt(it);
                }
            });
            AnalyticsKt.dispatchEvent$default(this, 1, AppUtils.INSTANCE.getString(R.string.internet_purchase_activity_on_changed_event), null, null, 24, null);
            // One map holding the stored invitation code under the key inviter id goes with both
            // events below.
            HashMap map = new HashMap<>();
            map.put("inviter id", G.Companion.getPreferenceHelper().getInvitationCode());
            AnalyticsKt.dispatchEvent$default(this, 0, AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_track_inquiry_event_2), map, null, 16, null);
            AnalyticsKt.dispatchEvent$default(this, 0, AppUtils.INSTANCE.getString(R.string.bill_estelaam_activity_on_changed_event_2), map, null, 16, null);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.InternetPurchaseActivity_onChanged_Exception), e, null, 8, null);
        }
    }

    /**
     * Refreshes the reporting balance, then opens ReceiptActivity with the receipt as JSON, a
     * label naming this purchase type and a flag to clear the activity stack.
     */
    public final void openReceipt(InternetReceipt receipt) {
        try {
            ApiRequests.fetchReportingBalance(this);
            boolean clearActivityStack = true;
            String classT = AppUtils.INSTANCE.getString(R.string.ReceiptActivity_classT_InternetPurchase);
            String json = ActivityHelper.toJson(receipt);
            this.startActivity(ReceiptActivity.companion.createIntent(this, clearActivityStack, classT, json));
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.InternetPurchaseActivity_openReceipt_Exception), e, null, 8, null);
        }
    }

    /**
     * Stores the received packs, then sends the current operatorType back to the view model, the
     * same entry point a phone-number change uses; with no operator yet this sends -1.
     */
    public final void onOperatorPacksReceived(List<OperatorInternetPacks> operatorList) {
        try {
            AppLogger.INSTANCE.debug("observerOperatorInternetPacksListList...");
            this.operatorPacks.addAll(operatorList);
            this.getViewModel().setOperatorType(this.operatorType);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.InternetPurchaseActivity_onOperatorPacksReceived_Exception), e, null, 8, null);
        }
    }

    /**
     * Applies a new phone number: stores it, writes it to the field, derives the operator code and
     * selects that operator. Codes 1 to 4 go through onOperatorSelected, which already updates the
     * view model; the setOperatorType call after the switch also sends -1 for an unknown number.
     */
    public final void onPhoneNumberChanged(String phoneNumber) {
        try {
            // The watcher comes off around the setText that follows, so writing the number here
            // does not show the confirm button again after confirmPhoneNumber hid it.
            this.chargedPhoneNumber = phoneNumber;
            ((EditText) this._$_findCachedViewById(R.id.etPhoneNumber)).removeTextChangedListener(this.phoneNumberWatcher);
            ((EditText) this._$_findCachedViewById(R.id.etPhoneNumber)).setText(phoneNumber);
            ((EditText) this._$_findCachedViewById(R.id.etPhoneNumber)).addTextChangedListener(this.phoneNumberWatcher);
            AppLogger.INSTANCE.debug("observer phoneNumber = " + phoneNumber);
            // Example: a number the controller maps to 3 selects ic_internet_purchase_1, which
            // sets operatorType to 3 again and loads the HamraahAvval type set.
            this.operatorType = this.purchaseController.getOperatorCode(phoneNumber);
            switch (this.operatorType) {
                case 1:
                    this.onOperatorSelected(R.drawable.ic_internet_purchase_5);
                    break;
                case 2:
                    this.onOperatorSelected(R.drawable.ic_internet_purchase_4);
                    break;
                case 3:
                    this.onOperatorSelected(R.drawable.ic_internet_purchase_1);
                    break;
                case 4:
                    this.onOperatorSelected(R.drawable.ic_internet_purchase_6);
                    break;
                default:
                    break;
            }

            this.getViewModel().setOperatorType(this.operatorType);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.InternetPurchaseActivity_onPhoneNumberChanged_Exception), e, null, 8, null);
        }
    }

    /**
     * Stores the SIM type and sends a duration again so the package list is rebuilt for it.
     */
    public final void onSimTypeChanged(int id) {
        try {
            this.simType = id;
            AppLogger.INSTANCE.debug("observerSimType whichOperator = " + this.operatorType);
            AppLogger.INSTANCE.debug("observerSimType simType = " + this.simType);
            AppLogger.INSTANCE.debug("observerSimType durationType = " + this.durationType);
            // Example: the first SIM type chosen, with duration still -1, sends 2; after the user
            // has picked duration code 4, a SIM change sends 4 again.
            if (this.durationType == -1) {
                this.getViewModel().setDurationType(2);
            } else {
                this.getViewModel().setDurationType(this.durationType);
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.InternetPurchaseActivity_onSimTypeChanged_Exception), e, null, 8, null);
        }
    }

    /**
     * Builds the package list for the current operator, SIM type and duration from operatorPacks,
     * finding each level with a linear scan that keeps the first match. If a level has no match,
     * the next step dereferences null; the exception is logged and the list shown stays as it was.
     */
    public final void onDurationTypeChanged(int id) {
        try {
            this.durationType = id;
            AppLogger.INSTANCE.debug("observerDurationType whichOperator = " + this.operatorType);
            AppLogger.INSTANCE.debug("observerDurationType simType = " + this.simType);
            AppLogger.INSTANCE.debug("observerDurationType durationType = " + this.durationType);
            // Empty until onOperatorPacksReceived has run at least once; until then the list is
            // left alone.
            if (!this.operatorPacks.isEmpty()) {
                List<InternetCharge> dataSet = new ArrayList<>();

                OperatorInternetPacks operatorInternetPack = null;
                for (OperatorInternetPacks pack : this.operatorPacks) {
                    if (pack.getOperatorId() == this.operatorType) {
                        operatorInternetPack = pack;
                        break;
                    }
                }

                SimTypeInternetPacks simTypeInternetPack = null;
                for (SimTypeInternetPacks pack : operatorInternetPack.getSimTypeInternetPacks()) {
                    if (pack.getSimType() == this.simType) {
                        simTypeInternetPack = pack;
                        break;
                    }
                }

                DurationInternetPacks durationInternetPack = null;
                for (DurationInternetPacks pack : simTypeInternetPack.getDurationInternetPacks()) {
                    if (pack.getDurationType() == this.durationType) {
                        durationInternetPack = pack;
                        break;
                    }
                }

                // operatorInternetPack and simTypeInternetPack are non-null here, since a null
                // would already have thrown in the scans; durationInternetPack is first used in
                // the typeIdItemList line.
                int operatorIdItemList = operatorInternetPack.getOperatorId();
                String operatorNameItemList = operatorInternetPack.getNameFa();
                int simTypeIdItemList = simTypeInternetPack.getSimType();
                String simTypeNameItemList = simTypeInternetPack.getNameFa();
                int typeIdItemList = durationInternetPack.getDurationType();
                String typeNameItemList = durationInternetPack.getNameFa();
                // Each product becomes one InternetCharge holding the ids and nameFa values of its
                // operator, SIM and duration levels plus the product's id, name, hours, amount and
                // amount minus tax.
                for (InternetProductDtos it : durationInternetPack.getInternetProductDtos()) {
                    InternetCharge charge = new InternetCharge(operatorIdItemList, operatorNameItemList, simTypeIdItemList, simTypeNameItemList, typeIdItemList, typeNameItemList, it.getProductId(), it.getNameFa(), it.getDurationHour(), it.getAmount(), it.getAmountMinusTax());
                    dataSet.add(charge);
                }

                // A duration with no products still binds, which shows an empty list.
                this.bindInternetPackagesAdapter(dataSet);
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.InternetPurchaseActivity_onDurationTypeChanged_Exception), e, null, 8, null);
        }
    }

    /**
     * Maps an operator code to a default package type in the view model: 1 to 1, 2 to 3, 3 to 5
     * and 4 to 9. Any other code, -1 included, only updates operatorType.
     */
    public final void onOperatorChanged(int which) {
        try {
            this.operatorType = which;
            AppLogger.INSTANCE.debug("observerChangedWhichOperator whichOperator = " + this.operatorType);
            // Each default is one of the codes onPackageItemSelected can give for the label that
            // onOperatorSelected loads for the same operator.
            switch (this.operatorType) {
                case 1:
                    this.getViewModel().selectPackageType(1);
                    break;
                case 2:
                    this.getViewModel().selectPackageType(3);
                    break;
                case 3:
                    this.getViewModel().selectPackageType(5);
                    break;
                case 4:
                    this.getViewModel().selectPackageType(9);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.InternetPurchaseActivity_onOperatorChanged_Exception), e, null, 8, null);
        }
    }

    /**
     * Turns a tapped package type into a package code by comparing resolved resource strings.
     * Under the on_operator_selected_text label, SIM text_2 gives 1 and SIM text gives 2; under
     * text_3 the code is always 3; under hamraah_avval, SIM text gives 5 and text_2 gives 4; under
     * text_2, SIM text, text_2 and package_item_selected_type give 9, 8 and 10. A null or
     * unmatched SIM label sets nothing.
     */
    public final void onPackageItemSelected(PurchasePackageItemSelected it) {
        try {
            String operatorName = this.getString(it.getOperatorName());
            String simcardType;
            if (Objects.equals(operatorName, AppUtils.INSTANCE.getString(R.string.internet_purchase_activity_on_operator_selected_text))) {
                if (it.getSimcardType() != null) {
                    simcardType = this.getString(it.getSimcardType());
                    if (Objects.equals(simcardType, AppUtils.INSTANCE.getString(R.string.hamraah_avval_get_simcard_types_text_2))) {
                        this.getViewModel().selectPackageType(1);
                    } else if (Objects.equals(simcardType, AppUtils.INSTANCE.getString(R.string.hamraah_avval_get_simcard_types_text))) {
                        this.getViewModel().selectPackageType(2);
                    }
                }
            } else if (Objects.equals(operatorName, AppUtils.INSTANCE.getString(R.string.internet_purchase_activity_on_operator_selected_text_3))) {
                this.getViewModel().selectPackageType(3);
            } else if (Objects.equals(operatorName, AppUtils.INSTANCE.getString(R.string.hamraah_avval_get_name_resource_id_text))) {
                if (it.getSimcardType() != null) {
                    simcardType = this.getString(it.getSimcardType());
                    if (Objects.equals(simcardType, AppUtils.INSTANCE.getString(R.string.hamraah_avval_get_simcard_types_text))) {
                        this.getViewModel().selectPackageType(5);
                    } else if (Objects.equals(simcardType, AppUtils.INSTANCE.getString(R.string.hamraah_avval_get_simcard_types_text_2))) {
                        this.getViewModel().selectPackageType(4);
                    }
                }
            } else if (Objects.equals(operatorName, AppUtils.INSTANCE.getString(R.string.internet_purchase_activity_on_operator_selected_text_2)) && it.getSimcardType() != null) {
                simcardType = this.getString(it.getSimcardType());
                if (Objects.equals(simcardType, AppUtils.INSTANCE.getString(R.string.hamraah_avval_get_simcard_types_text))) {
                    this.getViewModel().selectPackageType(9);
                } else if (Objects.equals(simcardType, AppUtils.INSTANCE.getString(R.string.hamraah_avval_get_simcard_types_text_2))) {
                    this.getViewModel().selectPackageType(8);
                } else if (Objects.equals(simcardType, AppUtils.INSTANCE.getString(R.string.internet_purchase_activity_on_package_item_selected_type))) {
                    this.getViewModel().selectPackageType(10);
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.InternetPurchaseActivity_onPackageItemSelected_Exception), e, null, 8, null);
        }
    }

    /**
     * setContentView must come before any view lookup, and initObservers must create
     * purchaseController before extractIntent publishes a number. LiveData reaches the observers
     * only once the activity has started, and by then bindPackageTypeAdapter has created the
     * adapter and layoutManager that onOperatorSelected uses.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);
        this.setContentView(R.layout.activity_internet_purchase);
        this.initObservers();
        this.extractIntent();
        this.bindPhoneNumberEditText();
        this.bindTarabordCheckBox();
        this.bindInternetPackagesDurationTypeAdapter();
        this.bindToolbar();
        this.bindConfirmPhoneNumberButton();
        this.bindPackageTypeAdapter();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Looks up each id once and reuses the view; a null result is stored too but counts as a miss,
     * so it is looked up again next time.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        // Keys are boxed Integers, so lookups compare ids by value.
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    /**
     * Called by the pre-invoice sheet; passes the amount and payment type on unchanged.
     */
    @Override
    public void onPaymentConfirmed(long amount, PaymentType setPaymentType) {
        AppLogger.INSTANCE.debug("InternetPurchaseActivity onPayClicked = " + amount + " , " + setPaymentType);

        startPayment(amount, setPaymentType);
    }

    /**
     * Chooses a payment route and records paymentType for the gateway callback. Ewallet buys at
     * once with type 0 and an empty transaction number. Shaparaki and EwalletRemainShaparaki both
     * go through the PelvoLor gateway with this activity as listener, with types 1 and 0, and
     * handlePaymentResponse uses that type to decide whether to pass a transaction number. Other
     * types do nothing.
     */
    public final void startPayment(long amount, PaymentType setPaymentType) {
        try {
            // A null setPaymentType throws in this switch, and the catch logs it.
            switch (setPaymentType) {
                case Ewallet:
                    paymentType = 0;
                    purchaseController.purchasePackage(selectedCharge, chargedPhoneNumber, paymentType, "");
                    break;
                case Shaparaki:
                    paymentType = 1;
                    new GatewayPayment(PaymentGateway.PelvoLor).pay(this, paymentType, amount, this);
                    break;
                case EwalletRemainShaparaki:
                    paymentType = 0;
                    new GatewayPayment(PaymentGateway.PelvoLor).pay(this, paymentType, amount, this);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.InternetPurchaseActivity_startPayment_Exception), e, null, 8, null);
        }
    }

    /**
     * Reads the field rather than a parameter, so the type recorded by the last startPayment
     * decides how this data is used.
     */
    @Override
    public void onPaymentData(SetPaymentData setPaymentData) {
        handlePaymentResponse(paymentType, setPaymentData);
    }

    /**
     * Finishes a gateway payment by type: 0 buys with an empty transaction number, 1 passes the
     * ewalletTransactionNumber from the payment data, and any other value, the initial -1
     * included, does nothing. The parameter shadows the field of the same name.
     */
    public final void handlePaymentResponse(int paymentType, SetPaymentData setPaymentData) {
        try {
            AppLogger.INSTANCE.debug("SimcardPurchaseActivity observerSetPaymentHandlerResponse paymentType = " + paymentType);
            AppLogger.INSTANCE.debug("SimcardPurchaseActivity observerSetPaymentHandlerResponse mplPaymentData = " + setPaymentData);
            switch (paymentType) {
                case 0:
                    purchaseController.purchasePackage(selectedCharge, chargedPhoneNumber, paymentType, "");
                    break;
                case 1:
                    String ewalletTransactionNumber = setPaymentData.getEwalletTransactionNumber();
                    purchaseController.purchasePackage(selectedCharge, chargedPhoneNumber, paymentType, ewalletTransactionNumber);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.InternetPurchaseActivity_handlePaymentResponse_Exception), e, null, 8, null);
        }
    }

    /**
     * Runs before onCreate, so it touches no views; the view model stays unresolved until
     * getViewModel is first called, and the watcher looks up the button only when text changes.
     */
    public InternetPurchaseActivity() {
        Function0<ParameterList> parameters = ParameterListKt.emptyParameterDefinition();
        this.viewModelLazy = LifecycleOwnerExtKt.viewModelByClass(this, Reflection.getOrCreateKotlinClass(ChargeViewModel.class), (String) null, null, null, parameters);
        // Request code 1 for the contacts permission; onRequestPermissionsResult acts only on this
        // value.
        this.contactsRequestCode = 1;
        this.operatorPacks = new ArrayList<>();
        // -1 marks each choice as not yet made; onSimTypeChanged swaps in a default for a -1
        // duration, and onOperatorChanged sends no package type for -1.
        this.operatorType = -1;
        this.simType = -1;
        this.durationType = -1;
        this.paymentType = -1;
        this.phoneNumberWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                SetTextView confirmButton = (SetTextView) InternetPurchaseActivity.this._$_findCachedViewById(R.id.btnConfirmPhoneNumber);
                // Any non-empty text, even one character, shows the confirm button, and clearing
                // the field hides it.
                if (s.length() > 0) {
                    ExtensionsKt.visible(confirmButton);
                } else {
                    ExtensionsKt.gone(confirmButton);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    /**
     * Holds no state and is reached through the static factory field.
     */
    public static final class IntentFactory {

        /**
         * Nests the number in a bundle under PURCHASE_INTERNET_BUNDLE_KEY, and extractIntent reads
         * the same two keys, so renaming either side stops the prefill. A null number is stored as
         * null and leaves the field empty.
         */
        public final Intent createIntent(Context context, String phoneNumber) {
            Intent intent = new Intent(context, InternetPurchaseActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("PURCHASE_INTERNET_PHONE_NUMBER", phoneNumber);
            intent.putExtra("PURCHASE_INTERNET_BUNDLE_KEY", bundle);
            return intent;
        }

        public IntentFactory() {
        }
    }
}
