package com.google.sgom2;

import android.app.Activity;
import android.content.Intent;

import ir.velvarex.etc.G;
import ir.velvarex.etc.nativeData.NewDataLib;

import org.elvatro.mss.msau.sdk.android.ui.activity.LoginActivity;
import org.elvatro.mss.msau.sdk.android.ui.activity.RegistrationPhoneNumActivity;
import org.elvatro.mss.msau.sdk.user.UserManager;

/**
 * The app's door to the mobile-signature SDK: whether a signing user is registered on this device,
 * its uuid, and the SDK's registration / PIN login screens.
 */
public final class MsauManager {
    private MsauManager() {
    }

    private static UserManager sdk() {
        UserManager.init(G.Companion.getAppContext(), NewDataLib.helper.fetchServiceIp("setPlusUrl"));
        return UserManager.getInstance();
    }

    /** True or false as the SDK knows it; null when the SDK can't be reached. */
    public static Boolean isUserRegistered() {
        try {
            return sdk().isUserRegistered();
        } catch (Exception e) {
            AppLogger.INSTANCE.debug("MsauManager isUserRegistered " + e);
            return null;
        }
    }

    /** The registered user's uuid, or null before registration. */
    public static String getUuid() {
        return sdk().isUserRegistered() ? sdk().getRegisteredUserPreference().getUuid() : null;
    }

    /** A registered user goes to the SDK's PIN login, otherwise to registration by phone. */
    public static void startRegistration(Activity activity) {
        Class<?> screen = Boolean.TRUE.equals(isUserRegistered()) ? LoginActivity.class : RegistrationPhoneNumActivity.class;
        activity.startActivity(new Intent(activity, screen));
    }

    /**
     * Registration of this device for signing: the server's nonce travels with the SDK's
     * registration (the SDK's service hands it back for the phone number), and the screen returns
     * here when done.
     */
    public static void startRegistration(Activity activity, String nonce, String signedNonce) {
        sdk();
        Intent intent = new Intent(activity, RegistrationPhoneNumActivity.class);
        intent.putExtra("NONCE_EXTRA", nonce);
        intent.putExtra("SIGNED_NONCE_EXTRA", signedNonce);
        intent.putExtra("GO_BACK_EXTRA", true);
        activity.startActivity(intent);
    }
}
