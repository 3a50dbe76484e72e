package com.melvenex.canteen.http.interceptor;

import com.melvenex.canteen.http.request.HttpRequest;
import com.melvenex.canteen.http.request.HttpRequestConfig;
import com.melvenex.canteen.http.response.ByteArrayResponse;

import java.net.URI;
import java.util.List;
import java.util.Map;

/**
 * With followRedirect set, a redirect the client did not follow itself (OkHttp keeps a POST's
 * 307/308) is sent again through the whole chain to its Location, with the same method and params.
 * A new instance serves each request, so the count limits one request's redirects.
 */
public class RedirectResponseInterceptor implements Interceptor {
    private static final int MAX_REDIRECTS = 5;

    private int redirects;

    @Override
    public ByteArrayResponse intercept(Executor executor, HttpRequest request, HttpRequestConfig config) {
        ByteArrayResponse response = executor.execute(request, config);
        String location = header(response.headers, "Location");
        if (!config.isFollowRedirect() || !isRedirect(response.httpCode) || location == null
                || redirects >= MAX_REDIRECTS) {
            return response;
        }
        redirects++;
        String url = URI.create(request.getUrl()).resolve(location).toString();
        return executor.copy().execute(request.newBuilder().url(url).build(), config);
    }

    private static boolean isRedirect(int code) {
        return code == 301 || code == 302 || code == 303 || code == 307 || code == 308;
    }

    private static String header(Map<String, List<String>> headers, String name) {
        if (headers == null) {
            return null;
        }
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            if (name.equalsIgnoreCase(header.getKey()) && !header.getValue().isEmpty()) {
                return header.getValue().get(0);
            }
        }
        return null;
    }
}
