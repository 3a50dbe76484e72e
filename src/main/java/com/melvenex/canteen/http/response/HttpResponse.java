package com.melvenex.canteen.http.response;

import com.melvenex.canteen.http.request.HttpRequest;

import java.util.List;
import java.util.Map;

/**
 * Result of a request. httpCode is the server's status, or 400 (no connection) / 408 (timed out)
 * when no reply came; errorMessage then tells why.
 *
 * @param <K> type of the body
 */
public abstract class HttpResponse<K> {
    public int httpCode;
    public K response;
    public String errorMessage;
    public Map<String, List<String>> headers;
    /**
     * The request as it was finally sent (full url, merged headers and params).
     */
    public HttpRequest request;

    /**
     * Turns the body bytes (null when there was none) into response.
     */
    public abstract void read(byte[] bytes);
}
