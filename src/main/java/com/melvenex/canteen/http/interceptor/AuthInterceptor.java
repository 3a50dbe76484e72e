/*
 * Runs the rest of the chain first and checks the reply only after that, so the 401 test sees the
 * response as the later links left it. The handler is called on the same thread, and the same
 * response object is then returned.
 */
package com.melvenex.canteen.http.interceptor;

import com.melvenex.canteen.http.AuthHandler;
import com.melvenex.canteen.http.request.HttpRequest;
import com.melvenex.canteen.http.request.HttpRequestConfig;
import com.melvenex.canteen.http.response.ByteArrayResponse;

/**
 * Hands a 401 reply to the auth handler, when one is set.
 */
public class AuthInterceptor implements Interceptor {
    private final AuthHandler authHandler;

    public AuthInterceptor(AuthHandler authHandler) {
        this.authHandler = authHandler;
    }

    @Override
    public ByteArrayResponse intercept(Executor executor, HttpRequest request, HttpRequestConfig config) {
        ByteArrayResponse response = executor.execute(request, config);
        if (response.httpCode == 401 && authHandler != null) {
            authHandler.onUnauthorized(request, response);
        }
        return response;
    }
}
