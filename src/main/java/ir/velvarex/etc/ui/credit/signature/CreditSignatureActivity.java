/*
 * Runs the electronic signature step of the credit flow. A click on the sign button sends the
 * national code from the launching intent to uidsSignatureCreate in the background, and the answer
 * comes back on the UI thread. A success sets the view model's signed flag, and its observer shows
 * a success dialog that finishes the activity when confirmed. A failed code or an exception shows
 * an error dialog and leaves the screen open. The national code and the loading dialog are fields
 * filled in onCreate and used by the click handler, so onCreate must run before any click.
 */
package ir.velvarex.etc.ui.credit.signature;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.CreditSignatureViewModel;
import com.google.sgom2.DialogModel;
import com.google.sgom2.SetDialog;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.UidsSignatureCreateRequest;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;


import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.parameter.ParameterListKt;

/**
 * The electronic signature step of the credit web flow (after the identity check, or from a
 * "digital-signature" page): makes the customer's signature by national code (uidsSignatureCreate)
 * and closes once it is made.
 */
public final class CreditSignatureActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();
    /**
     * Koin builds the view model lazily, on the first getViewModel() call, which is the observer
     * registration in onCreate.
     */
    public final Lazy viewModel$delegate = LifecycleOwnerExtKt.viewModelByClass(this, Reflection.getOrCreateKotlinClass(CreditSignatureViewModel.class), null, null, null, ParameterListKt.emptyParameterDefinition());
    /**
     * An empty string means no code was passed. creditSignatureClicked then returns without
     * sending anything.
     */
    public String nationalCode = "";
    public SetLoadingDialog loadingDialog;

    public static final class Companion {
        /**
         * The code is stored in a nested bundle under "CreditSignatureActivity_BUNDLE_KEY". Both
         * keys are the simple class name plus a suffix, built by the same expression that onCreate
         * uses to read them. A null nationalCode is stored as is, and onCreate then keeps the
         * field as "".
         */
        public final Intent createIntent(Context context, String nationalCode) {
            Bundle bundle = new Bundle();
            bundle.putString(CreditSignatureActivity.class.getSimpleName() + "_nationalCode", nationalCode);
            Intent intent = new Intent(context, CreditSignatureActivity.class);
            intent.putExtra(CreditSignatureActivity.class.getSimpleName() + "_BUNDLE_KEY", bundle);
            return intent;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_credit_signature);
        loadingDialog = new SetLoadingDialog(this);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                onBackPressed();
            }
        });
        Bundle bundle = getIntent().getBundleExtra(CreditSignatureActivity.class.getSimpleName() + "_BUNDLE_KEY");
        // Only a non-null stored code replaces the "" default. A missing bundle or a missing code
        // therefore leaves the sign button doing nothing.
        if (bundle != null && bundle.getString(CreditSignatureActivity.class.getSimpleName() + "_nationalCode") != null) {
            nationalCode = bundle.getString(CreditSignatureActivity.class.getSimpleName() + "_nationalCode");
        }
        // LiveData hands its current value to a newly registered observer. If the screen is
        // recreated with the same view model after a success, the success dialog is shown again.
        getViewModel().getSigned().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean signed) {
                if (signed != null && signed) {
                    showDialog(DialogModel.DialogType.SUCCESS, "", getString(R.string.credit_signature_done), true);
                }
            }
        });
    }

    public final CreditSignatureViewModel getViewModel() {
        return (CreditSignatureViewModel) viewModel$delegate.getValue();
    }

    public final void creditSignatureClicked(View view) {
        // With no national code there is no request, no loading dialog and no message.
        if (nationalCode.isEmpty()) {
            return;
        }
        // The loading dialog is shown here and dismissed in both outcomes below: the response
        // branch and the exception branch.
        loadingDialog.showSetLoading();
        AppUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    final GeneralResponse<?> response = SetPlusUtilsKt.uidsSignatureCreate(CreditSignatureActivity.this, new UidsSignatureCreateRequest(nationalCode));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismissLoading();
                            // Only a response code equal to "00000" counts as success. Any other
                            // code, such as "12345", gives an error dialog titled with the
                            // resource text, a space and "12345", with the server message as its
                            // body.
                            if ("00000".equals(response.getCode())) {
                                getViewModel().setSigned(true);
                            } else {
                                showDialog(DialogModel.DialogType.ERROR, AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(), response.getMessage(), false);
                            }
                        }
                    });
                } catch (Exception e) {
                    // The catch covers the request and the posting. The posted runnables run later
                    // on the UI thread, so exceptions thrown inside them are not caught here.
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.TransactionListHandler_run_Exception), e, null, 8, null);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismissLoading();
                            showDialog(DialogModel.DialogType.ERROR, "", AppUtils.INSTANCE.getString(R.string.BillInquiryHandler_run_Exception), false);
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds a fresh SetDialog each time with an empty fourth text.
     */
    public final void showDialog(DialogModel.DialogType type, String title, String message, final boolean finishOnConfirm) {
        DialogModel dialogModel = new DialogModel(type, title, message, "", null, null, false);
        SetDialog setDialog = new SetDialog(this);
        // Only when finishOnConfirm is true does confirming the dialog call finish(). With false,
        // this code attaches no listener.
        if (finishOnConfirm) {
            setDialog.setConfirmListener(new SetDialog.ConfirmClickListener() {
                @Override
                public void onSetDialogConfirmClicked(SetDialog it) {
                    finish();
                }
            });
        }
        setDialog.setModel(dialogModel);
        setDialog.initViews();
        setDialog.applyModel();
        setDialog.show();
    }
}
