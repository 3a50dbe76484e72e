package com.melvenex.canteen.http;

import com.melvenex.canteen.http.request.HttpRequest;
import com.melvenex.canteen.http.response.ByteArrayResponse;

/**
 * Told by AuthInterceptor when the server answers a request with 401 (not authorised).
 */
public interface AuthHandler {

    /**
     * Runs on the thread that sent the request; the response is still handed back to the caller
     * afterwards, so the handler may change it.
     */
    void onUnauthorized(HttpRequest request, ByteArrayResponse response);
}
