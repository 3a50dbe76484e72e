/*
 * Result of a refresh; token is set when success is true, errorMessage otherwise.
 */
package com.syvotro.android.boot.refresh_token.interactor;

public class RefreshTokenResponse {
    public boolean success;
    public String token;
    public String errorMessage;
}
