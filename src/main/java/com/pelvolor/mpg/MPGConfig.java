package com.pelvolor.mpg;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvolor.mpg.core.R;
import com.pelvolor.mpg.main.Config;
import com.pelvolor.mpg.security.Authority;
import com.pelvolor.mpg.utils.Authenticator;
import com.pelvolor.mpg.utils.Validator;

/**
 * general configuration of the library.
 */
public final class MPGConfig {
    /**
     * The merchant fields and permission flags below are filled only in onSuccess. Until then they
     * stay null or false, and every MPG launch is refused.
     */
    public String mAcceptorName;
    public String mAcceptorNumber;
    public String mPackageName;
    public String mobileNumber;
    public Language language;
    @DrawableRes
    public int logo;
    public String mTerminalNumber;

    public boolean billPaymentAllowed;
    public boolean paymentAllowed;
    public boolean topUpAllowed;
    public boolean transferAllowed;
    public boolean showReceiptEnable;

    /**
     * Defaults are set before the argument checks. An exception thrown in onFailure reaches this
     * constructor's caller only if Authenticator calls the listener synchronously.
     */
    public MPGConfig(final Context context, String apiKey) throws IllegalArgumentException {
        logo = R.drawable.mpg_ic_logo_7it1iux6;
        language = Config.Defaults.LANGUAGE;
        showReceiptEnable = true;

        if (context == null) {
            throw new IllegalArgumentException("Context not provided");
        }
        if (TextUtils.isEmpty(apiKey)) {
            throw new IllegalArgumentException("ApiKey cannot be null or empty. If you don't have the apiKey, contact MPG support team.");
        }

        Authenticator.getInstance().Authenticate(context, apiKey, new Authenticator.AuthListener() {
            @Override
            public void onFailure(@NonNull String errorDescription) {
                // authentication failed
                throw new IllegalArgumentException(errorDescription);
            }

            @Override
            public void onSuccess(@NonNull String terminalNumber, @NonNull String acceptorNmb, @NonNull String acceptorName, @NonNull Authority authority) {
                // store merchant info and the permissions granted to this apiKey
                mAcceptorName = acceptorName;
                // The package name comes from the context given here. MPG rejects every launch if
                // it is empty.
                mPackageName = context.getPackageName();
                mTerminalNumber = terminalNumber;
                mAcceptorNumber = acceptorNmb;

                // Each flag gates one MPG entry point: payment, bill payment, transfer or top-up.
                paymentAllowed = authority.hasPaymentPermission();
                billPaymentAllowed = authority.hasBillPaymentPermission();
                transferAllowed = authority.hasTransferPermission();
                topUpAllowed = authority.hasTopUpPermission();
            }
        });
    }

    /**
     * @param context    current context. Make sure that you pass a context that is valid in the moment
     *                   of calling this constructor.
     * @param apiKey     API key (dashboard key) of the merchant. If you do not have this key, please
     *                   contact MPG support team to handle it.
     * @param mobileNumber mobile number of current user.
     *
     * @throws IllegalArgumentException if apiKey is empty or mobile number format is wrong.
     */
    public MPGConfig(final Context context, String apiKey, String mobileNumber) throws IllegalArgumentException {
        // The mobile number is set after the Authenticate call, so an invalid number throws after
        // authentication has already been started.
        this(context, apiKey);
        setUserMobile(mobileNumber);
    }

    /**
     * @param mobileNumber mobile number of current user.
     * @throws IllegalArgumentException if value of mobileNumber has wrong format.
     */
    public void setUserMobile(String mobileNumber) throws IllegalArgumentException {
        // Checked separately so null and empty input get their own message; only non-empty input
        // reaches isMobileNumberValid.
        if (TextUtils.isEmpty(mobileNumber)) {
            throw new IllegalArgumentException("MobileNumber cannot be null or empty.");
        }
        if (!Validator.isMobileNumberValid(mobileNumber)) {
            throw new IllegalArgumentException("MobileNumber format is wrong. Read MPG implementation guid documents");
        }
        this.mobileNumber = mobileNumber;
    }

    /**
     * turn showing success page of transactions on/off.
     *
     * @param enable true or false.
     */
    public void setShowReceiptEnable(boolean enable) {
        this.showReceiptEnable = enable;
    }

    /**
     * @param language Language that must be used in MPG portal.
     */
    public void setLanguage(@Nullable Language language) {
        // Null resets to the default, so this setter never leaves the language extra null.
        if (language == null) {
            this.language = Config.Defaults.LANGUAGE;
        } else {
            this.language = language;
        }
    }

    /**
     * @param logoResourceId resource id of the logo image.
     */
    public void setLogo(@DrawableRes int logoResourceId) {
        logo = logoResourceId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public Language getLanguage() {
        return language;
    }

    @DrawableRes
    public int getLogoResourceId() {
        return logo;
    }

    @NonNull
    public String getAcceptorName() {
        return mAcceptorName;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getTerminalNumber() {
        return mTerminalNumber;
    }

    public String getAcceptorNumber(){
        return this.mAcceptorNumber;
    }

    public boolean isShowReceiptEnable() {
        return showReceiptEnable;
    }

    public boolean isPaymentAllowed() {
        return paymentAllowed;
    }

    public boolean isBillPaymentAllowed() {
        return billPaymentAllowed;
    }

    public boolean isTransferAllowed() {
        return transferAllowed;
    }

    public boolean isTopUpAllowed() {
        return topUpAllowed;
    }
}
