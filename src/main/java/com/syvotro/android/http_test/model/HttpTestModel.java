package com.syvotro.android.http_test.model;

/**
 * One saved HTTP test: a url requested count times at date (epoch milliseconds), how many of
 * those requests succeeded and their average time in milliseconds.
 */
public class HttpTestModel {
    private String url;
    private long date;
    private int count;
    private int successCount;
    private long averageTime;

    public HttpTestModel(String url, long date, int count, int successCount, long averageTime) {
        this.url = url;
        this.date = date;
        this.count = count;
        this.successCount = successCount;
        this.averageTime = averageTime;
    }

    public String getUrl() {
        return url;
    }

    public long getDate() {
        return date;
    }

    public int getCount() {
        return count;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public long getAverageTime() {
        return averageTime;
    }
}
