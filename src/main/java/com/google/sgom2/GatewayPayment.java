package com.google.sgom2;

import android.app.Activity;
import android.content.Intent;

import ir.normebex.mpl.pecpayment.view.PaymentInitiator;
import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.model.setPlus.MplBillTokenRequest;
import ir.velvarex.etc.model.setPlus.MplBillTokenResponse;
import ir.velvarex.etc.model.setPlus.MplCreditTokenRequest;
import ir.velvarex.etc.model.setPlus.MplCreditTokenResponse;
import ir.velvarex.etc.model.setPlus.MplSaleTokenRequest;
import ir.velvarex.etc.model.setPlus.MplSaleTokenResponse;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import java.util.concurrent.Callable;

/**
 * Runs a Shaparak (card) payment through the chosen gateway. PelvoLor (MPG) reports through the
 * listener by its callbacks (MpgPaymentUtils); MPL (PEC) opens its payment screen for a result,
 * which the screen hands to PaymentResultHandler in onActivityResult.
 * paymentType is the one the screen keeps: 1 pays the service by card, 0 tops the wallet up by
 * card so that the wallet pays, 2 pays a credit statement or installment.
 */
public final class GatewayPayment {
    public static final int REQUEST_MPL_SALE = 4101;
    public static final int REQUEST_MPL_BILL = 4102;
    public static final int REQUEST_MPL_CREDIT = 4103;

    private final PaymentGateway gateway;

    public GatewayPayment(PaymentGateway gateway) {
        this.gateway = gateway;
    }

    /** A sale of the given amount. */
    public void pay(Activity activity, int paymentType, long amount, PaymentDataListener listener) {
        if (gateway == PaymentGateway.PelvoLor) {
            MpgPaymentUtils.requestSaleToken(activity, paymentType, amount, listener);
        } else {
            requestMplToken(activity, REQUEST_MPL_SALE, () -> {
                GeneralResponse<MplSaleTokenResponse> response = (GeneralResponse) SetPlusUtilsKt.mplSaleToken(activity, new MplSaleTokenRequest(paymentType, amount, mobile()));
                return new GeneralResponse<>(response.getCode(), response.getMessage(), "00000".equals(response.getCode()) ? response.getResult().getData().getToken() : null);
            });
        }
    }

    /** A bill, by its payment id and bill id. */
    public void pay(Activity activity, String paymentId, String billId, String inquiryCode, PaymentDataListener listener) {
        if (gateway == PaymentGateway.PelvoLor) {
            MpgPaymentUtils.requestBillToken(activity, paymentId, billId, inquiryCode, listener);
        } else {
            requestMplToken(activity, REQUEST_MPL_BILL, () -> {
                GeneralResponse<MplBillTokenResponse> response = (GeneralResponse) SetPlusUtilsKt.mplBillToken(activity, new MplBillTokenRequest(mobile(), paymentId, billId, inquiryCode));
                return new GeneralResponse<>(response.getCode(), response.getMessage(), "00000".equals(response.getCode()) ? response.getResult().getData().getToken() : null);
            });
        }
    }

    /**
     * A credit statement or installment; additionalData is its payment id. The screen itself
     * receives the payment data.
     */
    public void pay(Activity activity, long amount, String additionalData) {
        if (gateway == PaymentGateway.PelvoLor) {
            MpgPaymentUtils.requestSaleToken(activity, 2, amount, (PaymentDataListener) activity);
        } else {
            requestMplToken(activity, REQUEST_MPL_CREDIT, () -> {
                GeneralResponse<MplCreditTokenResponse> response = (GeneralResponse) SetPlusUtilsKt.mplCreditToken(activity, new MplCreditTokenRequest(amount, mobile(), additionalData));
                return new GeneralResponse<>(response.getCode(), response.getMessage(), "00000".equals(response.getCode()) ? response.getResult().getData().getToken() : null);
            });
        }
    }

    private static String mobile() {
        return G.Companion.getPreferenceHelper().getMobile();
    }

    /** Gets a PEC token off the main thread, then opens the PEC payment screen with it. */
    private static void requestMplToken(Activity activity, int requestCode, Callable<GeneralResponse<String>> tokenCall) {
        SetLoadingDialog loading = new SetLoadingDialog(activity);
        activity.runOnUiThread(loading::showSetLoading);
        AppUtils.INSTANCE.runInBackground(() -> {
            try {
                GeneralResponse<String> response = tokenCall.call();
                activity.runOnUiThread(loading::dismissLoading);
                if ("00000".equals(response.getCode())) {
                    Intent intent = new Intent(activity, PaymentInitiator.class);
                    intent.putExtra("Type", "1");
                    intent.putExtra("Token", response.getResult());
                    activity.runOnUiThread(() -> activity.startActivityForResult(intent, requestCode));
                } else {
                    MpgPaymentUtils.showErrorDialog(activity, AppUtils.INSTANCE.getString(R.string.bill_inquiry_handler_run_message) + " " + response.getCode(), response.getMessage());
                }
            } catch (Exception e) {
                activity.runOnUiThread(loading::dismissLoading);
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.MpgPaymentUtils_requestSaleToken_Exception), e, null, 8, null);
                MpgPaymentUtils.showErrorDialog(activity, "", AppUtils.INSTANCE.getString(R.string.server_connect_error));
            }
        });
    }
}
