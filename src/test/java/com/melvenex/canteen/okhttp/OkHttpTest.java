/*
 * Each test runs against a fresh HttpServer on a free loopback port that records the last
 * request's method, URI, headers and body. Two tests use the HttpTools singleton and undo its
 * header, proxy and base url in finally blocks; the rest use a new OkHttp. The tests cover form
 * posts, base-url joining, the nesting of caller interceptors, the rewriting of 400 and 408
 * replies, a refused connection, the auth handler on 401 and a proxy with Basic credentials.
 */
package com.melvenex.canteen.okhttp;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.melvenex.canteen.http.interceptor.Interceptor;
import com.melvenex.canteen.http.response.ByteArrayResponse;
import com.melvenex.canteen.http.response.StringResponse;
import com.melvenex.canteen.http.zys.ZysApiUtil;
import com.melvenex.http.all.singleton.HttpTools;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import com.syvotro.android.boot.interceptor.OfflineInterceptor;
import com.syvotro.android.boot.interceptor.TimeoutInterceptor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The http client against a loopback server that answers "ok PATH", or status N for /status/N. */
@RunWith(RobolectricTestRunner.class)
public class OkHttpTest {
    private HttpServer server;
    private String base;
    /**
     * Volatile because the server's handler thread writes these fields and the test thread reads
     * them after the call returns.
     */
    private volatile String method, uri, body;
    private volatile Headers headers;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, so parallel runs do not clash.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            method = ex.getRequestMethod();
            uri = ex.getRequestURI().toString();
            headers = ex.getRequestHeaders();
            body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            String path = ex.getRequestURI().getPath();
            // "/status/" has 8 characters, so /status/408 gives 408; any other path answers 200.
            int code = path.startsWith("/status/") ? Integer.parseInt(path.substring(8)) : 200;
            // Non-200 replies have the body "raw N", so the tests can tell whether an interceptor
            // replaced it.
            byte[] out = (code == 200 ? "ok " + path : "raw " + code).getBytes(UTF_8);
            ex.sendResponseHeaders(code, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        base = "http://localhost:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void formPostCarriesHeadersAndParamsAndReturnsText() {
        HttpTools tools = HttpTools.getInstance();
        tools.setBaseUrl(base);
        tools.getHttpTool().addHeader("Authorization", "token-1");
        // Routes the singleton through this server, because it may still carry another test's
        // proxy.
        useOwnProxy(tools);
        try {
            Map<String, String> params = new LinkedHashMap<>();
            // A LinkedHashMap keeps the insertion order, so the encoded body can be compared as
            // one exact string.
            params.put("supplierCode", "S1");
            params.put("name", "食堂");
            assertEquals("ok /base/api/v1/echo", tools.post("/base/api/v1/echo", params));
            assertEquals("POST", method);
            assertEquals("token-1", headers.getFirst("Authorization"));
            assertTrue(headers.getFirst("Content-Type").startsWith("application/x-www-form-urlencoded"));
            // The non-ASCII value is sent as percent-encoded UTF-8 bytes.
            assertEquals("supplierCode=S1&name=%E9%A3%9F%E5%A0%82", body);
        } finally {
            tools.getHttpTool().removeHeader("Authorization");
            tools.getHttpTool().removeProxy();
            tools.setBaseUrl("");
        }
    }

    @Test
    public void relativePathsJoinTheBaseUrlAndAbsoluteUrlsStay() {
        HttpTools tools = HttpTools.getInstance();
        // Surrounding spaces and a trailing slash are expected to be trimmed, so "/a/b" and "a/b"
        // both land on /ctx/a/b, while a full URL ignores the base.
        tools.setBaseUrl(" " + base + "/ctx/ ");
        useOwnProxy(tools);
        try {
            assertEquals("ok /ctx/a/b", tools.post("/a/b"));
            assertEquals("ok /ctx/a/b", tools.post("a/b"));
            assertEquals("ok /abs", tools.post(base + "/abs"));
        } finally {
            tools.getHttpTool().removeProxy();
            tools.setBaseUrl("");
        }
    }

    @Test
    public void callerInterceptorsWrapTheChainAndRewrite400And408() {
        OkHttp http = new OkHttp();
        http.setBaseUrl(base);
        List<String> seen = new ArrayList<>();
        // Added in order outer, Offline, Timeout, inner: the first one added runs outermost, and
        // the last sits next to the network call.
        http.addInterceptor(recorder("outer", seen));
        http.addInterceptor(new OfflineInterceptor(context));
        http.addInterceptor(new TimeoutInterceptor(context));
        http.addInterceptor(recorder("inner", seen));

        StringResponse offline = http.post("/status/400");
        String rewritten = "{\"errCode\":\"400\",\"errMsg\":\"网络已断开\"}";
        // The status code stays 400 while the body is replaced by the error envelope.
        assertEquals(400, offline.httpCode);
        assertEquals(rewritten, offline.response);
        // Caller interceptors see the relative path: the base url is joined after them.
        assertEquals(Arrays.asList("outer> /status/400", "inner> /status/400", "inner< raw 400", "outer< " + rewritten), seen);
        // A 408 reply is rewritten to an envelope whose message is the timeout text.
        assertEquals("请求超时", ZysApiUtil.parseResponse(http.post("/status/408").response).errorMessage);
    }

    @Test
    public void noConnectionReadsAsOffline() throws Exception {
        int closedPort;
        // Binding and then closing the socket yields a loopback port that nothing listens on, so
        // the connection is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        OkHttp http = new OkHttp();
        http.addInterceptor(new OfflineInterceptor(context));
        // With no base url set, the full URL is used as is.
        StringResponse response = http.post("http://localhost:" + closedPort + "/base/api/v1/x");
        assertEquals(400, response.httpCode);
        // The refused connection comes back as a 400 carrying the offline message, as if the
        // server had answered.
        assertEquals("网络已断开", ZysApiUtil.parseResponse(response, Object.class).errorMessage);
    }

    @Test
    public void unauthorizedReplyReachesTheAuthHandler() {
        OkHttp http = new OkHttp();
        List<String> told = new ArrayList<>();
        // The handler receives the request and the response; the 200 call below must not reach it.
        http.setAuthHandler((request, response) -> told.add(response.httpCode + " " + request.getUrl()));
        http.post(base + "/ok");
        assertTrue(told.isEmpty());
        http.post(base + "/status/401");
        assertEquals(Collections.singletonList("401 " + base + "/status/401"), told);
    }

    @Test
    public void fixedHostReachesTheLoopbackServerThroughTheProxySetting() {
        OkHttp http = new OkHttp();
        // The loopback server acts as the proxy, so the fixed host name is never resolved; the
        // request line carries the full URL, Host keeps that name, and Proxy-Authorization holds
        // "Basic " plus base64 of user:password.
        http.setProxy("localhost", server.getAddress().getPort(), "merchant", "secret");
        assertEquals("ok /base/api/v1/echo", http.post("http://cms.company.example/base/api/v1/echo").response);
        assertEquals("http://cms.company.example/base/api/v1/echo", uri);
        assertEquals("cms.company.example", headers.getFirst("Host"));
        assertEquals("Basic " + Base64.getEncoder().encodeToString("merchant:secret".getBytes(UTF_8)),
                headers.getFirst("Proxy-Authorization"));
    }

    /** The singleton may keep another test's proxy; this server answers as a proxy too. */
    private void useOwnProxy(HttpTools tools) {
        // Null user and password send no proxy credentials.
        tools.getHttpTool().setProxy("localhost", server.getAddress().getPort(), null, null);
    }

    private static Interceptor recorder(String name, List<String> seen) {
        // Each recorder logs the URL on the way in, calls executor.execute to pass the request
        // down the chain, and logs the body on the way out.
        return (executor, request, config) -> {
            seen.add(name + "> " + request.getUrl());
            ByteArrayResponse response = executor.execute(request, config);
            seen.add(name + "< " + new String(response.response, UTF_8));
            return response;
        };
    }
}
