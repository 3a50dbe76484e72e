package com.melvenex.canteen.http;

import com.melvenex.canteen.http.request.HttpRequest;
import com.melvenex.canteen.http.request.HttpRequestConfig;
import com.melvenex.canteen.http.response.BitmapResponse;
import com.melvenex.canteen.http.response.ByteArrayResponse;
import com.melvenex.canteen.http.response.StringResponse;

import java.util.Map;

/**
 * Blocking HTTP calls. A relative url is joined to the base url; an absolute one is used as it is.
 */
public interface Http {

    ByteArrayResponse getBytes(String url);

    ByteArrayResponse getBytes(String url, HttpRequestConfig config);

    ByteArrayResponse getBytes(HttpRequest request);

    ByteArrayResponse getBytes(HttpRequest request, HttpRequestConfig config);

    BitmapResponse getBitmap(String url);

    BitmapResponse getBitmap(String url, HttpRequestConfig config);

    BitmapResponse getBitmap(HttpRequest request);

    BitmapResponse getBitmap(HttpRequest request, HttpRequestConfig config);

    StringResponse get(String url);

    /**
     * @param param key, value, key, value ...
     */
    StringResponse get(String url, String... param);

    StringResponse get(String url, Map<String, String> params);

    StringResponse get(HttpRequest request);

    StringResponse post(String url);

    /**
     * @param param key, value, key, value ...
     */
    StringResponse post(String url, String... param);

    StringResponse post(String url, Map<String, String> params);

    StringResponse post(HttpRequest request);

    StringResponse request(HttpRequest request);

    StringResponse request(HttpRequest request, HttpRequestConfig config);

    void setBaseUrl(String baseUrl);

    void onNetworkConnect();

    /**
     * Cancels the running request to this url, if any.
     */
    void cancel(String url);
}
