package com.melvenex.canteen.okhttp.request_maker;

import com.melvenex.canteen.http.request.HttpRequest;

import okhttp3.Request;

/**
 * GET, HEAD and DELETE: no body; UrlProduceInterceptor has put the params into the url.
 */
public class GetRequestMaker extends RequestMaker {

    @Override
    public Request make(HttpRequest request) {
        return newBuilder(request).method(request.getMethod().name(), null).build();
    }
}
