/*
 * Ends the chain: it never calls the executor, so no link placed after it runs. It copies the
 * maker's status, headers and error into a ByteArrayResponse and reads the whole body into memory
 * in 8 KB chunks.
 */
package com.melvenex.canteen.http.interceptor;

import com.melvenex.canteen.http.RawResponseMaker;
import com.melvenex.canteen.http.request.HttpRequest;
import com.melvenex.canteen.http.request.HttpRequestConfig;
import com.melvenex.canteen.http.response.ByteArrayResponse;
import com.melvenex.canteen.http.response.RawHttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;

/**
 * Last link: sends the request through the maker and reads the whole body. A body cut off by a
 * broken connection gives 400, by a timeout 408.
 */
public class RawResponseInterceptor implements Interceptor {
    private final RawResponseMaker maker;

    public RawResponseInterceptor(RawResponseMaker maker) {
        this.maker = maker;
    }

    @Override
    public ByteArrayResponse intercept(Executor executor, HttpRequest request, HttpRequestConfig config) {
        RawHttpResponse raw = maker.getInputStream(request, config);
        ByteArrayResponse response = new ByteArrayResponse();
        response.request = request;
        response.finalConfig = config;
        response.httpCode = raw.httpCode;
        response.headers = raw.headers;
        response.errorMessage = raw.errorMessage;
        if (raw.inputStream != null) {
            // Try-with-resources closes the stream whether the read ends normally or fails.
            try (InputStream in = raw.inputStream) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                response.response = out.toByteArray();
            } catch (SocketTimeoutException e) {
                response.httpCode = 408;
                response.errorMessage = "请求超时：" + e.getMessage();
            } catch (IOException e) {
                response.httpCode = 400;
                response.errorMessage = "网络异常：" + e.getMessage();
            }
        }
        return response;
    }
}
