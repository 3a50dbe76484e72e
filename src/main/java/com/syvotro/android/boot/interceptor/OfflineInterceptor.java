/*
 * Runs the request and, on HTTP 400, replaces the body with a fixed JSON error object whose
 * errCode is "400", so JSON parsers downstream see the usual error shape.
 */
package com.syvotro.android.boot.interceptor;

import android.content.Context;

import com.melvenex.canteen.http.interceptor.Interceptor;
import com.melvenex.canteen.http.request.HttpRequest;
import com.melvenex.canteen.http.request.HttpRequestConfig;
import com.melvenex.canteen.http.response.ByteArrayResponse;

public class OfflineInterceptor implements Interceptor {
    private Context context;

    public OfflineInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public ByteArrayResponse intercept(Executor executor, HttpRequest request, HttpRequestConfig config) {
        // The request runs first; only its result is changed, and the HTTP code is kept.
        ByteArrayResponse response = executor.execute(request, config);
        if (response.httpCode == 400) {
            response.response = "{\"errCode\":\"400\",\"errMsg\":\"网络已断开\"}".getBytes();
        }
        return response;
    }
}
