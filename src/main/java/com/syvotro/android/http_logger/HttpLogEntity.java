package com.syvotro.android.http_logger;

import android.net.Uri;

/**
 * One logged HTTP exchange as the log database keeps it. The tag is the path of the request url,
 * so a screen can list the calls of one interface; startTime is when the exchange was logged, in
 * epoch milliseconds.
 */
public class HttpLogEntity {
    private String tag;
    private String url;
    private String request;
    private String response;
    private long startTime;

    public HttpLogEntity(String tag, String url, String request, String response, long startTime) {
        this.tag = tag;
        this.url = url;
        this.request = request;
        this.response = response;
        this.startTime = startTime;
    }

    /**
     * An exchange logged now, tagged with the path of its url.
     */
    public HttpLogEntity(String url, String request, String response) {
        this(url == null ? null : Uri.parse(url).getPath(), url, request, response, System.currentTimeMillis());
    }

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public String getRequest() {
        return request;
    }

    public String getResponse() {
        return response;
    }

    public long getStartTime() {
        return startTime;
    }
}
