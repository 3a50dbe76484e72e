/*
 * Adds the manager's cookies for the request url as one Cookie header before the request goes on
 * down the chain. A url that URI.create or the manager rejects is sent on without cookies instead
 * of failing.
 */
package com.melvenex.canteen.http.interceptor;

import com.melvenex.canteen.http.request.HttpRequest;
import com.melvenex.canteen.http.request.HttpRequestConfig;
import com.melvenex.canteen.http.response.ByteArrayResponse;

import java.io.IOException;
import java.net.CookieManager;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends the cookies the manager holds for the request's url.
 */
public class CookieHeaderInterceptor implements Interceptor {
    private final CookieManager cookieManager;

    public CookieHeaderInterceptor(CookieManager cookieManager) {
        this.cookieManager = cookieManager;
    }

    @Override
    public ByteArrayResponse intercept(Executor executor, HttpRequest request, HttpRequestConfig config) {
        try {
            Map<String, List<String>> cookies = cookieManager.get(URI.create(request.getUrl()), new HashMap<>());
            List<String> values = cookies.get("Cookie");
            // CookieManager.get puts the matching name=value pairs under "Cookie", and they are
            // joined into a single header: a=1 and b=2 become "a=1; b=2". A Cookie header the
            // request already has is kept as it is.
            if (values != null && !values.isEmpty() && !request.getHeaders().containsKey("Cookie")) {
                request = request.newBuilder().header("Cookie", String.join("; ", values)).build();
            }
        } catch (IOException | IllegalArgumentException e) {
            // A url the cookie store can't read is sent without cookies.
        }
        return executor.execute(request, config);
    }
}
