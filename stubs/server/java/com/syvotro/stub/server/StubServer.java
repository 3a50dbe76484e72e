/*
 * A stand-in for the company's backend (cms.company.example, updates.example and each company's
 * implemetnAddress), for the tests and the start launcher; the real one can't be reached here.
 * It listens on the loopback address at a free port and is used as the app's HTTP proxy, so
 * requests arrive in absolute form and are routed by path alone, whatever the host. Answers are
 * computed from the seed file seed.json (on the class path) and from the request: login checks
 * the stored password and issues a token (sent back in the Authorization header), calls without
 * a valid token get 401, a user taken off the company (deleted or unbound) gets the error
 * USER_DEL_EXCEPTION, lists are
 * filtered by the sent ids, texts and dates and paged by start / limit, statistics are summed
 * from the stored orders, cancel and update change the stored state. The endpoints are listed in
 * Endpoints. A success is HTTP 200 with the data as the body; a failure is a 4xx with
 * {"errCode", "errMsg", "traceId"} (422 for a refused call: the app reads 400 as a lost connection).
 *
 *     StubServer server = StubServer.start();
 *     HttpTools.getInstance().getHttpTool().setProxy(server.host(), server.port(), null, null);
 *     ...
 *     server.stop();
 */
package com.syvotro.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public final class StubServer {
    static final long DAY = 86400000L;
    static final Gson GSON = new Gson();

    /** A failed call: the HTTP status and the message the app shows. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A body sent as it is (a file, an image, a signed URL) instead of JSON data. */
    static final class Raw {
        final byte[] body;
        final String type;

        Raw(byte[] body, String type) {
            this.body = body;
            this.type = type;
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** One request: path, host, form and query parameters and, once the token is checked, the caller. */
    final class Req {
        final String path, host, authorization;
        final Map<String, String> p = new LinkedHashMap<>();
        JsonObject company, user;
        String token;

        Req(HttpExchange ex) throws IOException {
            URI uri = ex.getRequestURI();
            path = uri.getPath().replaceAll("/+", "/");
            String h = ex.getRequestHeaders().getFirst("Host");
            host = uri.getHost() != null ? uri.getHost() : h == null ? "" : h.replaceAll(":\\d+$", "");
            authorization = ex.getRequestHeaders().getFirst("Authorization");
            form(uri.getRawQuery());
            form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Without a valid token the company is the one whose address the request was sent to.
            for (JsonObject c : Rows.rows(seed, "companies")) {
                if (host.equals(URI.create(Rows.str(c, "implemetnAddress")).getHost())) {
                    company = c;
                }
            }
        }

        private void form(String text) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                String[] kv = pair.split("=", 2);
                p.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }

        /** The parameter, or null when it is missing, empty or the text "null". */
        String get(String key) {
            String v = p.get(key);
            return v == null || v.isEmpty() || v.equals("null") ? null : v;
        }

        String need(String key) {
            String v = get(key);
            if (v == null) {
                throw new Fail(422, "缺少参数" + key);
            }
            return v;
        }

        List<JsonObject> rows(String table) {
            return Rows.rows(company, table);
        }

        /** The row of the table whose field equals the parameter of the same name. */
        JsonObject one(String table, String field, String what) {
            JsonObject row = Rows.first(rows(table), field, need(field));
            if (row == null) {
                throw new Fail(422, what + "不存在");
            }
            return row;
        }

        /** Takes the caller from the Authorization header: 401 without a live token. */
        void authenticate() {
            token = authorization == null ? null : authorization.replaceFirst("^Bearer ", "");
            Object[] s = token == null ? null : sessions.get(token);
            if (s == null || (long) s[2] < System.currentTimeMillis()) {
                throw new Fail(401, "登录已失效，请重新登录");
            }
            company = (JsonObject) s[0];
            user = (JsonObject) s[1];
            if (Rows.is(user, "deleted")) {
                throw new Fail(422, "USER_DEL_EXCEPTION");
            }
        }
    }

    final JsonObject seed;
    private final HttpServer http;
    final Map<String, Handler> open = new HashMap<>(), authed = new HashMap<>();
    /** token -> {company, user, expiry time}. */
    final Map<String, Object[]> sessions = new HashMap<>();
    /** mobile -> the last SMS code sent to it. */
    final Map<String, String> smsCodes = new HashMap<>();

    private StubServer() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            seed = Rows.dates(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))).getAsJsonObject();
        }
        for (JsonObject c : Rows.rows(seed, "companies")) {
            Endpoints.prepare(c, seed.getAsJsonObject("defaults"));
        }
        Endpoints.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts a server with a fresh copy of the seed data on the loopback address and a free port. */
    public static StubServer start() {
        try {
            return new StubServer();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String host() {
        return http.getAddress().getAddress().getHostAddress();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last verification code "sent" by SMS to this mobile, or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Gives the company's user these roles, as the backend's administrator would. */
    public synchronized void setRoles(String companyCode, String userCode, int... roleIds) {
        JsonArray roles = new JsonArray();
        for (int id : roleIds) {
            roles.add(id);
        }
        JsonObject company = Rows.first(Rows.rows(seed, "companies"), "meSupplierCode", companyCode);
        Rows.first(Rows.rows(company, "users"), "userCode", userCode).add("roles", roles);
    }

    /** Issues a token for the user, valid for seven days. */
    JsonObject login(JsonObject company, JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        long expire = System.currentTimeMillis() + 7 * DAY;
        sessions.put(token, new Object[]{company, user, expire});
        return Rows.obj("jwtToken", token, "expireTime", expire, "userId", Rows.str(user, "userId"));
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] body;
        String type = "application/json;charset=UTF-8";
        try {
            Req r = new Req(ex);
            String key = r.path.matches("/(files|images)/.+") ? r.path.substring(0, r.path.indexOf('/', 1) + 1) : r.path;
            Handler h = open.get(key);
            if (h == null && (h = authed.get(key)) != null) {
                r.authenticate();
            }
            if (h == null) {
                throw new Fail(404, "接口不存在: " + r.path);
            }
            Object out = h.handle(r);
            if (out instanceof Raw) {
                body = ((Raw) out).body;
                type = ((Raw) out).type;
            } else {
                body = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            status = f.status;
            body = error(f.status, f.getMessage());
        } catch (Exception e) {
            status = 500;
            body = error(500, "服务器错误: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static byte[] error(int status, String message) {
        return GSON.toJson(Rows.obj("errCode", String.valueOf(status), "errMsg", message,
                "traceId", UUID.randomUUID().toString())).getBytes(StandardCharsets.UTF_8);
    }
}
