/*
 * Holds the parsed update-check reply: a success flag, a message and a version payload.
 */
package com.syvotro.android.boot.checkUpdate.dto;

public class CheckUpdateDto {
    public boolean success;
    public String message;
    public VersionInfoDto data;
}
