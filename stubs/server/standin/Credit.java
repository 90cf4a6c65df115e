package standin;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Credit (buy now, pay later): a credit customer per user with a national code, a password (at
 * first the last four digits of the phone number, to be changed on the first login) and four
 * accounts (for purchases, at once or in installments, transfers to a card and cash-outs to an
 * IBAN), each with its own balance up to the credit limit, one of them the default, which the
 * purchases and transfers are made on; merchants that take credit; facilities computed from
 * an amount and an installment count; installments; transfers to a card or an IBAN that lower the
 * account's credit; installments paid by card through the payments family, which free the credit
 * they repay on the facility's account; the credit contract to sign.
 */
public final class Credit {
    static final long LIMIT = 50_000_000L;
    static final int[] PLANS = {3, 6, 9, 12};
    /** yearly interest in percent of the facility amount */
    static final long INTEREST = 18;
    private static final Map<StandInServer, Credit> BY_SERVER = new HashMap<>();

    /** One user's credit file. */
    public static final class Customer {
        public final String user;
        public String nationalCode;
        public String password;
        public boolean firstLogin = true;
        /** account number -> the credit left on it */
        public final Map<String, Long> balances = new LinkedHashMap<>();
        public String defaultAccount = "1001";
        public String smsCode;
        public boolean codeVerified;
        public boolean contractSigned;
        /** the electronic signature made on the signature step of the web flow */
        public boolean signatureMade;
        /** the card last inquired, where a transfer to a card goes */
        public String card;
        public final List<Map<String, Object>> transactions = new ArrayList<>();
        /** facility number -> facility (amount, count, paid installments, installment amount, interest, account number) */
        public final Map<String, long[]> facilities = new LinkedHashMap<>();

        public Customer(String user) {
            this.user = user;
            this.password = user.length() >= 4 ? user.substring(user.length() - 4) : user;
            for (String number : ACCOUNTS.keySet()) balances.put(number, LIMIT);
        }
    }

    private final SecureRandom random = new SecureRandom();
    public final Map<String, Customer> customers = new HashMap<>();
    private final Map<Integer, Map<String, Object>> merchants = new LinkedHashMap<>();
    private Payments payments;

    private Credit() {
        merchant(101, "Book store", true);
        merchant(102, "Home appliances", true);
        merchant(103, "Travel agency", false);
    }

    /** The credit state of a server (the tests read the SMS code and the balances from it). */
    public static synchronized Credit of(StandInServer s) {
        return BY_SERVER.get(s);
    }

    static void register(StandInServer s) {
        Credit f = new Credit();
        f.payments = Payments.of(s);
        synchronized (Credit.class) {
            BY_SERVER.put(s, f);
        }
        s.on("ctmsIsRegister", f::isRegister);
        s.on("ctmsUserLogin", f::login);
        s.on("ctmsForgetPassword", f::forget);
        s.on("ctmsCodeVerification", f::verify);
        s.on("ctmsResetPassword", f::reset);
        s.on("ctmsChangePassword", f::change);
        s.on("ctmsCustomerInfo", f::customerInfo);
        s.on("ctmsSetDefaultAccount", f::setDefault);
        s.on("ctmsAccountBalance", f::balance);
        s.on("ctmsStatement", f::statement);
        s.on("ctmsTransactionList", f::transactions);
        s.on("ctmsCalculateFacility", f::calculate);
        s.on("ctmsFacilityList", f::facilityList);
        s.on("ctmsInstallmentTable", f::installments);
        s.on("mplCreditInstallmentPayment", f::payInstallments);
        s.on("ctmsConvertCreditDebtFacility", f::convert);
        s.on("cardInquiry", f::cardInquiry);
        s.on("ctmsTransferToCard", f::transferToCard);
        s.on("psmsMerchantGetAll", f::merchants);
        s.on("psmsMerchantGetByCode", f::merchantByCode);
        s.on("psmsMerchantGetPromotion", f::promotions);
        s.on("psmsMerchantCharge", f::charge);
        s.on("batsIBANs", f::iban);
        s.on("ewmsIban", f::ewmsIban);
        s.on("batsCreditCashout", f::cashout);
        s.on("uidsSignatureCreate", f::signature);
        s.on("uidsSignatureContract", f::contract);
        s.on("uidsSignatureContractSign", f::sign);
    }

    static Map<String, Object> answer(String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("actionCode", "00000");
        m.put("actionMessage", message);
        m.put("errorMessages", null);
        m.put("referenceNumber", UUID.randomUUID().toString());
        m.put("traceNumber", String.valueOf(System.nanoTime()));
        m.put("data", data);
        return m;
    }

    static StandInServer.Fail refused(String code, String message) {
        Map<String, Object> m = answer(message, null);
        m.put("actionCode", code);
        return new StandInServer.Fail(400, m);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private void merchant(int code, String name, boolean online) {
        merchants.put(code, map("name", name, "description", name + " accepts credit", "logo", "", "link", "",
                "code", code, "image", "", "subTitle", name, "isPayable", true, "isOnline", online));
    }

    private Customer customer(StandInServer.Call call) {
        return customers.computeIfAbsent(call.user(), Customer::new);
    }

    /** A customer that has logged in to the credit section (has a national code on file). */
    private Customer registered(StandInServer.Call call) {
        Customer c = customer(call);
        if (c.nationalCode == null) throw refused("35010", "Not a credit customer");
        return c;
    }

    private static String text(StandInServer.Call call, String name) {
        String v = call.param(name);
        return v == null ? "" : v.trim();
    }

    /**
     * The first check enrols the user with the national code sent (the profile's); later checks
     * answer whether the code sent is still the one on file.
     */
    private synchronized Object isRegister(StandInServer.Call call) {
        Customer c = customer(call);
        String code = text(call, "nationalCode");
        if (!code.matches("\\d{10}")) throw refused("20001", "Invalid national code");
        if (c.nationalCode == null) c.nationalCode = code;
        return answer("", map("isRegistered", code.equals(c.nationalCode)));
    }

    private synchronized Object login(StandInServer.Call call) {
        Customer c = registered(call);
        if (!c.password.equals(text(call, "password"))) throw refused("35001", "Wrong password");
        return answer("Logged in", map("isFirstLogin", c.firstLogin));
    }

    private synchronized Object forget(StandInServer.Call call) {
        Customer c = registered(call);
        c.smsCode = String.valueOf(10000 + random.nextInt(90000));
        c.codeVerified = false;
        return answer("Code sent to " + c.user, null);
    }

    private synchronized Object verify(StandInServer.Call call) {
        Customer c = registered(call);
        if (c.smsCode == null || !c.smsCode.equals(text(call, "totpCode"))) throw refused("35002", "Wrong code");
        c.codeVerified = true;
        return answer("Code verified", map("status", true));
    }

    private static void checkPassword(String password) {
        if (!password.matches("\\d{4,}")) throw refused("35003", "The password must be at least four digits");
    }

    private synchronized Object reset(StandInServer.Call call) {
        Customer c = registered(call);
        if (!c.codeVerified || !text(call, "verifyCode").equals(c.smsCode)) throw refused("35002", "Wrong code");
        String password = text(call, "newPassword");
        checkPassword(password);
        c.password = password;
        c.firstLogin = false;
        c.smsCode = null;
        c.codeVerified = false;
        return answer("Password set", null);
    }

    private synchronized Object change(StandInServer.Call call) {
        Customer c = registered(call);
        if (!c.password.equals(text(call, "oldPassword"))) throw refused("35001", "Wrong password");
        String password = text(call, "newPassword");
        checkPassword(password);
        c.password = password;
        c.firstLogin = false;
        return answer("Password changed", null);
    }

    /** The accounts by number: title, payment type and the transfer the account's credit is for (the dashboard shows its tiles). */
    static final Map<String, String[]> ACCOUNTS = new LinkedHashMap<>();
    static {
        ACCOUNTS.put("1001", new String[]{"Purchase credit", "NORMAL", "PURCHASE"});
        ACCOUNTS.put("1002", new String[]{"Installment credit", "FACILITIES", "PURCHASE"});
        ACCOUNTS.put("1003", new String[]{"Card credit", "NORMAL", "TRANSFER_TO_CARD"});
        ACCOUNTS.put("1004", new String[]{"Cash credit", "NORMAL", "CASH_OUT"});
    }

    private Map<String, Object> account(Customer c, String number) {
        String[] a = ACCOUNTS.get(number);
        return map("customerId", 7000 + Math.abs(c.user.hashCode() % 1000), "accountNumber", number, "status", "ACTIVE",
                "contractSide", "CUSTOMER", "contractType", "CREDIT", "profileDescriptions", "", "currency", "IRR",
                "accountType", "CREDIT", "profileTitle", a[0],
                "maxCredit", LIMIT, "accountBalance", c.balances.get(number), "isDefault", number.equals(c.defaultAccount),
                "paymentType", a[1], "transferTypes", List.of(a[2]));
    }

    private synchronized Object customerInfo(StandInServer.Call call) {
        Customer c = registered(call);
        List<Object> accounts = new ArrayList<>();
        for (String number : ACCOUNTS.keySet()) accounts.add(account(c, number));
        String[] name = PersonalFamily.of(call.server).name(c.user);   // as the profile names the user, or the number where it names none
        return answer("", map("firstName", name == null ? c.user : name[0], "lastName", name == null ? "" : name[1], "hasDefault", true, "accountInfos", accounts));
    }

    private synchronized Object setDefault(StandInServer.Call call) {
        Customer c = registered(call);
        String number = text(call, "accountNumber");
        if (!ACCOUNTS.containsKey(number)) throw refused("35004", "No such account");
        c.defaultAccount = number;
        return answer("Default account set", null);
    }

    /** The app asks for the default account's balance (inquiry type DEFAULT). */
    private synchronized Object balance(StandInServer.Call call) {
        Customer c = registered(call);
        return answer("", map("remain", c.balances.get(c.defaultAccount)));
    }

    private synchronized Object statement(StandInServer.Call call) {
        Customer c = registered(call);
        long remain = c.balances.get(c.defaultAccount);
        long used = LIMIT - remain;
        List<Object> list = new ArrayList<>();
        if (used > 0) {
            list.add(map("statementNumber", 1, "maxCredit", LIMIT, "status", "OPEN", "remainCredit", remain,
                    "payableAmount", used, "paidAmount", 0L, "pendAmount", used, "wageAmount", 0L,
                    "paymentDeadLine", "2027-01-30T00:00:00.000Z", "startDate", "2026-12-01T00:00:00.000Z",
                    "endDate", "2026-12-30T00:00:00.000Z", "complaintTime", "2027-01-10T00:00:00.000Z", "paymentId", "ST-" + c.user,
                    "facilityPolicy", true));
        }
        return answer("", map("exposeStatements", list));
    }

    private synchronized Object transactions(StandInServer.Call call) {
        Customer c = registered(call);
        String type = text(call, "transactionType");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> t : c.transactions) {
            if (type.isEmpty() || "ALL".equals(type) || type.equals(t.get("transactionType"))) list.add(t);
        }
        return answer("", map("accountTransactionExposes", list));
    }

    /** The installment amount of [amount] over [count] months with the yearly interest. */
    static long[] plan(long amount, int count) {
        long interest = amount * INTEREST * count / 1200;
        long installment = (amount + interest + count - 1) / count;
        return new long[]{amount, count, interest, installment};
    }

    private synchronized Object calculate(StandInServer.Call call) {
        registered(call);
        long amount = call.number("amount");
        if (amount <= 0) throw refused("35005", "Invalid amount");
        List<Object> list = new ArrayList<>();
        for (int count : PLANS) {
            long[] p = plan(amount, count);
            list.add(map("interestAmount", String.valueOf(p[2]), "installmentAmount", String.valueOf(p[3]),
                    "facilityAmount", String.valueOf(amount), "installmentCount", String.valueOf(count)));
        }
        return answer("", map("facilityCalculats", list));
    }

    /**
     * Spends [amount] of the default account's credit (the app's spends name no account: they are made
     * on the one the dashboard chose), in [count] installments when count is above one (0 or 1: paid at once).
     */
    private String spend(Customer c, long amount, int count, String type, String acceptor) {
        if (amount <= 0) throw refused("35005", "Invalid amount");
        if (count > 1 && java.util.Arrays.stream(PLANS).noneMatch(p -> p == count)) throw refused("35006", "No such plan");
        if (amount > c.balances.get(c.defaultAccount)) throw refused("35007", "Not enough credit");
        c.balances.merge(c.defaultAccount, -amount, Long::sum);
        String rrn = String.valueOf(100000 + random.nextInt(900000));
        if (count > 1) {
            long[] p = plan(amount, count);
            c.facilities.put("F" + rrn, new long[]{amount, count, 0, p[3], p[2], Long.parseLong(c.defaultAccount)});
        }
        c.transactions.add(0, map("transactionDate", java.time.Instant.now().toString(), "transactionType", type,
                "amount", amount, "acceptorCode", acceptor, "channelType", "MOBILE", "actionStatus", "SUCCESS",
                "referenceNumber", rrn, "hostReferenceNumber", rrn, "providerName", null, "acceptorName", acceptor,
                "clarifiedStatus", "DONE", "description", type + " " + amount));
        return rrn;
    }

    private synchronized Object facilityList(StandInServer.Call call) {
        Customer c = registered(call);
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, long[]> e : c.facilities.entrySet()) {
            long[] f = e.getValue();
            long remain = (f[1] - f[2]) * f[3];
            list.add(map("facilityNumber", e.getKey(), "status", f[2] < f[1] ? "ACTIVE" : "SETTLED",
                    "startDate", "2026-12-01T00:00:00.000Z", "endDate", "2027-12-01T00:00:00.000Z",
                    "facilityAmount", String.valueOf(f[0]), "facilityRemain", String.valueOf(remain),
                    "installmentSameAmount", String.valueOf(f[3]), "installmentDiffAmount", "0",
                    "facilityRemainWithDiscount", String.valueOf(remain)));
        }
        return answer("", map("facilityExposes", list));
    }

    private synchronized Object installments(StandInServer.Call call) {
        Customer c = registered(call);
        String number = text(call, "facilityNumber");
        long[] f = c.facilities.get(number);
        if (f == null) throw refused("35008", "No such facility");
        List<Object> list = new ArrayList<>();
        for (int i = 1; i <= f[1]; i++) {
            boolean paid = i <= f[2];
            String amount = String.valueOf(f[3]);
            list.add(map("installmentNumber", String.valueOf(i), "installmentAmount", amount,
                    "matureDate", "2027-" + String.format("%02d", Math.min(i, 12)) + "-01T00:00:00.000Z",
                    "matureStatus", paid ? "MATURED" : "NOT_MATURED", "stageStatus", paid ? "PAID" : "OPEN",
                    "payableAmount", paid ? "0" : amount, "paidAmount", paid ? amount : "0", "penaltyAmount", "0",
                    "vatAmount", "0", "status", paid ? "CLEAR" : "NORMAL"));
        }
        return answer("", map("paymentId", number, "installmentMaturityExposes", list));
    }

    /**
     * The card payment of a facility's next installments (PEC's payment data names the session the
     * token opened): once the payments family confirms it, the installments its amount pays are
     * marked paid and the credit they repay is freed on the facility's account.
     */
    private synchronized Object payInstallments(StandInServer.Call call) {
        Customer c = registered(call);
        long[] f = c.facilities.get(text(call, "facilityNumber"));
        if (f == null) throw refused("35008", "No such facility");
        @SuppressWarnings("unchecked")
        Map<String, Object> paid = (Map<String, Object>) payments.confirm(call, call.param("data"), "0".equals(call.param("status")), null, -1);
        @SuppressWarnings("unchecked")
        Map<String, Object> data = (Map<String, Object>) paid.get("data");
        long amount = (Long) data.get("amount");
        long count = amount / f[3];
        if (count < 1 || count > f[1] - f[2] || count * f[3] != amount) throw refused("35017", "The amount does not pay whole installments");
        payments.settle(c.user, 1, amount, (String) data.get("bankRRN"));
        f[2] += count;
        c.balances.compute(String.valueOf(f[5]), (account, remain) -> Math.min(LIMIT, remain + count * f[0] / f[1]));
        return paid;
    }

    /** Lends [amount] of the credit in [count] installments; returns the facility's number. */
    public synchronized String lend(String user, long amount, int count) {
        return "F" + spend(customers.get(user), amount, count, "FACILITY", "credit");
    }

    private synchronized Object convert(StandInServer.Call call) {
        Customer c = registered(call);
        long used = LIMIT - c.balances.get(c.defaultAccount);
        int count = (int) call.number("installmentCount");
        if (used <= 0) throw refused("35009", "Nothing to convert");
        if (java.util.Arrays.stream(PLANS).noneMatch(p -> p == count)) throw refused("35006", "No such plan");
        long[] p = plan(used, count);
        c.facilities.put("F" + text(call, "statementNumber") + "-" + c.facilities.size(), new long[]{used, count, 0, p[3], p[2], Long.parseLong(c.defaultAccount)});
        return answer("The debt is now paid in " + count + " installments", null);
    }

    private synchronized Object cardInquiry(StandInServer.Call call) {
        Customer c = registered(call);
        String path = call.exchange.getRequestURI().getPath();
        String[] parts = path.split("/");
        String card = parts.length >= 2 ? parts[parts.length - 2] : "";
        boolean ok = card.matches("\\d{16}");
        if (!ok) throw refused("35011", "Invalid card number");
        c.card = card;
        return answer("", map("status", true));
    }

    private synchronized Object transferToCard(StandInServer.Call call) {
        Customer c = registered(call);
        // the app names the transfer's acceptor; the money goes to the card inquired before
        if (text(call, "acceptorCode").isEmpty() || c.card == null) throw refused("35011", "Invalid card number");
        String rrn = spend(c, call.number("amount"), (int) call.number("installmentCount"), "CARD", c.card);
        return answer("Transferred", map("hostReferenceNumber", rrn));
    }

    private synchronized Object merchants(StandInServer.Call call) {
        registered(call);
        return answer("", new ArrayList<>(merchants.values()));
    }

    private synchronized Object merchantByCode(StandInServer.Call call) {
        registered(call);
        Map<String, Object> m = merchants.get((int) call.number("Code"));
        if (m == null) throw refused("35012", "No such merchant");
        return answer("", m);
    }

    private synchronized Object promotions(StandInServer.Call call) {
        registered(call);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> m : merchants.values()) {
            list.add(map("image", m.get("image"), "link", m.get("link"), "code", m.get("code"),
                    "isPayable", m.get("isPayable"), "isOnline", m.get("isOnline")));
        }
        return answer("", list);
    }

    private synchronized Object charge(StandInServer.Call call) {
        Customer c = registered(call);
        Map<String, Object> m = merchants.get((int) call.number("code"));
        if (m == null) throw refused("35012", "No such merchant");
        String rrn = spend(c, call.number("amount"), (int) call.number("installmentCount"), "PURCHASE", String.valueOf(m.get("code")));
        return answer("Paid to " + m.get("name"), map("creditRRN", rrn));
    }

    static boolean validIban(String iban) {
        return iban != null && iban.matches("(IR)?\\d{24}");
    }

    private synchronized Object iban(StandInServer.Call call) {
        call.user(); // the wallet's cash-out looks IBANs up too, not only credit customers
        String path = call.exchange.getRequestURI().getPath();
        String iban = path.substring(path.lastIndexOf('/') + 1);
        if (!validIban(iban)) throw refused("35013", "Invalid IBAN");
        return answer("", map("resultCode", "0", "accountOwner", "Owner of " + iban.substring(iban.length() - 4), "resultDesc", "OK"));
    }

    private synchronized Object ewmsIban(StandInServer.Call call) {
        call.user(); // the wallet's IBAN, for any user
        if (!validIban(text(call, "iban"))) throw refused("35013", "Invalid IBAN");
        return answer("IBAN accepted", null);
    }

    private synchronized Object cashout(StandInServer.Call call) {
        Customer c = registered(call);
        JsonObject body = call.body;
        String count = body != null && body.has("installmentCount") && !body.get("installmentCount").isJsonNull() ? body.get("installmentCount").getAsString() : "0";
        String rrn = spend(c, call.number("amount"), Integer.parseInt(count), "ACCOUNT", text(call, "destName"));
        return answer("Transferred to " + text(call, "destName"), map("trxNo", rrn, "creditRRN", rrn));
    }

    static String contractText(Customer c) {
        return "Credit contract of " + c.nationalCode + ": a credit of " + LIMIT + " rials, repaid in installments.";
    }

    private synchronized Object signature(StandInServer.Call call) {
        Customer c = registered(call);
        if (!text(call, "nationalCode").equals(c.nationalCode)) throw refused("35014", "National code does not match");
        c.signatureMade = true;
        return answer("Signature made", null);
    }

    private synchronized Object contract(StandInServer.Call call) {
        Customer c = registered(call);
        if (!text(call, "NationalCode").equals(c.nationalCode)) throw refused("35014", "National code does not match");
        return answer("", map("content", contractText(c)));
    }

    private synchronized Object sign(StandInServer.Call call) {
        Customer c = registered(call);
        if (!text(call, "nationalCode").equals(c.nationalCode) || !text(call, "content").equals(contractText(c))) {
            throw refused("35015", "The contract does not match");
        }
        c.contractSigned = true;
        return answer("Contract signed", null);
    }
}
