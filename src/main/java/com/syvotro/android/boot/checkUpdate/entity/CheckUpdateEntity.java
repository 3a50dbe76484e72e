/*
 * Holds the version record that the update flow passes from gateway to use case to dialog, so
 * those layers depend on this type rather than on the reply DTO.
 */
package com.syvotro.android.boot.checkUpdate.entity;

import com.syvotro.android.boot.checkUpdate.dto.VersionInfoDto;

public class CheckUpdateEntity {
    public String appName;
    public String appPackage;
    public String appUrl;
    public int versionCode;
    public String versionName;
    public String content;

    /**
     * Copies each field from dto. A null dto throws NullPointerException on the first read.
     */
    public CheckUpdateEntity(VersionInfoDto dto) {
        appName = dto.appName;
        appPackage = dto.appPackage;
        appUrl = dto.appUrl;
        versionCode = dto.versionCode;
        versionName = dto.versionName;
        content = dto.content;
    }
}
