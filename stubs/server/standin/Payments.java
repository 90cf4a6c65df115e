package standin;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Payments family of the stand-in server: the users' wallets (the server's walletBalances, which
 * reportingDerail in HomeFamily shows),
 * the card-payment sessions of the two gateways (pgms* for MPG, mpl* for PEC) and the settling
 * of a service payment that other families call: paymentType 0 pays from the wallet (refused past
 * the balance), 1 uses a confirmed card payment named by its RRN (transactionNumber), once. A bill's
 * card payment settles the bill in Bills. Each move of a wallet is recorded with its event type,
 * and transactionsDetails serves a user's record to the home's Reports tab.
 */
public final class Payments {
    /** A card-payment session opened by a token request. */
    static final class Session {
        String user, kind, billId, paymentId;
        long amount;
        int paymentType;
        boolean confirmed;
    }

    private static final Map<StandInServer, Payments> STATE = new WeakHashMap<>();
    private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis() % 1000000 * 1000);

    public final Map<String, Long> wallets;
    final Map<String, Session> sessions = new HashMap<>();
    /** Confirmed card payments not yet used for a service: RRN -> amount, per user. */
    final Map<String, Long> cardPayments = new HashMap<>();
    final Map<String, String> cardPaymentUsers = new HashMap<>();
    /** user -> the wallet's transactions, oldest first, each with the fields the Reports tab reads (TransactionsDetailsData). */
    final Map<String, List<Map<String, Object>>> transactions = new HashMap<>();
    /**
     * Event types as the app's reports and receipts name them (DataKt.REPORT_EVEN_TYPE_LIST,
     * ReceiptActivity.showMetaDataDetails). The app names none for a gift card, nor for a payment
     * whose family does not say its service: those are 000000.
     */
    public static final String TOP_UP = "220060", CASH_OUT = "220023", TRANSFER = "330033", CITIZEN_CARD = "330044",
            CHARITY = "660011", TAXI = "770011", OTHER = "000000";
    private final StandInServer server;

    private Payments(StandInServer server) {
        wallets = server.walletBalances;
        this.server = server;
    }

    public static synchronized Payments of(StandInServer server) {
        return STATE.computeIfAbsent(server, Payments::new);
    }

    static void register(StandInServer s) {
        Payments p = of(s);
        s.on("pgmsSaleToken", c -> p.open(c, "sale", c.number("amount"), (int) c.number("paymentType"), null, null, true));
        s.on("pgmsBillToken", c -> p.open(c, "bill", billAmount(c.param("paymentIdentity")), 1, c.param("billIdentity"), c.param("paymentIdentity"), true));
        s.on("mplSaleToken", c -> p.open(c, "sale", c.number("amount"), (int) c.number("paymentType"), null, null, false));
        s.on("mplBillToken", c -> p.open(c, "bill", billAmount(c.param("paymentIdentity")), 1, c.param("billIdentity"), c.param("paymentIdentity"), false));
        s.on("mplCreditToken", c -> p.open(c, "credit", c.number("amount"), 2, null, c.param("additionalData"), false));
        s.on("pgmsSalePayment", c -> p.confirm(c, c.param("sessionId"), "true".equals(c.param("status")), c.param("rrn"), c.number("amount")));
        s.on("pgmsBillPayment", c -> p.confirm(c, c.param("sessionId"), "true".equals(c.param("status")), c.param("rrn"), c.number("amount")));
        for (String service : new String[]{"mplSalePayment", "mplBillPayment", "mplCreditPayment", "mplCreditInstallmentPayment"}) {
            // PEC hands back the token as its payment data
            s.on(service, c -> p.confirm(c, c.param("data"), "0".equals(c.param("status")), null, -1));
        }
        s.on("transactionsDetails", p::transactionsDetails);
    }

    public synchronized long balance(String user) {
        return wallets.getOrDefault(user, 0L);
    }

    /** Takes amount from the wallet, or refuses when the balance is short. */
    public synchronized void debit(String user, long amount) {
        debit(user, amount, OTHER, "Payment", null);
    }

    /** Takes amount from the wallet as a transaction of the event type, with its description and details (metaData). */
    public synchronized void debit(String user, long amount, String eventType, String description, Map<String, Object> details) {
        if (amount <= 0) throw refuse("40002", "Amount is not valid");
        long balance = balance(user);
        if (amount > balance) throw refuse("40001", "Wallet balance is not enough");
        wallets.put(user, balance - amount);
        record(user, "DEBIT", eventType, description, amount, balance, details);
    }

    public synchronized void credit(String user, long amount) {
        credit(user, amount, OTHER, "Deposit", null);
    }

    public synchronized void credit(String user, long amount, String eventType, String description, Map<String, Object> details) {
        long balance = balance(user);
        wallets.put(user, balance + amount);
        record(user, "CREDIT", eventType, description, amount, balance, details);
    }

    private void record(String user, String type, String eventType, String description, long amount, long last, Map<String, Object> details) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("phoneNumber", user);
        t.put("description", description);
        t.put("eventType", eventType);
        t.put("eventDesc", description);
        // as the app writes its report dates: ISO with a literal Z, in this machine's zone
        t.put("date", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new java.util.Date()));
        t.put("transactionState", "SUCCESS");
        t.put("requestChannel", "APP");
        t.put("referenceNumber", next());
        t.put("traceNumber", next());
        t.put("amount", amount);
        t.put("serviceType", eventType);
        t.put("lastBalance", last);
        t.put("newBalance", balance(user));
        t.put("providerRRN", "");
        t.put("settlementState", "SETTLED");
        t.put("transactionType", type);
        t.put("metaData", details);
        transactions.computeIfAbsent(user, u -> new ArrayList<>()).add(t);
    }

    /**
     * The user's wallet transactions, newest first, dated fromDate..toDate, of the event types the
     * eventTypeList parameters name (any when none), a page of limit from page offset (1 the first).
     */
    private synchronized Object transactionsDetails(StandInServer.Call c) throws Exception {
        String user = c.user();
        String from = c.param("fromDate"), to = c.param("toDate");
        List<String> events = new ArrayList<>();
        String query = c.exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("eventTypeList=")) events.add(URLDecoder.decode(pair.substring(14), "UTF-8"));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> all = transactions.getOrDefault(user, new ArrayList<>());
        for (int i = all.size() - 1; i >= 0; i--) {
            Map<String, Object> t = all.get(i);
            String date = (String) t.get("date");
            if ((from == null || date.compareTo(from) >= 0) && (to == null || date.compareTo(to) <= 0)
                    && (events.isEmpty() || events.contains(t.get("eventType")))) rows.add(t);
        }
        int limit = c.param("limit") == null ? 50 : (int) c.number("limit");
        int start = (int) Math.min(rows.size(), Math.max(0, c.number("offset") - 1) * limit);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("transactionDetails", new ArrayList<>(rows.subList(start, Math.min(rows.size(), start + limit))));
        return ok(d);
    }

    /**
     * Settles a service payment of amount: from the wallet (paymentType 0), or with the confirmed
     * card payment whose RRN is transactionNumber (1). Returns the receipt numbers.
     */
    public synchronized Map<String, Object> settle(String user, int paymentType, long amount, String transactionNumber) {
        return settle(user, paymentType, amount, transactionNumber, OTHER, "Payment", null);
    }

    /** As settle, a wallet payment recorded as a transaction of the event type, with its description and details. */
    public synchronized Map<String, Object> settle(String user, int paymentType, long amount, String transactionNumber,
                                                   String eventType, String description, Map<String, Object> details) {
        if (paymentType == 1) {
            Long paid = cardPayments.get(transactionNumber);
            if (paid == null || !user.equals(cardPaymentUsers.get(transactionNumber)))
                throw refuse("40003", "No card payment " + transactionNumber);
            if (paid != amount) throw refuse("40004", "Card payment was for " + paid);
            cardPayments.remove(transactionNumber);
        } else {
            debit(user, amount, eventType, description, details);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("amount", amount);
        r.put("referenceNumber", next());
        r.put("traceNumber", next());
        r.put("ewalletTransactionNumber", paymentType == 1 ? "" : next());
        r.put("date", new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm").format(new java.util.Date()));
        return r;
    }

    private synchronized Object open(StandInServer.Call c, String kind, long amount, int paymentType, String billId, String paymentId, boolean mpg) {
        Session session = new Session();
        session.user = c.user();
        if (amount < 1000) throw refuse("40002", "Amount is not valid");
        if (billId != null && Bills.of(server).paid.contains(billId + "/" + paymentId)) throw refuse("40009", "Bill is already paid");
        session.kind = kind;
        session.amount = amount;
        session.paymentType = paymentType;
        session.billId = billId;
        session.paymentId = paymentId;
        String id = next();
        sessions.put(id, session);
        Map<String, Object> d = new LinkedHashMap<>();
        if (mpg) {
            // the MPG key names the terminal, acceptor number and acceptor name
            String key = String.format("%08d;%s;%s", Long.parseLong(id) % 100000000L, id, "Stand-in acceptor");
            d.put("key", Base64.getEncoder().withoutPadding().encodeToString(key.getBytes(StandardCharsets.UTF_8)));
            d.put("sessionId", id);
        } else {
            d.put("token", id);
            d.put("expireDateTime", "");
            d.put("orderId", Long.parseLong(id));
        }
        return ok(d);
    }

    synchronized Object confirm(StandInServer.Call c, String sessionId, boolean success, String rrn, long amount) {
        String user = c.user();
        Session session = sessions.get(sessionId);
        if (session == null || !session.user.equals(user)) throw refuse("40005", "No payment session");
        if (session.confirmed) throw refuse("40006", "Payment already confirmed");
        if (!success) throw refuse("40007", "Payment was not made");
        if (amount >= 0 && amount != session.amount) throw refuse("40004", "Amount differs from the session");
        session.confirmed = true;
        String bankRrn = rrn == null || rrn.isEmpty() ? next() : rrn;
        String wallet = "";
        if ("bill".equals(session.kind)) {
            // a bill paid by card is settled as the wallet settles it: no longer owed
            Bills.of(server).settled(session.billId, session.paymentId);
            wallet = bankRrn;
        } else if (session.paymentType == 0) {
            // the card tops the wallet up; the service then pays from the wallet
            credit(user, session.amount, TOP_UP, "Wallet top-up", null);
            wallet = next();
        } else {
            cardPayments.put(bankRrn, session.amount);
            cardPaymentUsers.put(bankRrn, user);
            // the number the service is then settled with (the taxi screen sends this one)
            wallet = bankRrn;
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("amount", session.amount);
        d.put("bankRRN", bankRrn);
        d.put("rrn", bankRrn);
        d.put("ewalletTransactionNumber", wallet);
        return ok(d);
    }

    /** A bill's amount from its payment id: all but the last five digits, in thousands of rials. */
    static long billAmount(String paymentId) {
        if (paymentId == null || paymentId.length() <= 5) throw refuse("40008", "Payment id is not valid");
        return Long.parseLong(paymentId.substring(0, paymentId.length() - 5)) * 1000;
    }

    static String next() {
        return String.valueOf(SEQ.incrementAndGet());
    }

    /** The success envelope the app's responses read, with data. */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("actionCode", "00000");
        m.put("actionMessage", "OK");
        m.put("errorMessages", null);
        m.put("referenceNumber", next());
        m.put("traceNumber", next());
        m.put("data", data);
        return m;
    }

    /** A refusal as the app's error handler reads it. */
    public static StandInServer.Fail refuse(String code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("actionCode", code);
        m.put("actionMessage", message);
        return new StandInServer.Fail(400, m);
    }
}
