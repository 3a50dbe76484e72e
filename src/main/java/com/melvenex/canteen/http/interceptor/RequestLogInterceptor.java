package com.melvenex.canteen.http.interceptor;

import com.melvenex.canteen.http.log.HttpLogger;
import com.melvenex.canteen.http.request.HttpRequest;
import com.melvenex.canteen.http.request.HttpRequestConfig;
import com.melvenex.canteen.http.response.ByteArrayResponse;

/**
 * Logs the request as it will be sent; BaseHttp logs the reply.
 */
public class RequestLogInterceptor implements Interceptor {

    @Override
    public ByteArrayResponse intercept(Executor executor, HttpRequest request, HttpRequestConfig config) {
        HttpLogger.getInstance().write(request, config);
        return executor.execute(request, config);
    }
}
