package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Internet packages and SIM charge: the operators' catalogues (internetPackages, phoneProducts),
 * made from the operator, SIM type and duration ids the app switches on, and the purchases
 * (internetCharge, phoneCharge), settled through Payments (wallet or a confirmed card payment) and
 * recorded per user. A product id or charge code that is not in the catalogue is refused, and so is
 * a number whose prefix belongs to another operator.
 */
public final class Charges {
    private static final Map<StandInServer, Charges> STATE = new java.util.WeakHashMap<>();

    /** operator id -> its name and the number prefixes that belong to it */
    static final String[][] OPERATORS = {
            {"1", "ایرانسل", "0901 0902 0903 0904 0905 0930 0933 0935 0936 0937 0938 0939"},
            {"2", "TD-LTE", "0941"},
            {"3", "همراه اول", "0910 0911 0912 0913 0914 0915 0916 0917 0918 0919 0990 0991 0992 0993 0994"},
            {"4", "رایتل", "0920 0921 0922"},
    };
    /** operator id -> its SIM (package) types, as the purchase screen numbers them */
    static final int[][] SIM_TYPES = {{1, 2}, {3}, {4, 5}, {8, 9, 10}};
    /** operator id -> the report's event type of its SIM charge and of its internet package (ReceiptActivity's operator icons) */
    static final String[] CHARGE_EVENTS = {"330051", "330058", "330053", "330056"}, INTERNET_EVENTS = {"330052", "330059", "330054", "330057"};
    /** duration type -> hours of its shortest package */
    static final int[] HOURS = {0, 3, 24, 168, 720, 8760};

    /** productId -> [operatorId, amount] of every internet package */
    final Map<Integer, long[]> packages = new HashMap<>();
    /** recorded purchases, one map each */
    public final List<Map<String, Object>> purchases = new ArrayList<>();

    public static synchronized Charges of(StandInServer server) {
        return STATE.computeIfAbsent(server, k -> new Charges());
    }

    static void register(StandInServer s) {
        Charges ch = of(s);
        s.on("internetPackages", c -> {
            c.user();
            return Payments.ok(ch.internetCatalogue());
        });
        s.on("phoneProducts", c -> {
            c.user();
            return Payments.ok(phoneCatalogue());
        });
        s.on("internetCharge", c -> {
            String user = c.user();
            int productId = (int) c.number("productId");
            if (ch.packages.isEmpty()) ch.internetCatalogue();
            long[] p = ch.packages.get(productId);
            if (p == null) throw Payments.refuse("40010", "Package not found");
            String phone = c.param("chargedPhoneNumber");
            checkNumber(phone, (int) p[0]);
            Map<String, Object> r = Payments.of(s).settle(user, (int) c.number("paymentType"), p[1], c.param("transactionNumber"),
                    INTERNET_EVENTS[(int) p[0] - 1], "Internet package", Map.of("chargedPhoneNumber", phone, "productName", "Package " + productId));
            return ch.record(user, "internet", productId, phone, p[1], r);
        });
        s.on("phoneCharge", c -> {
            String user = c.user();
            int productId = (int) c.number("productId");
            int code = (int) c.number("productCode");
            int operator = productId / 10;
            long amount = chargeAmount(code);
            if (operator < 1 || operator > OPERATORS.length || productId % 10 != 1 || amount <= 0) {
                throw Payments.refuse("40010", "Charge not found");
            }
            String phone = c.param("chargedPhoneNumber");
            checkNumber(phone, operator);
            Map<String, Object> r = Payments.of(s).settle(user, (int) c.number("paymentType"), amount, c.param("transactionNumber"),
                    CHARGE_EVENTS[operator - 1], "SIM charge", Map.of("chargedPhoneNumber", phone, "productName", "Charge " + amount));
            return ch.record(user, "phone", productId, phone, amount, r);
        });
    }

    static void checkNumber(String phone, int operator) {
        if (phone == null || !phone.matches("09[0-9]{9}") || !OPERATORS[operator - 1][2].contains(phone.substring(0, 4))) {
            throw Payments.refuse("40011", "Phone number does not belong to the operator");
        }
    }

    synchronized Object record(String user, String kind, int productId, String phone, long amount, Map<String, Object> settled) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("user", user);
        p.put("kind", kind);
        p.put("productId", productId);
        p.put("phone", phone);
        p.put("amount", amount);
        purchases.add(p);
        Map<String, Object> m = Payments.ok(null);
        m.put("referenceNumber", settled.get("referenceNumber"));
        m.put("traceNumber", settled.get("traceNumber"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("rrn", settled.get("traceNumber"));
        m.put("data", data);
        return m;
    }

    synchronized Map<String, Object> internetCatalogue() {
        List<Object> operators = new ArrayList<>();
        for (int o = 1; o <= OPERATORS.length; o++) {
            List<Object> sims = new ArrayList<>();
            for (int sim : SIM_TYPES[o - 1]) {
                List<Object> durations = new ArrayList<>();
                for (int d = 1; d < HOURS.length; d++) {
                    List<Object> products = new ArrayList<>();
                    for (int k = 1; k <= 2; k++) {
                        int productId = o * 10000 + sim * 100 + d * 10 + k;
                        long amount = 10000L * k * d * (o + 1);
                        packages.put(productId, new long[]{o, amount});
                        Map<String, Object> p = new LinkedHashMap<>();
                        p.put("productId", productId);
                        p.put("nameFa", k + " گیگ");
                        p.put("durationHour", HOURS[d] * k);
                        p.put("amount", amount);
                        p.put("amountMinusTax", amount * 10 / 11);
                        products.add(p);
                    }
                    Map<String, Object> dur = new LinkedHashMap<>();
                    dur.put("durationType", d);
                    dur.put("nameFa", "مدت " + d);
                    dur.put("internetProductDtos", products);
                    durations.add(dur);
                }
                Map<String, Object> simMap = new LinkedHashMap<>();
                simMap.put("simType", sim);
                simMap.put("nameFa", "سیمکارت " + sim);
                simMap.put("durationInternetPacks", durations);
                sims.add(simMap);
            }
            Map<String, Object> op = new LinkedHashMap<>();
            op.put("operatorId", o);
            op.put("nameFa", OPERATORS[o - 1][1]);
            op.put("eventType", "internet_" + o);
            op.put("simTypeInternetPacks", sims);
            operators.add(op);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("operatorInternetPacks", operators);
        return data;
    }

    /** Charge code k (1..4) is worth 10000 * 2^(k-1) rials. */
    static long chargeAmount(int code) {
        return code >= 1 && code <= 4 ? 10000L << (code - 1) : -1;
    }

    static Map<String, Object> phoneCatalogue() {
        List<Object> operators = new ArrayList<>();
        for (int o = 1; o <= OPERATORS.length; o++) {
            List<Object> amounts = new ArrayList<>();
            for (int code = 1; code <= 4; code++) {
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("code", code);
                a.put("amount", chargeAmount(code));
                a.put("amountMinusTax", chargeAmount(code) * 10 / 11);
                amounts.add(a);
            }
            Map<String, Object> type = new LinkedHashMap<>();
            type.put("id", 1);
            type.put("productId", o * 10 + 1);
            type.put("nameFa", "شارژ مستقیم");
            type.put("nameEn", "direct");
            type.put("chargeAmountPhoneCharge", amounts);
            Map<String, Object> op = new LinkedHashMap<>();
            op.put("id", o);
            op.put("eventType", "charge_" + o);
            op.put("nameFa", OPERATORS[o - 1][1]);
            op.put("nameEn", "operator" + o);
            op.put("productTypePhoneCharge", java.util.Collections.singletonList(type));
            operators.add(op);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("operatorPhoneCharge", operators);
        return data;
    }
}
