package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * Services behind the in-app web pages (issue 9): the game and Behamrah payments, the insurer's
 * token and page and the insurance payment, and the newspaper (issues of the day, purchases,
 * the user's issues by date). Every payment is settled through Payments (wallet or confirmed card
 * payment) and recorded; a payment's trace number must be one the page handed out.
 */
public final class WebServices9 {
    /** One payment the app reported: which service, trace, amount, the type id and the user. */
    public static final class Paid {
        public String service, user, traceNumber, name;
        public long amount;
        public int paymentType, serviceType;
    }

    private static final Map<StandInServer, WebServices9> STATE = new WeakHashMap<>();
    public final StandInServer server;
    public final List<Paid> payments = new ArrayList<>();
    /** Insurer tokens handed out: businessToken -> user. */
    public final Map<String, String> insurerTokens = new HashMap<>();
    /** Newspaper purchases: user -> issue ids with the date bought for. */
    public final Map<String, Map<Integer, String>> purchases = new HashMap<>();

    private WebServices9(StandInServer server) {
        this.server = server;
    }

    public static synchronized WebServices9 of(StandInServer server) {
        return STATE.computeIfAbsent(server, WebServices9::new);
    }

    static void register(StandInServer s) {
        WebServices9 w = of(s);
        s.on("macsGamePayment", c -> w.pay(c, "game", c.param("gameName")));
        s.on("macsInsurancePayment", c -> w.pay(c, "insurance", c.param("insuranceName")));
        s.on("macsBehamrahPayment", c -> w.pay(c, "behamrah", ""));
        s.on("macsBehamrahGetLink", w::behamrahLink);
        s.on("macsInsuranceGetToken", w::insuranceToken);
        s.on("insurerPage", w::insurerPage);
        s.on("npmsList", c -> w.issues(c, today(), false));
        s.on("npmsMyListByDate", c -> w.issues(c, c.param("date") == null ? today() : c.param("date"), true));
        s.on("npmsBuyIssue", w::buyIssue);
    }

    private synchronized Object pay(StandInServer.Call c, String service, String name) {
        String user = c.user();
        String trace = c.param("traceNumber");
        if (trace == null || trace.isEmpty()) throw Payments.refuse("40010", "Trace number is missing");
        for (Paid p : payments) {
            if (p.traceNumber.equals(trace) && p.service.equals(service)) throw Payments.refuse("40011", "Already paid");
        }
        long amount = c.number("amount");
        int paymentType = (int) c.number("paymentType");
        Map<String, Object> receipt = Payments.of(server).settle(user, paymentType, amount, c.param("transactionNumber"));
        Paid p = new Paid();
        p.service = service;
        p.user = user;
        p.traceNumber = trace;
        p.name = name;
        p.amount = amount;
        p.paymentType = paymentType;
        String type = c.param("serviceType");
        p.serviceType = type == null ? -1 : Integer.parseInt(type);
        payments.add(p);
        Map<String, Object> answer = Payments.ok(receipt);
        answer.put("traceNumber", trace);
        return answer;
    }

    private Object behamrahLink(StandInServer.Call c) {
        String user = c.user();
        return Payments.ok(Map.of("link", server.url() + "behamrahPage?customer=" + Integer.toHexString(user.hashCode())));
    }

    private synchronized Object insuranceToken(StandInServer.Call c) {
        String user = c.user();
        long type = c.number("type");
        if (type < 0 || type > 9) throw Payments.refuse("40012", "Insurance type is not valid");
        String token = UUID.randomUUID().toString();
        insurerTokens.put(token, user);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("businessToken", token);
        body.put("userToken", Integer.toHexString(user.hashCode()));
        body.put("redirectUrl", server.url() + "insurerResult");
        body.put("redirectSuccess", "setapp://insurance");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("body", body);
        data.put("url", server.url() + "insurerPage?type=" + type);
        return Payments.ok(data);
    }

    /** The insurer's page for a token it handed out (HTML). */
    private synchronized Object insurerPage(StandInServer.Call c) {
        String token = c.param("businessToken");
        if (token == null || !insurerTokens.containsKey(token)) throw new StandInServer.Fail(403, "<html><body>Unknown token</body></html>");
        // the premium follows from the insurance type: (type + 1) * 10,000
        long type = c.number("type");
        return "<html><body><h1>Insurance " + type + "</h1><a href=\"" + c.param("redirectSuccess")
                + "?amount=" + (type + 1) * 10000 + "&traceNumber=" + token.substring(0, 8)
                + "&description=Insurance%20" + type + "\">Pay</a></body></html>";
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Issues of a date: three papers whose ids and prices follow from the date; mine = the user's purchases. */
    private synchronized Object issues(StandInServer.Call c, String date, boolean mine) {
        String user = c.user();
        List<Map<String, Object>> list = new ArrayList<>();
        Map<Integer, String> bought = purchases.getOrDefault(user, new HashMap<>());
        int base = Math.abs(date.hashCode() % 1000) * 10;
        for (int i = 1; i <= 3; i++) {
            int id = base + i;
            if (mine && !date.equals(bought.get(id))) continue;
            list.add(issue(id, date, i));
        }
        return Payments.ok(Map.of("listDate", date + "T00:00:00", "issuesList", list));
    }

    private Map<String, Object> issue(int id, String date, int category) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("title", "Paper " + id);
        m.put("website", server.url());
        m.put("categoryId", category == 3 ? 2 : 1);
        m.put("categoryTitle", category == 3 ? "Sport" : "News");
        m.put("fileDate", date + "T00:00:00");
        m.put("isAvailable", true);
        m.put("availableFileTypes", List.of(1));
        m.put("price", 5000L * category);
        m.put("password", "");
        m.put("issueUrl", Map.of("smallImageUrl", "/s" + id + ".jpg", "largeImageUrl", "/l" + id + ".jpg", "pdfUrl", "/n" + id + ".pdf"));
        return m;
    }

    private synchronized Object buyIssue(StandInServer.Call c) {
        String user = c.user();
        int id = (int) c.number("issueId");
        String date = c.param("date");
        date = date == null ? today() : date.split("T")[0];
        if (Math.abs(date.hashCode() % 1000) * 10 != id / 10 * 10 || id % 10 < 1 || id % 10 > 3)
            throw Payments.refuse("40013", "No issue " + id + " on " + date);
        Map<Integer, String> bought = purchases.computeIfAbsent(user, u -> new HashMap<>());
        if (bought.containsKey(id)) throw Payments.refuse("40014", "Issue already bought");
        long price = 5000L * (id % 10);
        Map<String, Object> receipt = Payments.of(server).settle(user, (int) c.number("paymentType"), price, c.param("transactionNumber"));
        bought.put(id, date);
        Map<String, Object> data = issue(id, date, id % 10);
        data.put("rrn", receipt.get("referenceNumber"));
        return Payments.ok(data);
    }
}
