package com.syvotro.android.boot.kitchen_stove.entity;

/**
 * Camera record for callers, filled from HikCameraDto plus two UI flags that the converter never
 * sets and so keep their default false.
 */
public class HikCameraEntity {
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
    public boolean isPlaying; //标识是否播放状态
    public boolean isSelect; //标识是否被选中

    public HikCameraEntity() {

    }
}
