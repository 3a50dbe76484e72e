/*
 * Result wrapper with a success flag, an error message and the AcountInfoEntity payload.
 */
package com.syvotro.android.boot.login.entity;

public class AcountInfoResponse {
    public boolean success;
    public String errorMsg;
    public AcountInfoEntity acountInfo;
}
