/*
 * Decodes the body bytes as UTF-8 text, and leaves response null when no body came.
 */
package com.melvenex.canteen.http.response;

import java.nio.charset.StandardCharsets;

public class StringResponse extends HttpResponse<String> {

    @Override
    public void read(byte[] bytes) {
        response = bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }
}
