package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Vehicle services: each user's vehicles by plate (vehicleListByFilter, vehicleCreate,
 * vehicleUpdate, vehicleChangeStatus) and, per plate, the items of stubs/server/vehicle-data.json
 * (or the file named by the system property standin.vehicle.data): freeway tolls, annual toll
 * debts, Tehran traffic-zone days, air-pollution seasons and traffic fines. Paid items leave the
 * server's copy; sums are computed from the items.
 */
final class Vehicles {
    private final Map<String, Map<String, JsonObject>> vehicles = new HashMap<>();
    private final JsonObject plates;
    private long trace = 100000;
    /**
     * Wallet and card payments: each pay call settles its sum there before the items leave, under its
     * service's event type (as DataKt.REPORT_EVEN_TYPE_LIST names them) and name, with the plate.
     */
    private Payments payments;
    /** Fines are paid as bills (bpmsBillPayment): a paid fine is one whose bill the Bills family has paid. */
    private Bills bills;

    private Vehicles(JsonObject plates) {
        this.plates = plates;
    }

    static void register(StandInServer s) {
        Vehicles v = new Vehicles(load());
        v.payments = Payments.of(s);
        v.bills = Bills.of(s);
        s.on("vehicleListByFilter", v::list);
        s.on("vehicleCreate", c -> v.save(c, true));
        s.on("vehicleUpdate", c -> v.save(c, false));
        s.on("vehicleChangeStatus", v::changeStatus);
        s.on("freewayTolls", v::freewayTolls);
        s.on("payFreewayTolls", v::payFreewayTolls);
        s.on("getCarTollDebtInformation", v::annualToll);
        s.on("payCarTolls", v::payAnnualToll);
        s.on("tehranTolls", v::tehranTolls);
        s.on("payTraffic", v::payTehranTolls);
        s.on("airPollution", v::airPollution);
        s.on("inquiryCarFine", v::fines);
        s.on("inquiryMotorCycleFine", v::fines);
    }

    private static JsonObject load() {
        String named = System.getProperty("standin.vehicle.data");
        for (String path : new String[]{named, "stubs/server/vehicle-data.json", "../../stubs/server/vehicle-data.json"}) {
            try {
                if (path != null && new File(path).isFile()) {
                    String text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
                    return JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("plates");
                }
            } catch (Exception ignored) {
            }
        }
        return new JsonObject();
    }

    private Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("actionCode", "00000");
        m.put("actionMessage", "OK");
        m.put("errorMessages", null);
        m.put("referenceNumber", "R" + (++trace));
        m.put("traceNumber", String.valueOf(trace));
        m.put("data", data);
        return m;
    }

    private static StandInServer.Fail refused(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("actionCode", "30001");
        m.put("actionMessage", message);
        m.put("errorMessages", List.of(message));
        return new StandInServer.Fail(400, m);
    }

    private JsonArray items(String plate, String kind) {
        JsonObject p = plates.getAsJsonObject(plate);
        if (p == null) {
            p = new JsonObject();
            plates.add(plate, p);
        }
        if (!p.has(kind)) p.add(kind, new JsonArray());
        return p.getAsJsonArray(kind);
    }

    private static long sum(JsonArray items, String field) {
        long total = 0;
        for (JsonElement e : items) total += e.getAsJsonObject().get(field).getAsLong();
        return total;
    }

    private Map<String, JsonObject> mine(StandInServer.Call c) {
        return vehicles.computeIfAbsent(c.user(), u -> new LinkedHashMap<>());
    }

    private synchronized Object list(StandInServer.Call c) {
        long filter = c.number("VehicleClassTypeFilterType");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : mine(c).values()) {
            boolean motor = v.get("vehicleClassTypeId").getAsInt() == 10;
            // status 3 is a deleted vehicle (the list's delete button)
            if (v.get("status").getAsInt() != 3 && (filter == 0 || (filter == 1) != motor)) out.add(v);
        }
        return ok(out);
    }

    /** A car plate is nine digits, a motorcycle plate eight; the plate is the vehicle's key. */
    private synchronized Object save(StandInServer.Call c, boolean create) {
        String plate = c.param("plateNo");
        int vehicleClass = (int) c.number("vehicleClassTypeId");
        if (plate == null || !plate.matches(vehicleClass == 10 ? "\\d{8}" : "\\d{9}")) throw refused("Invalid plate number");
        Map<String, JsonObject> mine = mine(c);
        if (create == mine.containsKey(plate)) throw refused(create ? "Vehicle already registered" : "No such vehicle");
        JsonObject v = new JsonObject();
        v.addProperty("plateNo", plate);
        v.addProperty("vin", c.param("vin"));
        v.addProperty("vehicleClassTypeId", vehicleClass);
        v.addProperty("autoPayment", Boolean.parseBoolean(c.param("autoPayment")));
        v.addProperty("title", c.param("title"));
        v.addProperty("status", create ? 1 : mine.get(plate).get("status").getAsInt());
        v.addProperty("plateTypeId", c.number("plateTypeId"));
        v.addProperty("cardBarcode", c.param("cardBarcode"));
        v.addProperty("motor", c.param("motor"));
        v.addProperty("ownerNationalCode", c.param("ownerNationalCode"));
        mine.put(plate, v);
        return ok(null);
    }

    private synchronized Object changeStatus(StandInServer.Call c) {
        JsonObject v = mine(c).get(c.param("plateNo"));
        if (v == null) throw refused("No such vehicle");
        v.addProperty("status", c.number("status"));
        return ok(null);
    }

    private synchronized Object freewayTolls(StandInServer.Call c) {
        c.user();
        String plate = c.param("plateNo");
        JsonArray tolls = items(plate, "freeway");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("plateNo", plate);
        d.put("totalAmount", sum(tolls, "amount"));
        d.put("enquiryId", "FW-" + plate);
        d.put("details", tolls);
        return ok(d);
    }

    private synchronized Object payFreewayTolls(StandInServer.Call c) {
        c.user();
        String plate = c.param("plateNo");
        JsonArray tolls = items(plate, "freeway");
        JsonArray billIds = c.body.getAsJsonArray("billIds");
        long paid = 0;
        List<JsonElement> chosen = new ArrayList<>();
        for (JsonElement id : billIds) {
            for (JsonElement e : tolls) {
                if (!chosen.contains(e) && e.getAsJsonObject().get("billId").getAsString().equals(id.getAsString())) {
                    paid += e.getAsJsonObject().get("amount").getAsLong();
                    chosen.add(e);
                    break;
                }
            }
        }
        int count = chosen.size();
        if (count == 0 || count != billIds.size()) throw refused("Unknown toll");
        if (paid != c.number("freewayAmount")) throw refused("Amount does not match");
        payments.settle(c.user(), (int) c.number("paymentType"), paid, c.param("transactionNumber"), "550014", "Freeway toll", Map.of("plateNo", plate));
        for (JsonElement e : chosen) tolls.remove(e);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("success", true);
        d.put("plateNo", plate);
        d.put("totalPaidAmount", paid);
        d.put("paidTollNumber", count);
        d.put("RRN", "RRN" + (trace + 1));
        return ok(d);
    }

    private List<Map<String, Object>> prices(JsonArray debts, String titleField, String amountField) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : debts) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("currency", "IRR");
            p.put("title", e.getAsJsonObject().get(titleField).getAsString());
            p.put("amount", e.getAsJsonObject().get(amountField).getAsLong());
            p.put("count", 1);
            out.add(p);
        }
        return out;
    }

    private synchronized Object annualToll(StandInServer.Call c) {
        c.user();
        String plate = c.param("plate");
        JsonArray debts = items(plate, "annual");
        if (debts.size() == 0) throw refused("No annual toll debt");
        Map<String, Object> custom = new LinkedHashMap<>();
        custom.put("model", "");
        custom.put("fuel", "");
        custom.put("motor", c.param("motor"));
        custom.put("shasi", c.param("vin"));
        custom.put("person", true);
        custom.put("vehicleType", "");
        custom.put("billId", "AT-" + plate);
        custom.put("vehicleId", plate);
        custom.put("bill", "AT-" + plate);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("firstName", "");
        d.put("nationalCode", c.param("nationalCode"));
        d.put("barcodType", 1);
        d.put("barcodTypeDescription", "");
        d.put("identificationCode", 0);
        d.put("identificationDesc", "");
        d.put("customData", Map.of("data", custom));
        d.put("price", prices(debts, "title", "amount"));
        d.put("inquiryId", "AT-" + plate);
        return ok(d);
    }

    private synchronized Object payAnnualToll(StandInServer.Call c) {
        c.user();
        String inquiry = c.param("inquiryId");
        String plate = inquiry == null || !inquiry.startsWith("AT-") ? "" : inquiry.substring(3);
        JsonArray debts = items(plate, "annual");
        long total = sum(debts, "amount");
        if (debts.size() == 0 || total != c.number("amountAfterDiscount")) throw refused("Amount does not match");
        payments.settle(c.user(), (int) c.number("paymentType"), total, c.param("TransactionNumber"), "550015", "Annual toll", Map.of("plateNo", plate));
        int count = debts.size();
        while (debts.size() > 0) debts.remove(0);
        return ok(paidDetail(plate, total, count));
    }

    private Map<String, Object> paidDetail(String plate, long total, int count) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("success", true);
        d.put("myTehranSuccess", true);
        d.put("plateNo", plate);
        d.put("totalPaidAmount", total);
        d.put("paidTollNumber", count);
        d.put("ReferenceNumber", "R" + (trace + 1));
        d.put("RRN", "RRN" + (trace + 1));
        return d;
    }

    private synchronized Object tehranTolls(StandInServer.Call c) {
        c.user();
        String plate = c.param("plateNo");
        JsonArray days = items(plate, "tehran");
        List<Map<String, Object>> customers = new ArrayList<>();
        for (JsonElement e : days) {
            JsonObject day = e.getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("billingId", day.get("billingId").getAsLong());
            m.put("plate", Long.parseLong(plate));
            m.put("date", day.get("date").getAsString());
            m.put("price", day.get("price").getAsLong());
            m.put("isPay", false);
            customers.add(m);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("barcodType", 1);
        d.put("identificationCode", 0);
        d.put("identificationDesc", plateText(plate));
        d.put("customData", Map.of("data", customers));
        d.put("price", prices(days, "date", "price"));
        d.put("enquiryId", "TT-" + plate);
        return ok(d);
    }

    /** Plate letters by their two-digit code (01 to 32), as the plate cards print them. */
    private static final String[] LETTERS = ("\u0627\u0644\u0641 \u0628 \u067e \u062a \u062b \u062c \u0686 \u062d \u062e \u062f \u0630 \u0631 \u0632 \u0698 \u0633 \u0634 "
            + "\u0635 \u0636 \u0637 \u0638 \u0639 \u063a \u0641 \u0642 \u06a9 \u06af \u0644 \u0645 \u0646 \u0648 \u0647 \u06cc").split(" ");

    /** A car plate (nine digits) as printed: "12 \u0641 345 \u0627\u06cc\u0631\u0627\u0646 67". */
    private static String plateText(String plate) {
        if (plate == null || !plate.matches("\\d{9}")) return String.valueOf(plate);
        int letter = Integer.parseInt(plate.substring(2, 4));
        String name = letter >= 1 && letter <= LETTERS.length ? LETTERS[letter - 1] : plate.substring(2, 4);
        return plate.substring(0, 2) + " " + name + " " + plate.substring(4, 7) + " \u0627\u06cc\u0631\u0627\u0646 " + plate.substring(7);
    }

    private synchronized Object payTehranTolls(StandInServer.Call c) {
        c.user();
        String plate = c.param("plateNo");
        JsonArray days = items(plate, "tehran");
        // the days the user picked, each by its billing id and price
        JsonArray picked = c.body.getAsJsonObject("customeField").getAsJsonArray("Items");
        long total = 0;
        List<JsonElement> chosen = new ArrayList<>();
        for (JsonElement item : picked) {
            JsonObject i = item.getAsJsonObject();
            for (JsonElement e : days) {
                JsonObject day = e.getAsJsonObject();
                if (!chosen.contains(e) && day.get("billingId").getAsLong() == i.get("billingId").getAsLong()
                        && day.get("price").getAsLong() == i.get("price").getAsLong()) {
                    total += day.get("price").getAsLong();
                    chosen.add(e);
                    break;
                }
            }
        }
        if (chosen.isEmpty() || chosen.size() != picked.size()) throw refused("Unknown day");
        if (total != c.number("amountAfterDiscount")) throw refused("Amount does not match");
        payments.settle(c.user(), (int) c.number("paymentType"), total, c.param("TransactionNumber"), "550012", "Traffic zone toll", Map.of("plateNo", plate));
        for (JsonElement e : chosen) days.remove(e);
        return ok(paidDetail(plate, total, chosen.size()));
    }

    private synchronized Object airPollution(StandInServer.Call c) {
        c.user();
        String plate = c.param("plateNo");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("plateNo", plate);
        d.put("seasons", items(plate, "pollution"));
        return ok(d);
    }

    /** Fines are asked by the vehicle card's barcode: the plate is that of the vehicle carrying it. */
    private synchronized Object fines(StandInServer.Call c) {
        c.user();
        String barcode = c.param("BarCode");
        String plate = null;
        for (JsonObject v : mine(c).values()) {
            if (v.has("cardBarcode") && !v.get("cardBarcode").isJsonNull() && v.get("cardBarcode").getAsString().equals(barcode)) {
                plate = v.get("plateNo").getAsString();
            }
        }
        if (plate == null) throw refused("No vehicle with this card");
        JsonArray fines = items(plate, "fines");
        JsonArray details = new JsonArray();
        for (JsonElement e : fines.deepCopy()) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            if (bills.paid.contains(f.get("billID").getAsString() + "/" + f.get("paymentID").getAsString())) {
                fines.remove(e);
                continue;
            }
            f.addProperty("status", 0);
            details.add(f);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("plateNumber", plate);
        d.put("totalAmount", String.valueOf(sum(fines, "amount")));
        d.put("details", details);
        return ok(d);
    }
}
