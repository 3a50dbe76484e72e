/*
 * Moves params into the query string for every method except POST and PUT; those, and requests
 * with no params, pass through unchanged. Uri.Builder encodes each param and adds it after any
 * query the url already has, so /a?x=1 with y=2 becomes /a?x=1&y=2. The params are then cleared,
 * so the request carries them only in its url.
 */
package com.melvenex.canteen.http.interceptor;

import android.net.Uri;

import com.melvenex.canteen.http.HttpMethod;
import com.melvenex.canteen.http.request.HttpRequest;
import com.melvenex.canteen.http.request.HttpRequestConfig;
import com.melvenex.canteen.http.request.params.Param;
import com.melvenex.canteen.http.response.ByteArrayResponse;

import java.util.Map;

/**
 * Puts the params of a request without a body (GET, HEAD, DELETE) into its url's query.
 */
public class UrlProduceInterceptor implements Interceptor {

    @Override
    public ByteArrayResponse intercept(Executor executor, HttpRequest request, HttpRequestConfig config) {
        HttpMethod method = request.getMethod();
        if (request.getParams().isEmpty() || method == HttpMethod.POST || method == HttpMethod.PUT) {
            return executor.execute(request, config);
        }
        Uri.Builder url = Uri.parse(request.getUrl()).buildUpon();
        for (Map.Entry<String, Param> param : request.getParams().entrySet()) {
            url.appendQueryParameter(param.getKey(), param.getValue().value);
        }
        return executor.execute(request.newBuilder().url(url.build().toString()).clearParams().build(), config);
    }
}
