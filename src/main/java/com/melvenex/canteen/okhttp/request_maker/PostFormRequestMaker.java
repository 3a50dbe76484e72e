/*
 * Builds an OkHttp request whose body is an url-encoded form of the request's params; the url,
 * headers and method come from RequestMaker's shared builder.
 */
package com.melvenex.canteen.okhttp.request_maker;

import com.melvenex.canteen.http.request.HttpRequest;
import com.melvenex.canteen.http.request.params.Param;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * POST or PUT of the params as an url-encoded form.
 */
public class PostFormRequestMaker extends RequestMaker {

    @Override
    public Request make(HttpRequest request) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Param> param : request.getParams().entrySet()) {
            // Params with a null value are left out, so a request with none left sends an empty
            // form.
            if (param.getValue().value != null) {
                form.add(param.getKey(), param.getValue().value);
            }
        }
        return newBuilder(request).method(request.getMethod().name(), form.build()).build();
    }
}
