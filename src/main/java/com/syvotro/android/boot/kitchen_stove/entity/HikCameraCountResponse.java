package com.syvotro.android.boot.kitchen_stove.entity;

/**
 * Data part of a successful camera count reply.
 */
public class HikCameraCountResponse {
    public int cameraCount;
}
