package com.melvenex.canteen.http.response;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * A reply whose body is not read yet. inputStream is null when no reply came; the reader closes it.
 */
public class RawHttpResponse {
    public int httpCode;
    public Map<String, List<String>> headers;
    public InputStream inputStream;
    public String errorMessage;
}
