package com.syvotro.android.boot.kitchen_stove.entity;

/**
 * Data part of a successful camera config check reply.
 */
public class HikCameraAuthResponse {
    public long disableStartTime;
    public long currentTime;
}
