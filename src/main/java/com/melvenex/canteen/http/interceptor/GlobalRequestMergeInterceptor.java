/*
 * Keeps app-wide headers and params in synchronized, insertion-ordered maps and merges them into
 * each request as it passes. intercept reads snapshots from getHeaders and getParams, so adding or
 * removing entries while a request is being merged neither throws nor changes that request. The
 * request's own key is tested by exact case: a global "X-Id" is skipped only when the request also
 * has "X-Id".
 */
package com.melvenex.canteen.http.interceptor;

import com.melvenex.canteen.http.request.HttpRequest;
import com.melvenex.canteen.http.request.HttpRequestConfig;
import com.melvenex.canteen.http.request.params.Param;
import com.melvenex.canteen.http.response.ByteArrayResponse;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Adds the headers and params set for all requests; a request's own header or param of the same
 * name wins.
 */
public class GlobalRequestMergeInterceptor implements Interceptor {
    private final Map<String, String> headers = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, Param> params = Collections.synchronizedMap(new LinkedHashMap<>());

    @Override
    public ByteArrayResponse intercept(Executor executor, HttpRequest request, HttpRequestConfig config) {
        HttpRequest.Builder builder = request.newBuilder();
        for (Map.Entry<String, String> header : getHeaders().entrySet()) {
            if (!request.getHeaders().containsKey(header.getKey())) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        for (Map.Entry<String, Param> param : getParams().entrySet()) {
            if (!request.getParams().containsKey(param.getKey())) {
                builder.param(param.getKey(), param.getValue());
            }
        }
        return executor.execute(builder.build(), config);
    }

    /**
     * A null value is kept out, so the header is not sent.
     */
    public void addHeader(String key, String value) {
        if (value == null) {
            headers.remove(key);
        } else {
            headers.put(key, value);
        }
    }

    public void removeHeader(String key) {
        headers.remove(key);
    }

    public Map<String, String> getHeaders() {
        synchronized (headers) {
            // The copy is made while holding the map's lock, which Collections.synchronizedMap
            // needs for iteration. Callers get a read-only snapshot that later changes do not
            // reach.
            return Collections.unmodifiableMap(new LinkedHashMap<>(headers));
        }
    }

    public void addParam(String key, String value) {
        // As with headers, a null value removes the param, so it is no longer merged into
        // requests.
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, new Param(value));
        }
    }

    public void removeParam(String key) {
        params.remove(key);
    }

    public Map<String, Param> getParams() {
        synchronized (params) {
            return Collections.unmodifiableMap(new LinkedHashMap<>(params));
        }
    }
}
