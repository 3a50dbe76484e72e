/*
 * Turns one HttpRequest into a RawHttpResponse. The RequestMaker builds the OkHttp request,
 * configuredClient derives a client for this config, the call runs synchronously, and the status,
 * headers and open body stream are copied out. The listener is told before the call runs and again
 * when it ends. Failures are folded into httpCode and errorMessage instead of being thrown.
 */
package com.melvenex.canteen.okhttp;

import android.text.TextUtils;

import com.melvenex.canteen.http.request.HttpRequest;
import com.melvenex.canteen.http.request.HttpRequestConfig;
import com.melvenex.canteen.http.response.RawHttpResponse;
import com.melvenex.canteen.okhttp.request_maker.RequestMaker;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends one request with OkHttp. The request's own config decides the client's timeouts,
 * redirects, proxy and proxy login, so a proxy set a moment ago already holds for this request.
 * No reply gives 400 with the reason, a timeout 408.
 */
public class OkHttpExecutor {

    public interface HttpExecuteListener {

        void beforeExecute(String url, Call call);

        /**
         * @param response null when no reply came
         */
        void afterExecuted(String url, Response response);
    }

    /**
     * All fields are set once from the builder, so each executor serves the one request it was
     * built with.
     */
    private final HttpRequest request;
    private final HttpRequestConfig config;
    private final OkHttpClient client;
    private final OkHttpClient skipHttpsClient;
    private final RequestMaker requestMaker;
    private final HttpExecuteListener executeListener;

    private OkHttpExecutor(Builder builder) {
        request = builder.request;
        config = builder.config;
        client = builder.client;
        skipHttpsClient = builder.skipHttpsClient;
        requestMaker = builder.requestMaker;
        executeListener = builder.executeListener;
    }

    public RawHttpResponse execute() {
        RawHttpResponse raw = new RawHttpResponse();
        String url = request.getUrl();
        Call call;
        try {
            // Making the request, building the client and creating the call can throw
            // IllegalArgumentException. A proxy port above 65535, for example, makes
            // InetSocketAddress throw, and that ends in the 400 branch below.
            Request okRequest = requestMaker.make(request);
            // A login needs a usable proxy plus a non-empty user name and password.
            boolean proxyLogin = hasProxy() && !TextUtils.isEmpty(config.getProxyUserName())
                    && !TextUtils.isEmpty(config.getProxyPassWord());
            if (proxyLogin && !okRequest.isHttps()) {
                // A plain http request goes to the proxy as it is, so the login rides along.
                okRequest = okRequest.newBuilder().header("Proxy-Authorization", proxyCredentials()).build();
            }
            call = configuredClient(proxyLogin).newCall(okRequest);
        } catch (IllegalArgumentException e) {
            raw.httpCode = 400;
            raw.errorMessage = "请求无效：" + e.getMessage();
            return raw;
        }
        // beforeExecute is reached only when a call was created. An invalid request returns before
        // the listener hears anything.
        if (executeListener != null) {
            executeListener.beforeExecute(url, call);
        }
        Response response = null;
        try {
            response = call.execute();
            raw.httpCode = response.code();
            raw.headers = response.headers().toMultimap();
            // The body stream is handed over open, and the response is not closed here, so whoever
            // reads inputStream must consume and close it.
            raw.inputStream = response.body() == null ? null : response.body().byteStream();
            // A reply outside 2xx still keeps its code, headers and stream, and only adds a
            // message. A 404 with an empty reason phrase gets "HTTP 404".
            if (!response.isSuccessful()) {
                raw.errorMessage = TextUtils.isEmpty(response.message()) ? "HTTP " + response.code() : response.message();
            }
        } catch (SocketTimeoutException e) {
            raw.httpCode = 408;
            raw.errorMessage = "请求超时：" + e.getMessage();
        } catch (IOException e) {
            raw.httpCode = 400;
            raw.errorMessage = "网络异常：" + e.getMessage();
        } finally {
            // Because this is in finally, afterExecuted runs on both success and I/O failure, and
            // it gets a null response when the call threw.
            if (executeListener != null) {
                executeListener.afterExecuted(url, response);
            }
        }
        return raw;
    }

    private boolean hasProxy() {
        // An unset port reads as 0 here, so an address without a port means no proxy.
        return !TextUtils.isEmpty(config.getProxyAddress()) && config.getProxyPort() > 0;
    }

    private String proxyCredentials() {
        return Credentials.basic(config.getProxyUserName(), config.getProxyPassWord());
    }

    /**
     * The shared client, or a copy of it (same pool and dispatcher) where this request's config
     * differs from it.
     */
    private OkHttpClient configuredClient(boolean proxyLogin) {
        // When skipHttps is set but no skipHttpsClient was given, the shared client is used.
        OkHttpClient base = config.isSkipHttps() && skipHttpsClient != null ? skipHttpsClient : client;
        OkHttpClient.Builder builder = base.newBuilder();
        boolean changed = false;
        // A null timeout keeps the base client's value. Otherwise the Long is unboxed and compared
        // with the client's milliseconds by value.
        if (config.getConnectTimeout() != null && config.getConnectTimeout() != base.connectTimeoutMillis()) {
            builder.connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS);
            changed = true;
        }
        // If either the read or the write timeout differs, both are set. With base read 10000 and
        // write 20000 and a config of 10000, both end at 10000.
        if (config.getTimeout() != null && (config.getTimeout() != base.readTimeoutMillis()
                || config.getTimeout() != base.writeTimeoutMillis())) {
            builder.readTimeout(config.getTimeout(), TimeUnit.MILLISECONDS);
            builder.writeTimeout(config.getTimeout(), TimeUnit.MILLISECONDS);
            changed = true;
        }
        // An unset followRedirect reads as false, so a base client that follows redirects gets a
        // copy with redirects turned off.
        if (config.isFollowRedirect() != base.followRedirects()) {
            builder.followRedirects(config.isFollowRedirect()).followSslRedirects(config.isFollowRedirect());
            changed = true;
        }
        if (hasProxy()) {
            // Proxy equality compares the type and the address, so an unchanged proxy does not
            // force a new client.
            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(config.getProxyAddress(), config.getProxyPort()));
            if (!proxy.equals(base.proxy())) {
                builder.proxy(proxy);
                changed = true;
            }
        }
        if (proxyLogin) {
            // Answers the proxy's 407 and the CONNECT of an https request.
            builder.proxyAuthenticator((route, response) -> response.request().header("Proxy-Authorization") != null
                    ? null
                    : response.request().newBuilder().header("Proxy-Authorization", proxyCredentials()).build());
            changed = true;
        }
        // When nothing differs, the base client itself is returned and no copy is built.
        return changed ? builder.build() : base;
    }

    public static class Builder {
        private HttpRequest request;
        private HttpRequestConfig config;
        private OkHttpClient client;
        private OkHttpClient skipHttpsClient;
        private RequestMaker requestMaker;
        private HttpExecuteListener executeListener;

        public Builder request(HttpRequest request) {
            this.request = request;
            return this;
        }

        public Builder requestConfig(HttpRequestConfig config) {
            this.config = config;
            return this;
        }

        public Builder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public Builder skipHttpsClient(OkHttpClient skipHttpsClient) {
            this.skipHttpsClient = skipHttpsClient;
            return this;
        }

        public Builder requestMaker(RequestMaker requestMaker) {
            this.requestMaker = requestMaker;
            return this;
        }

        public Builder executeListener(HttpExecuteListener executeListener) {
            this.executeListener = executeListener;
            return this;
        }

        public OkHttpExecutor build() {
            // A missing config becomes an empty one, so every getter gives its unset default.
            if (config == null) {
                config = HttpRequestConfig.create().build();
            }
            return new OkHttpExecutor(this);
        }
    }
}
