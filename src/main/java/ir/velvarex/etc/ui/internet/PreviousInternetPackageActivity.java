/*
 * Lets a user rebuy an internet package from a stored list of earlier purchases, or enter or pick
 * a phone number and move on to the purchase screen. onCreate builds an InternetChargeController
 * over the shared ChargeViewModel. That view model's phone-number and receipt LiveData drive
 * navigation to InternetPurchaseActivity and ReceiptActivity. onResume reloads saved charges from
 * ObjectBox, and choosing one stores it in previousCharge and opens a pre-invoice bottom sheet.
 * The field paymentType carries the chosen method from handlePayment to onPaymentData, so a
 * gateway result is matched to the method that started it.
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
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.sgom2.PaymentType;
import com.google.sgom2.PreInvoiceBottomSheetFragment;
import com.google.sgom2.AppUtils;
import com.google.sgom2.GatewayPayment;
import com.google.sgom2.PreviousChargeAdapter;
import com.google.sgom2.InternetChargeController;
import com.google.sgom2.PaymentResultHandler;
import com.google.sgom2.DialogModel;
import com.google.sgom2.ActivityHelper;
import com.google.sgom2.SetDialog;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import com.google.sgom2.ApiRequests;
import com.google.sgom2.PaymentGateway;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.sgom2.PaymentDataListener;
import com.google.sgom2.ChargeViewModel;
import com.google.sgom2.AppLogger;
import kotlin.jvm.internal.Intrinsics;

import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.database.ObjectBox;
import ir.velvarex.etc.database.PreviousInternetCharge;
import ir.velvarex.etc.model.InternetReceipt;
import ir.velvarex.etc.model.SetPaymentData;
import ir.velvarex.etc.ui.invoice.ReceiptActivity;
import ir.velvarex.etc.utlility.ExtensionsKt;
import ir.velvarex.etc.utlility.Utils;

import java.util.HashMap;
import java.util.List;

import org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.parameter.ParameterListKt;

/**
 * Implements both listener interfaces so the activity can take the sheet's payment choice and be
 * passed to GatewayPayment.pay as the receiver of payment data.
 */
public final class PreviousInternetPackageActivity extends AppCompatActivity implements PreInvoiceBottomSheetFragment.PaymentSelectionListener, PaymentDataListener {
    public static final Companion companion = new Companion(null);
    public SetLoadingDialog loadingDialog;
    public InternetChargeController controller;
    public HashMap viewCache;
    /**
     * Null until a row in the previous-charge list is selected. handlePayment,
     * handlePaymentResponse and showInvoiceSheet all pass it through checkNotNull, so they depend
     * on a selection having been made first.
     */
    public PreviousInternetCharge previousCharge;
    /**
     * Resolved lazily through Koin on the first getViewModel() call, so the same ChargeViewModel
     * instance is shared by the controller and the observers.
     */
    public final Lazy viewModel = LifecycleOwnerExtKt.viewModelByClass(this, Reflection.getOrCreateKotlinClass(ChargeViewModel.class), null, null, null, ParameterListKt.emptyParameterDefinition());
    /**
     * Starts at -1 and is set to 0 (wallet) or 1 (gateway) by handlePayment; onPaymentData later
     * reads it to decide how to finish the purchase.
     */
    public int paymentType = -1;
    /**
     * Passed to requestPermissions and compared in onRequestPermissionsResult, so only this
     * activity's contacts request is handled there.
     */
    public final int permissionRequestCode = 1;
    public static final class Companion {
        public Companion() {
        }

        /**
         * Builds a plain intent with no extras; the screen needs no input to start.
         */
        public final Intent createIntent(Context context) {
            return new Intent(context, PreviousInternetPackageActivity.class);
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }


    }

    @Override
    public void onPaymentConfirmed(long amount, PaymentType setPaymentType) {
        AppLogger.INSTANCE.debug("PreviousInternetPackageActivity onPayClicked = " + amount + " , " + setPaymentType);
        // Logs the choice first, then routes all payment work through handlePayment.
        handlePayment(amount, setPaymentType);
    }

    /**
     * Ewallet buys at once with an empty transaction number and never touches a gateway. Shaparaki
     * sets 1 and opens the gateway, so the later onPaymentData buys with the gateway's transaction
     * number. EwalletRemainShaparaki also opens the gateway but records 0, so its result buys with
     * an empty number. Any other type does nothing, and amount is used only on the gateway paths.
     */
    public final void handlePayment(long amount, PaymentType setPaymentType) {
        InternetChargeController controller2;
        try {
            switch (setPaymentType) {
                case Ewallet: {
                    paymentType = 0;
                    controller2 = this.controller;
                    if (controller2 == null) {
                        // If onCreate failed to build the controller, this throws and the catch
                        // below logs the failure instead of buying.
                        Intrinsics.throwUninitializedPropertyAccessException("previousInternetPackageController");
                    }
                    PreviousInternetCharge previousInternetCharge = this.previousCharge;
                    Intrinsics.checkNotNull(previousInternetCharge);
                    controller2.purchasePreviousPackage(previousInternetCharge, this.paymentType, "");
                }
                break;
                case Shaparaki: {
                    // The field must be set before pay is called, because the result callback
                    // reads the field, not a parameter.
                    paymentType = 1;
                    // The final argument is this activity as PaymentDataListener, which is how the
                    // result reaches onPaymentData.
                    new GatewayPayment(PaymentGateway.PelvoLor).pay(this, this.paymentType, amount, this);
                    return;
                }
                case EwalletRemainShaparaki: {
                    paymentType = 0;
                    new GatewayPayment(PaymentGateway.PelvoLor).pay(this, this.paymentType, amount, this);
                    return;
                }
                default: {
                }
                return;
            }
        } catch (Exception e) {
            // Failures in this and the other handlers go to AppLogger.logError$default with a message string instead of
            // propagating, so one failed step does not end the activity.
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PreviousInternetPackageActivity_handlePayment_Exception), e, null, 8, null);
        }
    }

    @Override
    public void onPaymentData(SetPaymentData response) {
        // Passes the field recorded by handlePayment. If no payment was started it is still -1,
        // and handlePaymentResponse then does nothing beyond logging.
        handlePaymentResponse(paymentType, response);

    }

    /**
     * Only 0 and 1 lead to a purchase. For example, with paymentType 1 and a response whose wallet
     * transaction number is X, the call becomes purchasePreviousPackage(previousCharge, 1, X).
     */
    public final void handlePaymentResponse(int paymentType, SetPaymentData setPaymentData) {
        InternetChargeController controller2;
        try {
            AppLogger.INSTANCE.debug("PreviousInternetPackageActivity observerSetPaymentHandlerResponse paymentType = " + paymentType);
            AppLogger.INSTANCE.debug("PreviousInternetPackageActivity observerSetPaymentHandlerResponse mplPaymentData = " + setPaymentData);
            if (paymentType == 0) {
                controller2 = this.controller;
                if (controller2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("previousInternetPackageController");
                }
                PreviousInternetCharge previousInternetCharge = this.previousCharge;
                Intrinsics.checkNotNull(previousInternetCharge);
                controller2.purchasePreviousPackage(previousInternetCharge, paymentType, "");
            } else if (paymentType == 1) {
                controller2 = this.controller;
                if (controller2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("previousInternetPackageController");
                }
                PreviousInternetCharge previousInternetCharge2 = this.previousCharge;
                Intrinsics.checkNotNull(previousInternetCharge2);
                // Only the gateway path forwards the transaction number from the response; the
                // wallet path above always sends an empty string.
                controller2.purchasePreviousPackage(previousInternetCharge2, paymentType, setPaymentData.getEwalletTransactionNumber());
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PreviousInternetPackageActivity_handlePaymentResponse_Exception), e, null, 8, null);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_previous_internet_package);
        // Runs before any input handling is wired, because it creates the controller that
        // validation, payment and contact-pick results rely on.
        setupViewModelObservers();
        // Creates the dialog only once, even if called again.
        ensureLoadingDialog();
        setupPhoneNumberField();
        setupPageHeader();
        setupConfirmButton();
    }

    public final void setupConfirmButton() {
        ((SetTextView) _$_findCachedViewById(R.id.btnConfirmPhoneNumber)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                // The button and the keyboard done action share this same validation path.
                validatePhoneNumberAndContinue();
            }
        });
    }

    public final void ensureLoadingDialog() {
        if (this.loadingDialog == null) {
            this.loadingDialog = new SetLoadingDialog(this);
        }
    }

    @SuppressLint({"CheckResult"})
    public final void validatePhoneNumberAndContinue() {
        try {
            Utils.INSTANCE.hideSoftKeyBoard((EditText) _$_findCachedViewById(R.id.etPhoneNumber));
            String normalizedPhoneNumber = AppUtils.INSTANCE.normalizePhoneNumber(((EditText) _$_findCachedViewById(R.id.etPhoneNumber)).getText().toString());
            // The number must be exactly 11 characters after AppUtils.INSTANCE.normalizePhoneNumber; a wrong length shows the
            // same message as a number the controller rejects.
            if (normalizedPhoneNumber.length() != 11) {
                AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.InternetPurchaseActivity_confirmPhoneNumber2_Exception), null, null, 24, null);
                return;
            }
            InternetChargeController controller2 = this.controller;
            if (controller2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("previousInternetPackageController");
            }
            // An operator code of -1 means the controller maps the number to no operator, so the
            // number is refused.
            if (controller2.getOperatorCode(normalizedPhoneNumber) == -1) {
                AppLogger.showAlertDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.InternetPurchaseActivity_confirmPhoneNumber2_Exception), null, null, 24, null);
                return;
            }
            // The false argument is overridden: mask 2 makes the helper force the shared-element
            // transition on.
            startPurchaseInternetActivityWithDefaults(this, normalizedPhoneNumber, false, 2, null);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PreviousInternetPackageActivity_validatePhoneNumberAndContinue_Exception), e, null, 8, null);
        }
    }

    // Shows the confirm button only while a phone number is entered
    public final TextWatcher phoneNumberWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            SetTextView confirmButton = (SetTextView) _$_findCachedViewById(R.id.btnConfirmPhoneNumber);
            // Any non-empty text, even one character, shows the button; clearing the field hides
            // it again.
            if (s.length() > 0) {
                ExtensionsKt.visible(confirmButton);
            } else {
                ExtensionsKt.gone(confirmButton);
            }
        }
    };

    public final void setupPhoneNumberField() {
        EditText editText = (EditText) _$_findCachedViewById(R.id.etPhoneNumber);
        editText.setTypeface(Utils.INSTANCE.getFont(this));
        ((EditText) _$_findCachedViewById(R.id.etPhoneNumber)).addTextChangedListener(this.phoneNumberWatcher);
        EditText editText2 = (EditText) _$_findCachedViewById(R.id.etPhoneNumber);
        // Pressing done on the keyboard runs the same validation as tapping the confirm button.
        ExtensionsKt.onDone(editText2, new Function0() {
            @Override
            public Object invoke() {
                validatePhoneNumberAndContinue();
                return Unit.INSTANCE;
            }
        });
    }

    public final void setupPageHeader() {
        ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_data_17);
        SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
        setTextView.setText(getString(R.string.internet_purchase_activity_bind_toolbar_label));
        _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                onBackPressed();
            }
        });
        SetTextView setTextView2 = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
        // Fills the wallet-balance label in the header through ActivityHelper.
        ActivityHelper.bindWalletDeposit(this, setTextView2);
    }

    public final void onContactsClicked(View view) {
        Log.d("PreviousInterActivity", "onContactsClicked: ");
        // Routes through the permission check first, so the picker opens only once contacts can be
        // read.
        launchActivity();
    }

    public final void onOwnNumberClicked(View view) {
        Log.d("PreviousInterActivity", "onOwnNumberClicked: ");
        // Uses the mobile number stored in preferences, not the field's text, and hands it to the
        // view model with the default for its second argument.
        String phoneNumber = G.Companion.getPreferenceHelper().getMobile();
        ChargeViewModel.setPhoneNumber$default(getViewModel(), phoneNumber, false, 2, null);
    }

    public final ChargeViewModel getViewModel() {
        return (ChargeViewModel) this.viewModel.getValue();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.INSTANCE.debug("PreviousInternetPackageActivity onResume().");
        // Reloading on each resume keeps the list current after returning from a purchase or
        // receipt screen.
        bindPreviousCharges();
    }

    /**
     * When no saved charges exist, no adapter is set and the list stays as it was. Otherwise each
     * call builds a fresh adapter and a fresh observer bound to this activity's lifecycle.
     */
    public final void bindPreviousCharges() {
        try {
            AppLogger.INSTANCE.debug("bindPreviousInternetPackageAdapter ...");
            if (ObjectBox.INSTANCE.isPreviousInternetChargeExist()) {
                List<PreviousInternetCharge> list = ObjectBox.INSTANCE.readAllPreviousInternetCharge();
                for (PreviousInternetCharge previousInternetCharge : list) {
                    AppLogger.INSTANCE.debug("previousList = " + list);
                }
                PreviousChargeAdapter previousInternetPackageAdapter = new PreviousChargeAdapter(this);
                previousInternetPackageAdapter.getSelectedCharge().observe(this, new Observer<PreviousInternetCharge>() {
                    @Override
                    public void onChanged(PreviousInternetCharge selectedPreviousPurchasedInternetPackage) {
                        AppLogger.INSTANCE.debug("selectedPreviousPurchasedInternetPackage: " + selectedPreviousPurchasedInternetPackage);
                        // Stored before the sheet is shown, because showInvoiceSheet and the later
                        // payment steps read the field rather than the callback value.
                        previousCharge = selectedPreviousPurchasedInternetPackage;
                        showInvoiceSheet();
                    }
                });
                previousInternetPackageAdapter.setCharges(list);
                RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rcvPreviousInternetPackage);
                recyclerView.setAdapter(previousInternetPackageAdapter);
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PreviousInternetPackageActivity_onChanged_Exception), e, null, 8, null);
        }
    }

    public final void showInvoiceSheet() {
        PreviousInternetCharge previousInternetCharge = this.previousCharge;
        Intrinsics.checkNotNull(previousInternetCharge);
        // The title joins a string resource, one space and the package's duration name; the sheet
        // also receives the charged phone number and the amount to pay.
        String prefix = AppUtils.INSTANCE.getString(R.string.internet_purchase_activity_show_pre_invoice_title) + " " + previousInternetCharge.getDurationInternetPackName();
        PreInvoiceBottomSheetFragment.Companion.newInstance(prefix, "شماره موبایل: " + previousInternetCharge.getChargedPhoneNumber(), previousInternetCharge.getAmount(), "").show(getSupportFragmentManager(), "PreInvoiceBottomSheetFragment");
    }

    public final void setupViewModelObservers() {
        try {
            // If building the controller throws, the field stays null and later controller uses
            // throw, which their own handlers log.
            this.controller = new InternetChargeController(this, getViewModel());
            getViewModel().getPhoneNumberLiveData().observe(this, new Observer<Pair<String, Boolean>>() {
                @Override
                public void onChanged(Pair<String, Boolean> it) {
                    // The pair's first value is the phone number and the second is whether to use
                    // the shared-element transition.
                    setPhoneNumberAndNavigate(it.getFirst(), it.getSecond().booleanValue());
                }
            });
            getViewModel().getReceiptLiveData().observe(this, new Observer<InternetReceipt>() {
                @Override
                public void onChanged(InternetReceipt it) {
                    startReceiptActivity(it);
                }
            });
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PreviousInternetPackageActivity_onChanged2_Exception), e, null, 8, null);
        }
    }

    public final void setPhoneNumberAndNavigate(String phoneNumber, boolean isTransition) {
        try {
            ((EditText) _$_findCachedViewById(R.id.etPhoneNumber)).removeTextChangedListener(this.phoneNumberWatcher);
            ((EditText) _$_findCachedViewById(R.id.etPhoneNumber)).setText(phoneNumber);
            ((EditText) _$_findCachedViewById(R.id.etPhoneNumber)).addTextChangedListener(this.phoneNumberWatcher);
            startPurchaseInternetActivity(phoneNumber, isTransition);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PreviousInternetPackageActivity_setPhoneNumberAndNavigate_Exception), e, null, 8, null);
        }
    }

    /**
     * Bit 2 of mask forces the transition on: a mask of 2 yields true whatever was passed, while a
     * mask of 0 keeps the given value. The marker argument is ignored.
     */
    public static void startPurchaseInternetActivityWithDefaults(PreviousInternetPackageActivity previousInternetPackageActivity, String phoneNumber, boolean isTransition, int mask, Object marker) {
        if ((mask & 2) != 0) {
            isTransition = true;
        }
        previousInternetPackageActivity.startPurchaseInternetActivity(phoneNumber, isTransition);
    }

    public final void startPurchaseInternetActivity(String phoneNumber, boolean shouldUseSharedTransition) {
        AppLogger.INSTANCE.debug("startPurchaseInternetActivity: phoneNumber = " + phoneNumber + ", isTransition = " + shouldUseSharedTransition);
        if (shouldUseSharedTransition) {
            // Animates the phone-number entry layout into the next screen, using a transition name
            // read from a string resource.
            ActivityOptionsCompat bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(this, _$_findCachedViewById(R.id.layoutInternetEnterPhoneNumber), getString(R.string.PreviousInternetPackageActivity_startPurchaseInternetActivity_Exception));
            startActivity(InternetPurchaseActivity.factory.createIntent(this, phoneNumber), bundle.toBundle());
            return;
        }
        startActivity(InternetPurchaseActivity.factory.createIntent(this, phoneNumber));
    }

    public final void startReceiptActivity(InternetReceipt response) {
        try {
            // Asks for a balance refresh before opening the receipt. The receipt gets the response
            // as JSON, together with a flag and a label naming this purchase type.
            ApiRequests.fetchReportingBalance(this);
            startActivity(ReceiptActivity.companion.createIntent(this, true, AppUtils.INSTANCE.getString(R.string.ReceiptActivity_classT_PreviousInternetPackage), ActivityHelper.toJson(response)));
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PreviousInternetPackageActivity_startReceiptActivity_Exception), e, null, 8, null);
        }
    }

    public final void launchActivity() {
        // Without contacts access, an explanation dialog is shown before asking.
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED) {
            // The dialog's confirm button leads to requestPermissions; cancelling only logs.
            showPermissionDialog();
        } else {
            ActivityHelper.openContactPicker(this);
        }
    }

    public final void showPermissionDialog() {
        SetDialog setDialog = new SetDialog(this);
        // An information dialog with the permission explanation text; the last argument is true.
        DialogModel dataModel = new DialogModel(DialogModel.DialogType.INFORMATION, "", AppUtils.INSTANCE.getString(R.string.internet_purchase_activity_show_permission_dialog_message), "", null, null, true);
        setDialog.setModel(dataModel);
        setDialog.setConfirmListener(new SetDialog.ConfirmClickListener() {
            @Override
            public void onSetDialogConfirmClicked(SetDialog it) {
                AppLogger.INSTANCE.debug("permissionDialog.setOnConfirmClickListener");
                requestPermissions();
            }
        });
        setDialog.setCancelListener(new SetDialog.CancelClickListener() {
            @Override
            public void onSetDialogCancelClicked(SetDialog it) {
                AppLogger.INSTANCE.debug("permissionDialog.setOnCancelClickListener");
            }
        });
        // Views are set up before the model is applied and the dialog is shown, so the model has
        // widgets to fill.
        setDialog.initViews();
        setDialog.applyModel();
        setDialog.show();
    }

    public final void requestPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_CONTACTS"}, this.permissionRequestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes are ignored here.
        if (requestCode == this.permissionRequestCode) {
            // An empty grantResults array counts as a denial, as when the request is interrupted.
            // A denial shows the explanation again, so the user can retry or cancel.
            if ((grantResults.length != 0) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ActivityHelper.openContactPicker(this);
            } else {
                showPermissionDialog();
            }
        }
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data){
        super.onActivityResult(reqCode, resultCode, data);
        // Only a successful contact pick goes to the controller. Other
        // results, including a failed contact pick, go to PaymentResultHandler.handleActivityResult$default, but only when data is non-null.
        if (reqCode == ActivityHelper.CONTACT_PICK_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            try {
                InternetChargeController controller2 = this.controller;
                if (controller2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("previousInternetPackageController");
                }
                // A successful pick that returns null data throws at this check and is logged
                // rather than passed on.
                Intrinsics.checkNotNull(data);
                controller2.onMobileNumberPicked(data);
                return;
            } catch (Exception e) {
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PreviousInternetPackageActivity_onActivityResult_Exception), e, null, 8, null);
                return;
            }
        }
        if (data != null) {
            try {
                // Hands gateway results to PaymentResultHandler with this activity as both context
                // and listener.
                PaymentResultHandler.handleActivityResult$default(this, this, reqCode, resultCode, data, null, 32, null);
            } catch (Exception e2) {
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PreviousInternetPackageActivity_onActivityResult_Exception), e2, null, 8, null);
            }
        }
    }

    /**
     * The map is created on first use and keeps each view after its first findViewById. A null
     * result is stored too but reads back as null, so that id is looked up again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}
