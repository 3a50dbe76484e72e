/*
 * Camera record as parsed from the list reply, copied field by field into HikCameraEntity.
 */
package com.syvotro.android.boot.kitchen_stove.dto;

public class HikCameraDto {
    public Integer kitchenVideoId;
    public Integer kitchenCameraId;
    public Integer supplierId;
    public String cameraName;
    public String cameraWay;
    public String cameraIp;
    public String cameraPort;
    public Double cameraOrder;
    public String cameraAddress;
    public Byte cameraStatus;

    public boolean cameraRunStatus;

}
