package standin;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * Card-to-card services (bcts*) of the stand-in server: the user's source cards and saved
 * destination cards (create, update, delete, list), the holder of a card (cardHolder), a dynamic
 * password for a source card (harimOtp), the transfer between two cards (transfer) and the report
 * of transfers. The bank cards with their holders, passwords, CVV2, expiry and balances are the
 * server's state. The app sends the card fields of a transfer RSA-encrypted with the public half
 * of the key pair made by stubs/native/build.sh; the private half (standin-rsa.pem, next to the
 * native stand-ins on java.library.path) decrypts them here.
 */
public final class Bcts {
    /** A bank card the server knows. */
    public static final class Card {
        public final String pan, firstName, lastName, pin, cvv2, expireDate;
        public long balance;

        Card(String pan, String firstName, String lastName, String pin, String cvv2, String expireDate, long balance) {
            this.pan = pan;
            this.firstName = firstName;
            this.lastName = lastName;
            this.pin = pin;
            this.cvv2 = cvv2;
            this.expireDate = expireDate;
            this.balance = balance;
        }
    }

    private static final Map<StandInServer, Bcts> FAMILIES = new HashMap<>();

    public final Map<String, Card> cards = new LinkedHashMap<>();
    /** user -> source cards (id, isDefault, pan, expireDate, title) */
    public final Map<String, List<Map<String, Object>>> origins = new HashMap<>();
    /** user -> destination cards (id, pan, title) */
    public final Map<String, List<Map<String, Object>>> destinations = new HashMap<>();
    /** user -> transfers, newest last */
    public final Map<String, List<Map<String, Object>>> transfers = new HashMap<>();
    /** source pan -> dynamic password last sent */
    public final Map<String, String> otps = new HashMap<>();
    private int nextId = 1;
    private PrivateKey key;

    private Bcts() {
        addCard("6037990000000006", "Sara", "Ahmadi", "12345", "123", "0512", 50_000_000L);
        addCard("6104330000000003", "Reza", "Karimi", "54321", "321", "0611", 1_000_000L);
    }

    public static synchronized Bcts of(StandInServer server) {
        return FAMILIES.get(server);
    }

    static synchronized void register(StandInServer s) {
        Bcts f = new Bcts();
        FAMILIES.put(s, f);
        s.on("bctsCardOriginCreate", f::originCreate);
        s.on("bctsCardOriginUpdate", f::originUpdate);
        s.on("bctsCardOriginDelete", c -> f.delete(c, f.origins));
        s.on("bctsCardOriginGetList", c -> Payments.ok(f.list(f.origins, c.user())));
        s.on("bctsCardDestinationCreate", f::destinationCreate);
        s.on("bctsCardDestinationUpdate", f::destinationUpdate);
        s.on("bctsCardDestinationDelete", c -> f.delete(c, f.destinations));
        s.on("bctsCardDestinationGetList", c -> Payments.ok(f.list(f.destinations, c.user())));
        s.on("bctsCardTransactionCardHolder", f::cardHolder);
        s.on("bctsCardTransactionHarimOtp", f::harimOtp);
        s.on("bctsCardTransactionTransfer", f::transfer);
        s.on("bctsCardTransactionReport", c -> Payments.ok(f.list(f.transfers, c.user())));
    }

    public synchronized Card addCard(String pan, String firstName, String lastName, String pin, String cvv2, String expireDate, long balance) {
        Card card = new Card(pan, firstName, lastName, pin, cvv2, expireDate, balance);
        cards.put(pan, card);
        return card;
    }

    private synchronized List<Map<String, Object>> list(Map<String, List<Map<String, Object>>> lists, String user) {
        return lists.computeIfAbsent(user, u -> new ArrayList<>());
    }

    private Card card(String pan) {
        Card card = cards.get(pan);
        if (card == null) throw Payments.refuse("43001", "Card not found");
        return card;
    }

    private synchronized Object originCreate(StandInServer.Call c) {
        List<Map<String, Object>> list = list(origins, c.user());
        Card card = card(c.param("pan"));
        for (Map<String, Object> o : list) if (card.pan.equals(o.get("pan"))) throw Payments.refuse("43002", "Card already added");
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", nextId++);
        o.put("isDefault", list.isEmpty());
        o.put("pan", card.pan);
        o.put("expireDate", c.param("expireDate"));
        o.put("title", c.param("title"));
        list.add(o);
        return Payments.ok(list);
    }

    private synchronized Object originUpdate(StandInServer.Call c) {
        List<Map<String, Object>> list = list(origins, c.user());
        Map<String, Object> o = find(list, (int) c.number("id"));
        boolean isDefault = "true".equals(c.param("isDefault"));
        if (isDefault) for (Map<String, Object> other : list) other.put("isDefault", false);
        o.put("isDefault", isDefault);
        o.put("title", c.param("title"));
        o.put("expireDate", c.param("expireDate"));
        return Payments.ok(list);
    }

    private synchronized Object destinationCreate(StandInServer.Call c) {
        List<Map<String, Object>> list = list(destinations, c.user());
        return Payments.ok(saveDestination(list, card(c.param("pan")), c.param("title")));
    }

    private Map<String, Object> saveDestination(List<Map<String, Object>> list, Card card, String title) {
        for (Map<String, Object> d : list) if (card.pan.equals(d.get("pan"))) return d;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", nextId++);
        d.put("pan", card.pan);
        d.put("title", title);
        list.add(d);
        return d;
    }

    private synchronized Object destinationUpdate(StandInServer.Call c) {
        List<Map<String, Object>> list = list(destinations, c.user());
        find(list, (int) c.number("id")).put("title", c.param("title"));
        return Payments.ok(list);
    }

    private synchronized Object delete(StandInServer.Call c, Map<String, List<Map<String, Object>>> lists) {
        List<Map<String, Object>> list = list(lists, c.user());
        list.remove(find(list, (int) c.number("id")));
        return Payments.ok(list);
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, int id) {
        for (Map<String, Object> m : list) if (((Number) m.get("id")).intValue() == id) return m;
        throw Payments.refuse("43003", "No card with id " + id);
    }

    private synchronized Object cardHolder(StandInServer.Call c) {
        c.user();
        card(c.param("panOrigin"));
        Card destination = card(c.param("panDestination"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("firstName", destination.firstName);
        d.put("lastName", destination.lastName);
        return Payments.ok(d);
    }

    private synchronized Object harimOtp(StandInServer.Call c) {
        c.user();
        Card origin = card(decrypt(c.param("panOrigin")));
        card(decrypt(c.param("panDestination")));
        String otp = String.valueOf(100000 + Math.abs((origin.pan + System.nanoTime()).hashCode()) % 900000);
        otps.put(origin.pan, otp);
        return Payments.ok(null);
    }

    private synchronized Object transfer(StandInServer.Call c) {
        String user = c.user();
        Card origin = card(decrypt(c.param("panOrigin")));
        Card destination = card(decrypt(c.param("panDestination")));
        String pin = decrypt(c.param("pin"));
        if (!pin.equals(origin.pin) && !pin.equals(otps.get(origin.pan))) throw Payments.refuse("43004", "Card password is wrong");
        if (!decrypt(c.param("cvv2")).equals(origin.cvv2)) throw Payments.refuse("43005", "CVV2 is wrong");
        if (!decrypt(c.param("expireDate")).equals(origin.expireDate)) throw Payments.refuse("43006", "Expiry date is wrong");
        long amount = Long.parseLong(decrypt(c.param("amount")));
        if (amount <= 0) throw Payments.refuse("40002", "Amount is not valid");
        if (amount > origin.balance) throw Payments.refuse("43007", "Card balance is not enough");
        origin.balance -= amount;
        destination.balance += amount;
        otps.remove(origin.pan);
        if ("true".equals(c.param("saveDestination")))
            saveDestination(list(destinations, user), destination, destination.firstName + " " + destination.lastName);
        Map<String, Object> ok = Payments.ok(null);
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("amount", amount);
        t.put("bankId", 0);
        t.put("bankName", "");
        t.put("panOrigin", origin.pan);
        t.put("panDestination", destination.pan);
        t.put("nameDestination", c.param("nameDestination"));
        t.put("creationDate", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new java.util.Date()));
        t.put("errorCode", 0);
        t.put("errorMessage", null);
        t.put("traceNumber", ok.get("traceNumber"));
        t.put("switchResponseRrn", ok.get("referenceNumber"));
        list(transfers, user).add(t);
        return ok;
    }

    /** A card field as the app sent it: Base64 of RSA-OAEP with the stand-in public key. */
    private String decrypt(String field) {
        if (field == null) throw Payments.refuse("43008", "Card field missing");
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPPadding");
            cipher.init(Cipher.DECRYPT_MODE, key());
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(field)), StandardCharsets.UTF_8);
        } catch (StandInServer.Fail f) {
            throw f;
        } catch (Exception e) {
            throw Payments.refuse("43009", "Card field cannot be read");
        }
    }

    private PrivateKey key() throws Exception {
        if (key == null) {
            for (String dir : System.getProperty("java.library.path", "").split(File.pathSeparator)) {
                File pem = new File(dir, "standin-rsa.pem");
                if (!pem.isFile()) continue;
                String text = new String(Files.readAllBytes(pem.toPath()), StandardCharsets.US_ASCII)
                        .replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
                key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(text)));
            }
            if (key == null) throw Payments.refuse("43010", "No stand-in RSA key");
        }
        return key;
    }
}
