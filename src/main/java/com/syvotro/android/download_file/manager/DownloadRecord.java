package com.syvotro.android.download_file.manager;

/**
 * One finished download: the url, the file it was saved to, its size in bytes, whether it
 * succeeded and when it ended (epoch milliseconds).
 */
public class DownloadRecord {
    private String url;
    private String path;
    private long length;
    private boolean success;
    private long time;

    public DownloadRecord(String url, String path, long length, boolean success, long time) {
        this.url = url;
        this.path = path;
        this.length = length;
        this.success = success;
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public long getLength() {
        return length;
    }

    public boolean isSuccess() {
        return success;
    }

    public long getTime() {
        return time;
    }
}
