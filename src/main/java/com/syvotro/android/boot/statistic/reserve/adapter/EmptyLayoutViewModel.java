/*
 * Carries the text and image resource id for an empty-list row; the no-argument constructor keeps
 * a fixed default message and an image id of 0, while the two-argument constructor replaces both.
 */
package com.syvotro.android.boot.statistic.reserve.adapter;

public class EmptyLayoutViewModel {
    private String message = "空";
    private int errorImgResouceId;

    public EmptyLayoutViewModel() {}

    public EmptyLayoutViewModel(String message, int errorImgResouceId) {
        this.message = message;
        this.errorImgResouceId = errorImgResouceId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getErrorImgResouceId() {
        return errorImgResouceId;
    }

    public void setErrorImgResouceId(int errorImgResouceId) {
        this.errorImgResouceId = errorImgResouceId;
    }
}
