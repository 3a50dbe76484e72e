package com.melvenex.canteen.http.interceptor;

import com.melvenex.canteen.http.request.HttpRequest;
import com.melvenex.canteen.http.request.HttpRequestConfig;
import com.melvenex.canteen.http.response.ByteArrayResponse;

/**
 * One link of the request chain. It may change the request or config before handing them on with
 * executor.execute, change the reply that comes back, or answer by itself without handing on.
 */
public interface Interceptor {

    ByteArrayResponse intercept(Executor executor, HttpRequest request, HttpRequestConfig config);

    /**
     * Runs the rest of the chain.
     */
    interface Executor {

        ByteArrayResponse execute(HttpRequest request, HttpRequestConfig config);

        /**
         * A fresh executor that runs the whole chain again from its first interceptor.
         */
        Executor copy();
    }
}
