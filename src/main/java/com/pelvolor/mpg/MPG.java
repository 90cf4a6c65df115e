package com.pelvolor.mpg;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvolor.mpg.data.Bill;
import com.pelvolor.mpg.domain.callbacks.BillPaymentCallback;
import com.pelvolor.mpg.domain.callbacks.PaymentCallback;
import com.pelvolor.mpg.domain.callbacks.TopUpPaymentCallback;
import com.pelvolor.mpg.domain.callbacks.TransferCallback;
import com.pelvolor.mpg.ui.PaymentActivity;
import com.pelvolor.mpg.ui.TransferActivity;
import com.pelvolor.mpg.utils.Validator;

/**
 * Static entry point of the SDK. Every launch method reads mConfig, so init must run before any of
 * them.
 */
public final class MPG {

    /**
     * Set only by init, and a later init replaces it. Most methods use it directly rather than
     * through getConfig, so calling them before init throws NullPointerException instead of
     * getConfig's IllegalArgumentException.
     */
    public static MPGConfig mConfig;

    /**
     * Always throws, so the class is used only through its static methods.
     */
    public MPG() throws IllegalStateException {
        throw new IllegalStateException("Class '" + getClass().getSimpleName() + "' cannot be instantiated");
    }

    /**
     * Use this function to initialize the SDK. This must be called prior to any other call to this
     * library.
     *
     * @param mpgConfig configurations for the SDK.
     */
    public static void init(MPGConfig mpgConfig) throws IllegalArgumentException {
        if (mpgConfig == null) {
            throw new IllegalArgumentException("MPG config cannot be null.");
        }
        mConfig = mpgConfig;
    }

    /**
     * @return current configurations of the SDK.
     * @throws IllegalArgumentException if the SDK is not initialized with mpgConfig yet. You must
     *                                  call {@link MPG#init(MPGConfig)} to initialize the library first.
     */
    @NonNull
    public static MPGConfig getConfig() throws IllegalArgumentException {
        if (mConfig == null) {
            throw new IllegalArgumentException("MPG is not initialized yet. Initialize MPG before using its functions.");
        }
        return mConfig;
    }

    /**
     * Launches a bill payment process to paye a bill for user.
     *
     * @param context  there must be a valid Activity context to launch payment Activity from it.
     * @param invoice  the custom inquiry number or invoice number that is used to pay the bill can
     *                 be associated to a record on your server to get updates about this payment.
     * @param billId   certain bill identifier that is used to pay the bill.
     * @param paymentId certain bill identifier that is used to pay the bill.
     * @param callback after transaction is complete (or transaction fails) result of the transaction
     *                 will come with callback.
     * @throws RuntimeException         if user not allwed to make bill payment.
     * @throws IllegalArgumentException if values of the provided information for the bill payment is wrong.
     */
    public static void newBillPayment(Context context, @NonNull String invoice, String billId, String paymentId, BillPaymentCallback callback) throws IllegalArgumentException {

        // The permission and bill format checks run before the context, invoice and fee checks in
        // makePaymentIntent. That makes them the first errors reported.
        validateBillParams(billId, paymentId);
        final Bill bill = new Bill(billId, paymentId);
        // Payment type 2 is used for bills. The amount is bill.getFee(), so it still has to pass
        // the minimum fee check in makePaymentIntent.
        final Intent completeTransIntent = makePaymentIntent(context, 2, invoice, bill.getFee(), callback);
        completeTransIntent.putExtra("bill", bill);
        // The callback is stored statically on the activity class before the launch, so the
        // activity can find it. Each new launch overwrites the previous one.
        PaymentActivity.setCallback(callback);
        context.startActivity(completeTransIntent);
    }

    /**
     * The complete way of mobile TopUp
     *
     * @param context       there must be a valid Activity context to launch payment Activity from it.
     * @param invoice       the custom inquiry number or invoice number that is used to pay the bill can
     *                      be associated to a record on your server to get updates about this top up.
     * @param targetMobile  target mobile number that is going to be charged.
     * @param fee           value of transaction fee that user must pay.
     * @param chargeType    rate of charge. NORMAL, WONDERFUL or SENSATIONAL.
     * @param callback      after transaction is complete (or transaction fails) results of the transaction
     *                      will come with callback.
     * @throws RuntimeException         if user not allowed to use top up service.
     * @throws IllegalArgumentException if the target mobile number or ChargeType is not valid.
     */
    public static void newTopUpPayment(Context context, @NonNull String invoice, String targetMobile, long fee, ChargeType chargeType, TopUpPaymentCallback callback) throws IllegalArgumentException {

        validateTopUpParams(targetMobile, chargeType);
        // Payment type 3 is used for top-up. The caller's fee is validated like any payment.
        Intent topUpPaymentIntent = makePaymentIntent(context, 3, invoice, fee, callback);
        topUpPaymentIntent.putExtra("targetMobile", targetMobile);
        topUpPaymentIntent.putExtra("chargeType", chargeType);

        PaymentActivity.setCallback(callback);
        context.startActivity(topUpPaymentIntent);
    }

    /**
     * Launches a payment request with the terminalNumber that was provided to {@link MPGConfig} object
     * to establish this payment.
     *
     * @param context  there must be a valid Activity context to launch payment Activity from it.
     * @param invoice  the custom inquiry number or invoice number that is used to pay the bill can
     *                 be associated to a record on your server to get updates about this payment.
     * @param fee      value of transaction fee that user must pay.
     * @param callback after transaction is complete (or transaction fails) results of the transaction
     *                 will come with callback.
     * @throws RuntimeException         if user not allwed to make payment or the terminalNumber is not valid.
     * @throws IllegalArgumentException if the Activity context is null or if the amount of payment fee
     *                                  is less than 1000 Rials or if the provided information for the payment is wrong.
     */
    public static void newPayment(Context context, @NonNull String invoice, long fee, PaymentCallback callback) throws IllegalArgumentException {
        // Passing the configured terminal number gives the same result as passing null to the
        // overload below.
        newPayment(context, invoice, fee, mConfig.getTerminalNumber(), callback);
    }

    /**
     * The complete way of successful payment in MPG.
     *
     * @param context    there must be a valid Activity context to launch payment Activity from it.
     *                   Activity is actually the base class for all of Activities like FragmentActivity,
     *                   AppCompatActivity,... .
     * @param invoice    the custom inquiry number or invoice number that is used to pay the bill can
     *                   be associated to a record on your server to get updates about this payment.
     * @param fee        value of transaction fee that user must pay.
     * @param terminalNumber if is not null, then the provided terminalNumber will be used to establish
     *                   the payment otherwise the previous TerminalNumber that was provided with MPGConfig
     *                   object will be used to establish the payment.
     * @param callback   after transaction is complete (or transaction fails) results of the transaction
     *                   will come with callback.
     * @throws RuntimeException         if user not allowed to make payment or the terminalNumber is not valid.
     * @throws IllegalArgumentException if the Activity context is null or if the amount of payment fee
     *                                  is less than 1000 Rials or if the provided information for the payment is wrong.
     */
    public static void newPayment(Context context, @NonNull String invoice, long fee, @Nullable String terminalNumber, PaymentCallback callback) throws IllegalArgumentException {

        // The permission check comes before all argument validation. A disallowed key gets
        // RuntimeException even for bad arguments.
        if (!mConfig.isPaymentAllowed()) {
            throw new RuntimeException("Payment is not allowed for your ApiKey. Contact Pelvolor MPG support team");
        }

        // A null terminalNumber keeps the configured one. A non-null value must have a valid
        // format, and an invalid one throws rather than falling back.
        String tNumber = mConfig.getTerminalNumber();
        if (terminalNumber != null) {
            if (Validator.isTerminalFormatValid(terminalNumber)) {
                tNumber = terminalNumber;
            } else {
                throw new IllegalArgumentException("TerminalId is not null but is invalid.");
            }
        }
        // Payment type 1 is a plain payment; the paymentId overload uses it too.
        final Intent completeTransIntent = makePaymentIntent(context, 1, invoice, fee, callback);
        completeTransIntent.putExtra("terminalno", tNumber);
        PaymentActivity.setCallback(callback);
        context.startActivity(completeTransIntent);
    }

    /**
     * The complete way of successful payment in MPG.
     *
     * @param context    there must be a valid Activity context to launch payment Activity from it.
     *                   Activity is actually the base class for all of Activities like FragmentActivity,
     *                   AppCompatActivity,... .
     * @param invoice    the custom inquiry number or invoice number that is used to pay the bill can
     *                   be associated to a record on your server to get updates about this payment.
     * @param fee        value of transaction fee that user must pay.
     * @param terminalNumber if is not null, then the provided terminalNumber will be used to establish
     *                   the payment otherwise the previous TerminalNumber that is provided with MPGConfig
     *                   object will be used to establish the payment.
     * @param paymentId  certain bill identifier that is used to pay the bill.
     * @param callback   after transaction is complete (or transaction fails) results of the transaction
     *                   will come with callback.
     * @throws RuntimeException         if user not allowed to make payment or the terminalNumber is not valid.
     * @throws IllegalArgumentException if the Activity context is null or if the amount of payment fee
     *                                  is less than 1000 Rials or if the provided information for the payment is wrong.
     */
    public static void newPayment(Context context, @NonNull String invoice, long fee, @Nullable String terminalNumber, @Nullable String paymentId, PaymentCallback callback) throws IllegalArgumentException {
        if (!mConfig.isPaymentAllowed()) {
            throw new RuntimeException("Payment is not allowed for your ApiKey. Contact Pelvolor MPG support team");
        }

        // A null paymentId delegates to the overload without it, which repeats the permission
        // check.
        if (paymentId == null) {
            newPayment(context, invoice, fee, terminalNumber, callback);
        } else {
            // paymentId is validated before the terminal number, so an invalid paymentId is
            // reported first.
            if (!Validator.isPaymentIdFormatValid(paymentId)) {
                throw new IllegalArgumentException("PaymentId is not null but is invalid.");
            }
            String tNumber = mConfig.getTerminalNumber();
            if (terminalNumber != null) {
                if (Validator.isTerminalFormatValid(terminalNumber)) {
                    tNumber = terminalNumber;
                } else {
                    throw new IllegalArgumentException("TerminalId is not null but is invalid.");
                }
            }
            final Intent completeTransIntent = makePaymentIntent(context, 1, invoice, fee, callback);
            completeTransIntent.putExtra("terminalno", tNumber);
            completeTransIntent.putExtra("paymentId", paymentId);
            PaymentActivity.setCallback(callback);
            context.startActivity(completeTransIntent);
        }
    }

    /**
     * The complete way of successful transfer.
     *
     * @param context  there must be a valid Activity context to launch transfer Activity from it.
     * @param invoice  the custom inquiry number or invoice number that is used to transfer the bill can
     *                 be associated to a record on your server to get updates about this transfer.
     * @param callback after transferring is complete (or is failed) results of the transferring
     *                 will come with callback.
     * @throws RuntimeException         if user not allwed to use transfer services.
     * @throws IllegalArgumentException if the Activity context is null or if the provided information
     *                                  for the transfer is wrong.
     */
    public static void newTransfer(Context context, @NonNull String invoice, TransferCallback callback) throws IllegalArgumentException {
        // Launches TransferActivity, not PaymentActivity. There is no fee check because the
        // transfer intent carries no amount.
        if (!mConfig.isTransferAllowed()) {
            throw new RuntimeException("SHETAB Transfer is not allowed for your ApiKey. Contact Pelvolor MPG support team");
        }
        final Intent completeTransIntent = makeTransferIntent(context, invoice, callback);
        TransferActivity.setCallback(callback);
        context.startActivity(completeTransIntent);
    }

    /**
     * Builds the extras shared by every payment type: 1 for payment, 2 for bill, 3 for top-up. All
     * validation throws before any extra is added.
     */
    public static Intent makePaymentIntent(Context context, int paymentType, @NonNull String invoice, long fee, @NonNull Object callback) {

        String mobileNumber = mConfig.getMobileNumber();
        String packageName = mConfig.getPackageName();
        // The mobile number comes from the config. A config built without setUserMobile fails
        // every launch here.
        validateParams(context, mobileNumber, invoice, packageName, callback);
        validatePaymentParams(fee);

        final Intent completeTransIntent = new Intent(context, PaymentActivity.class);

        completeTransIntent.putExtra("paymentType", paymentType);
        completeTransIntent.putExtra("phoneNumber", mobileNumber);
        completeTransIntent.putExtra("lang", mConfig.getLanguage());
        completeTransIntent.putExtra("invoice", invoice);
        completeTransIntent.putExtra("amount", fee);
        completeTransIntent.putExtra("logo", mConfig.getLogoResourceId());
        completeTransIntent.putExtra("acceptorName", mConfig.getAcceptorName());

        return completeTransIntent;
    }

    /**
     * Carries the same shared extras as makePaymentIntent except paymentType and amount.
     */
    public static Intent makeTransferIntent(final Context context, @NonNull String invoice, @NonNull Object callback) {

        String mobileNumber = mConfig.getMobileNumber();
        String packageName = mConfig.getPackageName();
        validateParams(context, mobileNumber, invoice, packageName, callback);

        final Intent completeTransIntent = new Intent(context, TransferActivity.class);
        completeTransIntent.putExtra("phoneNumber", mobileNumber);
        completeTransIntent.putExtra("lang", mConfig.getLanguage());
        completeTransIntent.putExtra("invoice", invoice);
        completeTransIntent.putExtra("logo", mConfig.getLogoResourceId());
        completeTransIntent.putExtra("acceptorName", mConfig.getAcceptorName());

        return completeTransIntent;
    }


    /**
     * Checks run in this order and only the first failure is thrown. Per its message, an invoice
     * must be 12 to 18 decimal digits.
     */
    public static void validateParams(Context context, @NonNull String mobileNumber, @NonNull String invoice, @NonNull String packageName, @NonNull Object callback) throws IllegalArgumentException {

        if (context == null) {
            throw new IllegalArgumentException("Context can not be null.");
        }
        if (TextUtils.isEmpty(mobileNumber)) {
            throw new IllegalArgumentException("MobileNumber is not provided. It is necessary for all of transactions.");
        }
        if (!Validator.isInvoiceValid(invoice)) {
            throw new IllegalArgumentException("Invoice is not valid.\n" +
                    "Invoice is an string contains only decimal characters.\n" +
                    "Invoice has minimum length of 12 and maximum length of 18");
        }
        if (TextUtils.isEmpty(packageName)) {
            throw new IllegalArgumentException("PackageName not provided. Make sure about the context sent to MPGConfig.");
        }
        if (callback == null) {
            throw new IllegalArgumentException("Callback not provided. It is necessary to receive transaction result.");
        }
    }

    /**
     * The rule lives in Validator. The message states the minimum is 1000 Rials.
     */
    public static void validatePaymentParams(long fee) throws IllegalArgumentException {
        if (!Validator.isTransactionFeeValid(fee)) {
            throw new IllegalArgumentException("Transaction fee must be positive and at least 1000 Rials.");
        }
    }

    public static void validateBillParams(String billId, String paymentId) throws IllegalArgumentException {
        if (!mConfig.isBillPaymentAllowed()) {
            throw new RuntimeException("Bill Payment is not allowed for your ApiKey. Contact Pelvolor MPG support team");
        }
        if (!Validator.isBillValid(billId, paymentId)) {
            throw new IllegalArgumentException("Bill info is not valid." +
                    " Make sure about value of billId and paymentId");
        }
    }

    public static void validateTopUpParams(String targetMobile, ChargeType chargeType) throws IllegalArgumentException {
        if (!mConfig.isTopUpAllowed()) {
            throw new RuntimeException("TopUp Payment is not allowed for your ApiKey. Contact Pelvolor MPG support team");
        }
        // Format is checked first, so isChargeTypeValid only ever receives a well-formed number.
        if (!Validator.isMobileNumberValid(targetMobile)) {
            throw new IllegalArgumentException("The target mobile number for top up is not valid.");
        }
        if (!Validator.isChargeTypeValid(targetMobile, chargeType)) {
            throw new IllegalArgumentException("The ChargeType " + chargeType.name() + " is not supported by network operator of the mobile number " + targetMobile + ". Please read MPG implementation guide.");
        }
    }
}
