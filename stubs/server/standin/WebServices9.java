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
        // files under …/npms/<name>: n<id>.pdf for an issue the user bought (the path's last
        // segment is the file, so the server hands the call to the segment before it)
        s.on("npms", w::issueFile);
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

    /** A bought issue's PDF: one page naming the paper and its date, made here. */
    private synchronized Object issueFile(StandInServer.Call c) {
        String user = c.user();
        String path = c.exchange.getRequestURI().getPath();
        String file = path.substring(path.lastIndexOf('/') + 1);
        if (!file.matches("n\\d+\\.pdf")) throw new StandInServer.Fail(404, StandInServer.error(404, "No file " + file));
        int id = Integer.parseInt(file.substring(1, file.length() - 4));
        String date = purchases.getOrDefault(user, new HashMap<>()).get(id);
        if (date == null) throw new StandInServer.Fail(403, StandInServer.error(403, "Issue " + id + " is not bought"));
        return pdf("Paper " + id + " " + date);
    }

    /** A minimal one-page PDF (ASCII, so it travels as text) showing one line. */
    static String pdf(String line) {
        String stream = "BT /F1 18 Tf 40 700 Td (" + line + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) out.append(String.format("%010d 00000 n \n", offset));
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString();
    }
}
