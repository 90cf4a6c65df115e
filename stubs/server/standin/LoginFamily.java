package standin;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Login by phone number: "register" sends a code by SMS to a well-formed mobile number (kept in
 * server.sentCodes) and answers a verification token; "token" with the OTP grant trades that token
 * and the right code for an access and a refresh token, and with the refresh_token grant trades a
 * refresh token for a new pair (the old access token stops working).
 */
final class LoginFamily {
    private final StandInServer server;
    private final SecureRandom random = new SecureRandom();
    /** verification token -> phone number */
    private final Map<String, String> pending = new HashMap<>();

    private LoginFamily(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer s) {
        LoginFamily f = new LoginFamily(s);
        s.on("register", f::register);
        s.on("token", f::token);
    }

    static Map<String, Object> answer(String code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("actionCode", code);
        m.put("actionMessage", message);
        m.put("errorMessages", null);
        m.put("referenceNumber", UUID.randomUUID().toString());
        m.put("traceNumber", String.valueOf(System.nanoTime()));
        m.put("data", data);
        return m;
    }

    static StandInServer.Fail refused(int status, String code, String message) {
        return new StandInServer.Fail(status, answer(code, message, null));
    }

    private synchronized Object register(StandInServer.Call call) {
        String phone = call.param("phoneNumber");
        if (phone == null || !phone.matches("09\\d{9}")) throw refused(400, "10001", "Invalid phone number");
        String code = String.valueOf(10000 + random.nextInt(90000));
        String token = UUID.randomUUID().toString();
        server.sentCodes.put(phone, code);
        pending.put(token, phone);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        return answer("00000", "Code sent to " + phone, data);
    }

    private synchronized Object token(StandInServer.Call call) {
        String grant = call.param("grant_type");
        String phone;
        if ("OtpGrant".equals(grant)) {
            phone = pending.get(call.param("Token"));
            String code = call.param("OTPCode");
            if (phone == null || code == null || !code.equals(server.sentCodes.get(phone))) {
                throw refused(400, "10002", "Wrong code");
            }
            pending.remove(call.param("Token"));
            server.sentCodes.remove(phone);
        } else if ("refresh_token".equals(grant)) {
            phone = server.refreshTokens.remove(call.param("refresh_token"));
            if (phone == null) throw refused(401, "10003", "Invalid refresh token");
            server.accessTokens.values().removeIf(phone::equals);
        } else {
            throw refused(400, "10004", "Unsupported grant " + grant);
        }
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        server.accessTokens.put(access, phone);
        server.refreshTokens.put(refresh, phone);
        server.walletBalances.putIfAbsent(phone, 0L);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("actionCode", "00000");
        m.put("actionMessage", "OK");
        m.put("access_token", access);
        m.put("refresh_token", refresh);
        m.put("expires_in", 3600);
        return m;
    }
}
