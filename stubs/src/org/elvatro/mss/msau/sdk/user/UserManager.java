// Stand-in for the mobile-signature (MSS) SDK's user manager (org.elvatro.mss.msau.sdk.user.UserManager);
// the SDK core and its registration/certificate servers are not in the tree and can't be had.
// Registration and certificate issuing go to the stand-in server's msau* services; keys are made
// and requests signed with the JDK's own crypto (KeyPairGenerator, Signature). The user, keys,
// certificates and transactions stay in a private preferences file (UserRepo).
package org.elvatro.mss.msau.sdk.user;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.elvatro.mss.msau.dto.common.SocketMessageType;
import org.elvatro.mss.msau.dto.common.crypto.KeyType;
import org.elvatro.mss.msau.sdk.model.crypto.CertInfo;
import org.elvatro.mss.msau.sdk.model.domain.IUserPreference;
import org.elvatro.mss.msau.sdk.util.text.TextUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Date;
import java.util.Scanner;

public final class UserManager {
    public interface OTPUserRegistrationObserver {
        void otpResponse(boolean success, String nonce, String phoneNumber);
    }

    public interface RegistrationObserver {
        void registrationResponse(boolean success, String errorCode);
    }

    public interface IssueCertObserver {
        void issueCertResponse(boolean success, String errorCode);
    }

    private static UserManager instance;
    private Context context;
    private String serverUrl;
    private UserRepo repo;
    private String pendingMsisdn;

    public static synchronized UserManager getInstance() {
        if (instance == null) instance = new UserManager();
        return instance;
    }

    /** The host app hands over its context and the address of the SDK's services. */
    public static void init(Context context, String serverUrl) {
        UserManager m = getInstance();
        Context app = context.getApplicationContext();
        synchronized (m) {
            if (m.context != app) {
                // another application (process) instance: its own preferences file
                m.context = app;
                m.repo = null;
                Authentication.getInstance().logout();
            }
        }
        if (serverUrl != null) m.serverUrl = serverUrl;
    }

    public synchronized UserRepo getUserRepo() {
        if (repo == null) repo = new UserRepo(context);
        return repo;
    }

    public boolean isUserRegistered() {
        return getUserRepo().get("uuid") != null;
    }

    public IUserPreference getRegisteredUserPreference() {
        final UserRepo r = getUserRepo();
        return new IUserPreference() {
            public String getNationalId() { return r.get("nationalId"); }
            public String getMsisdn() { return r.get("msisdn"); }
            public String getUuid() { return r.get("uuid"); }
        };
    }

    public void deleteAcount() {
        getUserRepo().clear();
        Authentication.getInstance().logout();
    }

    /** Asks the service for a one-time code by SMS; a pending device-registration nonce comes back instead when there is one. */
    public void sendOtpRequest(final String phoneNumber, final OTPUserRegistrationObserver observer) {
        run(() -> {
            JsonObject req = new JsonObject();
            req.addProperty("msisdn", phoneNumber);
            JsonObject res = post("msauSendOtp", req);
            pendingMsisdn = phoneNumber;
            String nonce = res.has("nonce") && !res.get("nonce").isJsonNull() ? res.get("nonce").getAsString() : null;
            onMain(() -> observer.otpResponse(true, nonce, phoneNumber));
        }, () -> observer.otpResponse(false, null, phoneNumber));
    }

    public void registerByOtp(String otp, char[] pincode, RegistrationObserver observer) {
        JsonObject req = new JsonObject();
        req.addProperty("otp", otp);
        register(req, pendingMsisdn, pincode, observer);
    }

    public void registerByNonceSign(String nonce, String signedNonce, String phoneNumber, char[] pincode, RegistrationObserver observer) {
        JsonObject req = new JsonObject();
        req.addProperty("nonce", nonce);
        req.addProperty("signedNonce", signedNonce);
        register(req, phoneNumber, pincode, observer);
    }

    /** Makes the device key, registers it with the service and keeps the user with a hash of the PIN. */
    private void register(final JsonObject req, final String msisdn, final char[] pincode, final RegistrationObserver observer) {
        run(() -> {
            KeyPair pair = generate(KeyType.RSA_2048);
            req.addProperty("msisdn", msisdn);
            req.addProperty("publicKey", Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP));
            JsonObject res = post("msauRegister", req);
            UserRepo r = getUserRepo();
            String keyId = r.addKey(pair, KeyType.RSA_2048, msisdn);
            r.put("msisdn", msisdn);
            r.put("deviceKeyId", keyId);
            r.put("pinHash", Authentication.hash(pincode, msisdn));
            r.put("uuid", res.get("uuid").getAsString());
            onMain(() -> observer.registrationResponse(true, null));
        }, () -> observer.registrationResponse(false, "REGISTRATION_FAILED"));
    }

    /** Makes a key, signs the certificate request with it and keeps the certificate the authority answers. */
    public void issueCertForUser(final String nationalId, int count, final IssueCertObserver observer) {
        run(() -> {
            UserRepo r = getUserRepo();
            KeyPair pair = generate(KeyType.RSA_2048);
            String keyId = r.addKey(pair, KeyType.RSA_2048, r.get("msisdn"));
            String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
            Signature signer = Signature.getInstance("SHA256withRSA");
            signer.initSign(pair.getPrivate());
            signer.update((nationalId + ":" + publicKey).getBytes(StandardCharsets.UTF_8));
            JsonObject req = new JsonObject();
            req.addProperty("uuid", r.get("uuid"));
            req.addProperty("nationalId", nationalId);
            req.addProperty("publicKey", publicKey);
            req.addProperty("signature", Base64.encodeToString(signer.sign(), Base64.NO_WRAP));
            r.log(SocketMessageType.SIGN, "{\"success\":true,\"keyID\":\"" + keyId + "\",\"displayMessage\":\"" + keyId + "\"}");
            JsonObject res = post("msauIssueCert", req);
            TextUtils t = TextUtils.getInstance();
            CertInfo cert = new CertInfo(keyId, res.get("serial").getAsString(), res.get("issuerCN").getAsString(),
                    nationalId, res.get("givenName").getAsString(), res.get("surName").getAsString(),
                    t.getShamsiDateString(new Date(res.get("validFrom").getAsLong())), t.getShamsiDateString(new Date(res.get("validTo").getAsLong())),
                    res.get("status").getAsString(), res.get("crlUrl").getAsString(), System.currentTimeMillis());
            r.addCert(cert);
            r.put("nationalId", nationalId);
            onMain(() -> {
                observer.issueCertResponse(true, null);
                com.google.helper.KeyPairServiceActionObservable.getInstance().notifyObservers(context, "CERT_IMPORTED", keyId);
            });
        }, () -> observer.issueCertResponse(false, "ISSUE_CERT_FAILED"));
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    KeyPair generate(KeyType type) throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance(type.getAlgorithm().name());
        g.initialize(type.getKeyLen());
        return g.generateKeyPair();
    }

    interface Work {
        void run() throws Exception;
    }

    private void run(Work work, Runnable onError) {
        new Thread(() -> {
            try {
                work.run();
            } catch (Exception e) {
                onMain(onError);
            }
        }).start();
    }

    private JsonObject post(String service, JsonObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(serverUrl + "msau/" + service).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() != 200) throw new IllegalStateException("msau " + service + " " + c.getResponseCode());
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new Gson().fromJson(s.hasNext() ? s.next() : "{}", JsonObject.class);
        }
    }
}
