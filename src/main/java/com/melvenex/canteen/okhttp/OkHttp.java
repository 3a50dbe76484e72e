/*
 * OkHttp-backed transport for the base HTTP layer. It keeps two clients: a main one, and a second
 * one always rebuilt from the main client whenever that changes. Each request gets a new
 * OkHttpExecutor with both clients and a request maker picked from the method, body and parts.
 * That executor reports calls back through beforeExecute and afterExecuted, which fill and clear a
 * url-to-call map used by cancel. Proxy and timeout changes never mutate a client; they build a
 * new one under this object's lock.
 */
package com.melvenex.canteen.okhttp;

import android.text.TextUtils;

import com.melvenex.canteen.executor.singleton.Executors;
import com.melvenex.canteen.http.BaseHttp;
import com.melvenex.canteen.http.request.HttpRequest;
import com.melvenex.canteen.http.request.HttpRequestConfig;
import com.melvenex.canteen.http.response.RawHttpResponse;
import com.melvenex.canteen.log.singleton.Logs;
import com.melvenex.canteen.okhttp.request_maker.BodyRequestMaker;
import com.melvenex.canteen.okhttp.request_maker.GetRequestMaker;
import com.melvenex.canteen.okhttp.request_maker.PostFormRequestMaker;
import com.melvenex.canteen.okhttp.request_maker.PostMultipartRequestMaker;
import com.melvenex.canteen.okhttp.request_maker.RequestMaker;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.internal.tls.OkHostnameVerifier;

public class OkHttp extends BaseHttp implements OkHttpExecutor.HttpExecuteListener {

    /**
     * Keyed by url alone: a second request to the same url replaces the first entry, so cancel
     * then reaches only the most recent call.
     */
    private final Map<String, Call> requestUrlMap = new ConcurrentHashMap<>();

    /**
     * Volatile because a background task reassigns it while request threads read it without the
     * lock.
     */
    private volatile OkHttpClient client;
    private volatile OkHttpClient skipHttpsClient;

    public OkHttp() {
        this(null);
    }

    public OkHttp(HttpRequestConfig globalConfig) {
        super(globalConfig);

        // Up to 128 concurrent requests in total and per host, with only HTTP/1.1 offered.
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequestsPerHost(128);
        dispatcher.setMaxRequests(128);

        List<Protocol> protocols = new ArrayList<>();
        protocols.add(Protocol.HTTP_1_1);

        // Keeps up to 128 idle connections, each for 300 seconds.
        ConnectionPool connectionPool = new ConnectionPool(128, 300, TimeUnit.SECONDS);
        client = new OkHttpClient.Builder()
                .dispatcher(dispatcher).protocols(protocols).connectionPool(connectionPool)
                .connectTimeout(getGlobalConfig().getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(getGlobalConfig().getTimeout(), TimeUnit.MILLISECONDS) //设置读取超时时间
                .writeTimeout(getGlobalConfig().getTimeout(), TimeUnit.MILLISECONDS)
                .followRedirects(getGlobalConfig().isFollowRedirect())//是否重定向
                .followSslRedirects(getGlobalConfig().isFollowRedirect())//是否重定向
                .retryOnConnectionFailure(false)
                .addNetworkInterceptor(new ForceOriginMethodInterceptor())
                .hostnameVerifier(OkHostnameVerifier.INSTANCE)
                .dns(new OkHttpDnsTool(this))
                .cache(null)
                .build();
        // Built from the finished main client so it shares the same pool, dispatcher and timeouts.
        this.skipHttpsClient = createSkipHttpsClient(this.client);
        // Runs later on a background thread, so the proxy from the global config may not be in
        // place yet when the constructor returns.
        resetProxy();
    }

    @Override
    public RawHttpResponse getInputStream(HttpRequest request, HttpRequestConfig config) {
        OkHttpExecutor okHttpExecutor = new OkHttpExecutor.Builder().request(request)
                .requestConfig(config).client(this.client)
                .skipHttpsClient(this.skipHttpsClient)
                .requestMaker(this.getRequestMaker(request)).executeListener(this).build();
        // The clients are read once here, so a request already in flight keeps the clients it
        // started with even if they are replaced.
        return okHttpExecutor.execute();
    }

    @Override
    public void cancel(String url) {
        Call call = this.requestUrlMap.get(url);
        if (call == null) {
            return;
        }

        // Removed even if the call had already been cancelled, so the map does not keep finished
        // entries.
        this.cancelCall(call);
        this.removeFromMap(url);
    }

    private void cancelCall(Call call) {
        if (call.isCanceled()) {
            return;
        }
        call.cancel();
    }

    @Override
    public void beforeExecute(String url, Call call) {
        this.requestUrlMap.put(url, call);
    }

    @Override
    public void afterExecuted(String url, Response response) {
        // Removes whatever entry is stored under the url, even one put there later by a newer
        // request to the same url.
        this.removeFromMap(url);
    }

    private void removeFromMap(String url) {
        this.requestUrlMap.remove(url);
    }

    @Override
    public void onNetworkConnect() {
        super.onNetworkConnect();
        if (this.client != null) {
            // Drops the pooled connections, so requests after a network change open new ones.
            this.client.connectionPool().evictAll();
        }
    }

    @Override
    protected void onConfigChanged() {
        super.onConfigChanged();
        resetTimeOut();
        resetProxy();
    }

    @Override
    public synchronized void setProxy(Proxy proxy) {
        super.setProxy(proxy);
        // The new client copies all other settings from the current one; only the proxy changes.
        OkHttpClient.Builder builder = this.client.newBuilder();
        builder.proxy(proxy);
        this.client = builder.build();
        this.skipHttpsClient = createSkipHttpsClient(this.client);
    }

    private synchronized void resetTimeOut() {
        if (this.client == null || this.getGlobalConfig() == null) {
            return;
        }
        OkHttpClient.Builder builder = this.client.newBuilder();
        if (builder == null) {
            return;
        }

        // Only timeouts that differ are set again. For example, with a config timeout of 15000 and
        // a client read timeout of 10000, the read timeout becomes 15000, and a null config value
        // leaves that timeout as it is.
        int connectOutMillis = this.client.connectTimeoutMillis();
        if (getGlobalConfig().getConnectTimeout() != null && connectOutMillis != getGlobalConfig().getConnectTimeout()) {
            builder.connectTimeout(getGlobalConfig().getConnectTimeout(), TimeUnit.MILLISECONDS);
        }

        int writeTimeOut = this.client.writeTimeoutMillis();
        int readTimeOut = this.client.readTimeoutMillis();
        if (getGlobalConfig().getTimeout() != null) {
            if (writeTimeOut != getGlobalConfig().getTimeout()) {
                builder.writeTimeout(getGlobalConfig().getTimeout(), TimeUnit.MILLISECONDS);
            }
            if (readTimeOut != getGlobalConfig().getTimeout()) {
                builder.readTimeout(getGlobalConfig().getTimeout(), TimeUnit.MILLISECONDS); //设置读取超时时间
            }
        }
        this.client = builder.build();
        this.skipHttpsClient = createSkipHttpsClient(this.client);
    }

    private void resetProxy() {
        // Takes the same lock as setProxy and resetTimeOut, so client and skipHttpsClient are
        // rebuilt one change at a time. Constructing an InetSocketAddress from a host name
        // attempts a lookup, and that work happens here rather than on the caller's thread.
        Executors.getInstance().background(new Runnable() {
            @Override
            public void run() {
                synchronized (OkHttp.this) {
                try {
                    if (client == null || getGlobalConfig() == null) {
                        return;
                    }

                    // A blank address or a port of 0 or less means no proxy, so any proxy already
                    // set is cleared.
                    if (TextUtils.isEmpty(getGlobalConfig().getProxyAddress()) || getGlobalConfig().getProxyPort() <= 0) {
                        if (client.proxy() != null) {
                            OkHttpClient.Builder builder = client.newBuilder();
                            if (builder != null) {
                                builder.proxy(null);
                                client = builder.build();
                            }
                        }

                    } else {
                        Proxy proxy = client.proxy();
                        if (proxy != null) {
                            // A proxy whose address is not an InetSocketAddress is left unchanged.
                            if (proxy.address() != null && proxy.address() instanceof InetSocketAddress) {
                                InetSocketAddress address = (InetSocketAddress) proxy.address();
                                String host = address.getHostName() + "";
                                int port = address.getPort();
                                // Replaces the proxy only when the host or port differs; for
                                // example, a change from port 8080 to 8888 on the same host
                                // triggers a new client.
                                if (!getGlobalConfig().getProxyAddress().equals(host) || getGlobalConfig().getProxyPort() != port) {
                                    OkHttpClient.Builder builder = client.newBuilder();
                                    if (builder != null) {
                                        builder.proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(getGlobalConfig().getProxyAddress(), getGlobalConfig().getProxyPort())));
                                        client = builder.build();
                                    }
                                }
                            }
                        } else {
                            OkHttpClient.Builder builder = client.newBuilder();
                            if (builder != null) {
                                builder.proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(getGlobalConfig().getProxyAddress(), getGlobalConfig().getProxyPort())));
                                client = builder.build();
                            }
                        }
                    }

                    // Rebuilt in every branch, including when the main client did not change.
                    skipHttpsClient = createSkipHttpsClient(client);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logs.get().e("配置网络代理错误：" + e.getMessage());
                }
                }
            }
        });
    }

    public OkHttpClient getClient() {
        return client;
    }

    public OkHttpClient getSkipHttpsClient() {
        return skipHttpsClient;
    }

    /**
     * The client passed in here takes over from the main client; the proxy and timeouts from the
     * global config are not applied to it again until the next config change.
     */
    public synchronized void setClient(OkHttpClient client) {
        this.client = client;
        this.skipHttpsClient = createSkipHttpsClient(this.client);
    }

    private OkHttpClient createSkipHttpsClient(OkHttpClient okHttpClient) {
        try {
            TrustManager[] trustAllCerts = {new TrustAll()};

            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustAllCerts, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            return okHttpClient.newBuilder()
                    .hostnameVerifier(AllowAllHostnameVerifier.INSTANCE)
                    .sslSocketFactory(sslSocketFactory, (X509TrustManager) trustAllCerts[0])
                    .build();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        // If the SSL setup fails, the main client itself is returned, so both fields then point to
        // the same client.
        return okHttpClient;
    }

    private RequestMaker getRequestMaker(HttpRequest request) {
        // A request with a body always uses the body maker, whatever its method.
        if (request.getBody() != null) {
            return new BodyRequestMaker();
        }

        return this.getNonBodyRequestMaker(request);
    }

    private RequestMaker getNonBodyRequestMaker(HttpRequest request) {
        RequestMaker requestMaker = null;
        // POST and PUT go to the form or multipart maker; GET, HEAD and DELETE go to the query
        // maker; any other method gets null.
        switch (request.getMethod()) {
            case POST:
            case PUT:
                requestMaker = this.getPostRequestMaker(request);
                break;
            case GET:
            case HEAD:
            case DELETE:
                requestMaker = new GetRequestMaker();
                break;
        }

        return requestMaker;
    }

    private RequestMaker getPostRequestMaker(HttpRequest request) {
        // A non-empty parts list selects multipart; a null or empty list falls back to a form
        // body.
        if (request.getParts() != null && request.getParts().size() > 0) {
            return new PostMultipartRequestMaker();
        } else {
            return new PostFormRequestMaker();
        }
    }

}
