package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's servers, which can't be had here: one small HTTP server on the loopback address
 * that the tests and the start command start. It routes a request by the last segment of its path (the
 * service name that the app's natives hand out for each call) to an endpoint that one of the endpoint
 * families registers, keeps their state in memory and computes each answer from the request.
 */
public final class StandInServer {

    /** One endpoint: computes the answer (turned into JSON) from the call, or throws Fail. */
    public interface Endpoint {
        Object handle(Call call) throws Exception;
    }

    /** An error answer with its HTTP status and body. */
    public static final class Fail extends RuntimeException {
        final int status;
        final Object body;

        public Fail(int status, Object body) {
            super(String.valueOf(body));
            this.status = status;
            this.body = body;
        }
    }

    /** What an endpoint sees of a request. */
    public static final class Call {
        public final String method;
        public final String service;
        public final Map<String, String> query;
        public final Map<String, String> form;
        public final JsonObject body;
        /** The request body as text (a multipart upload's parts). */
        public final String raw;
        public final HttpExchange exchange;
        final StandInServer server;

        Call(StandInServer server, HttpExchange exchange, String service, Map<String, String> query,
             Map<String, String> form, JsonObject body, String raw) {
            this.server = server;
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.service = service;
            this.query = query;
            this.form = form;
            this.body = body;
            this.raw = raw;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** A value from the JSON body, the form or the query, in that order; null when absent. */
        public String param(String name) {
            if (body != null && body.has(name) && !body.get(name).isJsonNull()) {
                JsonElement e = body.get(name);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            if (form.containsKey(name)) return form.get(name);
            return query.get(name);
        }

        public long number(String name) {
            String v = param(name);
            return v == null || v.isEmpty() ? 0 : Long.parseLong(v.trim());
        }

        /** The user that the bearer token names; a 401 when there is none or it is not valid now. */
        public String user() {
            String auth = header("Authorization");
            String token = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : "";
            String user = server.accessTokens.get(token);
            if (user == null) throw new Fail(401, error(401, "Unauthorized"));
            return user;
        }
    }

    /** The JSON of an error answer as the app's responses carry it. */
    public static Map<String, Object> error(int code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isSuccess", false);
        m.put("statusCode", code);
        m.put("message", message);
        return m;
    }

    public static final Gson GSON = new Gson();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** access token -> user (phone number); the families that log users in fill it. */
    public final Map<String, String> accessTokens = new HashMap<>();
    /** refresh token -> user; the login family fills it, the log-out ends the user's. */
    final Map<String, String> refreshTokens = new HashMap<>();
    /** phone number -> the code last sent to it by SMS (login family); tests read it. */
    public final Map<String, String> sentCodes = new HashMap<>();
    /** user (phone number) -> wallet balance in rials (home family's reportingDetail reads it). */
    public final Map<String, Long> walletBalances = new HashMap<>();
    private HttpServer http;
    private HttpServer https;

    public StandInServer() {
        Families.registerAll(this);
    }

    public void on(String service, Endpoint endpoint) {
        endpoints.put(service, endpoint);
    }

    public StandInServer start() throws Exception {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.start();
        https = Tls.listen(this::serve);
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
    }

    /** The TLS address (https://127.0.0.1:port/), or null when build.sh made no certificate. */
    public String tlsUrl() {
        return https == null ? null : "https://127.0.0.1:" + https.getAddress().getPort() + "/";
    }

    /** The base address, e.g. http://127.0.0.1:40123/ */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange ex) {
        int status = 200;
        Object answer;
        try {
            // a double slash after the host (a base address ending in / plus "/npms/…") parses as an authority
            String path = ex.getRequestURI().getAuthority() == null ? ex.getRequestURI().getPath() : "/" + ex.getRequestURI().getAuthority() + ex.getRequestURI().getPath();
            String service = path.substring(path.lastIndexOf('/') + 1);
            String raw = read(ex.getRequestBody());
            JsonObject body = null;
            Map<String, String> form = new HashMap<>();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("x-www-form-urlencoded")) form = pairs(raw);
            else if (raw.trim().startsWith("{")) body = JsonParser.parseString(raw).getAsJsonObject();
            Endpoint endpoint = endpoints.get(service);
            // a path that ends in a value (…/batsIBANs/<iban>) goes to the service before it
            if (endpoint == null && path.lastIndexOf('/') > 0) endpoint = endpoints.get(path.substring(path.lastIndexOf('/', path.lastIndexOf('/') - 1) + 1, path.lastIndexOf('/')));
            if (endpoint == null) throw new Fail(404, error(404, "No service " + service));
            answer = endpoint.handle(new Call(this, ex, service, pairs(ex.getRequestURI().getRawQuery()), form, body, raw));
        } catch (Fail f) {
            status = f.status;
            answer = f.body;
        } catch (Exception e) {
            status = 500;
            answer = error(500, String.valueOf(e));
        }
        try {
            byte[] out = answer instanceof byte[] ? (byte[]) answer : (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception ignored) {
            ex.close();
        }
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        return bytes.toString(StandardCharsets.UTF_8);
    }

    private static Map<String, String> pairs(String raw) throws Exception {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            m.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return m;
    }
}
