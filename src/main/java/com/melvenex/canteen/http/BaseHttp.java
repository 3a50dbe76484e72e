/*
 * Runs synchronous HTTP calls and returns their bodies as bytes, bitmaps or strings. Every
 * overload funnels into getResponse, which runs the request through a freshly built interceptor
 * chain and copies the raw byte result into the requested response type. A global
 * HttpRequestConfig, seeded with defaults in the constructor and updated through mergeConfig, is
 * merged with each per-call config before execution. Instance state (base URL, cookie manager,
 * IP/host repository, global headers and params, auth handler and user interceptors) is read into
 * each new chain, so changes take effect on later requests.
 */
package com.melvenex.canteen.http;

import android.text.TextUtils;

import com.melvenex.canteen.dns.BaseDnsTool;
import com.melvenex.canteen.dns.SystemDnsTool;
import com.melvenex.canteen.http.interceptor.AuthInterceptor;
import com.melvenex.canteen.http.interceptor.BaseHttpExecutor;
import com.melvenex.canteen.http.interceptor.CookieHeaderInterceptor;
import com.melvenex.canteen.http.interceptor.CookieResponseInterceptor;
import com.melvenex.canteen.http.interceptor.GlobalRequestMergeInterceptor;
import com.melvenex.canteen.http.interceptor.HostToIpInterceptor;
import com.melvenex.canteen.http.interceptor.Interceptor;
import com.melvenex.canteen.http.interceptor.RawResponseInterceptor;
import com.melvenex.canteen.http.interceptor.RedirectResponseInterceptor;
import com.melvenex.canteen.http.interceptor.RequestLogInterceptor;
import com.melvenex.canteen.http.interceptor.UrlCheckInterceptor;
import com.melvenex.canteen.http.interceptor.UrlProduceInterceptor;
import com.melvenex.canteen.http.log.HttpLogger;
import com.melvenex.canteen.http.log.LogFormat;
import com.melvenex.canteen.http.request.HttpRequest;
import com.melvenex.canteen.http.request.HttpRequestConfig;
import com.melvenex.canteen.http.request.params.Param;
import com.melvenex.canteen.http.response.BitmapResponse;
import com.melvenex.canteen.http.response.ByteArrayResponse;
import com.melvenex.canteen.http.response.HttpResponse;
import com.melvenex.canteen.http.response.StringResponse;
import com.melvenex.canteen.http.util.ArraysUtil;
import com.melvenex.canteen.http.util.ResponseCopyUtil;
import com.melvenex.canteen.log.Logger;
import com.melvenex.canteen.log.singleton.Logs;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Http封装基类
 */

public abstract class BaseHttp implements Http, RawResponseMaker {

    /**
     * 全局超时设置,单位ms
     */
    public static final long TIMEOUT = 10000;

    /**
     * Default connect and DNS timeouts for the initial global config; a per-call config merged
     * over it can replace them.
     */
    public static final long CONNECT_TIMEOUT = 3000;

    public static final long DNS_TIMEOUT = 3000;

    /**
     * Not final because each mergeConfig call replaces it with the merged result.
     */
    private HttpRequestConfig globalConfig;

    /**
     * One instance goes into every chain, so headers and params added through addHeader and
     * addParam apply to all later requests.
     */
    private final GlobalRequestMergeInterceptor globalRequestMergeInterceptor;

    private final IpHostRepository ipHostRepository;

    /**
     * User-added interceptors; createInterceptors places them ahead of the built-in ones.
     */
    private final List<Interceptor> interceptors = new ArrayList<>();

    /**
     * setCookieStore swaps this object. Chains built before the swap keep the old manager.
     */
    private CookieManager cookieManager;

    private static final boolean FOLLOW_REDIRECT = true;

    private AuthHandler authHandler;

    /**
     * Never null: setBaseUrl maps null to "".
     */
    private String baseUrl = "";

    public BaseHttp() {
        this((HttpRequestConfig) null);
    }

    /**
     * Defaults are built first and the caller's config is merged over them, so caller values win.
     * mergeConfig also calls onConfigChanged here, so an override runs before a subclass
     * constructor body and before the fields below are assigned.
     */
    public BaseHttp(HttpRequestConfig config) {
        globalConfig = HttpRequestConfig.create()
                .connectTimeout(CONNECT_TIMEOUT)
                .timeout(TIMEOUT)
                .dnsTimeout(DNS_TIMEOUT)
                .log(true)
                .printContent(true)
                .logFormat(LogFormat.JSON)
                .maxResponseLength(200)
                .followRedirect(FOLLOW_REDIRECT)
                .useIp(false)
                .skipHttps(false)
                .sensitiveHeader("Authorization")
                .sensitiveParam("password")
                .sensitiveParam("token")
                .sensitiveResponse("jwtToken")
                .dnsTool(new SystemDnsTool())
                .databaseLog(false)
                .build();
        mergeConfig(config);
        globalRequestMergeInterceptor = new GlobalRequestMergeInterceptor();
        ipHostRepository = new IpHostRepository();
        cookieManager = new CookieManager();
        // Routes HTTP logging to the shared logger by default; setLogger replaces it later.
        HttpLogger.getInstance().setLogger(Logs.get());
    }

    @Override
    public ByteArrayResponse getBytes(String url) {
        return getBytes(url, null);
    }

    @Override
    public ByteArrayResponse getBytes(String url, HttpRequestConfig config) {
        // The config is passed through unchanged; null means only the global config applies.
        return getBytes(HttpRequest.create().url(url).httpMethod(HttpMethod.GET).build(), config);
    }

    @Override
    public ByteArrayResponse getBytes(HttpRequest request) {
        return getBytes(request, null);
    }

    @Override
    public ByteArrayResponse getBytes(HttpRequest request, HttpRequestConfig config) {
        return (ByteArrayResponse) getResponse(request, config, new ByteArrayResponse());
    }

    @Override
    public BitmapResponse getBitmap(String url) {
        return getBitmap(url, null);
    }

    @Override
    public BitmapResponse getBitmap(String url, HttpRequestConfig config) {
        return getBitmap(HttpRequest.create().url(url).httpMethod(HttpMethod.GET).build(), config);
    }

    @Override
    public BitmapResponse getBitmap(HttpRequest request) {
        return getBitmap(request, null);
    }

    @Override
    public BitmapResponse getBitmap(HttpRequest request, HttpRequestConfig config) {
        return (BitmapResponse) getResponse(request, config, new BitmapResponse());
    }

    @Override
    public StringResponse get(String url) {
        // No method is set here; get(HttpRequest) forces GET afterwards.
        return get(new HttpRequest.Builder().url(url).build());
    }

    @Override
    public StringResponse get(String url, String... param) {
        return get(url, ArraysUtil.toMap(param));
    }

    @Override
    public StringResponse get(String url, Map<String, String> params) {
        return get(new HttpRequest.Builder().url(url).params(params).build());
    }

    @Override
    public StringResponse get(HttpRequest request) {
        // newBuilder is used so the method is overridden. A request built as POST still goes out
        // as GET from here, and as POST from post(HttpRequest).
        return request(request.newBuilder().httpMethod(HttpMethod.GET).build());
    }

    @Override
    public StringResponse post(String url) {
        return post(new HttpRequest.Builder().url(url).build());
    }

    @Override
    public StringResponse post(String url, String... param) {
        return post(url, ArraysUtil.toMap(param));
    }

    @Override
    public StringResponse post(String url, Map<String, String> params) {
        return post(new HttpRequest.Builder().url(url).params(params).build());
    }

    @Override
    public StringResponse post(HttpRequest request) {
        return request(request.newBuilder().httpMethod(HttpMethod.POST).build());
    }

    @Override
    public StringResponse request(HttpRequest request) {
        return request(request, null);
    }

    @Override
    public StringResponse request(HttpRequest request, HttpRequestConfig config) {
        return (StringResponse) getResponse(request, config, new StringResponse());
    }

    /**
     * The caller supplies the empty typed response to fill. For example, request() passes a new
     * StringResponse, and the same object comes back after being filled.
     */
    protected <K> HttpResponse<K> getResponse(HttpRequest request, HttpRequestConfig config,
                                              HttpResponse<K> response) {
        // A new chain and executor are built per call, so interceptor, base URL or auth changes
        // made since the last call apply here.
        BaseHttpExecutor executor = new BaseHttpExecutor(createInterceptors());
        // The per-call config is merged over the global one for this call only; globalConfig
        // itself is left unchanged.
        ByteArrayResponse arrayResponse = executor.execute(request, globalConfig.merge(config));
        // Metadata is copied before the body is read. Logging then uses finalConfig, the config
        // the executor reports as actually applied.
        ResponseCopyUtil.copyFromArrayResponse(arrayResponse, response);
        response.read(arrayResponse.response);
        HttpLogger.getInstance().write(response, arrayResponse.finalConfig);
        return response;
    }

    /**
     * User interceptors come first, then the built-in ones in fixed order, ending with
     * RawResponseInterceptor, which receives this object as its RawResponseMaker. BaseHttpExecutor
     * gets the list in this order.
     */
    private List<Interceptor> createInterceptors() {
        // A copy is used, so addInterceptor or removeInterceptor during a call does not change a
        // chain already built.
        List<Interceptor> all = new ArrayList<>(interceptors);
        all.add(new UrlCheckInterceptor(baseUrl));
        all.add(new UrlProduceInterceptor());
        all.add(new HostToIpInterceptor(ipHostRepository));
        all.add(new CookieHeaderInterceptor(cookieManager));
        all.add(new CookieResponseInterceptor(cookieManager));
        all.add(globalRequestMergeInterceptor);
        all.add(new RequestLogInterceptor());
        all.add(new RedirectResponseInterceptor());
        all.add(new AuthInterceptor(authHandler));
        all.add(new RawResponseInterceptor(this));
        return all;
    }

    /**
     * Trimming strips surrounding whitespace, so UrlCheckInterceptor receives a trimmed, non-null
     * value.
     */
    @Override
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        if (this.baseUrl != null) {
            this.baseUrl = this.baseUrl.trim();
        } else {
            this.baseUrl = "";
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * @param logger 你需要的日志打印工具
     */
    public void setLogger(Logger logger) {
        HttpLogger.getInstance().setLogger(logger);
    }

    @Override
    public void onNetworkConnect() {
        Logs.get().w("network changed");
    }

    /**
     * Replaces the global config with the merge result, then notifies subclasses through
     * onConfigChanged.
     */
    public void mergeConfig(HttpRequestConfig globalConfig) {
        this.globalConfig = this.globalConfig.merge(globalConfig);
        onConfigChanged();
    }

    public HttpRequestConfig getGlobalConfig() {
        return globalConfig;
    }

    protected void onConfigChanged() {
    }

    /**
     * Null is rejected outright; otherwise a config holding only the DNS tool is merged in.
     */
    public void setDnsTool(BaseDnsTool dnsTool) {
        if (dnsTool == null)
            throw new IllegalArgumentException("Must have a dns tool!");
        mergeConfig(HttpRequestConfig.create().dnsTool(dnsTool).build());
    }

    /**
     * Zero or negative values are silently ignored and the previous DNS timeout stays.
     */
    public void setDnsTimeout(int timeout) {
        if (timeout > 0) {
            mergeConfig(HttpRequestConfig.create().dnsTimeout(timeout).build());
        }
    }

    /**
     * Null is ignored. The new manager uses ACCEPT_ALL, and cookies held by the previous manager
     * are not carried over.
     */
    public void setCookieStore(CookieStore cookieStore) {
        if (cookieStore != null) {
            cookieManager = new CookieManager(cookieStore, CookiePolicy.ACCEPT_ALL);
        }
    }

    /**
     * Null is stored as is and passed to AuthInterceptor in each later chain.
     */
    public void setAuthHandler(AuthHandler authHandler) {
        this.authHandler = authHandler;
    }

    public void addHeader(String key, String value) {
        globalRequestMergeInterceptor.addHeader(key, value);
    }

    public void removeHeader(String key) {
        globalRequestMergeInterceptor.removeHeader(key);
    }

    public Map<String, String> getHeaders() {
        return globalRequestMergeInterceptor.getHeaders();
    }

    /**
     * Backed by an ArrayList, so the same interceptor can be added twice; remove drops only the
     * first occurrence.
     */
    public void addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
    }

    public void removeInterceptor(Interceptor interceptor) {
        interceptors.remove(interceptor);
    }

    /**
     * A read-only live view: later add and remove calls show through it.
     */
    public List<Interceptor> getInterceptors() {
        return Collections.unmodifiableList(interceptors);
    }

    public void addParam(String key, String value) {
        globalRequestMergeInterceptor.addParam(key, value);
    }

    public void removeParam(String key) {
        globalRequestMergeInterceptor.removeParam(key);
    }

    public Map<String, Param> getParams() {
        return globalRequestMergeInterceptor.getParams();
    }


    public void setProxy(Proxy proxy) {
    }

    @Deprecated
    public void skipHostnameVerify(String hostname, boolean skipped) {
        //do nothing now
    }

    @Deprecated
    public void skipPathVerify(String path, boolean skipped) {
        //do nothing now
    }

    /**
     * Sets the config's skipHttps flag for all later requests.
     */
    public void setSkipHostVerify(boolean skipHostVerify) {
        mergeConfig(HttpRequestConfig.create().skipHttps(skipHostVerify).build());
    }

    /**
     * Address and credentials are checked separately. An address is applied only with a port above
     * zero, and credentials only when both user name and password are non-empty.
     */
    public void setProxy(String proxyAddress, int proxyPort, String proxyUserName, String proxyPassWord) {
        if (!TextUtils.isEmpty(proxyAddress) && proxyPort > 0) {
            mergeConfig(HttpRequestConfig.create().proxyAddress(proxyAddress).proxyPort(proxyPort).build());
        }
        if (!TextUtils.isEmpty(proxyUserName) && !TextUtils.isEmpty(proxyPassWord)) {
            mergeConfig(HttpRequestConfig.create().proxyUserName(proxyUserName).proxyPassWord(proxyPassWord).build());
        }
    }

    /**
     * Clears only the address and port; the proxy user name and password stay in the global
     * config.
     */
    public void removeProxy() {
        mergeConfig(HttpRequestConfig.create().proxyAddress("").proxyPort(0).build());
    }
}
