package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The start and home screen's calls: the latest published version (macsGetLatest), the basic info
 * of the main page (macsMainPage), the dynamic menu (macsDynamicMenuGetAll), the wallet balance of
 * the user (reportingDerail), the push token (notificationToken) and the log-out (exitApp, which
 * revokes the user's access and refresh tokens).
 */
public final class HomeFamily {
    private static final Map<StandInServer, HomeFamily> FAMILIES = new HashMap<>();

    private final StandInServer server;
    /** The version published in the stores; null while none newer than any app is published. */
    public String latestVersion;
    public boolean latestIsForce;
    public final List<String> latestChanges = new ArrayList<>();
    /** The dynamic menu the server keeps: id, title, link, typeOpen (1 in-app page, 2 browser). */
    public final List<Map<String, Object>> menus = new ArrayList<>();
    /** user -> push token last imported */
    public final Map<String, String> pushTokens = new HashMap<>();
    /** user -> main-page infos sent (mUserId) */
    public final Map<String, String> basicInfos = new HashMap<>();
    /** users that logged out */
    public final List<String> exits = new ArrayList<>();

    private HomeFamily(StandInServer server) {
        this.server = server;
        // services the home doesn't list itself (HomeFragment, DynamicMenuKt's fixed new services)
        addMenu("Road conditions", "https://roads.example/", 1);
        addMenu("Road news", "https://news.example/", 2);
    }

    /** The home family of a server, for tests that publish a version or read what was sent. */
    public static synchronized HomeFamily of(StandInServer server) {
        return FAMILIES.get(server);
    }

    static synchronized void register(StandInServer s) {
        HomeFamily f = new HomeFamily(s);
        FAMILIES.put(s, f);
        s.on("macsGetLatest", f::latest);
        s.on("macsMainPage", f::basicInfo);
        s.on("macsDynamicMenuGetAll", f::dynamicMenu);
        s.on("reportingDerail", f::reportingDetail);
        s.on("notificationToken", f::pushToken);
        s.on("exitApp", f::exit);
    }

    public synchronized void addMenu(String title, String link, int typeOpen) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", menus.size() + 1);
        m.put("icon", "");
        m.put("link", link);
        m.put("title", title);
        m.put("isMainMenu", true);
        m.put("isActive", true);
        m.put("typeOpen", typeOpen);
        m.put("FEvent", null);
        m.put("MEvent", null);
        menus.add(m);
    }

    /** Compares dotted version names number by number: 1.10 is newer than 1.9. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private synchronized Object latest(StandInServer.Call call) {
        String current = call.param("VersionName");
        if (latestVersion == null || current == null || compareVersions(latestVersion, current) <= 0) {
            return LoginFamily.answer("20001", "No newer version than " + current, null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("versionName", latestVersion);
        data.put("changes", new ArrayList<>(latestChanges));
        data.put("isForce", latestIsForce);
        List<Map<String, Object>> links = new ArrayList<>();
        // link types as the app reads them: 1 Bazaar, 2 Play Store, 4 Myket
        String[] stores = {"https://store.example/bazaar", "https://store.example/play", null, "https://store.example/myket"};
        for (int i = 0; i < stores.length; i++) {
            if (stores[i] == null) continue;
            Map<String, Object> link = new LinkedHashMap<>();
            link.put("linkTypeId", i + 1);
            link.put("value", stores[i] + "?v=" + latestVersion);
            links.add(link);
        }
        data.put("links", links);
        data.put("description", null);
        return LoginFamily.answer("00000", "Version " + latestVersion + " is out", data);
    }

    private synchronized Object basicInfo(StandInServer.Call call) {
        String user = call.user();
        basicInfos.put(user, call.param("mUserId"));
        return LoginFamily.answer("00000", "OK", null);
    }

    private synchronized Object dynamicMenu(StandInServer.Call call) {
        call.user();
        List<Map<String, Object>> active = new ArrayList<>();
        for (Map<String, Object> m : menus) if (Boolean.TRUE.equals(m.get("isActive"))) active.add(m);
        return LoginFamily.answer("00000", "OK", active);
    }

    private synchronized Object reportingDetail(StandInServer.Call call) {
        String user = call.user();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", "ACTIVE");
        data.put("currentBalance", server.walletBalances.getOrDefault(user, 0L));
        data.put("phoneNo", user);
        data.put("iban", "");
        data.put("inviterId", 0);
        data.put("description", "");
        return LoginFamily.answer("00000", "OK", data);
    }

    private synchronized Object pushToken(StandInServer.Call call) {
        String user = call.user();
        String token = call.param("Token");
        if (token == null || token.isEmpty()) throw LoginFamily.refused(400, "10005", "No token");
        pushTokens.put(user, token);
        return LoginFamily.answer("00000", "OK", null);
    }

    private synchronized Object exit(StandInServer.Call call) {
        String user = call.user();
        server.accessTokens.values().removeIf(user::equals);
        server.refreshTokens.values().removeIf(user::equals);
        exits.add(user);
        return LoginFamily.answer("00000", "Logged out", null);
    }
}
