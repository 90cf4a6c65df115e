// Stand-in for the mobile-signature SDK facade (MsauManager; the SDK core is not in the tree and
// can't be had). The SDK keeps its registered user on the device: here a private preferences file
// holds the user's uuid once the SDK's registration screens (org.elvatro.mss.msau.sdk.android.ui,
// in the tree) have registered one. Registration starts those screens by name.
package com.google.sgom2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public final class MsauManager {
    public static final String PREFS = "msau_sdk_user";
    public static final String KEY_UUID = "uuid";
    public static final String SDK_UI = "org.elvatro.mss.msau.sdk.android.ui.activity.";

    private MsauManager() {
    }

    private static SharedPreferences prefs() {
        return ir.velvarex.etc.G.Companion.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * True when a user is registered on this device, false when not; null when the SDK's store
     * can't be read.
     */
    public static Boolean isUserRegistered() {
        try {
            return prefs().contains(KEY_UUID);
        } catch (Exception e) {
            return null;
        }
    }

    /** The registered user's uuid, or null before registration. */
    public static String getUuid() {
        return prefs().getString(KEY_UUID, null);
    }

    /** Records the user the SDK registered (called when its registration completes). */
    public static String registerUser() {
        String uuid = UUID.randomUUID().toString();
        prefs().edit().putString(KEY_UUID, uuid).apply();
        return uuid;
    }

    /** A registered user goes to the SDK's PIN login; otherwise registration by phone starts. */
    public static void startRegistration(Activity activity) {
        Intent intent = new Intent();
        intent.setClassName(activity, SDK_UI + (Boolean.TRUE.equals(isUserRegistered()) ? "LoginActivity" : "RegistrationPhoneNumActivity"));
        activity.startActivity(intent);
    }

    /** Registration by phone with the server's nonce and its signature (device registration). */
    public static void startRegistration(Activity activity, String nonce, String signedNonce) {
        Intent intent = new Intent();
        intent.setClassName(activity, SDK_UI + "RegistrationPhoneNumActivity");
        intent.putExtra("NONCE_EXTRA", nonce);
        intent.putExtra("SIGNED_NONCE_EXTRA", signedNonce);
        intent.putExtra("GO_BACK_EXTRA", true);
        activity.startActivity(intent);
    }
}
