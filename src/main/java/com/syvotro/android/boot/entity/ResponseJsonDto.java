/*
 * Common response envelope fields: an error code, its message and a trace id.
 */
package com.syvotro.android.boot.entity;

public class ResponseJsonDto {
    public int errCode;
    public String errMsg;
    public String traceId;
}
