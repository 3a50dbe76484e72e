package com.melvenex.http.all.singleton;

import com.melvenex.canteen.http.BaseHttp;
import com.melvenex.canteen.http.interceptor.UrlCheckInterceptor;
import com.melvenex.canteen.http.request.HttpRequest;
import com.melvenex.canteen.http.response.ByteArrayResponse;
import com.melvenex.canteen.okhttp.OkHttp;

import java.util.Map;

/**
 * The app's one http tool (OkHttp). post hands back the reply's text, or null when no reply
 * came; getHttpTool() gives the full replies and the settings.
 */
public class HttpTools {
    private static final HttpTools ourInstance = new HttpTools();

    private final BaseHttp httpTool = new OkHttp();

    public static HttpTools getInstance() {
        return ourInstance;
    }

    private HttpTools() {
    }

    public BaseHttp getHttpTool() {
        return httpTool;
    }

    /**
     * Relative urls of later requests are joined to this one.
     */
    public void setBaseUrl(String baseUrl) {
        httpTool.setBaseUrl(baseUrl);
    }

    public String post(String url) {
        return httpTool.post(url).response;
    }

    public String post(String url, Map<String, String> params) {
        return httpTool.post(url, params).response;
    }

    public ByteArrayResponse getBytes(HttpRequest request) {
        return httpTool.getBytes(request);
    }

    /**
     * Cancels the running request to url, given as it was posted (relative or absolute).
     */
    public void cancel(String url) {
        httpTool.cancel(UrlCheckInterceptor.joinUrl(httpTool.getBaseUrl(), url));
    }
}
