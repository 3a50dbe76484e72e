/*
 * Data part of the refresh reply; only jwtToken is read, as the new token.
 */
package com.syvotro.android.boot.refresh_token.gateway.dto;

public class RefreshTokenDto {
    public String jwtToken;
}
