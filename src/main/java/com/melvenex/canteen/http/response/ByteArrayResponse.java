package com.melvenex.canteen.http.response;

import com.melvenex.canteen.http.request.HttpRequestConfig;

public class ByteArrayResponse extends HttpResponse<byte[]> {
    /**
     * The config the request was sent with, after all interceptors.
     */
    public HttpRequestConfig finalConfig;

    @Override
    public void read(byte[] bytes) {
        response = bytes;
    }
}
