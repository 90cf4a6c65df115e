package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Digital profile, identity and signature services (uids*, dsms*, macsProvinces/Cities). State per user (the phone the bearer token names): the profile's steps, which
 * advance as each is done (each but the mobile's taking its fee from the wallet), the one-time codes sent, the UID registration, the signature
 * information and the registered signing devices. The civil-registry record of a national code is
 * derived from the code itself (its birth date and names), so a wrong birth date is refused.
 */
public final class DigitalProfile {
    /** One user's profile. */
    public static final class Profile {
        public String nationalCode;
        public boolean shahkar, personInfo, personImage, uid, signature, accreditation;
        public String otp, totp, uidRegisterId, nonce, deviceUuid, accreditationStatus;
        /** The identity SDK's liveness session: its id, the bytes of the video uploaded to it, liveness and face match done. */
        public String livenessSession;
        public int livenessVideoBytes;
        public boolean liveness, identified;
        Map<String, Object> signInfo;
    }

    public static final Map<String, Profile> PROFILES = new HashMap<>();
    static final Random RANDOM = new Random();
    static final long FEE = 50000;

    static void register(StandInServer s) {
        registerMsau(s);
        s.on("uidsGetDigitalProfileSet", c -> ok(profileJson(c.user(), profile(c.user()))));
        s.on("uidsShahkarSet", c -> {
            Profile p = profile(c.user());
            String code = c.param("nationalCode");
            if (!validNationalCode(code)) return fail("20001", "کد ملی معتبر نیست");
            p.nationalCode = code;
            p.shahkar = true;
            return ok(null);
        });
        s.on("uidsPersonInfo", c -> {
            Profile p = needShahkar(c);
            String code = c.param("nationalCode");
            if (!code.equals(p.nationalCode)) return fail("20002", "کد ملی با شماره همراه مطابقت ندارد");
            if (!birthDate(code).equals(c.param("birthDate"))) return fail("20003", "تاریخ تولد با کد ملی مطابقت ندارد");
            fee(c, p.personInfo);
            p.personInfo = true;
            return ok(person(code));
        });
        s.on("uidsPersonImage", c -> {
            Profile p = needShahkar(c);
            String code = c.param("nationalCode");
            if (!validNationalCode(code) || !code.equals(p.nationalCode)) return fail("20002", "کد ملی معتبر نیست");
            if (!p.personInfo) return fail("20004", "ابتدا اطلاعات فردی را تایید کنید");
            String serial = c.param("serialCode");
            if (serial == null || !serial.matches("[0-9A-Za-z]{8,10}")) return fail("20011", "سریال کارت ملی معتبر نیست");
            fee(c, p.personImage);
            p.personImage = true;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("image", image(code));
            return ok(d);
        });
        s.on("uidsSendOtp", c -> {
            Profile p = needShahkar(c);
            if (!String.valueOf(c.param("nationalCode")).equals(p.nationalCode)) return fail("20002", "کد ملی معتبر نیست");
            p.otp = String.valueOf(10000 + RANDOM.nextInt(90000));
            return ok(null);
        });
        s.on("uidsCheckOtp", c -> {
            Profile p = needShahkar(c);
            if (p.otp == null || !p.otp.equals(c.param("code"))) return fail("20005", "کد تایید نادرست است");
            p.otp = null;
            return ok(null);
        });
        s.on("uidsRegister", c -> {
            Profile p = needShahkar(c);
            if (!String.valueOf(c.param("nationalCode")).equals(p.nationalCode)) return fail("20002", "کد ملی معتبر نیست");
            p.uidRegisterId = UUID.randomUUID().toString();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("uidRegisterId", p.uidRegisterId);
            return ok(d);
        });
        // the identity SDK's liveness service; its calls carry the UID register id as their token
        s.on("uidsLivenessSession", c -> {
            Profile p = livenessProfile(c);
            p.livenessSession = UUID.randomUUID().toString();
            p.livenessVideoBytes = 0;
            p.liveness = p.identified = false;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", p.livenessSession);
            return livenessAnswer(200, d);
        });
        s.on("uidsLivenessUpload", c -> {
            Profile p = livenessProfile(c);
            if (p.livenessSession == null || !p.livenessSession.equals(c.param("id"))) throw livenessFail(409, "نشست احراز هویت معتبر نیست");
            // the file part's content: after its headers, up to the closing boundary
            int start = c.raw.indexOf("\r\n\r\n", c.raw.indexOf("filename="));
            int end = c.raw.lastIndexOf("\r\n--");
            p.livenessVideoBytes = start < 0 || end < start ? 0 : end - start - 4;
            if (p.livenessVideoBytes <= 0) throw livenessFail(417, "ویدیو دریافت نشد");
            return livenessAnswer(200, "ویدیو دریافت شد");
        });
        s.on("uidsLivenessCheck", c -> {
            Profile p = livenessProfile(c);
            if (p.livenessVideoBytes <= 0) throw livenessFail(417, "ویدیویی برای بررسی نیست");
            p.liveness = true;
            return livenessAnswer(200, "زنده بودن تایید شد");
        });
        s.on("uidsLivenessIdentify", c -> {
            Profile p = livenessProfile(c);
            if (!p.liveness) throw livenessFail(406, "ابتدا زنده بودن بررسی شود");
            p.identified = true;
            return livenessAnswer(200, "چهره با تصویر کارت ملی تطبیق داده شد");
        });
        s.on("uidsCreateSignatureInfo", c -> {
            Profile p = needShahkar(c);
            if (p.uidRegisterId == null) return fail("20006", "احراز هویت انجام نشده است");
            Map<String, Object> info = new LinkedHashMap<>();
            for (String k : new String[]{"firstNameEn", "lastNameEn", "email", "stateName", "localityName", "address", "postalCode", "telephoneNumber", "jobTitle"})
                info.put(k, c.param(k));
            for (String k : new String[]{"customerCode", "cityCode", "stateCode"}) info.put(k, c.number(k));
            fee(c, p.uid);
            p.signInfo = info;
            p.uid = true;
            return ok(null);
        });
        s.on("dsmsNonce", c -> {
            Profile p = needShahkar(c);
            p.nonce = UUID.randomUUID().toString();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("nonce", p.nonce);
            d.put("signedNonce", signNonce(p.nonce, phoneKey(c.param("phoneNumber"))));
            PENDING_NONCES.put(phoneKey(c.param("phoneNumber")), p.nonce);
            return ok(d);
        });
        s.on("dsmsRegister", c -> {
            Profile p = needShahkar(c);
            if (p.signInfo == null) return fail("20007", "اطلاعات امضا ثبت نشده است");
            String uuid = c.param("deviceUUid");
            if (uuid == null || uuid.isEmpty()) return fail("20008", "شناسه دستگاه خالی است");
            fee(c, p.signature);
            p.deviceUuid = uuid;
            p.signature = true;
            return ok(null);
        });
        s.on("uidsAccreditationRequest", c -> {
            Profile p = needShahkar(c);
            p.totp = String.valueOf(100000 + RANDOM.nextInt(900000));
            return ok(null);
        });
        s.on("uidsValidationTotp", c -> {
            Profile p = needShahkar(c);
            if (p.totp == null || !p.totp.equals(c.param("totpCode"))) return fail("20005", "کد تایید نادرست است");
            fee(c, p.accreditation);
            p.totp = null;
            p.accreditation = true;
            p.accreditationStatus = "SUCCESS";
            return ok(null);
        });
        s.on("uidsGetLastAccreditation", c -> {
            Profile p = needShahkar(c);
            if (!p.accreditation) return fail("20009", "اعتبارسنجی انجام نشده است");
            return ok(accreditation(p));
        });
        s.on("macsProvinces", c -> {
            c.user();
            List<Map<String, Object>> list = new ArrayList<>();
            String[] names = {"تهران", "اصفهان", "فارس"};
            for (int i = 0; i < names.length; i++) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", i + 1);
                m.put("description", "");
                m.put("name", names[i]);
                m.put("countryId", 1);
                m.put("provinceSignatureCode", 100 + i + 1);
                list.add(m);
            }
            return ok(list);
        });
        s.on("macsCities", c -> {
            c.user();
            long province = c.number("provinceId");
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 1; i <= 2; i++) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", province * 100 + i);
                m.put("name", "شهر " + province + "-" + i);
                m.put("latitude", 35.0);
                m.put("longitude", 51.0);
                m.put("provinceName", "");
                m.put("provinceId", province);
                m.put("citySignatureCode", province * 1000 + i);
                m.put("provinceSignatureCode", 100 + province);
                list.add(m);
            }
            return ok(list);
        });
    }

    /**
     * The mobile-signature SDK's services (its registration server and certificate authority):
     * a one-time code by SMS (or the pending device nonce of the phone), registration of the
     * device key, and certificates for keys whose request signature verifies.
     */
    static void registerMsau(StandInServer s) {
        s.on("msauSendOtp", c -> {
            String msisdn = c.param("msisdn");
            if (msisdn == null || !msisdn.matches("09\\d{9}")) throw new StandInServer.Fail(400, StandInServer.error(400, "invalid msisdn"));
            Map<String, Object> d = new LinkedHashMap<>();
            String nonce = PENDING_NONCES.get(phoneKey(msisdn));
            if (nonce == null) MSAU_OTPS.put(msisdn, String.valueOf(100000 + RANDOM.nextInt(900000)));
            d.put("nonce", nonce);
            return d;
        });
        s.on("msauRegister", c -> {
            String msisdn = c.param("msisdn");
            String nonce = c.param("nonce");
            boolean ok = nonce != null
                    // the SDK's phone screen hands on the nonce the service sent it, with an empty signature
                    ? nonce.equals(PENDING_NONCES.get(phoneKey(msisdn)))
                        && (c.param("signedNonce") == null || c.param("signedNonce").isEmpty() || signNonce(nonce, phoneKey(msisdn)).equals(c.param("signedNonce")))
                    : c.param("otp") != null && c.param("otp").equals(MSAU_OTPS.get(msisdn));
            if (!ok || c.param("publicKey") == null) throw new StandInServer.Fail(400, StandInServer.error(400, "registration refused"));
            PENDING_NONCES.remove(phoneKey(msisdn));
            MSAU_OTPS.remove(msisdn);
            String uuid = UUID.randomUUID().toString();
            MSAU_USERS.put(uuid, msisdn);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("uuid", uuid);
            return d;
        });
        s.on("msauIssueCert", c -> {
            String uuid = c.param("uuid"), nationalId = c.param("nationalId"), publicKey = c.param("publicKey");
            if (uuid == null || !MSAU_USERS.containsKey(uuid) || !validNationalCode(nationalId))
                throw new StandInServer.Fail(400, StandInServer.error(400, "unknown user or national code"));
            java.security.PublicKey key = java.security.KeyFactory.getInstance("RSA")
                    .generatePublic(new java.security.spec.X509EncodedKeySpec(java.util.Base64.getDecoder().decode(publicKey)));
            java.security.Signature v = java.security.Signature.getInstance("SHA256withRSA");
            v.initVerify(key);
            v.update((nationalId + ":" + publicKey).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            if (!v.verify(java.util.Base64.getDecoder().decode(c.param("signature"))))
                throw new StandInServer.Fail(400, StandInServer.error(400, "request signature does not verify"));
            Map<String, Object> person = person(nationalId);
            long now = System.currentTimeMillis();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("serial", Long.toHexString(now) + Integer.toHexString(publicKey.hashCode()));
            d.put("issuerCN", "Stand-in Signing CA");
            d.put("givenName", person.get("firstName"));
            d.put("surName", person.get("lastName"));
            d.put("validFrom", now);
            d.put("validTo", now + 365L * 24 * 3600 * 1000);
            d.put("status", "VALID");
            d.put("crlUrl", c.exchange.getRequestURI().resolve("/msau/crl").toString());
            return d;
        });
    }

    static final Map<String, String> PENDING_NONCES = new HashMap<>();
    /** phone -> one-time code the SDK's service "sent by SMS" (a test reads it here). */
    public static final Map<String, String> MSAU_OTPS = new HashMap<>();
    static final Map<String, String> MSAU_USERS = new HashMap<>();

    /** 0912..., 98912... and 0098912... name one phone: its last ten digits. */
    static String phoneKey(String phone) {
        String d = String.valueOf(phone).replaceAll("\\D", "");
        return d.length() > 10 ? d.substring(d.length() - 10) : d;
    }

    static String signNonce(String nonce, String phone) {
        return Integer.toHexString((nonce + phone).hashCode());
    }

    static Profile profile(String user) {
        return PROFILES.computeIfAbsent(user, u -> new Profile());
    }

    static Profile needShahkar(StandInServer.Call c) {
        Profile p = profile(c.user());
        if (!p.shahkar) throw new StandInServer.Fail(200, answer("20010", "ابتدا شماره همراه را تایید کنید", null));
        return p;
    }

    /** The check digit rule of the national code: ten digits, not all the same. */
    public static boolean validNationalCode(String code) {
        if (code == null || !code.matches("\\d{10}") || code.chars().distinct().count() == 1) return false;
        int sum = 0;
        for (int i = 0; i < 9; i++) sum += (code.charAt(i) - '0') * (10 - i);
        int r = sum % 11, check = code.charAt(9) - '0';
        return r < 2 ? check == r : check == 11 - r;
    }

    /** The registry's birth date (yyyy-MM-dd) of a national code, derived from its digits. */
    public static String birthDate(String code) {
        int year = 1960 + Integer.parseInt(code.substring(3, 5)) % 40;
        int month = 1 + Integer.parseInt(code.substring(5, 7)) % 12;
        int day = 1 + Integer.parseInt(code.substring(7, 9)) % 28;
        return String.format("%d-%02d-%02d", year, month, day);
    }

    static Map<String, Object> person(String code) {
        Map<String, Object> d = new LinkedHashMap<>();
        int n = Integer.parseInt(code.substring(6, 9));
        d.put("birthDate", birthDate(code));
        d.put("birthPlaceAreaCode", code.substring(0, 3));
        d.put("birthPlaceOfficeCode", code.substring(0, 3));
        d.put("fatherName", "پدر " + n);
        d.put("firstName", "نام " + n);
        d.put("gender", n % 2);
        d.put("lastName", "خانواده " + code.substring(0, 3));
        d.put("nationalCode", code);
        d.put("postalCode", "1" + code.substring(1));
        d.put("socialIdentityExtensionSeries", "الف");
        d.put("socialIdentityNumber", n);
        return d;
    }

    static String image(String code) {
        return java.util.Base64.getEncoder().encodeToString(("person:" + code).getBytes());
    }

    static Map<String, Object> accreditation(Profile p) {
        Map<String, Object> d = new LinkedHashMap<>();
        int score = 400 + Integer.parseInt(p.nationalCode.substring(4, 7)) % 500;
        d.put("grade", score >= 700 ? "A" : score >= 550 ? "B" : "C");
        d.put("riskCategory", score >= 700 ? "LOW" : "MEDIUM");
        d.put("expireDate", "2027-01-01");
        d.put("initDate", "2026-01-01");
        d.put("status", p.accreditationStatus);
        d.put("traceNumber", Integer.toHexString(p.nationalCode.hashCode()));
        d.put("source", "stand-in");
        d.put("score", score);
        d.put("fileId", "acc-" + p.nationalCode);
        return d;
    }

    /** A step's fee (its amount until it passes) is taken from the wallet as it passes, refused past the balance. */
    static void fee(StandInServer.Call c, boolean passed) {
        if (!passed) Payments.of(c.server).debit(c.user(), FEE, "240141", "Digital profile fee", null);
    }

    static Map<String, Object> step(boolean pass, String description) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("description", description);
        m.put("amount", pass ? 0 : FEE);
        m.put("isPass", pass);
        m.put("createDate", null);
        return m;
    }

    static Map<String, Object> profileJson(String user, Profile p) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("nationalCode", p.nationalCode == null ? "" : p.nationalCode);
        Map<String, Object> shahkar = step(p.shahkar, "");
        shahkar.put("amount", 0);
        shahkar.put("mobile", user);
        d.put("shahkar", shahkar);
        Map<String, Object> info = step(p.personInfo, "");
        if (p.personInfo) info.putAll(person(p.nationalCode));
        info.remove("nationalCode");
        info.put("deathStatus", 0);
        info.put("socialIdentitySeries", 0);
        d.put("personInfo", info);
        Map<String, Object> image = step(p.personImage, "");
        image.put("image", p.personImage ? image(p.nationalCode) : null);
        image.put("serialCode", null);
        d.put("personImage", image);
        Map<String, Object> uid = step(p.uid, "");
        uid.put("baseStatus", p.uid ? 1 : 0);
        d.put("uid", uid);
        Map<String, Object> sig = step(p.signature, "");
        sig.put("isOtp", false);
        sig.put("isSignInfo", p.signInfo != null);
        sig.put("signInfo", p.signInfo == null ? new LinkedHashMap<>() : p.signInfo);
        d.put("signature", sig);
        Map<String, Object> acc = step(p.accreditation, "");
        if (p.accreditation) acc.putAll(accreditation(p));
        acc.put("score", acc.get("score") == null ? null : String.valueOf(acc.get("score")));
        d.put("accreditation", acc);
        return d;
    }

    static Map<String, Object> answer(String code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("actionCode", code);
        m.put("actionMessage", message);
        m.put("errorMessages", null);
        m.put("referenceNumber", String.valueOf(System.nanoTime()));
        m.put("traceNumber", String.valueOf(System.nanoTime()));
        m.put("data", data);
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return answer("00000", "عملیات موفق", data);
    }

    /** The profile whose UID register id the liveness call carries as its bearer token; a 401 otherwise. */
    static Profile livenessProfile(StandInServer.Call c) {
        String auth = String.valueOf(c.header("Authorization"));
        for (Profile p : PROFILES.values())
            if (p.uidRegisterId != null && auth.equals("Bearer " + p.uidRegisterId)) return p;
        throw livenessFail(401, "دسترسی غیر مجاز");
    }

    /** The identity SDK's answer: its HTTP status again in the body, with the message. */
    static Map<String, Object> livenessAnswer(int status, Object message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message);
        return m;
    }

    static StandInServer.Fail livenessFail(int status, String message) {
        return new StandInServer.Fail(status, livenessAnswer(status, message));
    }

    static Map<String, Object> fail(String code, String message) {
        return answer(code, message, null);
    }
}
