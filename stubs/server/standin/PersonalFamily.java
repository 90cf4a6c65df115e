package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in endpoints of the user's own things: reminders (reminderGetByFilter, reminderCreate,
 * reminderUpdate, reminderDelete), the profile (getProfile, changeProfile) with its province and
 * city lists (macsProvinces, macsCities) and invitation code, and the campaign points
 * (pcmsAccountPoint). State is kept per user (the bearer token's user) in memory; the profile's name
 * names the user to the other families (a bill's owner, a wallet transfer's receiver).
 */
public final class PersonalFamily {
    private static final Map<StandInServer, PersonalFamily> STATE = new java.util.WeakHashMap<>();

    static final DateTimeFormatter EVENT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    /** user -> (reminder id -> reminder JSON as the app reads it) */
    final Map<String, Map<Integer, JsonObject>> reminders = new HashMap<>();
    /** user -> profile fields */
    final Map<String, Map<String, Object>> profiles = new HashMap<>();
    int nextReminderId = 1;
    int nextClaimId = 1;

    static final String[][] PROVINCES = {{"1", "تهران"}, {"2", "اصفهان"}, {"3", "فارس"}};
    static final String[][] CITIES = {{"11", "1", "تهران"}, {"12", "1", "شمیرانات"}, {"21", "2", "اصفهان"}, {"22", "2", "کاشان"}, {"31", "3", "شیراز"}};

    public static synchronized PersonalFamily of(StandInServer server) {
        return STATE.computeIfAbsent(server, k -> new PersonalFamily());
    }

    static void register(StandInServer s) {
        PersonalFamily f = of(s);
        s.on("reminderGetByFilter", c -> f.ok(new ArrayList<>(f.remindersOf(c.user()).values())));
        s.on("reminderCreate", f::createReminder);
        s.on("reminderUpdate", f::updateReminder);
        s.on("reminderDelete", f::deleteReminder);
        s.on("getProfile", c -> f.ok(f.profileOf(c.user())));
        s.on("changeProfile", f::changeProfile);
        s.on("macsProvinces", c -> f.ok(f.provinces()));
        s.on("macsCities", c -> f.ok(f.cities((int) c.number("provinceId"))));
        s.on("pcmsAccountPoint", c -> f.ok(f.campaignPoints(c.user())));
    }

    Map<Integer, JsonObject> remindersOf(String user) {
        return reminders.computeIfAbsent(user, u -> new LinkedHashMap<>());
    }

    Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("actionCode", "00000");
        m.put("actionMessage", "عملیات با موفقیت انجام شد");
        m.put("errorMessages", null);
        m.put("referenceNumber", String.valueOf(System.nanoTime()));
        m.put("traceNumber", String.valueOf(System.nanoTime() / 1000));
        m.put("data", data);
        return m;
    }

    static StandInServer.Fail refuse(String code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("actionCode", code);
        m.put("actionMessage", message);
        return new StandInServer.Fail(400, m);
    }

    /** The description is required and the event must lie in the future. */
    void check(StandInServer.Call c) {
        String description = c.param("description");
        if (description == null || description.trim().isEmpty()) {
            throw refuse("40001", "عنوان یادآور خالی است");
        }
        LocalDateTime at;
        try {
            at = LocalDateTime.parse(c.param("eventDateTime"), EVENT);
        } catch (Exception e) {
            throw refuse("40002", "تاریخ یادآور معتبر نیست");
        }
        if (!at.isAfter(LocalDateTime.now())) {
            throw refuse("40003", "تاریخ یادآور گذشته است");
        }
    }

    JsonObject reminderFrom(StandInServer.Call c, int id) {
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.addProperty("description", c.param("description"));
        r.addProperty("eventDateTime", c.param("eventDateTime"));
        r.addProperty("type", c.number("type"));
        r.addProperty("repeat", c.number("repeat"));
        r.addProperty("repeatCount", c.number("repeatCount"));
        r.add("dateOfWeek", c.body.has("dateOfWeek") ? c.body.get("dateOfWeek") : new JsonArray());
        return r;
    }

    Object createReminder(StandInServer.Call c) {
        String user = c.user();
        check(c);
        JsonObject r = reminderFrom(c, nextReminderId++);
        JsonArray claims = new JsonArray();
        if (c.body.has("claims")) {
            for (JsonElement e : c.body.getAsJsonArray("claims")) {
                JsonObject claim = new JsonObject();
                claim.addProperty("id", nextClaimId++);
                claim.addProperty("claimType", e.getAsJsonObject().get("claimType").getAsString());
                claim.addProperty("claimValue", e.getAsJsonObject().get("claimValue").getAsString());
                claims.add(claim);
            }
        }
        r.add("claims", claims);
        remindersOf(user).put(r.get("id").getAsInt(), r);
        return ok(r);
    }

    Object updateReminder(StandInServer.Call c) {
        String user = c.user();
        JsonObject old = remindersOf(user).get((int) c.number("id"));
        if (old == null) throw refuse("40004", "یادآور یافت نشد");
        check(c);
        JsonObject r = reminderFrom(c, old.get("id").getAsInt());
        JsonArray claims = old.getAsJsonArray("claims").deepCopy();
        if (c.body.has("claims")) {
            for (JsonElement e : c.body.getAsJsonArray("claims")) {
                for (JsonElement have : claims) {
                    if (have.getAsJsonObject().get("id").getAsInt() == e.getAsJsonObject().get("id").getAsInt()) {
                        have.getAsJsonObject().addProperty("claimValue", e.getAsJsonObject().get("claimValue").getAsString());
                    }
                }
            }
        }
        r.add("claims", claims);
        remindersOf(user).put(r.get("id").getAsInt(), r);
        return ok(null);
    }

    Object deleteReminder(StandInServer.Call c) {
        if (remindersOf(c.user()).remove((int) c.number("id")) == null) {
            throw refuse("40004", "یادآور یافت نشد");
        }
        return ok(null);
    }

    /** The first and last name [user]'s profile holds (one not held is empty), or null where it holds neither. */
    String[] name(String user) {
        Map<String, Object> p = profiles.get(user);
        String first = p == null || p.get("firstName") == null ? "" : String.valueOf(p.get("firstName")).trim();
        String last = p == null || p.get("lastName") == null ? "" : String.valueOf(p.get("lastName")).trim();
        return first.isEmpty() && last.isEmpty() ? null : new String[]{first, last};
    }

    /** The name [user]'s profile holds, or the number where it holds none. */
    String fullName(String user) {
        String[] name = name(user);
        return name == null ? user : (name[0] + " " + name[1]).trim();
    }

    public Map<String, Object> profileOf(String user) {
        return profiles.computeIfAbsent(user, u -> {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("phoneNumber", u);
            for (String k : new String[]{"firstName", "lastName", "nationalCode", "email", "gender", "provinceId", "provinceName", "cityId", "cityName"}) {
                p.put(k, null);
            }
            // the invitation code is the user's own, in hexadecimal digits
            p.put("invitationCode", String.format("%08x", u.hashCode()));
            return p;
        });
    }

    Object changeProfile(StandInServer.Call c) {
        Map<String, Object> p = profileOf(c.user());
        String nationalCode = c.param("nationalCode");
        if (nationalCode != null && !nationalCode.isEmpty() && !nationalCode.matches("\\d{10}")) {
            throw refuse("40010", "کد ملی معتبر نیست");
        }
        for (String k : new String[]{"firstName", "lastName", "nationalCode", "email", "gender", "provinceName", "cityName"}) {
            p.put(k, c.param(k));
        }
        p.put("provinceId", c.param("provinceId") == null ? null : (int) c.number("provinceId"));
        p.put("cityId", c.param("cityId") == null ? null : (int) c.number("cityId"));
        return ok(null);
    }

    List<Map<String, Object>> provinces() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] p : PROVINCES) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", Integer.parseInt(p[0]));
            m.put("description", p[1]);
            m.put("name", p[1]);
            m.put("countryId", 1);
            m.put("provinceSignatureCode", Integer.parseInt(p[0]));
            list.add(m);
        }
        return list;
    }

    List<Map<String, Object>> cities(int provinceId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] city : CITIES) {
            if (Integer.parseInt(city[1]) != provinceId) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", Integer.parseInt(city[0]));
            m.put("name", city[2]);
            m.put("latitude", 0.0);
            m.put("longitude", 0.0);
            m.put("provinceName", PROVINCES[provinceId - 1][1]);
            m.put("provinceId", provinceId);
            m.put("citySignatureCode", Integer.parseInt(city[0]));
            m.put("provinceSignatureCode", provinceId);
            list.add(m);
        }
        return list;
    }

    /** Points of the user's campaigns, computed from what the user has done here. */
    List<Map<String, Object>> campaignPoints(String user) {
        Map<String, Object> p = profileOf(user);
        long filled = 0;
        for (String k : new String[]{"firstName", "lastName", "nationalCode", "email", "gender", "provinceId", "cityId"}) {
            if (p.get(k) != null && !String.valueOf(p.get(k)).isEmpty()) filled++;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(campaign(1, "تکمیل پروفایل", filled * 10, 70));
        list.add(campaign(2, "یادآورها", remindersOf(user).size() * 5L, 50));
        return list;
    }

    static Map<String, Object> campaign(int id, String name, long point, long leastPoint) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("campaignId", id);
        m.put("point", point);
        m.put("remainingPoint", Math.max(0, leastPoint - point));
        m.put("campaignName", name);
        m.put("imageUrl", "");
        m.put("informationUrl", "");
        m.put("shortDescription", name);
        m.put("description", name);
        m.put("startDate", "2024-01-01T00:00:00");
        m.put("endDate", "2030-01-01T00:00:00");
        m.put("isActive", true);
        m.put("leastPoint", leastPoint);
        return m;
    }
}
