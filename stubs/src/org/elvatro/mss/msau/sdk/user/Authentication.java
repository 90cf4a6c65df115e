// Stand-in for the mobile-signature (MSS) SDK's PIN login (org.elvatro.mss.msau.sdk.user.Authentication);
// the SDK core is not in the tree and can't be had. The PIN is checked against the salted SHA-256
// hash kept at registration.
package org.elvatro.mss.msau.sdk.user;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class Authentication {
    public interface AuthenticateObserver {
        void loginResponce(boolean success);
    }

    private static final Authentication INSTANCE = new Authentication();
    private boolean loggedIn;

    public static Authentication getInstance() {
        return INSTANCE;
    }

    public void login(char[] pincode, AuthenticateObserver observer) {
        UserRepo r = UserManager.getInstance().getUserRepo();
        String stored = r.get("pinHash");
        loggedIn = stored != null && pincode.length >= 4 && stored.equals(hash(pincode, r.get("msisdn")));
        observer.loginResponce(loggedIn);
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    void logout() {
        loggedIn = false;
    }

    static String hash(char[] pincode, String salt) {
        try {
            MessageDigest d = MessageDigest.getInstance("SHA-256");
            d.update(String.valueOf(salt).getBytes(StandardCharsets.UTF_8));
            byte[] h = d.digest(new String(pincode).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : h) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
