/*
 * Holds a jwtToken, a nullable Long expireTime and a userId, all set by the constructor.
 */
package com.syvotro.android.boot.entity;

public class UserInfo {

    public String jwtToken;

    public Long expireTime;

    public String userId;

    public UserInfo(String jwtToken, Long expireTime, String userId) {
        this.jwtToken = jwtToken;
        this.expireTime = expireTime;
        this.userId = userId;
    }
}
