package com.syvotro.android.boot.kitchen_stove.entity;

import java.util.List;

/**
 * Result of the list call: success flag, error text on failure, converted entities on success.
 */
public class HikCameraListResponse {
    public boolean success;
    public String errMsg;

    public List<HikCameraEntity> list;
}
