/*
 * Plain fields for the home summary as parsed from the server response.
 */
package com.syvotro.android.boot.home.dto;

public class HomeDataDto {

    public int tradNum;
    public long tradAmount;
    public int receiveNum;
    public long receiveAmount;
    public int refundNum;
    public long refundAmount;
}
