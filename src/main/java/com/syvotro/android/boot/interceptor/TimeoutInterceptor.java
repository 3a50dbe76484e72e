/*
 * Runs the request and, on HTTP 408, replaces the body with a fixed JSON error object whose
 * errCode is "408", so callers parse a uniform error shape.
 */
package com.syvotro.android.boot.interceptor;

import android.content.Context;

import com.melvenex.canteen.http.interceptor.Interceptor;
import com.melvenex.canteen.http.request.HttpRequest;
import com.melvenex.canteen.http.request.HttpRequestConfig;
import com.melvenex.canteen.http.response.ByteArrayResponse;

public class TimeoutInterceptor implements Interceptor {
    private Context context;

    public TimeoutInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public ByteArrayResponse intercept(Executor executor, HttpRequest request, HttpRequestConfig config) {
        // Only the body is rewritten; httpCode stays 408 for later checks.
        ByteArrayResponse response = executor.execute(request, config);
        if (response.httpCode == 408) {
            response.response = "{\"errCode\":\"408\",\"errMsg\":\"请求超时\"}".getBytes();
        }
        return response;
    }
}
