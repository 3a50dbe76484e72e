package com.melvenex.canteen.okhttp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Network interceptor: when OkHttp follows a redirect and turns a POST into a GET, the request
 * goes out with its original method and body again.
 */
public class ForceOriginMethodInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request origin = chain.call().request();
        if (request.method().equals(origin.method())) {
            return chain.proceed(request);
        }
        RequestBody body = origin.body();
        Request.Builder builder = request.newBuilder().method(origin.method(), body);
        if (body != null) {
            // The bridge set these for the bodiless redirect, so they are set here again.
            if (body.contentType() != null) {
                builder.header("Content-Type", body.contentType().toString());
            }
            if (body.contentLength() != -1) {
                builder.header("Content-Length", String.valueOf(body.contentLength())).removeHeader("Transfer-Encoding");
            } else {
                builder.header("Transfer-Encoding", "chunked").removeHeader("Content-Length");
            }
        }
        return chain.proceed(builder.build());
    }
}
