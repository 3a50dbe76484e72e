package com.melvenex.canteen.http;

import com.melvenex.canteen.http.request.HttpRequest;
import com.melvenex.canteen.http.request.HttpRequestConfig;
import com.melvenex.canteen.http.response.RawHttpResponse;

/**
 * Sends a request over the network and hands back the status, headers and unread body stream.
 */
public interface RawResponseMaker {

    RawHttpResponse getInputStream(HttpRequest request, HttpRequestConfig config);
}
