package com.syvotro.android.boot.kitchen_stove.dto;

import java.util.List;

/**
 * Holder for the list field of the camera list reply.
 */
public class HikCameraListDto {

    public List<HikCameraDto> list;


    public HikCameraListDto() {
    }
}
