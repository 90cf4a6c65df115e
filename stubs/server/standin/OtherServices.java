package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * The other services: behind the in-app web pages, the game and Behamrah payments, the insurer's
 * token and page and the insurance payment, and the newspaper (issues of the day, purchases,
 * the user's issues by date), and the citizen card's DCAS calls (authorize, the two authentication
 * passes relayed to the card, the outcome report). Every payment is settled through Payments (wallet or confirmed card
 * payment) and recorded; a payment must carry a trace number that no earlier payment of its service used.
 */
public final class OtherServices {
    /** One payment the app reported: which service, trace, amount, the type id and the user. */
    public static final class Paid {
        public String service, user, traceNumber, name;
        public long amount;
        public int paymentType, serviceType;
    }

    private static final Map<StandInServer, OtherServices> STATE = new WeakHashMap<>();
    public final StandInServer server;
    public final List<Paid> payments = new ArrayList<>();
    /** Insurer tokens handed out: businessToken -> user. */
    public final Map<String, String> insurerTokens = new HashMap<>();
    /** Newspaper purchases: user -> issue ids with the date bought for. */
    public final Map<String, Map<Integer, String>> purchases = new HashMap<>();

    /** DCAS authorizations handed out: token -> card UID (hex) and operation. */
    public final Map<String, String[]> cardTokens = new HashMap<>();
    /** The challenge sent back to a card in the first authentication pass: token/key -> RndA. */
    private final Map<String, byte[]> challenges = new HashMap<>();
    /** Card UID (hex) -> the balance the app last reported for it; every report in cardReports. */
    public final Map<String, Long> cardBalances = new HashMap<>();
    public final List<Map<String, String>> cardReports = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    private OtherServices(StandInServer server) {
        this.server = server;
    }

    public static synchronized OtherServices of(StandInServer server) {
        return STATE.computeIfAbsent(server, OtherServices::new);
    }

    static void register(StandInServer s) {
        OtherServices w = of(s);
        s.on("macsGamePayment", c -> w.pay(c, "game", c.param("gameName")));
        s.on("macsInsurancePayment", c -> w.pay(c, "insurance", c.param("insuranceName")));
        s.on("macsBehamrahPayment", c -> w.pay(c, "behamrah", ""));
        s.on("macsBehamrahGetLink", w::behamrahLink);
        s.on("macsInsuranceGetToken", w::insuranceToken);
        s.on("insurerPage", w::insurerPage);
        s.on("npmsList", c -> w.issues(c, today(), false));
        s.on("npmsMyListByDate", c -> w.issues(c, c.param("date") == null ? today() : c.param("date"), true));
        s.on("npmsBuyIssue", w::buyIssue);
        // files under …/npms/<name>: covers s<id>.jpg, l<id>.jpg and n<id>.pdf for a bought issue (the path's last
        // segment is the file, so the server hands the call to the segment before it)
        s.on("npms", w::issueFile);
        s.on("dcasAuthenticate", w::dcasAuthorize);
        s.on("dcasFirstAuthenticate", w::dcasFirstPass);
        s.on("dcasSecondAuthenticate", w::dcasSecondPass);
        s.on("dcasProcessReport", w::dcasReport);
    }

    static byte[] bytes(JsonElement e) {
        if (e == null || !e.isJsonArray()) return new byte[0];
        JsonArray a = e.getAsJsonArray();
        byte[] b = new byte[a.size()];
        for (int i = 0; i < b.length; i++) b[i] = a.get(i).getAsByte();
        return b;
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x & 0xFF));
        return sb.toString();
    }

    static List<Byte> list(byte[] b) {
        List<Byte> l = new ArrayList<>();
        for (byte x : b) l.add(x);
        return l;
    }

    /** The card's answer to a challenge: the challenge turned left by one byte. */
    public static byte[] turn(byte[] b) {
        byte[] r = new byte[b.length];
        for (int i = 0; i < b.length; i++) r[i] = b[(i + 1) % b.length];
        return r;
    }

    /**
     * Authorizes a balance read or a charge of a card: a charge of 1,000..2,000,000 rials is taken from
     * the wallet (refused past its balance) and gets a token the app's TokenDecryptor opens (DES with
     * the key build.sh made beside the native stand-ins).
     */
    private synchronized Object dcasAuthorize(StandInServer.Call c) {
        String user = c.user();
        byte[] uid = bytes(c.body == null ? null : c.body.get("uid"));
        String type = c.param("serviceType");
        long amount = c.number("amount");
        if (uid.length != 7) throw Payments.refuse("40020", "Card UID is not valid");
        String token;
        if ("BALANCE".equals(type)) {
            token = UUID.randomUUID().toString().replace("-", "");
        } else if ("CREDIT".equals(type)) {
            if (amount < 1000 || amount > 2000000) throw Payments.refuse("40021", "Amount is not valid"); // rials
            if (amount > Payments.of(server).balance(user)) {
                // refused in the body of a 200 answer: DcasRequests reads the answer's trace number before its code
                Map<String, Object> refused = Payments.ok(null);
                refused.put("actionCode", "40001");
                refused.put("actionMessage", "Wallet balance is not enough");
                return refused;
            }
            Payments.of(server).debit(user, amount, Payments.CITIZEN_CARD, "Citizen card charge", Map.of("decimalUID", new java.math.BigInteger(1, uid).longValue()));
            token = chargeToken(amount, next());
        } else {
            throw Payments.refuse("40022", "Service type is not valid");
        }
        cardTokens.put(token, new String[]{hex(uid), type});
        return Payments.ok(Map.of("token", token));
    }

    private long serial = 700000;

    private String next() {
        return String.valueOf(++serial);
    }

    private static String chargeToken(long amount, String rrn) {
        try {
            String json = "{\"amount\":" + amount + ",\"originalEventAmount\":" + amount + ",\"rrn\":\"" + rrn + "\"}";
            byte[] plain = Arrays.copyOf(json.getBytes(StandardCharsets.US_ASCII), (json.length() + 7) / 8 * 8);
            String keyHex = null;
            for (String dir : System.getProperty("java.library.path", "").split(File.pathSeparator)) {
                File f = new File(dir, "standin-des.hex");
                if (f.isFile()) keyHex = Files.readString(f.toPath()).trim();
            }
            if (keyHex == null) throw new IllegalStateException("no standin-des.hex on java.library.path");
            byte[] key = new byte[keyHex.length() / 2];
            for (int i = 0; i < key.length; i++) key[i] = (byte) Integer.parseInt(keyHex.substring(2 * i, 2 * i + 2), 16);
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES/ECB/NoPadding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "DES"));
            return hex(cipher.doFinal(plain));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String[] authorized(StandInServer.Call c) {
        String[] card = cardTokens.get(c.header("token"));
        if (card == null) throw Payments.refuse("40024", "Token is not valid");
        return card;
    }

    /** First pass: the card's challenge (RndB) comes in; out go RndA and RndB turned, status 90 AF. */
    private synchronized Object dcasFirstPass(StandInServer.Call c) {
        c.user();
        String[] card = authorized(c);
        byte[] rndB = bytes(c.body.get("cardResponse"));
        if (rndB.length != 8 || !card[0].equals(hex(bytes(c.body.get("cardUid"))))) throw Payments.refuse("40023", "Card authentication failed");
        byte[] rndA = new byte[8];
        random.nextBytes(rndA);
        challenges.put(c.header("token") + "/" + c.param("keyNo"), rndA);
        byte[] result = new byte[18];
        System.arraycopy(rndA, 0, result, 0, 8);
        System.arraycopy(turn(rndB), 0, result, 8, 8);
        result[16] = (byte) 0x90;
        result[17] = (byte) 0xAF;
        return Payments.ok(Map.of("result", list(result)));
    }

    /** Second pass: the card's answer must be RndA turned; then 90 00. */
    private synchronized Object dcasSecondPass(StandInServer.Call c) {
        c.user();
        authorized(c);
        byte[] rndA = challenges.remove(c.header("token") + "/" + c.param("keyNo"));
        if (rndA == null || !Arrays.equals(turn(rndA), bytes(c.body.get("cardResponse"))))
            throw Payments.refuse("40023", "Card authentication failed");
        return Payments.ok(Map.of("result", list(new byte[]{(byte) 0x90, 0x00})));
    }

    /** The outcome of a card operation; a charge's report carries the card's new balance. */
    private synchronized Object dcasReport(StandInServer.Call c) {
        c.user();
        String[] card = authorized(c);
        Map<String, String> report = new LinkedHashMap<>();
        report.put("card", card[0]);
        report.put("service", card[1]);
        report.put("actionCode", c.param("actionCode"));
        JsonElement info = c.body == null ? null : c.body.get("transactionInfo");
        if (info != null && info.isJsonObject()) {
            long balance = info.getAsJsonObject().get("newBalance").getAsLong();
            report.put("newBalance", String.valueOf(balance));
            cardBalances.put(card[0], balance);
        }
        cardReports.add(report);
        return Payments.ok(null);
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
        Map<String, Object> receipt = Payments.of(server).settle(user, paymentType, amount, c.param("transactionNumber"),
                service.equals("game") ? "770061" : service.equals("insurance") ? "770063" : Payments.OTHER, (service + " " + name).trim(),
                Map.of(service.equals("game") ? "gameName" : "insuranceName", String.valueOf(name)));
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
        Map<String, Object> receipt = Payments.of(server).settle(user, (int) c.number("paymentType"), price, c.param("transactionNumber"),
                "770050", "Newspaper", Map.of("issueTitle", "Paper " + id));
        bought.put(id, date);
        Map<String, Object> data = issue(id, date, id % 10);
        data.put("rrn", receipt.get("referenceNumber"));
        return Payments.ok(data);
    }

    /** An issue's cover, or a bought issue's PDF naming the paper and its date, made here. */
    private synchronized Object issueFile(StandInServer.Call c) throws java.io.IOException {
        String user = c.user();
        String file = c.service;
        if (file.matches("[sl]\\d+\\.jpg")) return cover(Integer.parseInt(file.substring(1, file.length() - 4)), file.charAt(0) == 'l');
        if (!file.matches("n\\d+\\.pdf")) throw new StandInServer.Fail(404, StandInServer.error(404, "No file " + file));
        int id = Integer.parseInt(file.substring(1, file.length() - 4));
        String date = purchases.getOrDefault(user, new HashMap<>()).get(id);
        if (date == null) throw new StandInServer.Fail(403, StandInServer.error(403, "Issue " + id + " is not bought"));
        return pdf("Paper " + id + " " + date);
    }

    /** An issue's cover (s: small, l: large): a JPEG of coloured noise seeded by the id, over 10,000 bytes. */
    static byte[] cover(int id, boolean large) throws java.io.IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(large ? 300 : 150, large ? 420 : 210, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.util.Random random = new java.util.Random(id);
        for (int y = 0; y < image.getHeight(); y++) for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, random.nextInt(0xffffff));
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /**
     * A small PDF (ASCII, so it travels as text) of six pages, each with 40 lines naming the paper,
     * the page and the line: just over the 10,000 bytes below which the app takes a download as broken.
     */
    static String pdf(String line) {
        List<String> objects = new ArrayList<>(List.of("<< /Type /Catalog /Pages 2 0 R >>", "",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"));
        StringBuilder kids = new StringBuilder();
        for (int page = 1; page <= 6; page++) {
            StringBuilder stream = new StringBuilder("BT /F1 12 Tf 40 760 Td");
            for (int row = 1; row <= 40; row++) stream.append(" (").append(line).append(" p").append(page).append(" l").append(row).append(") Tj 0 -18 Td");
            stream.append(" ET");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents " + (objects.size() + 2) + " 0 R /Resources << /Font << /F1 3 0 R >> >> >>");
            kids.append(objects.size()).append(" 0 R ");
            objects.add("<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream");
        }
        objects.set(1, "<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count 6 >>");
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.size()];
        for (int i = 0; i < offsets.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(offsets.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) out.append(String.format("%010d 00000 n \n", offset));
        out.append("trailer\n<< /Size ").append(offsets.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString();
    }
}
