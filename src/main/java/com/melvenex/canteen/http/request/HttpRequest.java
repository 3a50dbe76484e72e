/*
 * Immutable request value made through Builder. The constructor copies the builder's three maps
 * into fresh insertion-ordered maps and wraps them read-only, so later builder changes never reach
 * a built request. Interceptors change a request by calling newBuilder, which seeds a builder with
 * every field, then editing that builder and building a new request.
 */
package com.melvenex.canteen.http.request;

import com.melvenex.canteen.http.HttpMethod;
import com.melvenex.canteen.http.request.params.Param;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An immutable request: url, method, headers, form params, multipart files or a raw body.
 */
public class HttpRequest {
    private final String url;
    private final HttpMethod method;
    private final Map<String, String> headers;
    private final Map<String, Param> params;
    private final Map<String, Param> parts;
    private final byte[] body;
    private final String contentType;

    private HttpRequest(Builder builder) {
        url = builder.url;
        method = builder.method;
        headers = Collections.unmodifiableMap(new LinkedHashMap<>(builder.headers));
        params = Collections.unmodifiableMap(new LinkedHashMap<>(builder.params));
        parts = Collections.unmodifiableMap(new LinkedHashMap<>(builder.parts));
        // The body array is kept by reference, not copied, so changing that array after build also
        // changes this request.
        body = builder.body;
        contentType = builder.contentType;
    }

    public static Builder create() {
        return new Builder();
    }

    public Builder newBuilder() {
        // Headers, params and parts are copied into the new builder's own maps, so edits to the
        // builder leave this request alone.
        Builder builder = new Builder().url(url).httpMethod(method);
        builder.headers.putAll(headers);
        builder.params.putAll(params);
        builder.parts.putAll(parts);
        return builder.body(contentType, body);
    }

    public String getUrl() {
        return url;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, Param> getParams() {
        return params;
    }

    /**
     * Files sent as multipart form data together with the params.
     */
    public Map<String, Param> getParts() {
        return parts;
    }

    public byte[] getBody() {
        return body;
    }

    public String getContentType() {
        return contentType;
    }

    public static class Builder {
        private String url;
        /**
         * Stays GET when httpMethod is never called.
         */
        private HttpMethod method = HttpMethod.GET;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private final Map<String, Param> params = new LinkedHashMap<>();
        private final Map<String, Param> parts = new LinkedHashMap<>();
        private byte[] body;
        private String contentType;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder httpMethod(HttpMethod method) {
            this.method = method;
            return this;
        }

        /**
         * A repeated key replaces the earlier value but keeps its first position, because a
         * LinkedHashMap keeps insertion order when a key is put again.
         */
        public Builder header(String key, String value) {
            headers.put(key, value);
            return this;
        }

        /**
         * Each plain value is wrapped in a Param; a null map adds nothing, and keys already
         * present are overwritten.
         */
        public Builder params(Map<String, String> params) {
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    this.params.put(entry.getKey(), new Param(entry.getValue()));
                }
            }
            return this;
        }

        public Builder param(String key, Param param) {
            params.put(key, param);
            return this;
        }

        public Builder clearParams() {
            params.clear();
            return this;
        }

        public Builder part(String key, File file) {
            parts.put(key, new Param(file));
            return this;
        }

        /**
         * Sets the type and the body together. newBuilder passes both through here, so a request
         * without a body gives a builder whose type and body are both null.
         */
        public Builder body(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
