package standin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Payments family of the stand-in server: the users' wallets (the server's walletBalances, which
 * reportingDerail in HomeFamily shows),
 * the card-payment sessions of the two gateways (pgms* for MPG, mpl* for PEC) and the settling
 * of a service payment that other families call: paymentType 0 pays from the wallet (refused past
 * the balance), 1 uses a confirmed card payment named by its RRN (transactionNumber), once.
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

    private Payments(StandInServer server) {
        wallets = server.walletBalances;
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
    }

    public synchronized long balance(String user) {
        return wallets.getOrDefault(user, 0L);
    }

    /** Takes amount from the wallet, or refuses when the balance is short. */
    public synchronized void debit(String user, long amount) {
        if (amount <= 0) throw refuse("40002", "Amount is not valid");
        long balance = balance(user);
        if (amount > balance) throw refuse("40001", "Wallet balance is not enough");
        wallets.put(user, balance - amount);
    }

    public synchronized void credit(String user, long amount) {
        wallets.put(user, balance(user) + amount);
    }

    /**
     * Settles a service payment of amount: from the wallet (paymentType 0), or with the confirmed
     * card payment whose RRN is transactionNumber (1). Returns the receipt numbers.
     */
    public synchronized Map<String, Object> settle(String user, int paymentType, long amount, String transactionNumber) {
        if (paymentType == 1) {
            Long paid = cardPayments.get(transactionNumber);
            if (paid == null || !user.equals(cardPaymentUsers.get(transactionNumber)))
                throw refuse("40003", "No card payment " + transactionNumber);
            if (paid != amount) throw refuse("40004", "Card payment was for " + paid);
            cardPayments.remove(transactionNumber);
        } else {
            debit(user, amount);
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
        if (session.paymentType == 0) {
            // the card tops the wallet up; the service then pays from the wallet
            credit(user, session.amount);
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
