package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Old TMS/RCL family of the stand-in server: the services the other version's screens call
 * through WebServices (tms... keys, "registration", RCL's rcl... keys). Every answer carries the
 * old actionCode/actionMessage ("0" is success, anything else a refusal the screen shows). The
 * wallets are the server's walletBalances (rials); payments are refused past the balance, and
 * each one is kept as a transaction of its kind for the user's report.
 */
public final class OldTms {
    private static final Map<StandInServer, OldTms> STATE = new WeakHashMap<>();
    private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis() % 1000000 * 1000);

    final StandInServer server;
    /** plate (pelakNo) -> unpaid freeway tolls in rials; tests put debts here. */
    public final Map<String, Long> tollDebts = new HashMap<>();
    /** plate -> unpaid traffic plan days (date -> price in rials); tests put days here. */
    public final Map<String, Map<String, Long>> trafficDays = new HashMap<>();
    /** user -> loyalty points, one per 10,000 rials paid. */
    public final Map<String, Long> points = new HashMap<>();
    /** user -> messages waiting (title, message, date, time, link). */
    public final Map<String, List<Map<String, String>>> messages = new HashMap<>();
    /** user -> report list name -> transactions. */
    final Map<String, Map<String, List<Map<String, Object>>>> reports = new HashMap<>();
    /** user -> profile as last sent. */
    public final Map<String, JsonObject> profiles = new HashMap<>();
    /** user -> vehicles registered (pelakNo -> request). */
    public final Map<String, Map<String, JsonObject>> vehicles = new HashMap<>();
    /** payment token -> {user, amount}; a paid token tops the wallet up once. */
    final Map<String, Object[]> chargeTokens = new HashMap<>();
    /** card uid -> balance on the card (rials), for the RCL services. */
    public final Map<String, Long> cards = new HashMap<>();
    final Map<String, String> merchants = new HashMap<>();

    private OldTms(StandInServer server) {
        this.server = server;
    }

    public static synchronized OldTms of(StandInServer server) {
        return STATE.computeIfAbsent(server, OldTms::new);
    }

    static void register(StandInServer s) {
        OldTms t = of(s);
        s.on("registration", t::registration);
        s.on("tmsVerifyCode", t::verifyCode);
        s.on("tmsBalance", c -> ok("balance", t.wallet(c.user())));
        s.on("tmsMessages", t::messages);
        s.on("tmsPointBalance", c -> ok("balance", t.points.getOrDefault(c.user(), 0L)));
        s.on("tmsMerchantInvite", t::merchantInvite);
        s.on("tmsMerchantInfo", t::merchantInfo);
        s.on("tmsMerchantPayment", t::merchantPayment);
        s.on("tmsTransfer", t::transfer);
        s.on("tmsCashOut", t::cashOut);
        s.on("tmsChargeToken", t::chargeToken);
        s.on("tmsChargeVerify", t::chargeVerify);
        s.on("tmsGetAllHighwayToll", c -> t.highwayTolls());
        s.on("tmsTollInquiry", t::tollInquiry);
        s.on("tmsPayTollInquiry", t::payTollInquiry);
        s.on("tmsTollPayment", t::tollPayment);
        s.on("tmsTrafficPlanInquiry", t::trafficInquiry);
        s.on("tmsTrafficPlanPayment", t::trafficPayment);
        s.on("tmsTransactionReport", t::report);
        s.on("tmsChangeProfile", t::changeProfile);
        s.on("tmsVehicleRegister", c -> t.vehicle(c, true));
        s.on("tmsVehicleUpdate", c -> t.vehicle(c, false));
        s.on("tmsPhoneChargeProducts", c -> t.phoneProducts());
        s.on("tmsPhoneCharge", c -> t.simCharge(c, "phoneChargeList", "PHONE_CHARGE"));
        s.on("tmsInternetPackages", c -> t.internetPackages());
        s.on("tmsInternetCharge", c -> t.simCharge(c, "internetChargeList", "INTERNET_CHARGE"));
        s.on("rclCharge", t::rclCharge);
        s.on("rclReport", t::rclReport);
    }

    // ---- answers

    static Map<String, Object> ok(Object... pairs) {
        Map<String, Object> m = answer("0", "عملیات با موفقیت انجام شد");
        for (int i = 0; i + 1 < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    static Map<String, Object> answer(String code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("actionCode", code);
        m.put("actionMessage", message);
        m.put("pointAssigned", 0);
        return m;
    }

    static String next() {
        return String.valueOf(SEQ.incrementAndGet());
    }

    synchronized long wallet(String user) {
        return server.walletBalances.getOrDefault(user, 0L);
    }

    /** Takes a payment from the wallet; null when done, else the refusal to answer. */
    synchronized Map<String, Object> pay(String user, long amount) {
        if (amount <= 0) return answer("2", "مبلغ معتبر نیست");
        long balance = wallet(user);
        if (amount > balance) return answer("1", "موجودی کیف پول کافی نیست");
        server.walletBalances.put(user, balance - amount);
        points.merge(user, amount / 10000, Long::sum);
        return null;
    }

    /** Keeps a transaction of a kind (a list of CategorizedTransactionsDTO) for the user's report. */
    public synchronized Map<String, Object> record(String user, String list, String eventType, long amount, Map<String, Object> extra) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("accountNumber", user);
        info.put("eventType", eventType);
        info.put("transactionType", 1);
        info.put("transactionState", 1);
        info.put("transactionDate", new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm").format(new java.util.Date()));
        info.put("hostRRN", next());
        info.put("requestedAmount", amount);
        info.put("point", (int) (amount / 10000));
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("transactionCommonInfo", info);
        if (extra != null) t.putAll(extra);
        reports.computeIfAbsent(user, u -> new LinkedHashMap<>()).computeIfAbsent(list, l -> new ArrayList<>()).add(t);
        return info;
    }

    // ---- sign-in

    Object registration(StandInServer.Call c) {
        String mobile = c.header("Mobile-Key");
        if (mobile == null || !mobile.matches("09\\d{9}")) return answer("3", "شماره موبایل معتبر نیست");
        String code = String.format("%06d", new Random().nextInt(1000000));
        server.sentCodes.put(mobile, code);
        return ok();
    }

    Object verifyCode(StandInServer.Call c) {
        String mobile = c.param("mobile");
        String code = server.sentCodes.get(mobile);
        if (code == null || !code.equals(c.param("otpCode"))) return answer("4", "کد تایید صحیح نیست");
        server.sentCodes.remove(mobile);
        String token = "old-" + next();
        server.accessTokens.put(token, mobile);
        JsonObject profile = profiles.get(mobile);
        Map<String, Object> m = ok("userId", mobile, "mobile", mobile, "isExist", profile != null, "genderId", 1,
                "accessToken", token, "invitationToken", invite(mobile), "merchantToken", merchant(mobile));
        if (profile != null) {
            m.put("firstName", profile.get("firstName").getAsString());
            m.put("lastName", profile.get("lastName").getAsString());
            m.put("nationalCode", profile.get("nationalCode").getAsString());
            m.put("shamsiBirthDate", profile.has("birthDate") ? profile.get("birthDate").getAsString() : null);
        }
        return m;
    }

    Object messages(StandInServer.Call c) {
        List<Map<String, String>> waiting = messages.remove(c.user());
        return ok("messages", waiting == null ? new ArrayList<>() : waiting);
    }

    // ---- merchants, transfers, cash-out

    static String invite(String user) {
        return "INV" + Integer.toString(Math.abs(user.hashCode()) % 1000000, 36).toUpperCase();
    }

    public synchronized String merchant(String user) {
        String token = "M" + user.substring(Math.max(0, user.length() - 8));
        merchants.put(token, user);
        return token;
    }

    Object merchantInvite(StandInServer.Call c) {
        String user = c.user();
        return ok("inviteToken", invite(user), "merchantToken", merchant(user));
    }

    /** A merchant code, typed or scanned ("code#amount" from the receiver's QR code). */
    Object merchantInfo(StandInServer.Call c) {
        c.user();
        String code = String.valueOf(c.param("merchantToken"));
        String[] parts = code.split("#");
        String merchant;
        synchronized (this) {
            merchant = merchants.get(parts[0]);
        }
        if (merchant == null) return answer("5", "پذیرنده یافت نشد");
        JsonObject profile = profiles.get(merchant);
        return ok("userId", merchant, "code", 0, "merchantToken", parts[0],
                "price", parts.length > 1 ? Long.parseLong(parts[1]) : 0L, "guildCode", "", "description", "",
                "firstName", profile == null ? "" : profile.get("firstName").getAsString(),
                "lastName", profile == null ? "" : profile.get("lastName").getAsString(), "mobile", merchant);
    }

    Object merchantPayment(StandInServer.Call c) {
        return move(c, "consumePaymentList", "consumeRecieveList", "MERCHANT_PAYMENT");
    }

    Object transfer(StandInServer.Call c) {
        return move(c, "transferToList", "transferFromList", "TRANSFER");
    }

    /** From the user's wallet to another user's (creditorMobile). */
    Object move(StandInServer.Call c, String outList, String inList, String eventType) {
        String user = c.user();
        String to = c.param("creditorMobile");
        long amount = c.number("requestedAmount");
        if (to == null || !to.matches("09\\d{9}") || to.equals(user)) return answer("6", "شماره گیرنده معتبر نیست");
        synchronized (this) {
            Map<String, Object> refused = pay(user, amount);
            if (refused != null) return refused;
            server.walletBalances.merge(to, amount, Long::sum);
            Map<String, Object> info = record(user, outList, eventType, amount, Map.of("anotherPartPhoneNumber", to));
            record(to, inList, eventType, amount, Map.of("anotherPartPhoneNumber", user));
            return ok("hostRRN", info.get("hostRRN"));
        }
    }

    Object cashOut(StandInServer.Call c) {
        String user = c.user();
        long amount = c.number("amount");
        String iban = c.param("shebaCode");
        if (iban == null || iban.replace("IR", "").length() != 24) return answer("7", "شماره شبا معتبر نیست");
        synchronized (this) {
            Map<String, Object> refused = pay(user, amount);
            if (refused != null) return refused;
            record(user, "settlementList", "SETTLEMENT", amount, Map.of("agentBankRRN", next(), "pan", iban, "paymentGatewayType", 0));
        }
        return ok();
    }

    // ---- wallet charge by card

    synchronized Object chargeToken(StandInServer.Call c) {
        String user = c.user();
        long amount = c.number("amount");
        if (amount < 1000 || amount > 5000000) return answer("2", "مبلغ معتبر نیست");
        String token = "CH" + next();
        chargeTokens.put(token, new Object[]{user, amount, c.number("gateway")});
        return ok("token", token);
    }

    synchronized Object chargeVerify(StandInServer.Call c) {
        String user = c.user();
        Object[] session = chargeTokens.remove(c.param("token"));
        if (session == null || !user.equals(session[0])) return answer("8", "پرداخت یافت نشد");
        long amount = (Long) session[1];
        server.walletBalances.merge(user, amount, Long::sum);
        record(user, "chargeList", "CHARGE", amount, Map.of("agentBankRRN", next(), "pan", "", "paymentGatewayType", session[2]));
        return ok();
    }

    // ---- freeway tolls and traffic plan

    /** Two freeways with their stations and the tolls per vehicle class (1 car, 2 van, 3 truck). */
    Object highwayTolls() {
        List<Map<String, Object>> tolls = new ArrayList<>();
        String[][] stations = {{"1", "تهران - قم", "11", "عوارضی تهران"}, {"1", "تهران - قم", "12", "عوارضی قم"},
                {"2", "تهران - کرج", "21", "عوارضی کرج"}};
        for (String[] s : stations) {
            for (int vehicleClass = 1; vehicleClass <= 3; vehicleClass++) {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("highwayId", s[0]);
                t.put("highwayCode", Integer.parseInt(s[0]));
                t.put("highwayName", s[1]);
                t.put("tollStationId", Integer.parseInt(s[2]));
                t.put("tollStationName", s[3]);
                t.put("tollAmountId", s[2] + "-" + vehicleClass);
                t.put("tollAmountCode", vehicleClass);
                t.put("amount", 50000L * vehicleClass);
                t.put("vehicleClassId", vehicleClass);
                t.put("longitude", "0");
                t.put("latitude", "0");
                tolls.add(t);
            }
        }
        // entries and exits: 1 Tehran, 2 Qom, 3 Karaj; the stations passed between them
        String[] names = {"تهران", "قم", "کرج"};
        String[][][] passed = {{{}, {"11", "12"}, {"21"}}, {{"12", "11"}, {}, {"12", "11", "21"}}, {{"21"}, {"21", "11", "12"}, {}}};
        List<Map<String, Object>> freeways = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            List<Map<String, Object>> cells = new ArrayList<>();
            for (int j = 0; j < names.length; j++) cells.add(Map.of("exitId", j + 1, "stationIds", List.of(passed[i][j])));
            freeways.add(Map.of("id", i + 1, "name", names[i], "cell", cells));
        }
        return ok("listHighwayToll", tolls, "freeways", freeways);
    }

    long stationToll(long stationId, int vehicleClass) {
        return stationId == 11 || stationId == 12 || stationId == 21 ? 50000L * vehicleClass : -1;
    }

    Object tollInquiry(StandInServer.Call c) {
        c.user();
        synchronized (this) {
            long debt = tollDebts.getOrDefault(c.param("pelakNo"), 0L);
            return debt > 0 ? ok("totalPrice", debt) : answer("0", "بدهی عوارض ندارید");
        }
    }

    Object payTollInquiry(StandInServer.Call c) {
        String user = c.user();
        String plate = c.param("pelakNo");
        long amount = c.number("amount");
        synchronized (this) {
            long debt = tollDebts.getOrDefault(plate, 0L);
            if (debt <= 0 || amount != debt) return answer("9", "مبلغ با بدهی پلاک برابر نیست");
            Map<String, Object> refused = pay(user, amount);
            if (refused != null) return refused;
            tollDebts.remove(plate);
            record(user, "tollPaymentList", "TOLL", amount, Map.of("pelakNo", plate, "tollDetailList", List.of()));
        }
        return ok();
    }

    /** Pays the tolls of the stations on a route for a vehicle class; the amount is the server's. */
    Object tollPayment(StandInServer.Call c) {
        String user = c.user();
        int vehicleClass = (int) c.number("vehicleClassId");
        JsonElement ids = c.body == null ? null : c.body.get("stationsIdList");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) return answer("10", "ایستگاهی انتخاب نشده است");
        long amount = 0;
        List<Map<String, Object>> details = new ArrayList<>();
        for (JsonElement id : ids.getAsJsonArray()) {
            long toll = stationToll(id.getAsLong(), vehicleClass);
            if (toll < 0 || vehicleClass < 1 || vehicleClass > 3) return answer("11", "ایستگاه یا کلاس خودرو معتبر نیست");
            amount += toll;
            details.add(Map.of("stationId", id.getAsInt(), "price", toll, "stationName", "ایستگاه " + id.getAsInt()));
        }
        synchronized (this) {
            Map<String, Object> refused = pay(user, amount);
            if (refused != null) return refused;
            record(user, "tollPaymentList", "ETC", amount, Map.of("pelakNo", c.param("pelakNo"), "tollDetailList", details));
        }
        return ok();
    }

    synchronized Object trafficInquiry(StandInServer.Call c) {
        c.user();
        Map<String, Long> days = trafficDays.getOrDefault(c.param("pelakNo"), Map.of());
        List<Map<String, Object>> items = new ArrayList<>();
        days.forEach((date, price) -> items.add(Map.of("planDate", date, "price", price)));
        Map<String, Object> m = items.isEmpty() ? answer("0", "بدهی طرح ترافیک ندارید") : ok();
        m.put("items", items);
        return m;
    }

    Object trafficPayment(StandInServer.Call c) {
        String user = c.user();
        String plate = c.param("pelakNo");
        JsonArray picked = c.body == null || !c.body.has("priceDateList") ? new JsonArray() : c.body.getAsJsonArray("priceDateList");
        synchronized (this) {
            Map<String, Long> days = trafficDays.getOrDefault(plate, new HashMap<>());
            long amount = 0;
            List<Map<String, Object>> paid = new ArrayList<>();
            for (JsonElement e : picked) {
                String date = e.getAsJsonObject().get("planDate").getAsString();
                Long price = days.get(date);
                if (price == null) return answer("12", "روز انتخاب شده بدهی ندارد");
                amount += price;
                paid.add(Map.of("planDate", date, "price", price));
            }
            if (paid.isEmpty()) return answer("12", "روزی انتخاب نشده است");
            Map<String, Object> refused = pay(user, amount);
            if (refused != null) return refused;
            for (Map<String, Object> p : paid) days.remove(p.get("planDate"));
            record(user, "trafficPlanPaymentList", "TRAFFIC_PLAN", amount, Map.of("pelakNo", plate, "priceDateList", paid));
        }
        return ok();
    }

    // ---- report, profile, vehicles

    synchronized Object report(StandInServer.Call c) {
        String user = c.user();
        Map<String, Object> m = ok();
        String[] lists = {"chargeList", "tollPaymentList", "consumeRecieveList", "consumePaymentList", "transferToList",
                "transferFromList", "phoneChargeList", "internetChargeList", "rclList", "settlementList", "awardList",
                "trafficPlanPaymentList", "utilityTransactionList", "charityPaymentList", "merchantPaymentList"};
        Map<String, List<Map<String, Object>>> kept = reports.getOrDefault(user, Map.of());
        for (String list : lists) m.put(list, kept.getOrDefault(list, List.of()));
        return m;
    }

    Object changeProfile(StandInServer.Call c) {
        String user = c.user();
        String nationalCode = c.param("nationalCode");
        if (c.param("firstName") == null || c.param("firstName").isEmpty()) return answer("13", "نام الزامی است");
        if (nationalCode == null || !nationalCode.matches("\\d{10}")) return answer("14", "کد ملی معتبر نیست");
        synchronized (this) {
            profiles.put(user, c.body.deepCopy());
        }
        return ok();
    }

    Object vehicle(StandInServer.Call c, boolean create) {
        String user = c.user();
        String plate = c.param("pelakNo");
        if (plate == null || plate.length() < 7) return answer("15", "شماره پلاک معتبر نیست");
        synchronized (this) {
            Map<String, JsonObject> mine = vehicles.computeIfAbsent(user, u -> new LinkedHashMap<>());
            if (create && mine.containsKey(plate)) return answer("16", "این پلاک قبلا ثبت شده است");
            String id = create ? next() : c.param("userVehicleId");
            JsonObject v = c.body.deepCopy();
            v.addProperty("userVehicleId", id);
            mine.put(plate, v);
            return ok("userVehicleId", id);
        }
    }

    // ---- SIM charge and internet packages

    Object phoneProducts() {
        List<Object> operators = new ArrayList<>();
        String[] names = {"ایرانسل", "", "همراه اول", "رایتل"};
        for (int id : new int[]{1, 3, 4}) {
            List<Object> types = new ArrayList<>();
            for (int type = 1; type <= 3; type++) {
                List<Object> amounts = new ArrayList<>();
                for (long amount : new long[]{10000, 20000, 50000}) amounts.add(Map.of("code", (int) (amount / 1000), "amount", amount));
                types.add(Map.of("id", type, "nameEn", "type" + type, "nameFa", "شارژ " + type, "productId", id * 10 + type,
                        "chargeAmountPhoneCharge", amounts));
            }
            operators.add(Map.of("id", id, "eventType", 100 + id, "nameEn", "op" + id, "nameFa", names[id - 1], "productTypePhoneCharge", types));
        }
        return ok("operators", operators);
    }

    static long packagePrice(int productId) {
        return productId >= 1000 && productId < 5000 ? (productId % 100) * 10000L : -1;
    }

    Object internetPackages() {
        List<Object> operators = new ArrayList<>();
        for (int id : new int[]{1, 2, 3, 4}) {
            List<Object> simTypes = new ArrayList<>();
            // the SIM types each operator's tabs show: Irancell 1, 2; TD-LTE 3; Hamrah-e Aval 4, 5; Rightel 7, 8, 9
            for (int sim : id == 1 ? new int[]{1, 2} : id == 2 ? new int[]{3} : id == 3 ? new int[]{4, 5} : new int[]{7, 8, 9}) {
                List<Object> durations = new ArrayList<>();
                for (int d = 1; d <= 2; d++) {
                    List<Object> products = new ArrayList<>();
                    for (int p = 1; p <= 3; p++) {
                        int productId = id * 1000 + sim * 100 + d * 10 + p;
                        products.add(Map.of("nameFa", p + " گیگ " + (d == 1 ? "ماهانه" : "هفتگی"), "productId", productId,
                                "durationHour", d == 1 ? 720 : 168, "price", packagePrice(productId)));
                    }
                    durations.add(Map.of("id", d, "durationInternetId", d, "nameFa", d == 1 ? "ماهانه" : "هفتگی", "productInternet", products));
                }
                simTypes.add(Map.of("id", sim, "nameFa", "سیم کارت " + sim, "simTypeId", sim, "durationInternet", durations));
            }
            operators.add(Map.of("id", id, "eventType", 200 + id, "operatorId", id, "nameFa", "اپراتور " + id, "simTypeInternet", simTypes));
        }
        return ok("operators", operators);
    }

    /** A SIM charge (the amount asked) or a package (its price from the product id) for a number. */
    Object simCharge(StandInServer.Call c, String list, String eventType) {
        String user = c.user();
        String recipient = c.param("chargeRecipientMobile");
        if (recipient == null || !recipient.matches("09\\d{9}")) return answer("6", "شماره موبایل معتبر نیست");
        long amount = list.equals("internetChargeList") ? packagePrice((int) c.number("productId")) : c.number("requestedAmount");
        if (amount <= 0) return answer("2", "محصول یا مبلغ معتبر نیست");
        synchronized (this) {
            Map<String, Object> refused = pay(user, amount);
            if (refused != null) return refused;
            Map<String, Object> info = record(user, list, eventType, amount, Map.of("chargedPhoneNumber", recipient));
            return ok("hostRRN", info.get("hostRRN"), "traceNumber", c.param("traceNumber"));
        }
    }

    // ---- card (RCL)

    Object rclCharge(StandInServer.Call c) {
        String user = c.user();
        String uid = c.param("uid");
        long amount = c.number("amount");
        if (uid == null || uid.isEmpty()) return answer("17", "کارت خوانده نشد");
        synchronized (this) {
            Map<String, Object> refused = pay(user, amount);
            if (refused != null) return refused;
            cards.merge(uid, amount, Long::sum);
            record(user, "rclList", "RCL", amount, Map.of("pan", uid));
        }
        return ok();
    }

    synchronized Object rclReport(StandInServer.Call c) {
        String user = c.user();
        String uid = c.param("uid");
        List<String> lines = new ArrayList<>();
        for (Map<String, Object> t : reports.getOrDefault(user, Map.of()).getOrDefault("rclList", List.of())) {
            if (uid.equals(t.get("pan"))) {
                Map<?, ?> info = (Map<?, ?>) t.get("transactionCommonInfo");
                lines.add(info.get("transactionDate") + "  +" + info.get("requestedAmount"));
            }
        }
        return ok("balance", cards.getOrDefault(uid, 0L), "report", lines);
    }
}
