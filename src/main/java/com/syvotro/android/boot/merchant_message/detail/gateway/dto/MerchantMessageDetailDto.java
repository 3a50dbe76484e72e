/*
 * Message detail fields parsed from the reply; msgExtInfo holds comma-separated entries, and
 * extType 1 makes them images.
 */
package com.syvotro.android.boot.merchant_message.detail.gateway.dto;

public class MerchantMessageDetailDto {

    public String msgId;
    public String msgTitle;
    public String msgContent;
    public int extType;
    public String msgExtInfo;
    public int contentType;
}
