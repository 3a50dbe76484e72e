package com.syvotro.android.boot.kitchen_stove.entity;

import com.syvotro.android.boot.kitchen_stove.dto.HikCameraDto;

/**
 * Copies every field of one HikCameraDto into the matching field of one HikCameraEntity when
 * invoke is called.
 */
public class HikCameraListConverter {

    private HikCameraDto dto;
    private HikCameraEntity entity;

    public HikCameraListConverter(HikCameraDto dto, HikCameraEntity entity) {
        this.dto = dto;
        this.entity = entity;
    }

    /**
     * The copy is shallow and overwrites the target's fields, null values included. isPlaying and
     * isSelect have no counterpart in the DTO and are left unchanged.
     */
    public void invoke() {
        entity.kitchenVideoId = dto.kitchenVideoId;
        entity.kitchenCameraId = dto.kitchenCameraId;
        entity.supplierId = dto.supplierId;
        entity.cameraName = dto.cameraName;
        entity.cameraWay = dto.cameraWay;
        entity.cameraIp = dto.cameraIp;
        entity.cameraPort = dto.cameraPort;
        entity.cameraOrder = dto.cameraOrder;
        entity.cameraAddress = dto.cameraAddress;
        entity.cameraStatus = dto.cameraStatus;
        entity.cameraRunStatus = dto.cameraRunStatus;
    }
}
