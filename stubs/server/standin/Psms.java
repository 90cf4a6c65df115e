package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Payment services (psms*) of the stand-in server: merchants found by id or by their QR code
 * (psmsSearch) and paid (psmsTransaction, the taxi fare), the charities (psmsCharityGetAll) and
 * gifts to them (psmsCharityPay), gift cards that credit the wallet once (psmsGiftUse), transfers
 * between two users' wallets by phone number (psmsTransferInquiry, psmsTransferPay) and the
 * wallet's cash-out to the account owner whose IBAN ewmsIban checked (batsSetCashout). Money moves through Payments: from the wallet,
 * refused past the balance, or with a confirmed card payment.
 */
public final class Psms {
    /** A merchant (a taxi driver) that can be paid. */
    public static final class Merchant {
        public final String id, name;
        public final int serviceProvider;
        public final long fare;
        public final boolean allowChangeAmount;
        public long received;

        Merchant(String id, String name, int serviceProvider, long fare, boolean allowChangeAmount) {
            this.id = id;
            this.name = name;
            this.serviceProvider = serviceProvider;
            this.fare = fare;
            this.allowChangeAmount = allowChangeAmount;
        }
    }

    private static final Map<StandInServer, Psms> FAMILIES = new HashMap<>();

    private final StandInServer server;
    private final Payments payments;
    /** merchant id -> merchant; a merchant's QR code is "merchant:" + its id */
    public final Map<String, Merchant> merchants = new LinkedHashMap<>();
    /** enquiry id -> merchant id, one per search */
    final Map<String, String> enquiries = new HashMap<>();
    /** charity code -> name, description; donations per code */
    public final Map<Integer, String[]> charities = new LinkedHashMap<>();
    public final Map<Integer, Long> donations = new HashMap<>();
    /** gift code -> amount, each used once */
    public final Map<String, Long> gifts = new HashMap<>();
    /** what the server recorded: transfers, cash-outs, taxi payments ("from>to:amount", ...) */
    public final List<String> records = new ArrayList<>();

    private Psms(StandInServer server) {
        this.server = server;
        this.payments = Payments.of(server);
        addMerchant("1001", "Taxi driver 1001", 1, 150000, true);
        addMerchant("1002", "Taxi driver 1002", 1, 80000, false);
        charities.put(11, new String[]{"Children's hospital", "Care for sick children"});
        charities.put(12, new String[]{"Food bank", "Meals for families in need"});
    }

    public static synchronized Psms of(StandInServer server) {
        return FAMILIES.get(server);
    }

    static synchronized void register(StandInServer s) {
        Psms f = new Psms(s);
        FAMILIES.put(s, f);
        s.on("psmsSearch", f::search);
        s.on("psmsTransaction", f::transaction);
        s.on("psmsCharityGetAll", f::charityGetAll);
        s.on("psmsCharityPay", f::charityPay);
        s.on("psmsGiftUse", f::giftUse);
        s.on("psmsTransferInquiry", f::transferInquiry);
        s.on("psmsTransferPay", f::transferPay);
        s.on("batsSetCashout", f::cashout);
    }

    public synchronized Merchant addMerchant(String id, String name, int serviceProvider, long fare, boolean allowChangeAmount) {
        Merchant m = new Merchant(id, name, serviceProvider, fare, allowChangeAmount);
        merchants.put(id, m);
        return m;
    }

    private synchronized Object search(StandInServer.Call c) {
        c.user();
        String id;
        if ("2".equals(c.param("SearchType"))) {
            String qr = c.param("QRCode");
            id = qr != null && qr.startsWith("merchant:") ? qr.substring(9) : null;
        } else {
            id = c.param("MerchantId");
        }
        Merchant m = id == null ? null : merchants.get(id);
        if (m == null || ("1".equals(c.param("SearchType")) && m.serviceProvider != (int) c.number("ServiceProvider")))
            throw Payments.refuse("42001", "Merchant not found");
        String enquiryId = Payments.next();
        enquiries.put(enquiryId, m.id);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("enquiryId", enquiryId);
        d.put("serviceProvider", m.serviceProvider);
        d.put("merchantName", m.name);
        d.put("merchantAvatarUrl", "");
        d.put("amount", m.fare);
        d.put("merchantId", m.id);
        d.put("allowChangeAmount", m.allowChangeAmount);
        d.put("traceNumber", Payments.next());
        return Payments.ok(d);
    }

    private synchronized Object transaction(StandInServer.Call c) {
        String user = c.user();
        String merchantId = enquiries.remove(c.param("enquiryId"));
        if (merchantId == null || !merchantId.equals(c.param("merchantId"))) throw Payments.refuse("42002", "Enquiry is not valid");
        long amount = c.number("amount");
        Merchant m = merchants.get(merchantId);
        Map<String, Object> receipt = payments.settle(user, (int) c.number("paymentType"), amount, c.param("transactionNumber"),
                Payments.TAXI, "Taxi fare", Map.of("merchantName", m.name));
        m.received += amount;
        records.add(user + ">" + merchantId + ":" + amount);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("enquiryId", c.param("enquiryId"));
        d.put("amount", amount);
        d.put("serviceProvider", m.serviceProvider);
        d.put("status", 1);
        d.put("hostRRN", receipt.get("referenceNumber"));
        return Payments.ok(d);
    }

    private synchronized Object charityGetAll(StandInServer.Call c) {
        c.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Integer, String[]> e : charities.entrySet()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", e.getValue()[0]);
            m.put("code", e.getKey());
            m.put("description", e.getValue()[1]);
            m.put("image", "");
            list.add(m);
        }
        return Payments.ok(list);
    }

    private synchronized Object charityPay(StandInServer.Call c) {
        String user = c.user();
        int code = (int) c.number("code");
        if (!charities.containsKey(code)) throw Payments.refuse("42003", "Charity not found");
        long amount = c.number("amount");
        payments.debit(user, amount, Payments.CHARITY, "Charity", Map.of("charityName", charities.get(code)[0]));
        donations.merge(code, amount, Long::sum);
        records.add(user + ">charity" + code + ":" + amount);
        return Payments.ok(null);
    }

    private synchronized Object giftUse(StandInServer.Call c) {
        String user = c.user();
        Long amount = gifts.remove(c.param("code"));
        if (amount == null) throw Payments.refuse("42004", "Gift code is not valid or already used");
        payments.credit(user, amount, Payments.OTHER, "Gift card", null);
        records.add("gift>" + user + ":" + amount);
        Map<String, Object> m = Payments.ok(null);
        m.put("actionMessage", amount + " added to the wallet");
        return m;
    }

    private Object transferInquiry(StandInServer.Call c) {
        String user = c.user();
        String phone = c.param("PhoneNumber");
        if (phone == null || phone.equals(user) || !server.walletBalances.containsKey(phone))
            throw Payments.refuse("42005", "No wallet for this phone number");
        // the receiver as their profile names them, or as "Wallet" and the number's last four digits where it names none
        String[] name = PersonalFamily.of(server).name(phone);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("firstName", name == null ? "Wallet" : name[0]);
        d.put("lastName", name == null ? phone.substring(Math.max(0, phone.length() - 4)) : name[1]);
        return Payments.ok(d);
    }

    private Object transferPay(StandInServer.Call c) {
        String user = c.user();
        String phone = c.param("phoneNumber");
        if (phone == null || phone.equals(user) || !server.walletBalances.containsKey(phone))
            throw Payments.refuse("42005", "No wallet for this phone number");
        long amount = c.number("amount");
        Map<String, Object> details = Map.of("phoneNumberOrigin", user, "phoneNumberDestination", phone);
        synchronized (payments) {
            payments.debit(user, amount, Payments.TRANSFER, "Wallet transfer", details);
            payments.credit(phone, amount, Payments.TRANSFER, "Wallet transfer", details);
        }
        synchronized (this) {
            records.add(user + ">" + phone + ":" + amount);
        }
        return Payments.ok(null);
    }

    private Object cashout(StandInServer.Call c) {
        String user = c.user();
        String dest = c.param("destName");
        if (dest == null || dest.isEmpty()) throw Payments.refuse("42006", "Account owner is missing");
        long amount = c.number("amount");
        payments.debit(user, amount, Payments.CASH_OUT, "Cash-out", Map.of("destName", dest));
        String trx = Payments.next();
        synchronized (this) {
            records.add(user + ">" + dest + ":" + amount);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("trxNo", trx);
        return Payments.ok(d);
    }
}
