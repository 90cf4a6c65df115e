package ir.velvarex.etc.ui.internet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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

import com.google.sgom2.av0;
import com.google.sgom2.bx0;
import com.google.sgom2.c61;
import com.google.sgom2.cv0;
import com.google.sgom2.d31;
import com.google.sgom2.e31;
import com.google.sgom2.fv0;
import com.google.sgom2.g01;
import com.google.sgom2.h61;
import com.google.sgom2.i01;
import com.google.sgom2.l71;
import com.google.sgom2.lc1;
import com.google.sgom2.o71;
import com.google.sgom2.ta1;
import com.google.sgom2.tu0;
import com.google.sgom2.vu0;
import com.google.sgom2.w71;
import com.google.sgom2.wb1;
import com.google.sgom2.wu0;
import com.google.sgom2.y21;
import com.google.sgom2.z51;
import com.google.sgom2.zb1;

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

public final class PreviousInternetPackageActivity extends AppCompatActivity implements bx0.b, wu0 {
    public static final Companion companion = new Companion(null);
    public SetLoadingDialog loadingDialog;
    public e31 controller;
    public HashMap viewCache;
    public PreviousInternetCharge previousCharge;
    public final l71 viewModel = LifecycleOwnerExtKt.viewModelByClass(this, lc1.a(y21.class), null, null, null, ParameterListKt.emptyParameterDefinition());
    /**
     * -1 until handlePayment picks an option; 0 marks a wallet payment and 1 a card gateway
     * payment. handlePaymentResponse only acts on 0 or 1, so a response arriving while this is -1
     * does nothing.
     */
    public int paymentType = -1;
    public final int permissionRequestCode = 1;
    public static final class Companion {
        public Companion() {
        }

        public final Intent createIntent(Context context) {
            return new Intent(context, PreviousInternetPackageActivity.class);
        }

        public Companion(wb1 constructorMarker) {
            this();
        }


    }

    @Override
    public void C(long amount, av0 setPaymentType) {
        z51.b.b("PreviousInternetPackageActivity onPayClicked = " + amount + " , " + setPaymentType);
        handlePayment(amount, setPaymentType);
    }

    public final void handlePayment(long amount, av0 setPaymentType) {
        e31 controller2;
        try {
            // Any other payment type leaves paymentType unchanged and does nothing.
            switch (setPaymentType) {
                case Ewallet: {
                    paymentType = 0;
                    controller2 = this.controller;
                    if (controller2 == null) {
                        zb1.t("previousInternetPackageController");
                    }
                    PreviousInternetCharge previousInternetCharge = this.previousCharge;
                    zb1.c(previousInternetCharge);
                    controller2.h(previousInternetCharge, this.paymentType, "");
                }
                break;
                // Type 1 is the only path where the gateway's wallet transaction number is passed
                // to the controller.
                case Shaparaki: {
                    paymentType = 1;
                    new cv0(vu0.PelvoLor).d(this, this.paymentType, amount, this);
                    // The gateway paths return without submitting; submission happens later in
                    // handlePaymentResponse once the gateway reports back.
                    return;
                }
                // Wallet-plus-gateway goes through the gateway but is recorded as type 0, so its
                // response submits the charge with an empty transaction number, just like a pure
                // wallet payment.
                case EwalletRemainShaparaki: {
                    paymentType = 0;
                    new cv0(vu0.PelvoLor).d(this, this.paymentType, amount, this);
                    return;
                }
                default: {
                }
                return;
            }
        } catch (Exception e) {
            // Failures in this and the other handlers go to z51.h with a message string instead of
            // propagating, so one failed step does not end the activity.
            z51.h(z51.b, "", c61.a.E(2131823711), e, null, 8, null);
        }
    }

    @Override
    public void i(SetPaymentData response) {
        // The gateway reply carries no payment type, so the type stored in the field by
        // handlePayment decides how the reply is submitted.
        handlePaymentResponse(paymentType, response);

    }

    /**
     * The paymentType parameter shadows the field; the body uses only the value passed in.
     */
    public final void handlePaymentResponse(int paymentType, SetPaymentData setPaymentData) {
        e31 controller2;
        try {
            z51.b.b("PreviousInternetPackageActivity observerSetPaymentHandlerResponse paymentType = " + paymentType);
            z51.b.b("PreviousInternetPackageActivity observerSetPaymentHandlerResponse mplPaymentData = " + setPaymentData);
            if (paymentType == 0) {
                controller2 = this.controller;
                if (controller2 == null) {
                    zb1.t("previousInternetPackageController");
                }
                PreviousInternetCharge previousInternetCharge = this.previousCharge;
                zb1.c(previousInternetCharge);
                controller2.h(previousInternetCharge, paymentType, "");
            } else if (paymentType == 1) {
                controller2 = this.controller;
                if (controller2 == null) {
                    zb1.t("previousInternetPackageController");
                }
                PreviousInternetCharge previousInternetCharge2 = this.previousCharge;
                zb1.c(previousInternetCharge2);
                controller2.h(previousInternetCharge2, paymentType, setPaymentData.getEwalletTransactionNumber());
            }
        } catch (Exception e) {
            z51.h(z51.b, "", c61.a.E(2131823708), e, null, 8, null);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        h61.a(this);
        setContentView(2131558508);
        setupViewModelObservers();
        ensureLoadingDialog();
        setupPhoneNumberField();
        setupPageHeader();
        setupConfirmButton();
    }

    public final void setupConfirmButton() {
        ((SetTextView) _$_findCachedViewById(R.id.btnConfirmPhoneNumber)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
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
            String normalizedPhoneNumber = c61.a.M(((EditText) _$_findCachedViewById(R.id.etPhoneNumber)).getText().toString());
            // The number must be exactly 11 characters after c61.a.M; a wrong length shows the
            // same message as a number the controller rejects.
            if (normalizedPhoneNumber.length() != 11) {
                z51.d(z51.b, this, "", c61.a.E(2131823274), null, null, 24, null);
                return;
            }
            e31 controller2 = this.controller;
            if (controller2 == null) {
                zb1.t("previousInternetPackageController");
            }
            // A result of -1 from the controller rejects the number, with the same message as the
            // length check.
            if (controller2.d(normalizedPhoneNumber) == -1) {
                z51.d(z51.b, this, "", c61.a.E(2131823274), null, null, 24, null);
                return;
            }
            // Mask 2 makes the helper ignore the false passed here and use the shared-element
            // transition.
            startPurchaseInternetActivityWithDefaults(this, normalizedPhoneNumber, false, 2, null);
        } catch (Exception e) {
            z51.h(z51.b, "", c61.a.E(2131823710), e, null, 8, null);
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
            // Any non-empty text shows the confirm button; length and format are checked only when
            // the user confirms.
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
        ExtensionsKt.onDone(editText2, new ta1() {
            @Override
            public Object invoke() {
                validatePhoneNumberAndContinue();
                return w71.a;
            }
        });
    }

    public final void setupPageHeader() {
        ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(2131231415);
        SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
        setTextView.setText(getString(2131823480));
        _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                onBackPressed();
            }
        });
        SetTextView setTextView2 = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
        h61.l(this, setTextView2);
    }

    public final void onContactsClicked(View view) {
        Log.d("PreviousInterActivity", "onContactsClicked: ");
        launchActivity();
    }

    public final void onOwnNumberClicked(View view) {
        Log.d("PreviousInterActivity", "onOwnNumberClicked: ");
        String phoneNumber = G.Companion.getPreferenceHelper().t();
        y21.k(getViewModel(), phoneNumber, false, 2, null);
    }

    public final y21 getViewModel() {
        return (y21) this.viewModel.getValue();
    }

    @Override
    public void onResume() {
        super.onResume();
        z51.b.b("PreviousInternetPackageActivity onResume().");
        bindPreviousCharges();
    }

    /**
     * This runs on every resume, so the list is rebuilt from storage each time the screen returns.
     * If nothing is stored, the recycler keeps its current adapter.
     */
    public final void bindPreviousCharges() {
        try {
            z51.b.b("bindPreviousInternetPackageAdapter ...");
            if (ObjectBox.INSTANCE.isPreviousInternetChargeExist()) {
                List<PreviousInternetCharge> list = ObjectBox.INSTANCE.readAllPreviousInternetCharge();
                for (PreviousInternetCharge previousInternetCharge : list) {
                    z51.b.b("previousList = " + list);
                }
                d31 previousInternetPackageAdapter = new d31(this);
                previousInternetPackageAdapter.a().observe(this, new Observer<PreviousInternetCharge>() {
                    @Override
                    public void onChanged(PreviousInternetCharge selectedPreviousPurchasedInternetPackage) {
                        z51.b.b("selectedPreviousPurchasedInternetPackage: " + selectedPreviousPurchasedInternetPackage);
                        // The selection must be stored before the invoice sheet opens, because the
                        // pay callbacks later read previousCharge.
                        previousCharge = selectedPreviousPurchasedInternetPackage;
                        showInvoiceSheet();
                    }
                });
                previousInternetPackageAdapter.d(list);
                RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rcvPreviousInternetPackage);
                recyclerView.setAdapter(previousInternetPackageAdapter);
            }
        } catch (Exception e) {
            z51.h(z51.b, "", c61.a.E(2131823705), e, null, 8, null);
        }
    }

    public final void showInvoiceSheet() {
        // previousCharge is set only by picking a list entry, so the sheet and every payment path
        // depend on a prior selection.
        PreviousInternetCharge previousInternetCharge = this.previousCharge;
        zb1.c(previousInternetCharge);
        String prefix = c61.a.E(2131821773) + " " + previousInternetCharge.getDurationInternetPackName();
        bx0.a_2.b(bx0.m, prefix, "شماره موبایل: " + previousInternetCharge.getChargedPhoneNumber(), previousInternetCharge.getAmount(), null, 8, null).show(getSupportFragmentManager(), "PreInvoiceBottomSheetFragment");
    }

    public final void setupViewModelObservers() {
        try {
            // The controller is created first in onCreate, before the confirm button and keyboard
            // handlers can run, since they dereference it.
            this.controller = new e31(this, getViewModel());
            getViewModel().d().observe(this, new Observer<o71<String, Boolean>>() {
                @Override
                public void onChanged(o71<String, Boolean> it) {
                    // The pair carries the phone number and whether to use the shared transition.
                    setPhoneNumberAndNavigate(it.e(), it.f().booleanValue());
                }
            });
            getViewModel().e().observe(this, new Observer<InternetReceipt>() {
                @Override
                public void onChanged(InternetReceipt it) {
                    startReceiptActivity(it);
                }
            });
        } catch (Exception e) {
            z51.h(z51.b, "", c61.a.E(2131823712), e, null, 8, null);
        }
    }

    public final void setPhoneNumberAndNavigate(String phoneNumber, boolean isTransition) {
        // The watcher is detached while the number is written into the field, so the programmatic
        // fill does not toggle the confirm button. It is reattached before navigating.
        try {
            ((EditText) _$_findCachedViewById(R.id.etPhoneNumber)).removeTextChangedListener(this.phoneNumberWatcher);
            ((EditText) _$_findCachedViewById(R.id.etPhoneNumber)).setText(phoneNumber);
            ((EditText) _$_findCachedViewById(R.id.etPhoneNumber)).addTextChangedListener(this.phoneNumberWatcher);
            startPurchaseInternetActivity(phoneNumber, isTransition);
        } catch (Exception e) {
            z51.h(z51.b, "", c61.a.E(2131823706), e, null, 8, null);
        }
    }

    public static void startPurchaseInternetActivityWithDefaults(PreviousInternetPackageActivity previousInternetPackageActivity, String phoneNumber, boolean isTransition, int mask, Object marker) {
        // Bit 2 of mask replaces isTransition with true; with mask 0 the caller's value is kept.
        if ((mask & 2) != 0) {
            isTransition = true;
        }
        previousInternetPackageActivity.startPurchaseInternetActivity(phoneNumber, isTransition);
    }

    public final void startPurchaseInternetActivity(String phoneNumber, boolean shouldUseSharedTransition) {
        z51.b.b("startPurchaseInternetActivity: phoneNumber = " + phoneNumber + ", isTransition = " + shouldUseSharedTransition);
        if (shouldUseSharedTransition) {
            // The phone-entry layout is the shared element, matched by the transition name string
            // resource.
            ActivityOptionsCompat bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(this, _$_findCachedViewById(R.id.layoutInternetEnterPhoneNumber), getString(2131824271));
            startActivity(InternetPurchaseActivity.factory.createIntent(this, phoneNumber), bundle.toBundle());
            return;
        }
        startActivity(InternetPurchaseActivity.factory.createIntent(this, phoneNumber));
    }

    public final void startReceiptActivity(InternetReceipt response) {
        try {
            tu0.e(this);
            startActivity(ReceiptActivity.companion.createIntent(this, true, c61.a.E(2131821854), h61.e(response)));
        } catch (Exception e) {
            z51.h(z51.b, "", c61.a.E(2131823707), e, null, 8, null);
        }
    }

    public final void launchActivity() {
        // 0 is PackageManager.PERMISSION_GRANTED. Without contacts access, an explanation dialog
        // is shown before asking.
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_CONTACTS") != 0) {
            showPermissionDialog();
        } else {
            h61.h(this);
        }
    }

    public final void showPermissionDialog() {
        i01 setDialog = new i01(this);
        g01 dataModel = new g01(g01.a_2.INFORMATION, "", c61.a.E(2131822776), "", null, null, true);
        setDialog.g(dataModel);
        setDialog.i(new i01.c() {
            @Override
            public void onSetDialogConfirmClicked(i01 it) {
                z51.b.b("permissionDialog.setOnConfirmClickListener");
                // The system prompt is requested only after the user confirms the explanation;
                // cancelling just closes the dialog.
                requestPermissions();
            }
        });
        setDialog.h(new i01.b() {
            @Override
            public void onSetDialogCancelClicked(i01 it) {
                z51.b.b("permissionDialog.setOnCancelClickListener");
            }
        });
        setDialog.e();
        setDialog.k();
        setDialog.j();
    }

    public final void requestPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_CONTACTS"}, this.permissionRequestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == this.permissionRequestCode) {
            // An empty grantResults means the request was interrupted. This and a denial both show
            // the explanation again, so the user is asked until granting or cancelling.
            if ((grantResults.length != 0) && grantResults[0] == 0) {
                h61.h(this);
            } else {
                showPermissionDialog();
            }
        }
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data){
        super.onActivityResult(reqCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Only a successful request code 0 goes to the controller. Other
        // results, including a failed request 0, go to fv0.c, but only when data is non-null.
        if (reqCode ==0 && resultCode == -1) {
            try {
                e31 controller2 = this.controller;
                if (controller2 == null) {
                    zb1.t("previousInternetPackageController");
                }
                // controller.i needs the returned Intent, so request code 0 is expected to return
                // data with its result.
                zb1.c(data);
                controller2.i(data);
                return;
            } catch (Exception e) {
                z51.h(z51.b, "", c61.a.E(2131823709), e, null, 8, null);
                return;
            }
        }
        if (data != null) {
            try {
                fv0.c(this, this, reqCode, resultCode, data, null, 32, null);
            } catch (Exception e2) {
                z51.h(z51.b, "", c61.a.E(2131823709), e2, null, 8, null);
            }
        }
    }

    /**
     * Views are found lazily and cached by id. A null lookup is also stored, but reads back as a
     * miss, so findViewById is called again next time.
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
