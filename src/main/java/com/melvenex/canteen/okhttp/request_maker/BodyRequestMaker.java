package com.melvenex.canteen.okhttp.request_maker;

import com.melvenex.canteen.http.request.HttpRequest;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A request that carries a ready body (e.g. JSON) with its content type.
 */
public class BodyRequestMaker extends RequestMaker {

    @Override
    public Request make(HttpRequest request) {
        MediaType type = request.getContentType() == null ? null : MediaType.parse(request.getContentType());
        RequestBody body = RequestBody.create(request.getBody(), type);
        return newBuilder(request).method(request.getMethod().name(), body).build();
    }
}
