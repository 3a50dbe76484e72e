/*
 * Carries one app version record from the update reply, and CheckUpdateEntity copies it field by
 * field.
 */
package com.syvotro.android.boot.checkUpdate.dto;

public class VersionInfoDto {
    public String appName;
    public String appPackage;
    public String appUrl;
    public int versionCode;
    public String versionName;
    public String content;
}
