package com.syvotro.android.boot.login.dto;

/**
 * Data of the login reply: the session token, its expiry time and the user's id.
 */
public class LoginDto {
    private String jwtToken;
    private Long expireTime;
    private String userId;

    public String getJwtToken() {
        return jwtToken;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public String getUserId() {
        return userId;
    }
}
