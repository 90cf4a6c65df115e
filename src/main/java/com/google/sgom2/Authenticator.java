/*
 * Answers the system's account requests for the app's single account type. addAccount reads the
 * stored mobile number and returns an error bundle when there is none. Otherwise it adds an
 * account of that name unless one already exists, and either way it returns the account's name and
 * type. Any exception becomes a remote-exception error bundle. Of the other operations, four
 * throw, confirmCredentials returns null and hasFeatures answers false.
 */
package com.google.sgom2;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.Bundle;

import ir.velvarex.etc.G;
import ir.velvarex.etc.R;

/**
 * The app's account authenticator, handed to the system by AuthenticatorService (account type
 * "ir.velvarex.etc", res/xml/authenticator.xml). Adding an account creates the account of the
 * signed-in user, named by the mobile number, once; the other operations are not offered.
 */
public final class Authenticator extends AbstractAccountAuthenticator {

    /**
     * Used both to build the new account and to list the existing ones, so the duplicate check and
     * the added account share one type.
     */
    public static final String ACCOUNT_TYPE = "ir.velvarex.etc";

    private final Context context;

    public Authenticator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) throws NetworkErrorException {
        Bundle result = new Bundle();
        try {
            AppLogger.INSTANCE.debug(context.getString(R.string.AccountManager_createAccount));
            String name = G.Companion.getPreferenceHelper().getMobile();
            // Null and empty both count as no signed-in user. The error bundle is returned at once
            // and no account is added.
            if (name == null || name.isEmpty()) {
                result.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_BAD_ARGUMENTS);
                result.putString(AccountManager.KEY_ERROR_MESSAGE, "no signed-in user");
                return result;
            }
            Account account = new Account(name, ACCOUNT_TYPE);
            AccountManager manager = AccountManager.get(context);
            boolean exists = false;
            // Scans every account of this type; exists ends true if any name equals the mobile
            // number, so a second account with the same name is never added.
            for (Account each : manager.getAccountsByType(ACCOUNT_TYPE)) {
                exists = exists || each.name.equals(name);
            }
            // addAccountExplicitly runs only when no match was found. A false result from it is
            // not treated as an error, and the bundle below still names the account.
            if (!exists && manager.addAccountExplicitly(account, null, null)) {
                AppLogger.INSTANCE.debug(context.getString(R.string.AccountManager_newAccountCreated));
            }
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", context.getString(R.string.AccountManager_createAccount), e, null, 8, null);
            // A null exception message is stored as the text "null".
            result.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_REMOTE_EXCEPTION);
            result.putString(AccountManager.KEY_ERROR_MESSAGE, String.valueOf(e.getMessage()));
        }
        return result;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        Bundle result = new Bundle();
        // Every feature list, an empty one included, is answered as not supported.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }
}
