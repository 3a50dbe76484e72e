package com.syvotro.android.boot.kitchen_stove.gateway;

import com.syvotro.android.boot.kitchen_stove.entity.HikCameraListResponse;

/**
 * Contract for fetching one page of cameras filtered by status and supplier.
 */
public interface IHikCameraListHttpGateway {
    HikCameraListResponse getHikCameraList(int start, int cameraStatus, String cameraName,int limit,String supplierId);
}
