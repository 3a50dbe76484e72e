/*
 * Runs a list of interceptors as a chain. Each execute call moves a shared cursor forward and
 * hands the request to the next interceptor, passing this executor along so that interceptor can
 * call execute again to continue. Once the cursor is past the end, the last stored response is
 * returned, so an empty list yields null.
 */
package com.melvenex.canteen.http.interceptor;

import com.melvenex.canteen.http.request.HttpRequest;
import com.melvenex.canteen.http.request.HttpRequestConfig;
import com.melvenex.canteen.http.response.ByteArrayResponse;

import java.util.List;

/**
 * 基础网络请求执行器
 **/
public class BaseHttpExecutor implements Interceptor.Executor {
    private List<Interceptor> interceptors;
    /**
     * Starts at -1 so the first execute call lands on interceptor 0.
     */
    private int index = -1;
    private ByteArrayResponse response;

    public BaseHttpExecutor(List<Interceptor> interceptors) {
        this.interceptors = interceptors;
    }

    @Override
    public ByteArrayResponse execute(HttpRequest request, HttpRequestConfig config) {
        // The cursor is never reset, so one instance walks the chain once; copy() gives a new
        // executor that starts again from the first interceptor.
        this.index++;
        if (this.index >= this.interceptors.size()) {
            return this.response;
        } else {
            this.response = this.interceptors.get(this.index).intercept(this, request, config);
            return this.response;
        }
    }

    @Override
    public Interceptor.Executor copy() {
        return new BaseHttpExecutor(this.interceptors);
    }


}
