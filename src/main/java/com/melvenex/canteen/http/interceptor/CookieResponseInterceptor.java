/*
 * Stores the reply's cookies once the rest of the chain has returned. CookieManager.put reads the
 * Set-Cookie headers from the response header map and files them under the request url. A
 * CookieHeaderInterceptor given the same manager then sends them with later requests. The url used
 * is the request as this link received it, not a url rewritten by later links.
 */
package com.melvenex.canteen.http.interceptor;

import com.melvenex.canteen.http.request.HttpRequest;
import com.melvenex.canteen.http.request.HttpRequestConfig;
import com.melvenex.canteen.http.response.ByteArrayResponse;

import java.io.IOException;
import java.net.CookieManager;
import java.net.URI;

/**
 * Keeps the cookies a reply sets, for later requests.
 */
public class CookieResponseInterceptor implements Interceptor {
    private final CookieManager cookieManager;

    public CookieResponseInterceptor(CookieManager cookieManager) {
        this.cookieManager = cookieManager;
    }

    @Override
    public ByteArrayResponse intercept(Executor executor, HttpRequest request, HttpRequestConfig config) {
        ByteArrayResponse response = executor.execute(request, config);
        if (response.headers != null) {
            try {
                cookieManager.put(URI.create(request.getUrl()), response.headers);
            } catch (IOException | IllegalArgumentException e) {
                // Cookies of a url the store can't read are dropped.
            }
        }
        return response;
    }
}
