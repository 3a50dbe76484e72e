package com.melvenex.canteen.okhttp.request_maker;

import com.melvenex.canteen.http.request.HttpRequest;

import java.util.Map;

import okhttp3.Request;

/**
 * Turns an HttpRequest into an OkHttp request; each subclass makes one kind of body.
 */
public abstract class RequestMaker {

    /**
     * @throws IllegalArgumentException for a url or header OkHttp can't send
     */
    public abstract Request make(HttpRequest request);

    /**
     * The url and headers every kind shares.
     */
    protected Request.Builder newBuilder(HttpRequest request) {
        Request.Builder builder = new Request.Builder().url(request.getUrl());
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return builder;
    }
}
