package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility bills: each user's saved bills (bpmsUserBill*), the inquiries (inquiry*) and payment by bill
 * id and payment id (bpmsBillPayment, or a card payment that Payments confirms). A bill's amount is
 * the server's data for its bill id (made once from the id's digits); a paid bill id owes nothing
 * until a new period, and an inquiry with a title saves the bill in the user's list, as the app's
 * addition screen expects. A phone bill's number must be a number of its kind (mobile or landline);
 * a bill names its owner as the user's profile does (PersonalFamily), or by the number where it names none.
 */
public final class Bills {
    private static final Map<StandInServer, Bills> STATE = new java.util.WeakHashMap<>();

    /** user -> saved bills (maps with the UserBillGetAllData fields) */
    final Map<String, List<Map<String, Object>>> saved = new HashMap<>();
    /** bill id -> amount owed (rials) */
    final Map<String, Long> amounts = new HashMap<>();
    /** paid "billId/paymentId" pairs, in order */
    public final List<String> paid = new ArrayList<>();
    int nextId = 1;
    /** whose profiles name the bills' owners */
    private final StandInServer server;

    private Bills(StandInServer server) {
        this.server = server;
    }

    public static synchronized Bills of(StandInServer server) {
        return STATE.computeIfAbsent(server, Bills::new);
    }

    static void register(StandInServer s) {
        of(s).on(s);
    }

    private void on(StandInServer s) {
        s.on("bpmsUserBillGetAll", c -> ok(bills(c.user())));
        s.on("bpmsUserBillCreate", c -> ok(save(c.user(), c.param("title"), c.param("code"), (int) c.number("type"))));
        s.on("bpmsUserBillUpdate", c -> {
            for (Map<String, Object> b : bills(c.user())) {
                if (String.valueOf(b.get("id")).equals(c.param("id"))) {
                    b.put("title", c.param("title"));
                    b.put("code", c.param("code"));
                    b.put("automaticInquiry", Boolean.parseBoolean(c.param("automaticInquiry")));
                    if (!Boolean.parseBoolean(c.param("isActive"))) bills(c.user()).remove(b);
                    return ok(null);
                }
            }
            throw new StandInServer.Fail(404, StandInServer.error(404, "bill not found"));
        });
        s.on("inquiryWater", c -> utility(c, "WaterBillID", 1));
        s.on("inquiryElectricity", c -> utility(c, "ElectricityBillID", 2));
        s.on("inquiryGas", c -> utility(c, "participateCode", 3));
        s.on("inquiryFixedline", c -> phone(c, "FixedLineNumber", 4));
        s.on("inquiryMobile", c -> phone(c, "MobileNumber", 5));
        s.on("bpmsBillPayment", c -> {
            c.user();
            String billId = c.param("billIdentity"), paymentId = c.param("paymentIdentity");
            if (billId == null || paymentId == null || !valid(billId)) {
                throw new StandInServer.Fail(400, StandInServer.error(400, "invalid bill id"));
            }
            if (paid.contains(billId + "/" + paymentId)) {
                throw Payments.refuse("40009", "Bill is already paid");
            }
            // the wallet pays the amount the payment id names
            Map<String, Object> r = Payments.of(s).settle(c.user(), 0, Payments.billAmount(paymentId), null,
                    eventType(billId), "Bill payment", Map.of("billIdentity", billId));
            settled(billId, paymentId);
            Map<String, Object> m = envelope();
            m.put("referenceNumber", r.get("referenceNumber"));
            m.put("traceNumber", r.get("traceNumber"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("rrn", r.get("ewalletTransactionNumber"));
            m.put("data", data);
            return m;
        });
    }

    /** A bill paid from the wallet or by a confirmed card payment: it owes nothing until a new period. */
    synchronized void settled(String billId, String paymentId) {
        paid.add(billId + "/" + paymentId);
        amounts.put(billId, 0L);
    }

    /** The report's event type of a bill: 440021..440027 by its type digit (the receipt's bill types), 440028 a vehicle's fine. */
    static String eventType(String billId) {
        char type = billId.charAt(billId.length() - 2);
        return type >= '1' && type <= '7' ? "44002" + type : "440028";
    }

    public List<Map<String, Object>> bills(String user) {
        return saved.computeIfAbsent(user, u -> new ArrayList<>());
    }

    public Map<String, Object> save(String user, String title, String code, int type) {
        for (Map<String, Object> b : bills(user)) {
            if (code.equals(b.get("code"))) return b;
        }
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", nextId++);
        b.put("title", title == null ? "" : title);
        b.put("isActive", true);
        b.put("code", code);
        b.put("type", type);
        b.put("automaticInquiry", false);
        bills(user).add(b);
        return b;
    }

    Object utility(StandInServer.Call c, String idName, int type) {
        String user = c.user();
        String code = c.param(idName);
        if (code == null || code.isEmpty()) throw new StandInServer.Fail(400, StandInServer.error(400, "no bill id"));
        if (c.param("title") != null && !c.param("title").isEmpty()) save(user, c.param("title"), code, type);
        Map<String, Object> m = envelope();
        m.put("data", term(code, type, user));
        return m;
    }

    Object phone(StandInServer.Call c, String idName, int type) {
        String user = c.user();
        String number = c.param(idName);
        if (number == null || number.isEmpty()) throw new StandInServer.Fail(400, StandInServer.error(400, "no number"));
        // a mobile number is 09 and nine digits; a landline, its area code (0, 1 to 8, a digit) and eight digits
        if (!number.matches(type == 5 ? "09[0-9]{9}" : "0[1-8][0-9]{9}")) {
            throw Payments.refuse("40015", type == 5 ? "Not a mobile number" : "Not a landline number");
        }
        if (c.param("title") != null && !c.param("title").isEmpty()) save(user, c.param("title"), number, type);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("midTerm", term(number + "1", type, user));
        data.put("finalTerm", term(number + "2", type, user));
        Map<String, Object> m = envelope();
        m.put("data", data);
        return m;
    }

    /** The bill of one period for [code]: a valid bill id (type digit, check digit) and payment id. */
    public Map<String, Object> term(String code, int type, String user) {
        String digits = code.replaceAll("[^0-9]", "");
        String base = digits.length() > 8 ? digits.substring(digits.length() - 8) : digits;
        String billId = base + "00" + type;
        billId = billId.substring(0, billId.length() - 1) + type;
        billId = billId + control(billId);
        long amount = amounts.computeIfAbsent(billId, id -> 10000L * (1 + Long.parseLong(base.isEmpty() ? "0" : base) % 97));
        // amount in thousands, then the period (3 digits) and two check digits
        String pay = String.valueOf(amount / 1000) + "011";
        pay = pay + control(pay);
        pay = pay + control(billId + pay);
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("status", 1);
        t.put("fullName", PersonalFamily.of(server).fullName(user));
        t.put("address", "");
        t.put("amount", amount);
        t.put("billID", billId);
        t.put("paymentID", pay);
        t.put("previousDate", "");
        t.put("currentDate", "");
        t.put("paymentDate", "");
        t.put("extraInfo", "");
        return t;
    }

    static boolean valid(String billId) {
        int n = billId.length();
        return n >= 6 && n <= 13 && billId.matches("[0-9]+") && control(billId.substring(0, n - 1)).equals(billId.substring(n - 1));
    }

    /** Mod-11 check digit with weights 2..7 from the right. */
    static String control(String code) {
        int sum = 0, m = 2;
        for (int i = code.length() - 1; i >= 0; i--) {
            sum += (code.charAt(i) - '0') * m;
            if (++m > 7) m = 2;
        }
        int r = sum % 11;
        return String.valueOf(r < 2 ? 0 : 11 - r);
    }

    static Map<String, Object> envelope() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("actionCode", "00000");
        m.put("actionMessage", "OK");
        m.put("errorMessages", null);
        m.put("referenceNumber", String.valueOf(System.nanoTime() % 1000000000L));
        m.put("traceNumber", String.valueOf(System.nanoTime() % 100000000L));
        return m;
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> m = envelope();
        m.put("data", data);
        return m;
    }
}
