package com.melvenex.canteen.http.interceptor;

import com.melvenex.canteen.http.request.HttpRequest;
import com.melvenex.canteen.http.request.HttpRequestConfig;
import com.melvenex.canteen.http.response.ByteArrayResponse;

/**
 * Joins a relative url to the base url and stops a request whose url is not http(s).
 */
public class UrlCheckInterceptor implements Interceptor {
    private final String baseUrl;

    public UrlCheckInterceptor(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public ByteArrayResponse intercept(Executor executor, HttpRequest request, HttpRequestConfig config) {
        String url = joinUrl(baseUrl, request.getUrl());
        if (!isAbsolute(url)) {
            ByteArrayResponse response = new ByteArrayResponse();
            response.httpCode = 400;
            response.errorMessage = "请求地址无效：" + url;
            response.request = request;
            response.finalConfig = config;
            return response;
        }
        return executor.execute(request.newBuilder().url(url).build(), config);
    }

    /**
     * An absolute url is kept as it is; a relative one is put after the base url with one "/"
     * between them.
     */
    public static String joinUrl(String baseUrl, String url) {
        String path = url == null ? "" : url.trim();
        if (isAbsolute(path) || baseUrl == null || baseUrl.isEmpty()) {
            return path;
        }
        String base = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
        if (path.isEmpty()) {
            return base;
        }
        return path.startsWith("/") ? base + path : base + "/" + path;
    }

    private static boolean isAbsolute(String url) {
        String lower = url.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }
}
