package com.melvenex.canteen.http.util;

import com.melvenex.canteen.http.response.ByteArrayResponse;
import com.melvenex.canteen.http.response.HttpResponse;

public class ResponseCopyUtil {

    /**
     * Copies everything but the body, which the target reads in its own type.
     */
    public static void copyFromArrayResponse(ByteArrayResponse from, HttpResponse<?> to) {
        to.httpCode = from.httpCode;
        to.errorMessage = from.errorMessage;
        to.headers = from.headers;
        to.request = from.request;
    }
}
